/*
 * Binds the list-player layout, whose views are inflated straight into a parent the caller
 * supplies instead of under a root of their own. inflate requires that parent, adds the layout's
 * content to it, and then binds the parent itself. As a result getRoot returns the caller's
 * container, and bind searches that container for five required children. If a child is missing,
 * bind stops at the first one in lookup order and throws an exception that names it.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.video.view.RecyclerViewEmptySupport;
import com.evtetro.android.eugo.activity.ui.video.view.VideoListSwipeRefreshLayout;

public final class LayoutListPlayerRecyclerviewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root here is whatever container the caller passed in, not a
   * view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView holderHintTxt;

  @NonNull
  public final RecyclerViewEmptySupport listPlayerRecyclerview;

  @NonNull
  public final VideoListSwipeRefreshLayout refreshView;

  @NonNull
  public final LinearLayout rlEmptyView;

  @NonNull
  public final TextView tvRefresh;

  private LayoutListPlayerRecyclerviewBinding(@NonNull View rootView,
      @NonNull TextView holderHintTxt,
      @NonNull RecyclerViewEmptySupport listPlayerRecyclerview,
      @NonNull VideoListSwipeRefreshLayout refreshView, @NonNull LinearLayout rlEmptyView,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.holderHintTxt = holderHintTxt;
    this.listPlayerRecyclerview = listPlayerRecyclerview;
    this.refreshView = refreshView;
    this.rlEmptyView = rlEmptyView;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListPlayerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, because there is no separate root to fall back
    // on. A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent because parent is non-null.
    // The view it returns is not needed, since the parent becomes the binding root.
    inflater.inflate(R.layout.layout_list_player_recyclerview, parent);
    // Binds the parent, so every lookup below searches the views under the caller's container.
    return bind(parent);
  }

  @NonNull
  public static LayoutListPlayerRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the view that was not found. For
    // example, if refresh_view is missing, id equals R.id.refresh_view when control reaches the
    // exception.
    missingId: {
      id = R.id.holder_hint_txt;
      TextView holderHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (holderHintTxt == null) {
        break missingId;
      }

      id = R.id.list_player_recyclerview;
      RecyclerViewEmptySupport listPlayerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerRecyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      VideoListSwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rl_empty_view;
      LinearLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // No cast is needed here, because the root field accepts any View.
      return new LayoutListPlayerRecyclerviewBinding(rootView, holderHintTxt, listPlayerRecyclerview,
          refreshView, rlEmptyView, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
