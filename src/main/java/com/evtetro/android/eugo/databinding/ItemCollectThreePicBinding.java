/*
 * Binds the item_collect_three_pic layout. inflate creates the tree, and bind looks up a checkbox,
 * three ShapeableImageView slots, a title TextView and one included sub-layout wrapped in its own
 * binding. The first view it cannot find stops the search, and bind throws with that view's
 * resource name. Once construction succeeds, every field is non-null, so callers can use them
 * without checks.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtetro.android.eugo.R;

public final class ItemCollectThreePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxItem;

  @NonNull
  public final ShapeableImageView ivImg1;

  @NonNull
  public final ShapeableImageView ivImg2;

  @NonNull
  public final ShapeableImageView ivImg3;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final IncludeNewsColumnTitleBinding topInclude;

  private ItemCollectThreePicBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxItem, @NonNull ShapeableImageView ivImg1,
      @NonNull ShapeableImageView ivImg2, @NonNull ShapeableImageView ivImg3,
      @NonNull TextView titleTxt, @NonNull IncludeNewsColumnTitleBinding topInclude) {
    this.rootView = rootView;
    this.checkboxItem = checkboxItem;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.titleTxt = titleTxt;
    this.topInclude = topInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectThreePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectThreePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root, so bind can cast
    // it; the parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.item_collect_three_pic, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectThreePicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block know which view was missing
      // without any extra bookkeeping.
      id = R.id.checkbox_item;
      CheckBox checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      // The image slots are checked in order 1, 2, 3. If both iv_img1 and iv_img3 are absent, only
      // iv_img1 appears in the exception.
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

      id = R.id.top_include;
      View topInclude = ViewBindings.findChildViewById(rootView, id);
      if (topInclude == null) {
        break missingId;
      }
      // The found include root becomes the root of the nested binding, so the header's children
      // are resolved inside it.
      IncludeNewsColumnTitleBinding binding_topInclude = IncludeNewsColumnTitleBinding.bind(topInclude);

      // The cast assumes the layout's root is a LinearLayout. Any other root class fails here with
      // ClassCastException, after all lookups have passed.
      return new ItemCollectThreePicBinding((LinearLayout) rootView, checkboxItem, ivImg1, ivImg2,
          ivImg3, titleTxt, binding_topInclude);
    }
    // The message carries the resource name of the failing id. For example, a missing title gives
    // text ending in id/title_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
