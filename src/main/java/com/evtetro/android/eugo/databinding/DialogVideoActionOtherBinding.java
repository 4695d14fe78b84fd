/*
 * Binds the dialog_video_action_other layout, a ConstraintLayout root holding four IconTextView
 * items and five TextViews whose ids run from speed075 to speed200. inflate builds the tree and
 * bind resolves all nine children in one pass, throwing for the first missing id. Every field is
 * final and set once by the private constructor, which only bind calls.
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
import com.evtetro.android.widget.IconTextView;

public final class DialogVideoActionOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextView dislike;

  @NonNull
  public final IconTextView download;

  @NonNull
  public final IconTextView report;

  @NonNull
  public final TextView speed075;

  @NonNull
  public final TextView speed100;

  @NonNull
  public final TextView speed125;

  @NonNull
  public final TextView speed150;

  @NonNull
  public final TextView speed200;

  @NonNull
  public final IconTextView uninterested;

  /**
   * Takes ten views in field order. bind passes them by position, so reordering the parameters
   * means reordering that call as well, or two views of the same type could silently swap.
   */
  private DialogVideoActionOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView dislike, @NonNull IconTextView download, @NonNull IconTextView report,
      @NonNull TextView speed075, @NonNull TextView speed100, @NonNull TextView speed125,
      @NonNull TextView speed150, @NonNull TextView speed200, @NonNull IconTextView uninterested) {
    this.rootView = rootView;
    this.dislike = dislike;
    this.download = download;
    this.report = report;
    this.speed075 = speed075;
    this.speed100 = speed100;
    this.speed125 = speed125;
    this.speed150 = speed150;
    this.speed200 = speed200;
    this.uninterested = uninterested;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received.
    return rootView;
  }

  @NonNull
  public static DialogVideoActionOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoActionOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the root view is returned, not the parent.
    View root = inflater.inflate(R.layout.dialog_video_action_other, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoActionOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the view that failed.
      id = R.id.dislike;
      IconTextView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.download;
      IconTextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.report;
      IconTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // The five speed views are checked in the order of their id names. If speed100 and speed150
      // are both missing, speed100 is the one named.
      id = R.id.speed075;
      TextView speed075 = ViewBindings.findChildViewById(rootView, id);
      if (speed075 == null) {
        break missingId;
      }

      id = R.id.speed100;
      TextView speed100 = ViewBindings.findChildViewById(rootView, id);
      if (speed100 == null) {
        break missingId;
      }

      id = R.id.speed125;
      TextView speed125 = ViewBindings.findChildViewById(rootView, id);
      if (speed125 == null) {
        break missingId;
      }

      id = R.id.speed150;
      TextView speed150 = ViewBindings.findChildViewById(rootView, id);
      if (speed150 == null) {
        break missingId;
      }

      id = R.id.speed200;
      TextView speed200 = ViewBindings.findChildViewById(rootView, id);
      if (speed200 == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all nine children exist.
      id = R.id.uninterested;
      IconTextView uninterested = ViewBindings.findChildViewById(rootView, id);
      if (uninterested == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogVideoActionOtherBinding((ConstraintLayout) rootView, dislike, download,
          report, speed075, speed100, speed125, speed150, speed200, uninterested);
    }
    // Reachable only through break missingId, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
