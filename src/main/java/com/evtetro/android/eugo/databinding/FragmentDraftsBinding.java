/*
 * Binds the fragment_drafts layout to typed fields: a nested AppToolbarCommonBinding for app_bar,
 * the bottom action container with its two buttons, a HolderView and the list. Its fields match
 * the collect-list binding plus the app bar, but its root is a LinearLayout. inflate produces the
 * view tree and passes it to bind. bind resolves the six children in order through a labeled block
 * and either calls the private constructor or throws with the resource name of the first missing
 * id.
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

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.HolderView;

public final class FragmentDraftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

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

  /**
   * Private, so instances exist only after bind has found all six children; every field is final
   * and never null.
   */
  private FragmentDraftsBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull LinearLayout bottomAction,
      @NonNull Button btnAll, @NonNull Button btnDelete, @NonNull HolderView holderView,
      @NonNull LHRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomAction = bottomAction;
    this.btnAll = btnAll;
    this.btnDelete = btnDelete;
    this.holderView = holderView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attachment happens only through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If app_bar is missing, the break runs before AppToolbarCommonBinding.bind is called; if it
    // is found, that nested bind runs before bottom_action is looked up.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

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

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentDraftsBinding((LinearLayout) rootView, binding_appBar, bottomAction,
          btnAll, btnDelete, holderView, recyclerView);
    }
    // id still holds the failed lookup here, and getResourceName maps it to a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
