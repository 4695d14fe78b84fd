/*
 * Binds one entry of a video player list: a FrameLayout root holding a player container, a
 * thumbnail, an avatar block with follow and VIP images, author, date and title texts, and four
 * icon-text actions for collect, comment, like and share. inflate builds the tree from
 * item_video_player_list and passes it to bind. bind looks up thirteen children in a fixed order
 * and throws on the first absent one. The root is held twice: in the private rootView_ returned by
 * getRoot and in the public rootView field.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.ShowMoreTextView;
import com.evtetro.android.widget.IconTextView;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class ItemVideoPlayerListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final ImageView imgVip;

  /**
   * Found by id among the root's descendants, so unlike rootView it is a different view from the
   * root.
   */
  @NonNull
  public final FrameLayout listPlayerRoot;

  /**
   * Same FrameLayout as rootView_, so callers can reach the root either through this field or
   * through getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final ShowMoreTextView txtTitle;

  @NonNull
  public final IconTextView videoCollect;

  @NonNull
  public final IconTextView videoComment;

  @NonNull
  public final IconTextView videoLike;

  @NonNull
  public final IconTextView videoShare;

  /**
   * Argument order matters: the first parameter goes into the private root field and the eighth
   * into the public rootView, and bind passes the same root in both positions.
   */
  private ItemVideoPlayerListBinding(@NonNull FrameLayout rootView_,
      @NonNull RelativeLayout avatarRl, @NonNull CircleImageView imgAvatar,
      @NonNull ImageView imgFollow, @NonNull ImageView imgThumb, @NonNull ImageView imgVip,
      @NonNull FrameLayout listPlayerRoot, @NonNull FrameLayout rootView,
      @NonNull TextView txtAuthor, @NonNull TextView txtDate, @NonNull ShowMoreTextView txtTitle,
      @NonNull IconTextView videoCollect, @NonNull IconTextView videoComment,
      @NonNull IconTextView videoLike, @NonNull IconTextView videoShare) {
    this.rootView_ = rootView_;
    this.avatarRl = avatarRl;
    this.imgAvatar = imgAvatar;
    this.imgFollow = imgFollow;
    this.imgThumb = imgThumb;
    this.imgVip = imgVip;
    this.listPlayerRoot = listPlayerRoot;
    this.rootView = rootView;
    this.txtAuthor = txtAuthor;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
    this.videoCollect = videoCollect;
    this.videoComment = videoComment;
    this.videoLike = videoLike;
    this.videoShare = videoShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemVideoPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below attaches the view on request
    // and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_video_player_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPlayerListBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen lookups sets id first, so a break reports the first absent view in this
    // order. For example, a layout missing both img_vip and video_share reports img_vip.
    missingId: {
      id = R.id.avatar_rl;
      RelativeLayout avatarRl = ViewBindings.findChildViewById(rootView, id);
      if (avatarRl == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.list_player_root;
      FrameLayout listPlayerRoot = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerRoot == null) {
        break missingId;
      }

      // The layout's root itself is also exposed as the public "rootView" field
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.txt_author;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      ShowMoreTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.video_collect;
      IconTextView videoCollect = ViewBindings.findChildViewById(rootView, id);
      if (videoCollect == null) {
        break missingId;
      }

      id = R.id.video_comment;
      IconTextView videoComment = ViewBindings.findChildViewById(rootView, id);
      if (videoComment == null) {
        break missingId;
      }

      id = R.id.video_like;
      IconTextView videoLike = ViewBindings.findChildViewById(rootView, id);
      if (videoLike == null) {
        break missingId;
      }

      id = R.id.video_share;
      IconTextView videoShare = ViewBindings.findChildViewById(rootView, id);
      if (videoShare == null) {
        break missingId;
      }

      // The first argument is the method parameter, cast, and rootView_ is the local cast of that
      // same parameter, so both root fields end up holding one object.
      return new ItemVideoPlayerListBinding((FrameLayout) rootView, avatarRl, imgAvatar, imgFollow,
          imgThumb, imgVip, listPlayerRoot, rootView_, txtAuthor, txtDate, txtTitle, videoCollect,
          videoComment, videoLike, videoShare);
    }
    // Runs only after a break. The label and this local string share the name missingId, which
    // Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
