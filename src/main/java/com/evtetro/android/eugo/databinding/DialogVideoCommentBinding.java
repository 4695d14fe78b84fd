/*
 * Binds the dialog_video_comment layout, a RelativeLayout root that contains a LinearLayout, an
 * IconTextView, a RecyclerView, an inner RelativeLayout, a HolderView, a close FrameLayout and a
 * TextView. bind resolves seven children by id and handles dialogCommentsParent differently: it is
 * the root itself, so the root is stored in two fields. Instances come only from bind, reached
 * through either inflate overload or called directly on an existing view.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.HolderView;
import com.evtetro.android.widget.IconTextView;

public final class DialogVideoCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final IconTextView commentInput;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final RelativeLayout dialogCommentsLl;

  /**
   * Refers to the same object as rootView and getRoot, not to a child view.
   */
  @NonNull
  public final RelativeLayout dialogCommentsParent;

  @NonNull
  public final HolderView holderView;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final TextView numReplyTxt;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private DialogVideoCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull IconTextView commentInput,
      @NonNull RecyclerView contentRv, @NonNull RelativeLayout dialogCommentsLl,
      @NonNull RelativeLayout dialogCommentsParent, @NonNull HolderView holderView,
      @NonNull FrameLayout imgClose, @NonNull TextView numReplyTxt) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.commentInput = commentInput;
    this.contentRv = contentRv;
    this.dialogCommentsLl = dialogCommentsLl;
    this.dialogCommentsParent = dialogCommentsParent;
    this.holderView = holderView;
    this.imgClose = imgClose;
    this.numReplyTxt = numReplyTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root is returned; the parent only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_video_comment, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup so that the exception names the first missing view in
      // this order.
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.comment_input;
      IconTextView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.content_rv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.dialog_comments_ll;
      RelativeLayout dialogCommentsLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommentsLl == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is cast and reused, so this step cannot
      // break out. A root that is not a RelativeLayout throws ClassCastException here, before
      // holder_view and the later ids are searched.
      RelativeLayout dialogCommentsParent = (RelativeLayout) rootView;

      // The generic lookup result is assigned as HolderView; a view with this id of another class
      // throws ClassCastException.
      id = R.id.holder_view;
      HolderView holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.img_close;
      FrameLayout imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.num_reply_txt;
      TextView numReplyTxt = ViewBindings.findChildViewById(rootView, id);
      if (numReplyTxt == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as
      // dialogCommentsParent.
      return new DialogVideoCommentBinding((RelativeLayout) rootView, bottomLl, commentInput,
          contentRv, dialogCommentsLl, dialogCommentsParent, holderView, imgClose, numReplyTxt);
    }
    // id still holds the value from the last assignment, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
