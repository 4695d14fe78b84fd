/*
 * Holds typed references to the views of the news detail toolbar layout: author name, follow
 * button, avatar, back, search and share frames, and a status bar spacer. Callers either inflate
 * the layout through an inflate overload or pass an already inflated root to bind. Both paths end
 * in bind, which looks up each child once and throws if any is absent. The layout's root is itself
 * a Toolbar, so getRoot and the toolbar field return the same object.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.CommonAvatarView;

public final class AppToolbarNewsDetailBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final CommonAvatarView headerImg;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final FrameLayout searchImg;

  @NonNull
  public final FrameLayout shareImg;

  @NonNull
  public final View statusBarHolder;

  /**
   * Same instance as rootView; bind casts the root instead of searching for a child with this id.
   */
  @NonNull
  public final Toolbar toolbar;

  private AppToolbarNewsDetailBinding(@NonNull Toolbar rootView, @NonNull TextView authorName,
      @NonNull Button btnFollow, @NonNull CommonAvatarView headerImg, @NonNull FrameLayout ivBack,
      @NonNull FrameLayout searchImg, @NonNull FrameLayout shareImg,
      @NonNull View statusBarHolder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.btnFollow = btnFollow;
    this.headerImg = headerImg;
    this.ivBack = ivBack;
    this.searchImg = searchImg;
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
  public static AppToolbarNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because with attach true the inflater returns the parent rather
    // than the layout root, and bind needs the root. Passing parent still lets the inflater create
    // layout params that fit it.
    View root = inflater.inflate(R.layout.app_toolbar_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarNewsDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view,
    // and later views are never looked up. For example, if author_name is found but btn_follow is
    // not, id holds R.id.btn_follow when control leaves the block.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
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

      id = R.id.search_img;
      FrameLayout searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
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

      // A root that is not a Toolbar fails here with ClassCastException rather than the
      // missing-view error below.
      Toolbar toolbar = (Toolbar) rootView;

      return new AppToolbarNewsDetailBinding((Toolbar) rootView, authorName, btnFollow, headerImg,
          ivBack, searchImg, shareImg, statusBarHolder, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
