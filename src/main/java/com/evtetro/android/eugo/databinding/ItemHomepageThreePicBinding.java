/*
 * Holds typed references to the item_homepage_three_pic layout: a title, three ShapeableImageView
 * images and an included bottom bar. inflate creates the layout and passes its root to bind. bind
 * resolves each child by id in a fixed order and wraps the bottom_ll include in an
 * IncludeNewsColumnBottomBinding. The instance exists only if every child is found and the root is
 * a LinearLayout; otherwise bind throws and nothing is returned.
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

public final class ItemHomepageThreePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNewsColumnBottomBinding bottomLl;

  @NonNull
  public final ShapeableImageView ivImg1;

  @NonNull
  public final ShapeableImageView ivImg2;

  @NonNull
  public final ShapeableImageView ivImg3;

  @NonNull
  public final TextView titleTxt;

  private ItemHomepageThreePicBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNewsColumnBottomBinding bottomLl, @NonNull ShapeableImageView ivImg1,
      @NonNull ShapeableImageView ivImg2, @NonNull ShapeableImageView ivImg3,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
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
  public static ItemHomepageThreePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageThreePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned root equal to the
    // item view whatever the flag is. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_homepage_three_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageThreePicBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bottom_ll;
      View bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }
      // bottom_ll is an included layout, so its nested binding is built at once; that nested bind
      // can throw for its own missing children before the image and title checks here run.
      IncludeNewsColumnBottomBinding binding_bottomLl = IncludeNewsColumnBottomBinding.bind(bottomLl);

      // The images are checked in the order 1, 2, 3, so if iv_img2 and iv_img3 are both absent the
      // message names only iv_img2.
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

      // getRoot returns this cast root, and the cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new ItemHomepageThreePicBinding((LinearLayout) rootView, binding_bottomLl, ivImg1,
          ivImg2, ivImg3, titleTxt);
    }
    // getResourceName turns the numeric id from the failed step into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
