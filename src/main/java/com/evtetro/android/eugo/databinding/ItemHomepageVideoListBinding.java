/*
 * Holds typed references to the item_homepage_video_list layout: a ShapeableImageView background,
 * a draft_sign TextView and an IconTextView for look_txt. inflate inflates the layout and passes
 * the root to bind, which resolves the children in order and returns the instance only when all
 * are present. The root must be a ConstraintLayout, and it is exposed twice, through getRoot and
 * through itemCl.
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

public final class ItemHomepageVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgImg;

  @NonNull
  public final TextView draftSign;

  @NonNull
  public final ConstraintLayout itemCl;

  @NonNull
  public final IconTextView lookTxt;

  private ItemHomepageVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgImg, @NonNull TextView draftSign,
      @NonNull ConstraintLayout itemCl, @NonNull IconTextView lookTxt) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.draftSign = draftSign;
    this.itemCl = itemCl;
    this.lookTxt = lookTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does that only when asked, so bind
    // always receives the item root and never the parent.
    View root = inflater.inflate(R.layout.item_homepage_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageVideoListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bg_img;
      ShapeableImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.draft_sign;
      TextView draftSign = ViewBindings.findChildViewById(rootView, id);
      if (draftSign == null) {
        break missingId;
      }

      // itemCl is the root view itself, so it needs no lookup and sits between the draft_sign and
      // look_txt checks without an id of its own.
      ConstraintLayout itemCl = (ConstraintLayout) rootView;

      id = R.id.look_txt;
      IconTextView lookTxt = ViewBindings.findChildViewById(rootView, id);
      if (lookTxt == null) {
        break missingId;
      }

      // The same ConstraintLayout is passed as both rootView and itemCl, so getRoot() and itemCl
      // refer to one object.
      return new ItemHomepageVideoListBinding((ConstraintLayout) rootView, bgImg, draftSign, itemCl, lookTxt);
    }
    // Reached only by a break, so id names the child whose lookup returned null, for example
    // draft_sign when the background image exists but the draft label does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
