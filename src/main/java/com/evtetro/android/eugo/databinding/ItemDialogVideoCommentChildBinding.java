/*
 * Binds the views of the item_dialog_video_comment_child layout to typed fields, so callers reach
 * them without their own lookups. Either inflate overload creates the view tree and hands it to
 * bind. bind finds each required child by id, stops at the first one that is absent, and otherwise
 * builds the holder. bind can also be called directly on a view that is already inflated. The root
 * ConstraintLayout is kept twice: privately for getRoot and publicly as clItem.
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

public final class ItemDialogVideoCommentChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorSign;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child
   * with this id.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final TextView landlordName;

  /**
   * The lookup result is assigned to IconTextView, so a view with this id but of another type
   * throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final IconTextView likeTxt;

  @NonNull
  public final TextView replyTxt;

  private ItemDialogVideoCommentChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorSign, @NonNull ConstraintLayout clItem,
      @NonNull TextView commentContent, @NonNull TextView dateTxt, @NonNull TextView landlordName,
      @NonNull IconTextView likeTxt, @NonNull TextView replyTxt) {
    this.rootView = rootView;
    this.authorSign = authorSign;
    this.clItem = clItem;
    this.commentContent = commentContent;
    this.dateTxt = dateTxt;
    this.landlordName = landlordName;
    this.likeTxt = likeTxt;
    this.replyTxt = replyTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ItemDialogVideoCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root gets layout params that fit it; the inflater
   * never attaches. Attaching is done by addView instead, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static ItemDialogVideoCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_video_comment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogVideoCommentChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in a fixed order, and id always holds the one just tried, so the message names
    // the first absent view. With author_sign present but comment_content absent, id is
    // R.id.comment_content at the break, and the later lookups are skipped.
    missingId: {
      id = R.id.author_sign;
      TextView authorSign = ViewBindings.findChildViewById(rootView, id);
      if (authorSign == null) {
        break missingId;
      }

      // The cast runs only after author_sign was found, so a missing author_sign is reported
      // before a root that is not a ConstraintLayout throws ClassCastException.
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

      return new ItemDialogVideoCommentChildBinding((ConstraintLayout) rootView, authorSign,
          clItem, commentContent, dateTxt, landlordName, likeTxt, replyTxt);
    }
    // Reached only through a break. getResourceName turns the int id into its qualified resource
    // name for the message, and an exception is thrown instead of returning a binding with null
    // fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
