/*
 * Wraps one most-visited row: a ConstraintLayout root with a view whose id is dot, a circular
 * header image and a name label. inflate creates the tree from item_visited_most and forwards it
 * to bind. bind resolves the three children, reuses the root as itemCl and builds the instance,
 * and a missing child ends in an exception naming its id.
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

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class ItemVisitedMostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dot;

  @NonNull
  public final CircleImageView headerImg;

  /**
   * Root alias: bind stores the same cast root here and in the private field read by getRoot.
   */
  @NonNull
  public final ConstraintLayout itemCl;

  @NonNull
  public final TextView nameTxt;

  private ItemVisitedMostBinding(@NonNull ConstraintLayout rootView, @NonNull View dot,
      @NonNull CircleImageView headerImg, @NonNull ConstraintLayout itemCl,
      @NonNull TextView nameTxt) {
    this.rootView = rootView;
    this.dot = dot;
    this.headerImg = headerImg;
    this.itemCl = itemCl;
    this.nameTxt = nameTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitedMostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitedMostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is attached below only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_visited_most, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitedMostBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go dot, header_img, then name_txt, with the root cast in between; id holds the
    // current target, so a break leaves it on the absent view.
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.header_img;
      CircleImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      ConstraintLayout itemCl = (ConstraintLayout) rootView;

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      return new ItemVisitedMostBinding((ConstraintLayout) rootView, dot, headerImg, itemCl,
          nameTxt);
    }
    // Reached only when the labelled block was left by a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
