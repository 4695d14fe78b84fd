/*
 * Binds the include_news_column_title layout: a ConstraintLayout root plus eight child views,
 * including a Guideline, a CommonAvatarView and two IconTextViews. The inflate overloads create
 * the tree and pass it to bind. bind can also take a tree that already exists, and it resolves
 * each child once in a fixed order. If any required view is missing it throws, naming that view,
 * so callers never get a partly filled binding.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.CommonAvatarView;
import com.evtetro.android.widget.IconTextView;

public final class IncludeNewsColumnTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionMore;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView follow;

  @NonNull
  public final IconTextView following;

  /**
   * A ConstraintLayout helper, but still looked up as a child, so the layout must contain a view
   * with id guide_line of this type.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final CommonAvatarView headerImg;

  /**
   * The root ConstraintLayout itself, held under a second name.
   */
  @NonNull
  public final ConstraintLayout itemCl;

  @NonNull
  public final IconTextView liulanTxt;

  @NonNull
  public final TextView publishTime;

  /**
   * Reachable only from bind, after all nine views have been resolved and null-checked.
   */
  private IncludeNewsColumnTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionMore, @NonNull TextView authorName, @NonNull TextView follow,
      @NonNull IconTextView following, @NonNull Guideline guideLine,
      @NonNull CommonAvatarView headerImg, @NonNull ConstraintLayout itemCl,
      @NonNull IconTextView liulanTxt, @NonNull TextView publishTime) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.authorName = authorName;
    this.follow = follow;
    this.following = following;
    this.guideLine = guideLine;
    this.headerImg = headerImg;
    this.itemCl = itemCl;
    this.liulanTxt = liulanTxt;
    this.publishTime = publishTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewsColumnTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsColumnTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done afterwards by
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.include_news_column_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewsColumnTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so it names the view being sought when a break fires;
    // for example, if action_more through following are found but guide_line is not, the exception
    // reports guide_line.
    missingId: {
      id = R.id.action_more;
      FrameLayout actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.following;
      IconTextView following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.header_img;
      CommonAvatarView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      // The cast comes before the liulan_txt and publish_time lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here before those two are checked.
      ConstraintLayout itemCl = (ConstraintLayout) rootView;

      id = R.id.liulan_txt;
      IconTextView liulanTxt = ViewBindings.findChildViewById(rootView, id);
      if (liulanTxt == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      return new IncludeNewsColumnTitleBinding((ConstraintLayout) rootView, actionMore, authorName,
          follow, following, guideLine, headerImg, itemCl, liulanTxt, publishTime);
    }
    // Converts the last attempted id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
