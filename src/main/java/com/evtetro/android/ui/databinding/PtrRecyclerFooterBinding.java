/*
 * Binds the views of the ptr_recycler_footer layout. inflate creates the layout and passes its
 * root to bind. bind finds the progress bar and the refreshing text by ID and stores them, with
 * the root, in final fields. An absent child ends binding with an exception naming its ID.
 */
package com.evtetro.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.ui.R;

public final class PtrRecyclerFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar ptrProgressbar;

  @NonNull
  public final TextView ptrRefreshing;

  private PtrRecyclerFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar ptrProgressbar, @NonNull TextView ptrRefreshing) {
    this.rootView = rootView;
    this.ptrProgressbar = ptrProgressbar;
    this.ptrRefreshing = ptrRefreshing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ptr_recycler_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrRecyclerFooterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports exactly the child that returned null.
    missingId: {
      id = R.id.ptr_progressbar;
      ProgressBar ptrProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (ptrProgressbar == null) {
        break missingId;
      }

      id = R.id.ptr_refreshing;
      TextView ptrRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (ptrRefreshing == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout.
      return new PtrRecyclerFooterBinding((RelativeLayout) rootView, ptrProgressbar, ptrRefreshing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
