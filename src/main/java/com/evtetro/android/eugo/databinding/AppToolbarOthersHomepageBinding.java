/*
 * Holds typed references to the views of the toolbar on another user's homepage: an icon follow
 * control, a separate following button, avatar, back and share frames, and a status bar spacer.
 * The inflate overloads build the view tree, and every path ends in bind, which checks each
 * required child in a fixed order. The first absent child ends construction with a
 * NullPointerException that names its resource. As in the other toolbar bindings, the root is the
 * Toolbar itself.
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
import com.evtetro.android.widget.IconTextView;

public final class AppToolbarOthersHomepageBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Unlike the news detail toolbar, the view with id btn_follow is an IconTextView here; a Button
   * is bound separately under btn_following.
   */
  @NonNull
  public final IconTextView btnFollow;

  @NonNull
  public final Button btnFollowing;

  @NonNull
  public final CommonAvatarView headerImg;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final FrameLayout shareImg;

  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final Toolbar toolbar;

  private AppToolbarOthersHomepageBinding(@NonNull Toolbar rootView,
      @NonNull IconTextView btnFollow, @NonNull Button btnFollowing,
      @NonNull CommonAvatarView headerImg, @NonNull FrameLayout ivBack,
      @NonNull FrameLayout shareImg, @NonNull View statusBarHolder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnFollowing = btnFollowing;
    this.headerImg = headerImg;
    this.ivBack = ivBack;
    this.shareImg = shareImg;
    this.statusBarHolder = statusBarHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarOthersHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarOthersHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout root rather than the parent;
    // attaching is then done by hand only when requested.
    View root = inflater.inflate(R.layout.app_toolbar_others_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarOthersHomepageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break skips the remaining lookups and the constructor, and jumps to the throw with id
    // still set to the view that was not found. If all six lookups succeed, the block returns, so
    // the code after it runs only on failure.
    missingId: {
      id = R.id.btn_follow;
      IconTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_back;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.share_img;
      FrameLayout shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      // The toolbar is the root itself, so no lookup or missing-id check applies to it; a root of
      // another type throws ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      return new AppToolbarOthersHomepageBinding((Toolbar) rootView, btnFollow, btnFollowing,
          headerImg, ivBack, shareImg, statusBarHolder, toolbar);
    }
    // Converts the failing id into its resource name so the message identifies the layout entry
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
