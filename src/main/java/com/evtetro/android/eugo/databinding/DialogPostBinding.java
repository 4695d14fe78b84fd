/*
 * Inflates or wraps the dialog_post layout and returns one object that holds direct references to
 * its close FrameLayout, four IconTextViews and two TextViews, so callers do not have to look the
 * views up again. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. bind searches the root's descendants in a fixed order and throws on the first id it
 * cannot find. The root must be a ConstraintLayout because bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;

public final class DialogPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final IconTextView postArticle;

  @NonNull
  public final IconTextView postDraft;

  @NonNull
  public final IconTextView postShortVideo;

  @NonNull
  public final IconTextView postVideo;

  @NonNull
  public final TextView sayHi;

  @NonNull
  public final TextView shareTogether;

  private DialogPostBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout imgClose,
      @NonNull IconTextView postArticle, @NonNull IconTextView postDraft,
      @NonNull IconTextView postShortVideo, @NonNull IconTextView postVideo,
      @NonNull TextView sayHi, @NonNull TextView shareTogether) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.postArticle = postArticle;
    this.postDraft = postDraft;
    this.postShortVideo = postShortVideo;
    this.postVideo = postVideo;
    this.sayHi = sayHi;
    this.shareTogether = shareTogether;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, typed as ConstraintLayout; every child field sits
    // somewhere beneath it.
    return rootView;
  }

  @NonNull
  public static DialogPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflater has no parent to build layout params from, so the
    // root's layout_width and layout_height are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type. attachToRoot
    // stays false so that inflate returns the root itself rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.dialog_post, parent, false);
    // Attaching happens here instead of inside inflate. If attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id still names the view that was not
      // found. When several views are missing, only the first in this order is reported.
      id = R.id.img_close;
      // findChildViewById is generic and the result is assigned straight to the field's type, so a
      // view with this id but a different class throws ClassCastException here.
      FrameLayout imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.post_article;
      IconTextView postArticle = ViewBindings.findChildViewById(rootView, id);
      if (postArticle == null) {
        break missingId;
      }

      id = R.id.post_draft;
      IconTextView postDraft = ViewBindings.findChildViewById(rootView, id);
      if (postDraft == null) {
        break missingId;
      }

      id = R.id.post_short_video;
      IconTextView postShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (postShortVideo == null) {
        break missingId;
      }

      id = R.id.post_video;
      IconTextView postVideo = ViewBindings.findChildViewById(rootView, id);
      if (postVideo == null) {
        break missingId;
      }

      id = R.id.say_hi;
      TextView sayHi = ViewBindings.findChildViewById(rootView, id);
      if (sayHi == null) {
        break missingId;
      }

      id = R.id.share_together;
      TextView shareTogether = ViewBindings.findChildViewById(rootView, id);
      if (shareTogether == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the layout's root is not a ConstraintLayout, even
      // after every child has been found.
      return new DialogPostBinding((ConstraintLayout) rootView, imgClose, postArticle, postDraft,
          postShortVideo, postVideo, sayHi, shareTogether);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
