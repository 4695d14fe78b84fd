/*
 * Keeps direct references to the views of the item_fans row: author name, follow and unfollow
 * buttons, content text, follow time, guideline, circular header image and mutual-attention label.
 * Callers then reach these views without repeated lookups. Every instance comes from bind, either
 * called on a row that is already inflated or reached through an inflate method, which inflates
 * R.layout.item_fans and passes the root on. bind checks the required children in a fixed order
 * and either builds the binding or throws, naming the first ID it could not find.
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
import com.evtetro.android.widget.clipview.CircleImageView;

public final class ItemFansBinding implements ViewBinding {
  /**
   * The row's root view, returned by getRoot; the constructor receives this same object again as
   * itemCl.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnUnfollow;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final TextView followTime;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final CircleImageView headerImg;

  /**
   * Not looked up by ID: bind passes the root itself cast to ConstraintLayout, so this always
   * refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout itemCl;

  @NonNull
  public final TextView mutualAttention;

  private ItemFansBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorName,
      @NonNull TextView btnFollow, @NonNull TextView btnUnfollow, @NonNull TextView contentTxt,
      @NonNull TextView followTime, @NonNull Guideline guideLine,
      @NonNull CircleImageView headerImg, @NonNull ConstraintLayout itemCl,
      @NonNull TextView mutualAttention) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.btnFollow = btnFollow;
    this.btnUnfollow = btnUnfollow;
    this.contentTxt = contentTxt;
    this.followTime = followTime;
    this.guideLine = guideLine;
    this.headerImg = headerImg;
    this.itemCl = itemCl;
    this.mutualAttention = mutualAttention;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent with attach set to false, so the root takes layout params from parent
   * without being added. It is then added by hand only when attachToParent is true, so parent must
   * be non-null in that case. The one-argument form passes null and false and returns a detached
   * root with no parent-derived params.
   */
  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its search, so after a break out of this block id still names
    // the view that was not found. For example, with author_name present and btn_follow absent, id
    // ends as R.id.btn_follow and the exception names that resource.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_unfollow;
      TextView btnUnfollow = ViewBindings.findChildViewById(rootView, id);
      if (btnUnfollow == null) {
        break missingId;
      }

      id = R.id.content_txt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.follow_time;
      TextView followTime = ViewBindings.findChildViewById(rootView, id);
      if (followTime == null) {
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

      // The root is cast rather than searched for. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException, not the missing-view exception below.
      ConstraintLayout itemCl = (ConstraintLayout) rootView;

      id = R.id.mutual_attention;
      TextView mutualAttention = ViewBindings.findChildViewById(rootView, id);
      if (mutualAttention == null) {
        break missingId;
      }

      return new ItemFansBinding((ConstraintLayout) rootView, authorName, btnFollow, btnUnfollow,
          contentTxt, followTime, guideLine, headerImg, itemCl, mutualAttention);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
