/*
 * Binds the views of the item_draft_right_pic layout, whose root is a LinearLayout, to typed
 * fields. The fields mirror the left-video draft item, except that the picture field is picRight.
 * The inflate overloads build the tree and hand it to bind, which searches each required child by
 * id and builds the holder only when none is missing. itemLl and the private rootView returned by
 * getRoot are the same object.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtetro.android.eugo.R;

public final class ItemDraftRightPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxItem;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final TextView dateTxt;

  /**
   * Filled by casting the root in bind, so it always equals rootView rather than being a separate
   * child.
   */
  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView picDuration;

  @NonNull
  public final ImageView picPlay;

  /**
   * Assigned to ShapeableImageView in bind, so a view with this id of a different type throws
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ShapeableImageView picRight;

  @NonNull
  public final TextView titleTxt;

  private ItemDraftRightPicBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxItem, @NonNull TextView contentTxt, @NonNull TextView dateTxt,
      @NonNull LinearLayout itemLl, @NonNull TextView picDuration, @NonNull ImageView picPlay,
      @NonNull ShapeableImageView picRight, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.checkboxItem = checkboxItem;
    this.contentTxt = contentTxt;
    this.dateTxt = dateTxt;
    this.itemLl = itemLl;
    this.picDuration = picDuration;
    this.picPlay = picPlay;
    this.picRight = picRight;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftRightPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * No attach is left to the inflater; parent only sets layout params on the root. With
   * attachToParent true, addView attaches the root and needs parent to be non-null.
   */
  @NonNull
  public static ItemDraftRightPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_draft_right_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftRightPicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each lookup records its id first, so a break leaves the first missing id. For example, if
    // every view through pic_play is found but pic_right is absent, the message names pic_right
    // and title_txt is never searched. The order follows the field names, so pic_play comes before
    // pic_right.
    missingId: {
      id = R.id.checkbox_item;
      CheckBox checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      id = R.id.content_txt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      // This cast runs after checkbox_item, content_txt and date_txt were found. A root that is
      // not a LinearLayout throws ClassCastException here, before pic_duration is searched.
      LinearLayout itemLl = (LinearLayout) rootView;

      id = R.id.pic_duration;
      TextView picDuration = ViewBindings.findChildViewById(rootView, id);
      if (picDuration == null) {
        break missingId;
      }

      id = R.id.pic_play;
      ImageView picPlay = ViewBindings.findChildViewById(rootView, id);
      if (picPlay == null) {
        break missingId;
      }

      id = R.id.pic_right;
      ShapeableImageView picRight = ViewBindings.findChildViewById(rootView, id);
      if (picRight == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new ItemDraftRightPicBinding((LinearLayout) rootView, checkboxItem, contentTxt,
          dateTxt, itemLl, picDuration, picPlay, picRight, titleTxt);
    }
    // Only a break leads here. getResourceName gives the readable name of the failed id, and bind
    // ends with an exception instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
