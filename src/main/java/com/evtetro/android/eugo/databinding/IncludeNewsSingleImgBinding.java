/*
 * Wraps the include_news_single_img layout: a ConstraintLayout root, exposed again as item, with a
 * ShapeableImageView, an IconTextView and a title TextView. The inflate overloads create the view
 * tree and hand it to bind. bind resolves the three children in order and throws on the first
 * absent one, so every field of a returned binding is set.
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

public final class IncludeNewsSingleImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgSingle;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final IconTextView moreTxt;

  @NonNull
  public final TextView titleTxt;

  private IncludeNewsSingleImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgSingle, @NonNull ConstraintLayout item,
      @NonNull IconTextView moreTxt, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.imgSingle = imgSingle;
    this.item = item;
    this.moreTxt = moreTxt;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewsSingleImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is detached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsSingleImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which throws NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.include_news_single_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewsSingleImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break reports that view; for example, a layout with
    // img_single but no more_txt fails naming more_txt.
    missingId: {
      id = R.id.img_single;
      ShapeableImageView imgSingle = ViewBindings.findChildViewById(rootView, id);
      if (imgSingle == null) {
        break missingId;
      }

      // Taken from the root by cast after img_single is found, so a root that is not a
      // ConstraintLayout throws ClassCastException before more_txt and title_txt are checked.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.more_txt;
      IconTextView moreTxt = ViewBindings.findChildViewById(rootView, id);
      if (moreTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new IncludeNewsSingleImgBinding((ConstraintLayout) rootView, imgSingle, item, moreTxt,
          titleTxt);
    }
    // Resolves the numeric id to its package:id/name string so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
