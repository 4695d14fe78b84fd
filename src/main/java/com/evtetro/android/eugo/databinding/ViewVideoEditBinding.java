/*
 * Collects the views of the view_video_edit layout into one typed object. The layout is a
 * RelativeLayout holding an action bar, a close button, a content frame, a next label, a paster
 * frame, a music selector and a SurfaceView. inflate builds the tree and hands it to bind, which
 * resolves the seven ids in a fixed order and throws if any is absent, so a binding never holds a
 * null field. getRoot returns the RelativeLayout so the whole editor can be placed in a container.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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
import com.evtetro.android.widget.IconTextView;

public final class ViewVideoEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout editActionBar;

  @NonNull
  public final ImageButton galleryCloseBtn;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final TextView next;

  @NonNull
  public final FrameLayout pasterView;

  @NonNull
  public final IconTextView selectMusic;

  /**
   * The binding only keeps this SurfaceView reference; it does no work with the view's drawing
   * surface.
   */
  @NonNull
  public final SurfaceView vSurface;

  private ViewVideoEditBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout editActionBar, @NonNull ImageButton galleryCloseBtn,
      @NonNull FrameLayout layoutContent, @NonNull TextView next, @NonNull FrameLayout pasterView,
      @NonNull IconTextView selectMusic, @NonNull SurfaceView vSurface) {
    this.rootView = rootView;
    this.editActionBar = editActionBar;
    this.galleryCloseBtn = galleryCloseBtn;
    this.layoutContent = layoutContent;
    this.next = next;
    this.pasterView = pasterView;
    this.selectMusic = selectMusic;
    this.vSurface = vSurface;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_edit, parent, false);
    // Adding here, after inflating without attaching, means bind always gets the layout's own
    // root; attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_actionBar;
      FrameLayout editActionBar = ViewBindings.findChildViewById(rootView, id);
      if (editActionBar == null) {
        break missingId;
      }

      // gallery_closeBtn is also an id in the media import binding; each binding searches for it
      // only under its own rootView.
      id = R.id.gallery_closeBtn;
      ImageButton galleryCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryCloseBtn == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pasterView;
      FrameLayout pasterView = ViewBindings.findChildViewById(rootView, id);
      if (pasterView == null) {
        break missingId;
      }

      id = R.id.select_music;
      IconTextView selectMusic = ViewBindings.findChildViewById(rootView, id);
      if (selectMusic == null) {
        break missingId;
      }

      id = R.id.v_surface;
      SurfaceView vSurface = ViewBindings.findChildViewById(rootView, id);
      if (vSurface == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a RelativeLayout makes
      // the cast throw ClassCastException.
      return new ViewVideoEditBinding((RelativeLayout) rootView, editActionBar, galleryCloseBtn,
          layoutContent, next, pasterView, selectMusic, vSurface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
