/*
 * Binds the app_toolbar_img_name layout, whose root is an AppBarLayout, to fields for that
 * AppBarLayout, a Toolbar, a left image and a title. bind takes appBar directly from the root and
 * looks up the other three views by ID. It throws, naming the first ID that is missing.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.evtetro.android.eugo.R;

public final class AppToolbarImgNameBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Refers to the same view as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances exist only after bind has found leftImg, toolbar and toolbarTitle.
   */
  private AppToolbarImgNameBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView leftImg, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.leftImg = leftImg;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarImgNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarImgNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below instead of by the inflater. With attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.app_toolbar_img_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarImgNameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which the error below reports.
    int id;
    missingId: {
      // This cast runs before any ID is assigned, so a root that is not an AppBarLayout throws
      // ClassCastException before any lookup happens.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.leftImg;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new AppToolbarImgNameBinding((AppBarLayout) rootView, appBar, leftImg, toolbar,
          toolbarTitle);
    }
    // For example, a missing toolbar breaks out with id equal to R.id.toolbar, and leftImg has
    // already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
