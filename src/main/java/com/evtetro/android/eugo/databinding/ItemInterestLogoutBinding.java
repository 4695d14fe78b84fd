/*
 * Holds typed references to the item_interest_logout layout: a follow Button, three TextViews for
 * name, industry and follower count, and a CircleImageView header. inflate creates the layout and
 * delegates to bind, which resolves each child in order and fails on the first one missing. The
 * root must be a ConstraintLayout and is exposed both through getRoot() and the itemCl field.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class ItemInterestLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button followBtn;

  @NonNull
  public final TextView followNumTxt;

  @NonNull
  public final CircleImageView headerImg;

  @NonNull
  public final TextView industryTxt;

  /**
   * itemCl is the same object as the root returned by getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout itemCl;

  @NonNull
  public final TextView nameTxt;

  private ItemInterestLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button followBtn,
      @NonNull TextView followNumTxt, @NonNull CircleImageView headerImg,
      @NonNull TextView industryTxt, @NonNull ConstraintLayout itemCl, @NonNull TextView nameTxt) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.followNumTxt = followNumTxt;
    this.headerImg = headerImg;
    this.industryTxt = industryTxt;
    this.itemCl = itemCl;
    this.nameTxt = nameTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the optional addView does, so the binding always wraps
    // the item root itself. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_interest_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestLogoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The lookup order follow_btn, follow_num_txt, header_img, industry_txt, name_txt decides
      // which id is reported when several are missing.
      id = R.id.follow_btn;
      Button followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.follow_num_txt;
      TextView followNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (followNumTxt == null) {
        break missingId;
      }

      id = R.id.header_img;
      CircleImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.industry_txt;
      TextView industryTxt = ViewBindings.findChildViewById(rootView, id);
      if (industryTxt == null) {
        break missingId;
      }

      // itemCl is taken from the root by cast, not by id, so it never causes a break; the lookup
      // sequence resumes with name_txt.
      ConstraintLayout itemCl = (ConstraintLayout) rootView;

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      // The root is cast twice here and once above; each cast is to ConstraintLayout and yields
      // the same object.
      return new ItemInterestLogoutBinding((ConstraintLayout) rootView, followBtn, followNumTxt,
          headerImg, industryTxt, itemCl, nameTxt);
    }
    // For example, if only header_img is absent, the two follow lookups succeed, id holds the
    // header id, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
