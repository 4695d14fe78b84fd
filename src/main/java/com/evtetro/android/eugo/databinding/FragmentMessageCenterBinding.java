/*
 * Binds the message-center layout's root LinearLayout and its seven required children into one
 * object whose public final fields give typed access to them. Callers either use one of the two
 * inflate overloads, which both end in bind, or pass an existing view tree straight to bind. bind
 * looks each child up by resource ID in a fixed order. On the first child not found it throws with
 * that ID's resource name, so it never returns a partly filled binding. The app_bar child is
 * wrapped in its own AppToolbarCommonBinding rather than kept as a plain view.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.HolderView;
import com.evtetro.android.widget.IconTextView;

public final class FragmentMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the app_bar child, so the toolbar's own views are reached through this nested
   * binding rather than through this class.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final IconTextView comments;

  @NonNull
  public final FragmentContainerView containerFragment;

  @NonNull
  public final IconTextView fans;

  @NonNull
  public final HolderView holderView;

  @NonNull
  public final IconTextView likes;

  @NonNull
  public final LHRecyclerView recyclerView;

  private FragmentMessageCenterBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull IconTextView comments,
      @NonNull FragmentContainerView containerFragment, @NonNull IconTextView fans,
      @NonNull HolderView holderView, @NonNull IconTextView likes,
      @NonNull LHRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.comments = comments;
    this.containerFragment = containerFragment;
    this.fans = fans;
    this.holderView = holderView;
    this.likes = likes;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards still applies parent-based layout
    // params, and the binding wraps the inflated root instead of the parent. A true attachToParent
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
    // Each missing child breaks out so its resource ID can be reported.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.comments;
      IconTextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.container_fragment;
      FragmentContainerView containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.fans;
      IconTextView fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.holder_view;
      HolderView holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.likes;
      IconTextView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LHRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all seven children were found.
      return new FragmentMessageCenterBinding((LinearLayout) rootView, binding_appBar, comments,
          containerFragment, fans, holderView, likes, recyclerView);
    }
    // id still holds the last ID tried. For example, if only comments is absent, the message names
    // the comments resource and ends in id/comments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
