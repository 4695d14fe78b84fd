/*
 * Holds the views of the item_homepage_right_pic row: a title, a ShapeableImageView on the right,
 * a play icon, a duration text, and an included bottom bar bound through
 * IncludeNewsColumnBottomBinding. inflate inflates R.layout.item_homepage_right_pic and calls
 * bind. bind finds the bottom include first and binds it, then looks up the four direct children
 * in order, throwing with the name of the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtetro.android.eugo.R;

public final class ItemHomepageRightPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included bottom bar, whose root is the child with R.id.bottom_ll; its
   * inner views are accessed through this object.
   */
  @NonNull
  public final IncludeNewsColumnBottomBinding bottomLl;

  @NonNull
  public final TextView picDuration;

  @NonNull
  public final ImageView picPlay;

  @NonNull
  public final ShapeableImageView picRight;

  @NonNull
  public final TextView titleTxt;

  private ItemHomepageRightPicBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNewsColumnBottomBinding bottomLl, @NonNull TextView picDuration,
      @NonNull ImageView picPlay, @NonNull ShapeableImageView picRight,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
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
  public static ItemHomepageRightPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater for layout params while attachment is deferred to the explicit
   * addView. That call runs only when attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static ItemHomepageRightPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_homepage_right_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageRightPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current step, so a break reports the view that was not found. Because
    // bottom_ll is checked first, a row missing both bottom_ll and title_txt reports bottom_ll.
    missingId: {
      id = R.id.bottom_ll;
      View bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }
      // The include is bound before the other lookups, so missing views inside the bottom bar fail
      // from IncludeNewsColumnBottomBinding.bind before pic_duration is searched.
      IncludeNewsColumnBottomBinding binding_bottomLl = IncludeNewsColumnBottomBinding.bind(bottomLl);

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

      // Built only after the include binding and all four direct children are resolved. The root
      // is cast to LinearLayout, which throws for any other root type.
      return new ItemHomepageRightPicBinding((LinearLayout) rootView, binding_bottomLl, picDuration,
          picPlay, picRight, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
