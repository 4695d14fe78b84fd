/*
 * Wraps one homepage tab's layout. inflate creates it from fragment_homepage_tab, and bind
 * requires two children, the HolderView placeholder and the LHRecyclerView list, throwing with the
 * name of the first one absent. getRoot returns the LinearLayout root that holds both.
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
import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.widget.HolderView;

/**
 * Binding for one homepage tab (articles or videos): a placeholder view over a pull-to-refresh
 * list.
 */
public final class FragmentHomepageTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HolderView holderView;

  @NonNull
  public final LHRecyclerView recyclerView;

  private FragmentHomepageTabBinding(@NonNull LinearLayout rootView, @NonNull HolderView holderView,
      @NonNull LHRecyclerView recyclerView) {
    this.rootView = rootView;
    this.holderView = holderView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater hand back the new root for bind, while parent only provides
    // layout params. Attaching happens below, where a true flag with a null parent fails.
    View root = inflater.inflate(R.layout.fragment_homepage_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageTabBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the error below reports.
    int id;
    // holder_view is checked before recycler_view, so if both are absent the error names
    // holder_view.
    missingId: {
      id = R.id.holder_view;
      HolderView holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The layout must declare LHRecyclerView itself under recycler_view; a plain RecyclerView
      // there fails this assignment with a ClassCastException.
      LHRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentHomepageTabBinding((LinearLayout) rootView, holderView, recyclerView);
    }
    // For example, a missing list yields a message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
