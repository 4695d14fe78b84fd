/*
 * Binds the fragment_browsing_video_list layout, with a FrameLayout root, to fields for a list
 * player view, a toolbar and two FrameLayout children. inflate builds the tree and passes it to
 * bind. bind casts the root before any lookup, then finds each child, failing on the first that is
 * absent. It keeps no state beyond the final fields.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.video.view.ListPlayerView;

public final class FragmentBrowsingVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a separate child: bind casts the root into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ListPlayerView listPlayerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout videoAction;

  @NonNull
  public final FrameLayout videoBack;

  private FragmentBrowsingVideoListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ListPlayerView listPlayerView,
      @NonNull Toolbar toolbar, @NonNull FrameLayout videoAction, @NonNull FrameLayout videoBack) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.listPlayerView = listPlayerView;
    this.toolbar = toolbar;
    this.videoAction = videoAction;
    this.videoBack = videoBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowsingVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowsingVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does it only on request, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_browsing_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowsingVideoListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing child could be reported.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.list_player_view;
      ListPlayerView listPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_action;
      FrameLayout videoAction = ViewBindings.findChildViewById(rootView, id);
      if (videoAction == null) {
        break missingId;
      }

      id = R.id.video_back;
      FrameLayout videoBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBack == null) {
        break missingId;
      }

      // The root is cast again for rootView. Since the cast above already passed, this one cannot
      // fail.
      return new FragmentBrowsingVideoListBinding((FrameLayout) rootView, flContent,
          listPlayerView, toolbar, videoAction, videoBack);
    }
    // id names the first missing child in lookup order. If both toolbar and video_back are absent,
    // only toolbar is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
