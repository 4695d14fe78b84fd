/*
 * Binds the app_toolbar_dark layout to fields for its Toolbar, title, left and right images and
 * right button. The root is an AppBarLayout. It has the same fields and lookup order as
 * AppToolbarCommonBinding but inflates a different layout resource. bind checks each child by ID
 * and throws, naming the first one absent, before any binding is built.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.evtetro.android.eugo.R;

public final class AppToolbarDarkBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the inflated root to be an AppBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so only bind creates instances, and only after all five lookups have succeeded.
   */
  private AppToolbarDarkBinding(@NonNull AppBarLayout rootView, @NonNull ImageView leftImg,
      @NonNull Button rightBtn, @NonNull ImageView rightImg, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.leftImg = leftImg;
    this.rightBtn = rightBtn;
    this.rightImg = rightImg;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout parameters have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while declining to attach gives the root matching layout parameters.
    // Attaching is then done explicitly below, where a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.app_toolbar_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarDarkBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which the error below reports.
    int id;
    // Each lookup writes its ID into id before searching, so when a lookup breaks out, id holds
    // the ID that was not found. If toolbar_title alone is missing, four lookups succeed and the
    // error names toolbar_title.
    missingId: {
      id = R.id.leftImg;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      Button rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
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

      return new AppToolbarDarkBinding((AppBarLayout) rootView, leftImg, rightBtn, rightImg,
          toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is resolved only on this failure path. A successful bind never touches
    // Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
