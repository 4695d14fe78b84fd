/*
 * Binds the dialog_video_action_my layout, a LinearLayout root with a cancel Button and three
 * IconTextView items, into one object of final fields. The inflate overloads build the tree and
 * hand it to bind. bind finds each child by id among the root's descendants, stops at the first
 * absent one and throws a NullPointerException that names it, so every field of a returned
 * instance is non-null.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;

public final class DialogVideoActionMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final IconTextView deleteItem;

  @NonNull
  public final IconTextView editItem;

  @NonNull
  public final IconTextView permissionItem;

  private DialogVideoActionMyBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull IconTextView deleteItem, @NonNull IconTextView editItem,
      @NonNull IconTextView permissionItem) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteItem = deleteItem;
    this.editItem = editItem;
    this.permissionItem = permissionItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogVideoActionMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root is detached and its layout_* attributes are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoActionMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the root; attaching is handled separately
    // just below when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_video_action_my, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this addView call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoActionMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run cancel, delete, edit, permission. For example, if cancel_button and edit_item
      // are both absent, only cancel_button is reported.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_item;
      IconTextView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.edit_item;
      IconTextView editItem = ViewBindings.findChildViewById(rootView, id);
      if (editItem == null) {
        break missingId;
      }

      id = R.id.permission_item;
      IconTextView permissionItem = ViewBindings.findChildViewById(rootView, id);
      if (permissionItem == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogVideoActionMyBinding((LinearLayout) rootView, cancelButton, deleteItem,
          editItem, permissionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
