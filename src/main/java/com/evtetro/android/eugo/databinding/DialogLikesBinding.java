/*
 * Inflates or attaches to the dialog_likes layout and exposes its views as typed final fields, so
 * callers reach them without calling findViewById. Both inflate overloads create the view tree and
 * pass it to bind. bind resolves the IDs in alphabetical order and stops at the first missing one
 * with a NullPointerException. Only a fully resolved layout yields an instance, which is why every
 * field can be declared non-null.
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
import com.evtetro.android.widget.IconTextView;

/**
 * Binds ten views of the likes dialog under a ConstraintLayout root. Four of them are IconTextView
 * from com.evtetro.android.widget. All fields are non-null once built.
 */
public final class DialogLikesBinding implements ViewBinding {
  /**
   * Private and returned as the ConstraintLayout type by getRoot, so callers can use
   * constraint-specific methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSure;

  /**
   * Each IconTextView lookup casts to that custom class, so a plain TextView carrying this ID
   * would throw ClassCastException on assignment.
   */
  @NonNull
  public final IconTextView collectionCount;

  @NonNull
  public final TextView collectionNum;

  @NonNull
  public final TextView likesNum;

  @NonNull
  public final IconTextView likesReceive;

  @NonNull
  public final IconTextView publishArticle;

  @NonNull
  public final TextView publishNum;

  @NonNull
  public final TextView releaseNum;

  @NonNull
  public final IconTextView releaseVideo;

  @NonNull
  public final TextView title;

  private DialogLikesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSure,
      @NonNull IconTextView collectionCount, @NonNull TextView collectionNum,
      @NonNull TextView likesNum, @NonNull IconTextView likesReceive,
      @NonNull IconTextView publishArticle, @NonNull TextView publishNum,
      @NonNull TextView releaseNum, @NonNull IconTextView releaseVideo, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.collectionCount = collectionCount;
    this.collectionNum = collectionNum;
    this.likesNum = likesNum;
    this.likesReceive = likesReceive;
    this.publishArticle = publishArticle;
    this.publishNum = publishNum;
    this.releaseNum = releaseNum;
    this.releaseVideo = releaseVideo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately withheld from the inflater; the parent only shapes layout
    // parameters, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.dialog_likes, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLikesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups share the id variable, which is overwritten before each lookup, so whichever
    // check breaks out leaves the matching ID for the error message below.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.collection_count;
      IconTextView collectionCount = ViewBindings.findChildViewById(rootView, id);
      if (collectionCount == null) {
        break missingId;
      }

      id = R.id.collection_num;
      TextView collectionNum = ViewBindings.findChildViewById(rootView, id);
      if (collectionNum == null) {
        break missingId;
      }

      id = R.id.likes_num;
      TextView likesNum = ViewBindings.findChildViewById(rootView, id);
      if (likesNum == null) {
        break missingId;
      }

      id = R.id.likes_receive;
      IconTextView likesReceive = ViewBindings.findChildViewById(rootView, id);
      if (likesReceive == null) {
        break missingId;
      }

      id = R.id.publish_article;
      IconTextView publishArticle = ViewBindings.findChildViewById(rootView, id);
      if (publishArticle == null) {
        break missingId;
      }

      id = R.id.publish_num;
      TextView publishNum = ViewBindings.findChildViewById(rootView, id);
      if (publishNum == null) {
        break missingId;
      }

      id = R.id.release_num;
      TextView releaseNum = ViewBindings.findChildViewById(rootView, id);
      if (releaseNum == null) {
        break missingId;
      }

      id = R.id.release_video;
      IconTextView releaseVideo = ViewBindings.findChildViewById(rootView, id);
      if (releaseVideo == null) {
        break missingId;
      }

      // R.id.title is looked up among the root's children like the others, so the ID must sit on a
      // descendant, not on the root.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top element is anything other than a
      // ConstraintLayout.
      return new DialogLikesBinding((ConstraintLayout) rootView, btnSure, collectionCount,
          collectionNum, likesNum, likesReceive, publishArticle, publishNum, releaseNum,
          releaseVideo, title);
    }
    // Example: if btn_sure, collection_count and collection_num resolve but likes_num does not,
    // the message names likes_num and the last six views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
