/*
 * Binds the item_news_comment layout, whose root is a ConstraintLayout. inflate creates the tree
 * and passes it to bind. bind finds nine required children directly by id, with no included
 * sections, and passes them with the root to the private constructor. The root doubles as clItem.
 * If a required child cannot be found, binding stops at that child and throws a
 * NullPointerException carrying its resource name.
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

public final class ItemNewsCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorCommentContent;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final RelativeLayout commentAuthor;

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

  @NonNull
  public final TextView replyTxt;

  /**
   * The constructor is private and only bind calls it, so each instance holds views that bind has
   * just verified, and the final fields never change afterwards.
   */
  private ItemNewsCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorCommentContent, @NonNull TextView authorName,
      @NonNull ConstraintLayout clItem, @NonNull RelativeLayout commentAuthor,
      @NonNull TextView commentContent, @NonNull TextView dateTxt,
      @NonNull CircleImageView imgHeader, @NonNull TextView landlordName,
      @NonNull IconTextView likeTxt, @NonNull TextView replyTxt) {
    this.rootView = rootView;
    this.authorCommentContent = authorCommentContent;
    this.authorName = authorName;
    this.clItem = clItem;
    this.commentAuthor = commentAuthor;
    this.commentContent = commentContent;
    this.dateTxt = dateTxt;
    this.imgHeader = imgHeader;
    this.landlordName = landlordName;
    this.likeTxt = likeTxt;
    this.replyTxt = replyTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the same ConstraintLayout object that is stored in clItem.
    return rootView;
  }

  @NonNull
  public static ItemNewsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from this call and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. attachToRoot is false
    // so the call returns the comment's own root, which is added to parent afterwards if
    // requested. A true attachToParent requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_news_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each search means that, after a break, id is the first child not found.
    // For example, if like_txt is absent, the seven earlier lookups succeed, id is set to
    // R.id.like_txt, and reply_txt is never searched.
    missingId: {
      id = R.id.author_comment_content;
      // The generic lookup casts its result to the declared type. A child with this id but another
      // view type throws ClassCastException, not the missing-view exception.
      TextView authorCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (authorCommentContent == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      // No lookup is done for clItem because it is the root. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException after the first two lookups have
      // already run.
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

      id = R.id.img_header;
      // The declared type here and in the field must match the view class used in the layout for
      // this id, or the assignment fails with ClassCastException.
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

      // rootView is cast again for the root field, so the root and clItem arguments are the same
      // object.
      return new ItemNewsCommentBinding((ConstraintLayout) rootView, authorCommentContent,
          authorName, clItem, commentAuthor, commentContent, dateTxt, imgHeader, landlordName,
          likeTxt, replyTxt);
    }
    // Reached only through a break, so id always holds the lookup that returned null and the
    // message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
