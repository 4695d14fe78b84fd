/*
 * Binds the list-player view layout: a FrameLayout root with a TextureView, a play icon, a SeekBar
 * and two time labels inside a bottom container. inflate creates the tree from the layout
 * resource, attaches it only if asked, and passes it to bind. bind fetches six required children
 * by id in a fixed order. The returned instance exposes them as public final fields. bind throws
 * instead of returning if a child is missing or if the root is not a FrameLayout.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class LayoutListPlayerViewBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final TextureView listPlayerTextureview;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  private LayoutListPlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull TextView currTime,
      @NonNull ImageView ivPlayIcon, @NonNull TextureView listPlayerTextureview,
      @NonNull SeekBar seekBar, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.currTime = currTime;
    this.ivPlayIcon = ivPlayIcon;
    this.listPlayerTextureview = listPlayerTextureview;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is created detached, with no LayoutParams taken from a container; the caller adds it
   * somewhere.
   */
  @NonNull
  public static LayoutListPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the FrameLayout root.
    // Because attachToRoot is false, adding the root to the parent is left to the branch below.
    View root = inflater.inflate(R.layout.layout_list_player_view, parent, false);
    // addView keeps the LayoutParams the inflater built from parent. attachToParent true therefore
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // If seekBar is absent, the first four lookups succeed, id is set to R.id.seekBar, the break
    // skips total_time, and the exception message names seekBar.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.list_player_textureview;
      TextureView listPlayerTextureview = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerTextureview == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only when all six views exist. The cast fails with a ClassCastException if the
      // root is not a FrameLayout.
      return new LayoutListPlayerViewBinding((FrameLayout) rootView, bottomContainer, currTime,
          ivPlayIcon, listPlayerTextureview, seekBar, totalTime);
    }
    // Builds the message from the resource name of the id left in place by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
