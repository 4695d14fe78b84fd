/*
 * Holds typed references for the item_dialog_comment layout, whose ConstraintLayout root contains
 * TextViews, a RelativeLayout, a CircleImageView and an IconTextView. inflate produces the tree,
 * and bind resolves ten children by id in field order. It stops at the first absent one and throws
 * with that id's resource name. The root is stored both as rootView and as clItem, so getRoot()
 * and clItem return the same view.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class ItemDialogCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorCommentContent;

  @NonNull
  public final TextView authorName;

  /**
   * This is the same object as rootView. bind takes it by cast because child lookups skip the
   * root.
   */
  @NonNull
  public final ConstraintLayout clItem;

  /**
   * The lookup result is cast to the declared type at assignment. If the view with this id is not
   * a RelativeLayout, bind fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final RelativeLayout commentAuthor;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final TextView dateTxtLeft;

  @NonNull
  public final CircleImageView imgHeader;

  @NonNull
  public final TextView landlordName;

  /**
   * This is declared with a widget class from this codebase, so the layout's like_txt view must be
   * an IconTextView or a subclass.
   */
  @NonNull
  public final IconTextView likeTxt;

  @NonNull
  public final TextView replyTxt;

  private ItemDialogCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorCommentContent, @NonNull TextView authorName,
      @NonNull ConstraintLayout clItem, @NonNull RelativeLayout commentAuthor,
      @NonNull TextView commentContent, @NonNull TextView dateTxt, @NonNull TextView dateTxtLeft,
      @NonNull CircleImageView imgHeader, @NonNull TextView landlordName,
      @NonNull IconTextView likeTxt, @NonNull TextView replyTxt) {
    this.rootView = rootView;
    this.authorCommentContent = authorCommentContent;
    this.authorName = authorName;
    this.clItem = clItem;
    this.commentAuthor = commentAuthor;
    this.commentContent = commentContent;
    this.dateTxt = dateTxt;
    this.dateTxtLeft = dateTxtLeft;
    this.imgHeader = imgHeader;
    this.landlordName = landlordName;
    this.likeTxt = likeTxt;
    this.replyTxt = replyTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the ConstraintLayout root that bind casts. Passing
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.item_dialog_comment, parent, false);
    if (attachToParent) {
      // This requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup so the shared exit path below can name it. The first
      // gap in this order wins.
      id = R.id.author_comment_content;
      TextView authorCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (authorCommentContent == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a ConstraintLayout throws here,
      // before comment_author and the later ids are checked.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.comment_author;
      RelativeLayout commentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthor == null) {
        break missingId;
      }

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

      id = R.id.date_txt_left;
      TextView dateTxtLeft = ViewBindings.findChildViewById(rootView, id);
      if (dateTxtLeft == null) {
        break missingId;
      }

      id = R.id.img_header;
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

      id = R.id.reply_txt;
      TextView replyTxt = ViewBindings.findChildViewById(rootView, id);
      if (replyTxt == null) {
        break missingId;
      }

      // Every argument has been verified as non-null by this point, which keeps the @NonNull
      // fields honest.
      return new ItemDialogCommentBinding((ConstraintLayout) rootView, authorCommentContent,
          authorName, clItem, commentAuthor, commentContent, dateTxt, dateTxtLeft, imgHeader,
          landlordName, likeTxt, replyTxt);
    }
    // getResourceName turns the stored id into a readable name. For example, missing reply text
    // yields a message ending in id/reply_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
