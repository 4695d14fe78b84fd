/*
 * Holds typed references to a news item layout whose LinearLayout root contains three
 * ShapeableImageView children and a title TextView. Callers either inflate the layout through one
 * of the two inflate overloads or pass an already inflated view to bind. Both routes end in bind,
 * which looks up each child by id and builds the instance. The item field and getRoot refer to the
 * same LinearLayout object, so a change made through either one affects a single view.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtetro.android.eugo.R;

public final class IncludeNewsThreeImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ShapeableImageView ivImg1;

  @NonNull
  public final ShapeableImageView ivImg2;

  @NonNull
  public final ShapeableImageView ivImg3;

  @NonNull
  public final TextView titleTxt;

  private IncludeNewsThreeImgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull ShapeableImageView ivImg1, @NonNull ShapeableImageView ivImg2,
      @NonNull ShapeableImageView ivImg3, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.item = item;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewsThreeImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsThreeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. Attaching is
    // done by hand below, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_news_three_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewsThreeImgBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root itself is the item view, so no item lookup happens. This cast throws
      // ClassCastException if bind gets a view that is not a LinearLayout.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.iv_img1;
      ShapeableImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ShapeableImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      ShapeableImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new IncludeNewsThreeImgBinding((LinearLayout) rootView, item, ivImg1, ivImg2, ivImg3,
          titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
