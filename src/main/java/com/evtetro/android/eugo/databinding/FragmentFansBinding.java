/*
 * Binds the fragment_fans layout: an included toolbar wrapped in AppToolbarCommonBinding, a
 * HolderView and an LHRecyclerView under a LinearLayout root. inflate creates the tree and passes
 * it to bind. bind checks app_bar, holder_view and recycler_view in that order, then returns a
 * filled object or throws an exception naming the first id it could not find.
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

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.HolderView;

public final class FragmentFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included toolbar, so the toolbar's children are reached through it
   * rather than through this object.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final HolderView holderView;

  @NonNull
  public final LHRecyclerView recyclerView;

  /**
   * Private; only bind calls it, after all three lookups have returned non-null.
   */
  private FragmentFansBinding(@NonNull LinearLayout rootView, @NonNull AppToolbarCommonBinding appBar,
      @NonNull HolderView holderView, @NonNull LHRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.holderView = holderView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the root receives layout params from parent but is added only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after an early break, it still holds the id of the
    // missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById returns null when no view under rootView has this id, and that null
      // leads to the throw after the block.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups. If app_bar is found but holder_view is
      // missing, the toolbar binding is built and then discarded when the exception is thrown.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.holder_view;
      HolderView holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LHRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root has
      // another type.
      return new FragmentFansBinding((LinearLayout) rootView, binding_appBar, holderView,
          recyclerView);
    }
    // The numeric id becomes a package:id/entry name so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
