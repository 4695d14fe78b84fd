/*
 * Binds the app_toolbar_common layout, whose root is an AppBarLayout, to fields for a Toolbar, a
 * title, a left image, a right image and a right button. inflate produces the root, and bind
 * resolves each child by ID. bind returns the finished binding only when all five children are
 * found. Otherwise it throws a NullPointerException that names the first missing ID.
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

public final class AppToolbarCommonBinding implements ViewBinding {
  /**
   * Returned by getRoot as an AppBarLayout. bind casts to this type, so the layout's root must be
   * an AppBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final ImageView rightImg;

  /**
   * The Toolbar is found among the root's children, not taken from the root itself, so the layout
   * must give it the toolbar ID.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind once every child is known to be non-null.
   */
  private AppToolbarCommonBinding(@NonNull AppBarLayout rootView, @NonNull ImageView leftImg,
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
  public static AppToolbarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching stays under this method's control. A non-null parent
    // still lets the root's layout parameters be generated for it.
    View root = inflater.inflate(R.layout.app_toolbar_common, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarCommonBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which the error below reports.
    int id;
    // For example, if rightImg is absent, the loop breaks with id set to R.id.rightImg, even
    // though leftImg and rightBtn were already found.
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

      return new AppToolbarCommonBinding((AppBarLayout) rootView, leftImg, rightBtn, rightImg,
          toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
