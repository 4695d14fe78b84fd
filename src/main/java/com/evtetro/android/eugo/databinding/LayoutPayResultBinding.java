/*
 * Binds the layout_pay_result layout: a CoordinatorLayout root holding a Material AppBarLayout and
 * a HolderView. inflate creates the tree from the resource and passes it to bind. bind looks both
 * views up by id, app_bar first, and returns an instance exposing them as appBar and holderView.
 * bind throws instead if either view is missing.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.HolderView;

public final class LayoutPayResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HolderView holderView;

  private LayoutPayResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull HolderView holderView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.holderView = holderView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root while attachToRoot stays false. Adding the
    // root to the parent happens only through addView below.
    View root = inflater.inflate(R.layout.layout_pay_result, parent, false);
    // A true attachToParent with a null parent would fail at addView, so the two must be passed
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayResultBinding bind(@NonNull View rootView) {
    int id;
    // If app_bar is missing, the break happens with id set to R.id.app_bar and holder_view is
    // never looked up.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.holder_view;
      HolderView holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a CoordinatorLayout.
      return new LayoutPayResultBinding((CoordinatorLayout) rootView, appBar, holderView);
    }
    // Converts the id left by the failed lookup into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
