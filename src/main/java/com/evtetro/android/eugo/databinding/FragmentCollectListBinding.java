/*
 * Binds the fragment_collect_list layout, rooted in a RelativeLayout, to its bottom action
 * container, two buttons, a HolderView and a list view. There is no app_bar lookup, so bind starts
 * directly with bottom_action. inflate builds the tree and calls bind, which either returns a
 * fully populated instance or throws, naming the first missing id.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.HolderView;

public final class FragmentCollectListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bottom_action, btn_all and btn_delete are each looked up from the root, so the buttons resolve
   * by id wherever they sit under it, not only through bottomAction.
   */
  @NonNull
  public final LinearLayout bottomAction;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final HolderView holderView;

  @NonNull
  public final LHRecyclerView recyclerView;

  private FragmentCollectListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomAction, @NonNull Button btnAll, @NonNull Button btnDelete,
      @NonNull HolderView holderView, @NonNull LHRecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomAction = bottomAction;
    this.btnAll = btnAll;
    this.btnDelete = btnDelete;
    this.holderView = holderView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params, and attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_collect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Five lookups run in order. For example, if btn_delete is absent, id holds btn_delete's id
    // when the break runs, and holder_view and recycler_view are never searched.
    missingId: {
      id = R.id.bottom_action;
      LinearLayout bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      id = R.id.btn_all;
      Button btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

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

      // The cast assumes a RelativeLayout root; another root type throws ClassCastException here
      // rather than the missing-view error.
      return new FragmentCollectListBinding((RelativeLayout) rootView, bottomAction, btnAll,
          btnDelete, holderView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
