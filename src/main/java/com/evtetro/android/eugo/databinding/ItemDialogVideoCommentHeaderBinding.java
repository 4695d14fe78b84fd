/*
 * Binds the children of the item_dialog_video_comment_header layout to typed fields under a
 * ConstraintLayout root. It has the same text, like and reply views as the child comment item,
 * plus an avatar image (imgHeader) and a plain view named line. inflate creates the tree and calls
 * bind, which searches each id in a fixed order and builds the holder only when all are present.
 * The root is kept both as rootView for getRoot and as the public clItem.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class ItemDialogVideoCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorSign;

  /**
   * Refers to the root itself, set from a cast in bind, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final CircleImageView imgHeader;

  @NonNull
  public final TextView landlordName;

  @NonNull
  public final IconTextView likeTxt;

  /**
   * Typed as plain View, so a view of any type with this id passes bind without a cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView replyTxt;

  private ItemDialogVideoCommentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorSign, @NonNull ConstraintLayout clItem,
      @NonNull TextView commentContent, @NonNull TextView dateTxt,
      @NonNull CircleImageView imgHeader, @NonNull TextView landlordName,
      @NonNull IconTextView likeTxt, @NonNull View line, @NonNull TextView replyTxt) {
    this.rootView = rootView;
    this.authorSign = authorSign;
    this.clItem = clItem;
    this.commentContent = commentContent;
    this.dateTxt = dateTxt;
    this.imgHeader = imgHeader;
    this.landlordName = landlordName;
    this.likeTxt = likeTxt;
    this.line = line;
    this.replyTxt = replyTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogVideoCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogVideoCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach; parent only provides layout params. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_video_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogVideoCommentHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is updated before every search, so a break leaves the id of the first missing view. For
    // example, if everything through date_txt is found but img_header is absent, the message names
    // img_header, and landlord_name through reply_txt are not searched.
    missingId: {
      id = R.id.author_sign;
      TextView authorSign = ViewBindings.findChildViewById(rootView, id);
      if (authorSign == null) {
        break missingId;
      }

      // This cast happens after author_sign is found, so a root that is not a ConstraintLayout
      // fails with ClassCastException only when author_sign exists.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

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

      id = R.id.img_header;
      // Assigned to CircleImageView; a view with this id of another type throws ClassCastException
      // rather than the missing-view message.
      CircleImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.landlord_name;
      TextView landlordName = ViewBindings.findChildViewById(rootView, id);
      if (landlordName == null) {
        break missingId;
      }

      id = R.id.like_txt;
      IconTextView likeTxt = ViewBindings.findChildViewById(rootView, id);
      if (likeTxt == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.reply_txt;
      TextView replyTxt = ViewBindings.findChildViewById(rootView, id);
      if (replyTxt == null) {
        break missingId;
      }

      return new ItemDialogVideoCommentHeaderBinding((ConstraintLayout) rootView, authorSign,
          clItem, commentContent, dateTxt, imgHeader, landlordName, likeTxt, line, replyTxt);
    }
    // Only breaks reach this point. getResourceName converts id into its resource name, and a
    // missing view ends bind with an exception instead of returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
