/*
 * Gives typed access to the views of the item_message_like layout. The inflate methods inflate it
 * and pass the root to bind. bind finds each required child by id, throws naming the first missing
 * one, and otherwise calls the private constructor. One field, itemCl, is not a looked-up child
 * but the root itself, so it and getRoot refer to the same view. The instance holds references
 * only and keeps no other state.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class ItemMessageLikeBinding implements ViewBinding {
  /**
   * Same object as itemCl; both come from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final CircleImageView headerImg;

  /**
   * Bound to the root view rather than found by id, so it can never be the cause of a missing-view
   * exception.
   */
  @NonNull
  public final ConstraintLayout itemCl;

  @NonNull
  public final LinearLayout likePeopleImgLl;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final ShapeableImageView rightImg;

  @NonNull
  public final TextView timeDate;

  @NonNull
  public final TextView timeMin;

  /**
   * Private so that instances come only from bind, where each view has been checked for null
   * first.
   */
  private ItemMessageLikeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorName,
      @NonNull TextView contentTxt, @NonNull CircleImageView headerImg,
      @NonNull ConstraintLayout itemCl, @NonNull LinearLayout likePeopleImgLl,
      @NonNull ImageView playImg, @NonNull ShapeableImageView rightImg,
      @NonNull TextView timeDate, @NonNull TextView timeMin) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.contentTxt = contentTxt;
    this.headerImg = headerImg;
    this.itemCl = itemCl;
    this.likePeopleImgLl = likePeopleImgLl;
    this.playImg = playImg;
    this.rightImg = rightImg;
    this.timeDate = timeDate;
    this.timeMin = timeMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below when the flag
    // is true, and the flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLikeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow this fixed order, so if several views are absent, the exception names the
    // earliest of them.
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

      // Casts the root rather than searching for it, so no id is set and no null check is needed;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout itemCl = (ConstraintLayout) rootView;

      id = R.id.like_people_img_ll;
      LinearLayout likePeopleImgLl = ViewBindings.findChildViewById(rootView, id);
      if (likePeopleImgLl == null) {
        break missingId;
      }

      id = R.id.play_img;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.right_img;
      ShapeableImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.time_date;
      TextView timeDate = ViewBindings.findChildViewById(rootView, id);
      if (timeDate == null) {
        break missingId;
      }

      id = R.id.time_min;
      TextView timeMin = ViewBindings.findChildViewById(rootView, id);
      if (timeMin == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is passed twice, once as rootView
      // and once as itemCl.
      return new ItemMessageLikeBinding((ConstraintLayout) rootView, authorName, contentTxt,
          headerImg, itemCl, likePeopleImgLl, playImg, rightImg, timeDate, timeMin);
    }
    // The full resource name, in package:id/name form, goes into the message, for example one
    // ending in id/time_min.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
