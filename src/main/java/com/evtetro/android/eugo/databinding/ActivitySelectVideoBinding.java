/*
 * Binds the views of the activity_select_video layout, whose root is a LinearLayout, to typed
 * fields so callers can reach its children without looking them up. Both inflate overloads inflate
 * the layout and pass the root to bind, and bind can also be called on a root that is already
 * inflated. bind either returns a binding with every field filled or throws for the first required
 * child it cannot find.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ActivitySelectVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private, so instances are created only in bind, after all five children have been found; this
   * is why the public fields can be marked non-null.
   */
  private ActivitySelectVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout galleryContainer, @NonNull ImageView galleryDrawer,
      @NonNull RecyclerView galleryMedia, @NonNull TextView galleryTitle,
      @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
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
  public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters with no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is done
    // by hand below, so passing attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_select_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectVideoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which the error below reports.
    int id;
    missingId: {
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

      return new ActivitySelectVideoBinding((LinearLayout) rootView, galleryContainer,
          galleryDrawer, galleryMedia, galleryTitle, topPanel);
    }
    // For example, if gallery_title is missing, the loop breaks with id set to R.id.gallery_title,
    // and the message ends with that resource's full name, such as package:id/gallery_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
