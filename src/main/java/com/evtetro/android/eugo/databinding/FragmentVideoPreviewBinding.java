/*
 * Binds the video preview layout, whose root is a RelativeLayout, to a close button, an edit
 * action bar container and a VideoView player. inflate loads the layout and hands the root to
 * bind. bind checks the three children in the order close, edit_actionBar, player_view and throws
 * on the first one it does not find. Callers therefore get either a fully populated binding or an
 * exception, never a partly filled one.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.videoplayer.player.VideoView;

public final class FragmentVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final FrameLayout editActionBar;

  @NonNull
  public final VideoView playerView;

  private FragmentVideoPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton close,
      @NonNull FrameLayout editActionBar, @NonNull VideoView playerView) {
    this.rootView = rootView;
    this.close = close;
    this.editActionBar = editActionBar;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the addView call below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // If close exists but edit_actionBar does not, the break leaves id at R.id.edit_actionBar and
    // the message names it, even when player_view is also missing.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edit_actionBar;
      FrameLayout editActionBar = ViewBindings.findChildViewById(rootView, id);
      if (editActionBar == null) {
        break missingId;
      }

      id = R.id.player_view;
      VideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of the wrong type
      // surfaces as a ClassCastException here and not as a missing-view error.
      return new FragmentVideoPreviewBinding((RelativeLayout) rootView, close, editActionBar,
          playerView);
    }
    // Turns the remaining ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
