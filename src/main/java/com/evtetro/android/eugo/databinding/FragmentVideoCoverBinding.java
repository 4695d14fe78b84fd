/*
 * Binds the fragment_video_cover layout, rooted at a LinearLayout, to final fields for two text
 * actions, a back button, a ShapeableImageView, a RecyclerView, a FrameLayout and a title. inflate
 * creates the tree and calls bind. bind looks up seven ids and returns a full binding or throws
 * for the first missing one. Unlike bindings with a toolbar, every field here is a plain view with
 * no nested binding.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtetro.android.eugo.R;

public final class FragmentVideoCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumImport;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * Only located here; nothing in this class sets an adapter or layout manager on it, so a caller
   * must do so before items can show.
   */
  @NonNull
  public final RecyclerView coverRv;

  @NonNull
  public final FrameLayout editActionBar;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind once all seven views were found; references are
   * stored unchecked.
   */
  private FragmentVideoCoverBinding(@NonNull LinearLayout rootView, @NonNull TextView albumImport,
      @NonNull ImageButton backBtn, @NonNull ShapeableImageView coverImage,
      @NonNull RecyclerView coverRv, @NonNull FrameLayout editActionBar, @NonNull TextView next,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.albumImport = albumImport;
    this.backBtn = backBtn;
    this.coverImage = coverImage;
    this.coverRv = coverRv;
    this.editActionBar = editActionBar;
    this.next = next;
    this.title = title;
  }

  /**
   * Returns the root given to bind, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and added to parent only when attachToParent is true; in
   * that case parent must not be null.
   */
  @NonNull
  public static FragmentVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order: album_import, back_btn, cover_image, cover_rv, edit_actionBar,
   * next, title. Example: if cover_image is missing, id stops at R.id.cover_image and cover_rv
   * onward are never searched.
   */
  @NonNull
  public static FragmentVideoCoverBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.album_import;
      TextView albumImport = ViewBindings.findChildViewById(rootView, id);
      if (albumImport == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_rv;
      RecyclerView coverRv = ViewBindings.findChildViewById(rootView, id);
      if (coverRv == null) {
        break missingId;
      }

      id = R.id.edit_actionBar;
      FrameLayout editActionBar = ViewBindings.findChildViewById(rootView, id);
      if (editActionBar == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentVideoCoverBinding((LinearLayout) rootView, albumImport, backBtn,
          coverImage, coverRv, editActionBar, next, title);
    }
    // id is still the id of the failing step, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
