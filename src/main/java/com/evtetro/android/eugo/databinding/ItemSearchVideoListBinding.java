/*
 * Binds one video search-result card, exposing its cover image, author avatar and name, text and
 * view-count label as typed fields. Callers inflate the item_search_video_list layout through
 * either inflate overload or hand an existing view to bind. Both paths end in bind, which looks up
 * each child, casts the root and constructs the holder with final fields. A missing child stops
 * the build with an exception that names it.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class ItemSearchVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ShapeableImageView bgImg;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final CircleImageView headerImg;

  /**
   * Not a separate child: bind fills it with the root cast to ConstraintLayout, so it equals
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final IconTextView lookTxt;

  private ItemSearchVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorName, @NonNull ShapeableImageView bgImg,
      @NonNull TextView contentTxt, @NonNull CircleImageView headerImg,
      @NonNull ConstraintLayout item, @NonNull IconTextView lookTxt) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.bgImg = bgImg;
    this.contentTxt = contentTxt;
    this.headerImg = headerImg;
    this.item = item;
    this.lookTxt = lookTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root's own layout_ attributes
    // produce no layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideoListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks out of the labelled block on a null result. The code
    // after the block runs only on that break and uses id to say which view was absent.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.bg_img;
      ShapeableImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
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

      // The cast comes after the header image lookup, so a layout with a missing header reports
      // that id before any cast is attempted.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.look_txt;
      IconTextView lookTxt = ViewBindings.findChildViewById(rootView, id);
      if (lookTxt == null) {
        break missingId;
      }

      return new ItemSearchVideoListBinding((ConstraintLayout) rootView, authorName, bgImg,
          contentTxt, headerImg, item, lookTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
