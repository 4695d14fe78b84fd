/*
 * Holds typed references to the views of one user search-result row: avatar, name, fan count, a
 * guideline and two follow buttons. inflate builds the tree from the item_search_user layout and
 * hands it to bind, which requires every listed child to be present and otherwise throws, naming
 * the first absent id. The constructor is private, so instances come only from bind, and every
 * field is fixed once built.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final IconTextView btnFollowing;

  @NonNull
  public final TextView fansNumTxt;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final CircleImageView headerImg;

  /**
   * Refers to the root layout itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView userName;

  private ItemSearchUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFollow,
      @NonNull IconTextView btnFollowing, @NonNull TextView fansNumTxt,
      @NonNull Guideline guideLine, @NonNull CircleImageView headerImg,
      @NonNull ConstraintLayout item, @NonNull TextView userName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnFollowing = btnFollowing;
    this.fansNumTxt = fansNumTxt;
    this.guideLine = guideLine;
    this.headerImg = headerImg;
    this.item = item;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params and does not attach it
    // here. The explicit addView below attaches it when requested, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set just before each one, so a break leaves id on the
    // first missing view. For example, a row lacking fans_num_txt reports that id even if
    // user_name is also absent.
    missingId: {
      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_following;
      IconTextView btnFollowing = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowing == null) {
        break missingId;
      }

      id = R.id.fans_num_txt;
      TextView fansNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTxt == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.header_img;
      CircleImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view exception below.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemSearchUserBinding((ConstraintLayout) rootView, btnFollow, btnFollowing,
          fansNumTxt, guideLine, headerImg, item, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
