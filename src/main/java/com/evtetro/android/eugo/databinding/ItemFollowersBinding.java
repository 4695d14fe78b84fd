/*
 * Keeps references to the views of the item_followers row: author name, following button, content
 * text, guideline, circular header image and the root ConstraintLayout. The inflate methods
 * inflate R.layout.item_followers and always end in bind, which looks up five children in order
 * and throws when the first absent one is met. The resulting binding holds those views for as long
 * as the caller keeps it.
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

public final class ItemFollowersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView btnFollowing;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final CircleImageView headerImg;

  /**
   * Same view as rootView; bind casts the root instead of finding a child with this ID.
   */
  @NonNull
  public final ConstraintLayout itemCl;

  private ItemFollowersBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorName,
      @NonNull TextView btnFollowing, @NonNull TextView contentTxt, @NonNull Guideline guideLine,
      @NonNull CircleImageView headerImg, @NonNull ConstraintLayout itemCl) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.btnFollowing = btnFollowing;
    this.contentTxt = contentTxt;
    this.guideLine = guideLine;
    this.headerImg = headerImg;
    this.itemCl = itemCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching so parent-based layout params apply, then adds the
   * root only if attachToParent is true. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ItemFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_followers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so the failure path below reports the first view found
    // missing in this order. For example, with only content_txt absent, the message names
    // content_txt.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.btn_following;
      TextView btnFollowing = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowing == null) {
        break missingId;
      }

      id = R.id.content_txt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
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

      // The root doubles as itemCl; if it is not a ConstraintLayout, the cast throws before the
      // binding is built.
      ConstraintLayout itemCl = (ConstraintLayout) rootView;

      return new ItemFollowersBinding((ConstraintLayout) rootView, authorName, btnFollowing,
          contentTxt, guideLine, headerImg, itemCl);
    }
    // Converts the last assigned id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
