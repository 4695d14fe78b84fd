/*
 * Binds the item_draft_three_pic layout, a LinearLayout root holding a checkbox, title and date
 * texts and three ShapeableImageView pictures, to typed fields. inflate creates the tree and
 * delegates to bind, which searches every required id in a fixed order and builds the holder only
 * when all are present. itemLl and the private rootView returned by getRoot refer to the same
 * root.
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

public final class ItemDraftThreePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxItem;

  @NonNull
  public final TextView dateTxt;

  /**
   * Comes from casting the root in bind, not from a child search, so it equals rootView.
   */
  @NonNull
  public final LinearLayout itemLl;

  /**
   * The three picture fields are separate lookups. bind requires all three, so a layout with fewer
   * than three fails in bind and cannot be bound.
   */
  @NonNull
  public final ShapeableImageView ivImg1;

  @NonNull
  public final ShapeableImageView ivImg2;

  @NonNull
  public final ShapeableImageView ivImg3;

  @NonNull
  public final TextView titleTxt;

  private ItemDraftThreePicBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxItem, @NonNull TextView dateTxt, @NonNull LinearLayout itemLl,
      @NonNull ShapeableImageView ivImg1, @NonNull ShapeableImageView ivImg2,
      @NonNull ShapeableImageView ivImg3, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.checkboxItem = checkboxItem;
    this.dateTxt = dateTxt;
    this.itemLl = itemLl;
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
  public static ItemDraftThreePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params; the inflater never attaches. attachToParent true attaches
   * with addView and therefore needs a non-null parent.
   */
  @NonNull
  public static ItemDraftThreePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_draft_three_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftThreePicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each search sets id first, so after a break id names the first missing view. For example,
    // with iv_img1 present but iv_img2 absent, the message names iv_img2, and iv_img3 and
    // title_txt are not searched.
    missingId: {
      id = R.id.checkbox_item;
      CheckBox checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      // The cast follows the checkbox_item and date_txt lookups, so those are reported as missing
      // before a non-LinearLayout root throws ClassCastException.
      LinearLayout itemLl = (LinearLayout) rootView;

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

      return new ItemDraftThreePicBinding((LinearLayout) rootView, checkboxItem, dateTxt, itemLl,
          ivImg1, ivImg2, ivImg3, titleTxt);
    }
    // Reached only by a break. getResourceName names the failed id, and bind throws instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
