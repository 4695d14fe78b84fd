/*
 * Binds the fragment_short_video_detail layout. bind finds the close button, the list player and
 * the action container under a FrameLayout root. It returns a binding holding them, or throws
 * naming the first missing id. The root itself doubles as flContent, so that field needs no lookup
 * and can never be the missing one.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.video.view.ListPlayerView;

/**
 * Binding for the short video detail screen. The root is exposed twice: as getRoot() and as
 * flContent.
 */
public final class FragmentShortVideoDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Refers to the root view, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ListPlayerView listPlayerView;

  @NonNull
  public final FrameLayout videoAction;

  private FragmentShortVideoDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull FrameLayout flContent, @NonNull ListPlayerView listPlayerView,
      @NonNull FrameLayout videoAction) {
    this.rootView = rootView;
    this.close = close;
    this.flContent = flContent;
    this.listPlayerView = listPlayerView;
    this.videoAction = videoAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the parent only supplies layout params. Attaching happens below on
    // request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_short_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // No lookup and no null check: the root was passed in non-null, so this step cannot break
      // out of the block. A root that is not a FrameLayout throws ClassCastException here, before
      // any later lookup.
      FrameLayout flContent = (FrameLayout) rootView;

      // Checked after close, so if both close and list_player_view are missing the error names
      // close.
      id = R.id.list_player_view;
      ListPlayerView listPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerView == null) {
        break missingId;
      }

      id = R.id.video_action;
      FrameLayout videoAction = ViewBindings.findChildViewById(rootView, id);
      if (videoAction == null) {
        break missingId;
      }

      // This cast and the one for flContent act on the same object, so by now the cast is known to
      // succeed.
      return new FragmentShortVideoDetailBinding((FrameLayout) rootView, close, flContent,
          listPlayerView, videoAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
