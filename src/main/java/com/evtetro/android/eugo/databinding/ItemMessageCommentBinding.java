/*
 * Gives typed access to the six required views of the item_message_comment layout. The inflate
 * methods inflate that layout and hand its root to bind. bind looks each child up by id, throws
 * naming the first one absent, and otherwise builds the instance through the private constructor.
 * The object only keeps view references and sets no listeners.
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

public final class ItemMessageCommentBinding implements ViewBinding {
  /**
   * Root view from bind, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final CircleImageView headerImg;

  @NonNull
  public final Button replyBtn;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView zanImg;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ItemMessageCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorName, @NonNull TextView contentTxt,
      @NonNull CircleImageView headerImg, @NonNull Button replyBtn, @NonNull TextView time,
      @NonNull ImageView zanImg) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.contentTxt = contentTxt;
    this.headerImg = headerImg;
    this.replyBtn = replyBtn;
    this.time = time;
    this.zanImg = zanImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only shapes layout params, and addView
    // below runs only when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Views are checked in this order, author_name first and zan_img last, so only the earliest
    // missing one appears in the exception.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.content_txt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.header_img;
      CircleImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.reply_btn;
      Button replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.zan_img;
      ImageView zanImg = ViewBindings.findChildViewById(rootView, id);
      if (zanImg == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ItemMessageCommentBinding((ConstraintLayout) rootView, authorName, contentTxt,
          headerImg, replyBtn, time, zanImg);
    }
    // Turns the numeric id into its package:id/name form, for example a message ending in
    // id/reply_btn when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
