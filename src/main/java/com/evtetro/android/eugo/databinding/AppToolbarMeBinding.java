/*
 * Binds the app_toolbar_me layout, whose root view is a Toolbar, to fields for two buttons, a
 * CommonAvatarView, a FrameLayout and a status bar placeholder. inflate creates the root, and bind
 * resolves the five children by ID and reuses the root as the toolbar field. A child that is not
 * found makes bind throw a NullPointerException naming its ID.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.CommonAvatarView;

public final class AppToolbarMeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind stores in toolbar.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final Button btnFollowing;

  @NonNull
  public final CommonAvatarView headerImg;

  @NonNull
  public final FrameLayout settingicon;

  /**
   * Declared as View, so the lookup accepts any view class carrying the status_bar_holder ID.
   */
  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind after the five lookups have succeeded, with
   * rootView and toolbar pointing at one view.
   */
  private AppToolbarMeBinding(@NonNull Toolbar rootView, @NonNull Button btnFollow,
      @NonNull Button btnFollowing, @NonNull CommonAvatarView headerImg,
      @NonNull FrameLayout settingicon, @NonNull View statusBarHolder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnFollowing = btnFollowing;
    this.headerImg = headerImg;
    this.settingicon = settingicon;
    this.statusBarHolder = statusBarHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the attachToParent flag alone decides whether addView
    // runs. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.app_toolbar_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarMeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which the error below reports.
    int id;
    // Lookups go in this fixed order. If header_img and settingicon are both missing, id is
    // R.id.header_img at the break, so only header_img is reported until it is added.
    missingId: {
      id = R.id.btn_follow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_following;
      Button btnFollowing = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowing == null) {
        break missingId;
      }

      id = R.id.header_img;
      CommonAvatarView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.settingicon;
      FrameLayout settingicon = ViewBindings.findChildViewById(rootView, id);
      if (settingicon == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      // The toolbar is not looked up, because the root itself is the Toolbar. A root of another
      // type throws ClassCastException here, after all five children were already found.
      Toolbar toolbar = (Toolbar) rootView;

      return new AppToolbarMeBinding((Toolbar) rootView, btnFollow, btnFollowing, headerImg,
          settingicon, statusBarHolder, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
