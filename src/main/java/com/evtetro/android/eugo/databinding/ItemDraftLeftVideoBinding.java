/*
 * Binds the views of the item_draft_left_video layout, whose root is a LinearLayout, to typed
 * fields. The fields are a checkbox, title, content and date texts, a duration text, a
 * ShapeableImageView picture and a play icon. inflate creates the tree and passes it to bind,
 * which checks that every required child exists before building the holder. The root is stored
 * twice, as the private rootView returned by getRoot and as the public itemLl.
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

public final class ItemDraftLeftVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxItem;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final TextView dateTxt;

  /**
   * The same object as rootView; bind fills it by casting the root, not by searching for a child
   * id.
   */
  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView picDuration;

  /**
   * The lookup result is assigned to ShapeableImageView, so a view with this id of another type
   * throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final ShapeableImageView picLeft;

  @NonNull
  public final ImageView picPlay;

  @NonNull
  public final TextView titleTxt;

  private ItemDraftLeftVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxItem, @NonNull TextView contentTxt, @NonNull TextView dateTxt,
      @NonNull LinearLayout itemLl, @NonNull TextView picDuration,
      @NonNull ShapeableImageView picLeft, @NonNull ImageView picPlay,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.checkboxItem = checkboxItem;
    this.contentTxt = contentTxt;
    this.dateTxt = dateTxt;
    this.itemLl = itemLl;
    this.picDuration = picDuration;
    this.picLeft = picLeft;
    this.picPlay = picPlay;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftLeftVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root; parent only sets its layout params. attachToParent true
   * adds the root with addView, which requires a non-null parent.
   */
  @NonNull
  public static ItemDraftLeftVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_draft_left_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftLeftVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Children are searched in the alphabetical order of their field names, and id holds the one
    // being tried. If checkbox_item, content_txt and date_txt are found but pic_duration is
    // absent, the message names pic_duration, and pic_left, pic_play and title_txt are skipped.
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

      // The root is cast only after the first three lookups succeed, so a missing one of those is
      // reported before a non-LinearLayout root throws ClassCastException.
      LinearLayout itemLl = (LinearLayout) rootView;

      id = R.id.pic_duration;
      TextView picDuration = ViewBindings.findChildViewById(rootView, id);
      if (picDuration == null) {
        break missingId;
      }

      id = R.id.pic_left;
      ShapeableImageView picLeft = ViewBindings.findChildViewById(rootView, id);
      if (picLeft == null) {
        break missingId;
      }

      id = R.id.pic_play;
      ImageView picPlay = ViewBindings.findChildViewById(rootView, id);
      if (picPlay == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field; this yields the same object as itemLl.
      return new ItemDraftLeftVideoBinding((LinearLayout) rootView, checkboxItem, contentTxt,
          dateTxt, itemLl, picDuration, picLeft, picPlay, titleTxt);
    }
    // Reached only by a break. The exception carries the resource name of the missing id, and no
    // binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
