/*
 * Binds the fragment_edit_nick layout: a ClearEditText plus an included toolbar wrapped in
 * AppToolbarCommonBinding. Instances come from inflate, which inflates the tree and calls bind, or
 * from bind directly. bind checks edit_nick first and toolbar_layout second, then builds the
 * object or throws an exception naming the first id that was absent.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.ClearEditText;

public final class FragmentEditNickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ClearEditText, so the edit_nick view must be that class or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClearEditText editNick;

  @NonNull
  public final AppToolbarCommonBinding toolbarLayout;

  /**
   * Private; bind supplies both references only after both lookups have succeeded.
   */
  private FragmentEditNickBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText editNick, @NonNull AppToolbarCommonBinding toolbarLayout) {
    this.rootView = rootView;
    this.editNick = editNick;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the add below can be controlled by attachToParent. A true flag with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNickBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after an early exit from the labeled block it names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.edit_nick;
      ClearEditText editNick = ViewBindings.findChildViewById(rootView, id);
      if (editNick == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include's root view is wrapped in its own binding rather than stored as a plain View.
      AppToolbarCommonBinding binding_toolbarLayout = AppToolbarCommonBinding.bind(toolbarLayout);

      // Casting the root to LinearLayout fails with ClassCastException if the layout's root has
      // another type.
      return new FragmentEditNickBinding((LinearLayout) rootView, editNick,
          binding_toolbarLayout);
    }
    // Converts the numeric id to a package:id/entry name so the thrown message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
