/*
 * Binds the item_dialog_share layout, a LinearLayout root with a CircleImageView icon and a name
 * TextView. bind resolves icon and then name_txt, aliasing the root as itemLl between them. It
 * throws NullPointerException naming the first id it cannot find.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class ItemDialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView icon;

  /**
   * This is the same view as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView nameTxt;

  private ItemDialogShareBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView icon,
      @NonNull LinearLayout itemLl, @NonNull TextView nameTxt) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemLl = itemLl;
    this.nameTxt = nameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached guarantees that bind receives this layout's LinearLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast happens between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException before name_txt is checked.
      LinearLayout itemLl = (LinearLayout) rootView;

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      return new ItemDialogShareBinding((LinearLayout) rootView, icon, itemLl, nameTxt);
    }
    // When the icon is absent, the message ends in id/icon; the name field is never checked in
    // that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
