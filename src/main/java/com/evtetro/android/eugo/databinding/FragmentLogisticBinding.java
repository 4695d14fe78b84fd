/*
 * Binds the fragment_logistic layout. inflate builds the tree, and bind checks for the app_bar,
 * holder_view and recycler_view children in that order, wrapping app_bar in an
 * AppToolbarCommonBinding before the private constructor stores them. The first absent child
 * aborts binding with an exception that names its id.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.HolderView;

public final class FragmentLogisticBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast from the view given to bind. A root that is not a
   * ConstraintLayout therefore fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final HolderView holderView;

  @NonNull
  public final LHRecyclerView recyclerView;

  private FragmentLogisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull HolderView holderView,
      @NonNull LHRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.holderView = holderView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the new root. attachToParent then adds it to
    // parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_logistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogisticBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Found as a plain View and then wrapped. The appBar field holds the nested binding, not
      // this view.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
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

      return new FragmentLogisticBinding((ConstraintLayout) rootView, binding_appBar, holderView,
          recyclerView);
    }
    // id still holds the id of the failing lookup, for example R.id.holder_view when app_bar
    // exists but the holder view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
