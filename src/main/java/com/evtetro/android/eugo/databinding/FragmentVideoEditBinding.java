/*
 * Binds the fragment_video_edit layout, rooted at a RelativeLayout, to final fields for an action
 * bar, a close button, a text action, a player view and an IconTextView. inflate builds the tree
 * and defers to bind. bind finds five ids in order and returns a complete binding or throws for
 * the first one that is missing.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.videoplayer.player.VideoView;
import com.evtetro.android.widget.IconTextView;

public final class FragmentVideoEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout editActionBar;

  @NonNull
  public final ImageButton galleryCloseBtn;

  @NonNull
  public final TextView next;

  /**
   * This VideoView is the imported com.evtetro.android.videoplayer.player class, not
   * android.widget.VideoView.
   */
  @NonNull
  public final VideoView playerView;

  @NonNull
  public final IconTextView selectMusic;

  /**
   * Private, so only bind creates instances, after checking that each view exists.
   */
  private FragmentVideoEditBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout editActionBar, @NonNull ImageButton galleryCloseBtn,
      @NonNull TextView next, @NonNull VideoView playerView, @NonNull IconTextView selectMusic) {
    this.rootView = rootView;
    this.editActionBar = editActionBar;
    this.galleryCloseBtn = galleryCloseBtn;
    this.next = next;
    this.playerView = playerView;
    this.selectMusic = selectMusic;
  }

  /**
   * Returns the root that bind cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never attaches during inflation; addView on parent runs only when attachToParent is true, so a
   * true flag needs a non-null parent.
   */
  @NonNull
  public static FragmentVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run edit_actionBar, gallery_closeBtn, next, player_view, select_music. Example: if
   * player_view is absent, id stops at R.id.player_view and select_music is not searched.
   */
  @NonNull
  public static FragmentVideoEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.edit_actionBar;
      FrameLayout editActionBar = ViewBindings.findChildViewById(rootView, id);
      if (editActionBar == null) {
        break missingId;
      }

      id = R.id.gallery_closeBtn;
      ImageButton galleryCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryCloseBtn == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.player_view;
      // findChildViewById returns its result as the declared type, so a view with this id but a
      // different class fails with ClassCastException at this assignment rather than reaching the
      // null check.
      VideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.select_music;
      IconTextView selectMusic = ViewBindings.findChildViewById(rootView, id);
      if (selectMusic == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentVideoEditBinding((RelativeLayout) rootView, editActionBar, galleryCloseBtn,
          next, playerView, selectMusic);
    }
    // Converts the id of the failing lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
