/*
 * Wraps the fragment_news_column layout, a FrameLayout root with a HolderView and an
 * LHRecyclerView, in one object. bind looks up holder_view and then recycler_view, and throws a
 * NullPointerException naming the first one absent. inflate creates the layout and routes it
 * through bind.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.HolderView;

public final class FragmentNewsColumnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HolderView holderView;

  @NonNull
  public final LHRecyclerView recyclerView;

  private FragmentNewsColumnBinding(@NonNull FrameLayout rootView,
      @NonNull HolderView holderView, @NonNull LHRecyclerView recyclerView) {
    this.rootView = rootView;
    this.holderView = holderView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false takes its layout parameters without adding the view. The
    // add below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_news_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsColumnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // holder_view is checked first, so if both children are missing the message names
      // holder_view.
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

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentNewsColumnBinding((FrameLayout) rootView, holderView, recyclerView);
    }
    // Reached only by a break, with id holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
