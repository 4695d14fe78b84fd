/*
 * Binds the views of the view_muti_media_import layout to typed fields so callers reach them
 * without their own id lookups. Both inflate overloads pass the inflated tree to bind, which
 * checks eight child ids in a fixed order. It builds the instance only when every one of them is
 * found, and otherwise throws naming the first id that was missing. getRoot hands back the
 * LinearLayout root that bind received, for placing in a window or parent.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;

public final class ViewMutiMediaImportBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the layout's root type; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView capture;

  @NonNull
  public final FrameLayout galleryActionBar;

  @NonNull
  public final ImageButton galleryCloseBtn;

  @NonNull
  public final FrameLayout galleryContainer;

  @NonNull
  public final ImageView galleryDrawer;

  @NonNull
  public final RecyclerView galleryMedia;

  @NonNull
  public final TextView galleryTitle;

  @NonNull
  public final LinearLayout topPanel;

  private ViewMutiMediaImportBinding(@NonNull LinearLayout rootView, @NonNull IconTextView capture,
      @NonNull FrameLayout galleryActionBar, @NonNull ImageButton galleryCloseBtn,
      @NonNull FrameLayout galleryContainer, @NonNull ImageView galleryDrawer,
      @NonNull RecyclerView galleryMedia, @NonNull TextView galleryTitle,
      @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.capture = capture;
    this.galleryActionBar = galleryActionBar;
    this.galleryCloseBtn = galleryCloseBtn;
    this.galleryContainer = galleryContainer;
    this.galleryDrawer = galleryDrawer;
    this.galleryMedia = galleryMedia;
    this.galleryTitle = galleryTitle;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMutiMediaImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached;
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMutiMediaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, while parent still supplies layout params. Attaching is left to the flag below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_muti_media_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMutiMediaImportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in the order listed. If capture is found but gallery_actionBar is not, id
      // still holds R.id.gallery_actionBar when the break runs, so the error names that view.
      id = R.id.capture;
      IconTextView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.gallery_actionBar;
      FrameLayout galleryActionBar = ViewBindings.findChildViewById(rootView, id);
      if (galleryActionBar == null) {
        break missingId;
      }

      id = R.id.gallery_closeBtn;
      ImageButton galleryCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryCloseBtn == null) {
        break missingId;
      }

      id = R.id.gallery_container;
      FrameLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }

      id = R.id.gallery_drawer;
      ImageView galleryDrawer = ViewBindings.findChildViewById(rootView, id);
      if (galleryDrawer == null) {
        break missingId;
      }

      id = R.id.gallery_media;
      RecyclerView galleryMedia = ViewBindings.findChildViewById(rootView, id);
      if (galleryMedia == null) {
        break missingId;
      }

      id = R.id.gallery_title;
      TextView galleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryTitle == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ViewMutiMediaImportBinding((LinearLayout) rootView, capture, galleryActionBar,
          galleryCloseBtn, galleryContainer, galleryDrawer, galleryMedia, galleryTitle, topPanel);
    }
    // getResourceName turns the int id into its package:type/entry name so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
