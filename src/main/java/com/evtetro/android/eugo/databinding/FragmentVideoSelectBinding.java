/*
 * Binds the video selection gallery layout to typed fields. These are a top panel, an action bar
 * with a close button, title and drawer image, a capture control, a container, and a RecyclerView
 * for media. inflate loads the layout and passes the root to bind. bind checks eight children in a
 * fixed order, stops at the first one missing and throws with its resource name. The root is cast
 * to LinearLayout only after all lookups succeed.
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

public final class FragmentVideoSelectBinding implements ViewBinding {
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

  /**
   * bind attaches no adapter to this list, so it shows items only after the code using the binding
   * sets one.
   */
  @NonNull
  public final RecyclerView galleryMedia;

  @NonNull
  public final TextView galleryTitle;

  @NonNull
  public final LinearLayout topPanel;

  private FragmentVideoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView capture, @NonNull FrameLayout galleryActionBar,
      @NonNull ImageButton galleryCloseBtn, @NonNull FrameLayout galleryContainer,
      @NonNull ImageView galleryDrawer, @NonNull RecyclerView galleryMedia,
      @NonNull TextView galleryTitle, @NonNull LinearLayout topPanel) {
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
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor sized by a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout parameters, while attaching
    // is done by the addView call below; that call needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup. If gallery_media is missing, the first five
    // lookups succeed, the break leaves id at R.id.gallery_media, and the exception names it even
    // when gallery_title or topPanel is also absent.
    missingId: {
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

      // topPanel is an ordinary child looked up like the others, not the root, even though the
      // root is also a LinearLayout.
      id = R.id.topPanel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast of the root runs only here, so a root of the wrong type throws ClassCastException
      // only when every child was found.
      return new FragmentVideoSelectBinding((LinearLayout) rootView, capture, galleryActionBar,
          galleryCloseBtn, galleryContainer, galleryDrawer, galleryMedia, galleryTitle, topPanel);
    }
    // Converts the missing ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
