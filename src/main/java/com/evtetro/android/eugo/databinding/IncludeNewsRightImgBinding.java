/*
 * Binds the include_news_right_img layout: a ConstraintLayout root, also exposed as item, with a
 * title text, a duration text, a play image and a Material ShapeableImageView. The inflate
 * overloads produce the view tree and pass it to bind. bind can equally be called on an existing
 * tree. It checks the four children in turn and throws on the first missing one, so a returned
 * instance never holds a null view.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtetro.android.eugo.R;

public final class IncludeNewsRightImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView picDuration;

  @NonNull
  public final ImageView picPlay;

  /**
   * The view with id pic_right must be a ShapeableImageView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView picRight;

  @NonNull
  public final TextView titleTxt;

  private IncludeNewsRightImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout item, @NonNull TextView picDuration, @NonNull ImageView picPlay,
      @NonNull ShapeableImageView picRight, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.item = item;
    this.picDuration = picDuration;
    this.picPlay = picPlay;
    this.picRight = picRight;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewsRightImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller decides where getRoot() is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsRightImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout params here; attaching happens via addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_news_right_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewsRightImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing child could be reported.
      ConstraintLayout item = (ConstraintLayout) rootView;

      // Each id is stored before its search; if pic_duration and pic_play resolve but pic_right
      // does not, the exception names pic_right.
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

      return new IncludeNewsRightImgBinding((ConstraintLayout) rootView, item, picDuration, picPlay,
          picRight, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
