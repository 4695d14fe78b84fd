/*
 * Binds the item_dialog_comment_header layout. bind looks up ten children of the ConstraintLayout
 * root: six TextViews, a Button, two ImageViews and a CircleImageView. It checks them in
 * alphabetical id order and builds the binding only when every one is found. The first missing id
 * aborts the search and is reported by resource name in a NullPointerException. No field aliases
 * the root; it is reachable only through getRoot().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class ItemDialogCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allReply;

  /**
   * If the btn_follow view is not a Button or a subclass of it, bind throws ClassCastException at
   * the lookup.
   */
  @NonNull
  public final Button btnFollow;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView dateTxt;

  /**
   * This is declared as ImageView, so the layout may use ImageView or any subclass for this id.
   */
  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final CircleImageView imgHeader;

  @NonNull
  public final ImageView landlordLike;

  @NonNull
  public final TextView landlordName;

  @NonNull
  public final TextView numReplyTxt;

  @NonNull
  public final TextView replyTxt;

  private ItemDialogCommentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allReply, @NonNull Button btnFollow, @NonNull TextView commentContent,
      @NonNull TextView dateTxt, @NonNull ImageView emptyImg, @NonNull CircleImageView imgHeader,
      @NonNull ImageView landlordLike, @NonNull TextView landlordName,
      @NonNull TextView numReplyTxt, @NonNull TextView replyTxt) {
    this.rootView = rootView;
    this.allReply = allReply;
    this.btnFollow = btnFollow;
    this.commentContent = commentContent;
    this.dateTxt = dateTxt;
    this.emptyImg = emptyImg;
    this.imgHeader = imgHeader;
    this.landlordLike = landlordLike;
    this.landlordName = landlordName;
    this.numReplyTxt = numReplyTxt;
    this.replyTxt = replyTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attachment, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches here, the returned view is always the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.item_dialog_comment_header, parent, false);
    if (attachToParent) {
      // Attaching happens only after a complete inflate, and only with a non-null parent; a null
      // parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCommentHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id records the current target so that, after a break, the exit path reports exactly which
      // view was absent.
      id = R.id.all_reply;
      TextView allReply = ViewBindings.findChildViewById(rootView, id);
      if (allReply == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      // Several ids here, such as comment_content and img_header, also appear in
      // ItemDialogCommentBinding's layout. Lookups are scoped to this rootView's descendants, so
      // the two do not interfere.
      id = R.id.comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.img_header;
      CircleImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.landlord_like;
      ImageView landlordLike = ViewBindings.findChildViewById(rootView, id);
      if (landlordLike == null) {
        break missingId;
      }

      id = R.id.landlord_name;
      TextView landlordName = ViewBindings.findChildViewById(rootView, id);
      if (landlordName == null) {
        break missingId;
      }

      id = R.id.num_reply_txt;
      TextView numReplyTxt = ViewBindings.findChildViewById(rootView, id);
      if (numReplyTxt == null) {
        break missingId;
      }

      id = R.id.reply_txt;
      TextView replyTxt = ViewBindings.findChildViewById(rootView, id);
      if (replyTxt == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. It runs only after all ten lookups succeed.
      return new ItemDialogCommentHeaderBinding((ConstraintLayout) rootView, allReply, btnFollow,
          commentContent, dateTxt, emptyImg, imgHeader, landlordLike, landlordName, numReplyTxt,
          replyTxt);
    }
    // For example, a missing reply counter produces a message ending in id/num_reply_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
