/*
 * Inflates or wraps the fragment_post_video_article layout and exposes its thirteen required child
 * views as public final fields, with the root kept private behind getRoot. Both inflate overloads
 * funnel into bind. bind looks up every id in a fixed order and builds the object only when all of
 * them are found. Callers therefore get either a fully populated binding or a NullPointerException
 * naming the first missing id, never a partial object.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentPostVideoArticleBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to LinearLayout in bind and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionAuthenticate;

  @NonNull
  public final EditText articleTitleEt;

  @NonNull
  public final TextView authHint;

  @NonNull
  public final RelativeLayout authenticationRl;

  @NonNull
  public final Button btnSaveDraft;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final ConstraintLayout videoCoverCl;

  @NonNull
  public final LinearLayout videoCoverLl;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final ImageView videoPlayImg;

  @NonNull
  public final ConstraintLayout videoPostCl;

  @NonNull
  public final LinearLayout videoPostLl;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores them.
   */
  private FragmentPostVideoArticleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionAuthenticate, @NonNull EditText articleTitleEt,
      @NonNull TextView authHint, @NonNull RelativeLayout authenticationRl,
      @NonNull Button btnSaveDraft, @NonNull Button btnSubmit, @NonNull ImageView coverImg,
      @NonNull ConstraintLayout videoCoverCl, @NonNull LinearLayout videoCoverLl,
      @NonNull ImageView videoImg, @NonNull ImageView videoPlayImg,
      @NonNull ConstraintLayout videoPostCl, @NonNull LinearLayout videoPostLl) {
    this.rootView = rootView;
    this.actionAuthenticate = actionAuthenticate;
    this.articleTitleEt = articleTitleEt;
    this.authHint = authHint;
    this.authenticationRl = authenticationRl;
    this.btnSaveDraft = btnSaveDraft;
    this.btnSubmit = btnSubmit;
    this.coverImg = coverImg;
    this.videoCoverCl = videoCoverCl;
    this.videoCoverLl = videoCoverLl;
    this.videoImg = videoImg;
    this.videoPlayImg = videoPlayImg;
    this.videoPostCl = videoPostCl;
    this.videoPostLl = videoPostLl;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build layout params from, so the root
   * element's layout_* attributes are not applied.
   */
  @NonNull
  public static FragmentPostVideoArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
   * add the root.
   */
  @NonNull
  public static FragmentPostVideoArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so inflate returns
    // the layout's own root rather than the parent, and bind receives that root; a non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_post_video_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere; that root must be a LinearLayout, or the cast at the
   * end throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static FragmentPostVideoArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw. For
    // example, if cover_img is absent, the six earlier lookups pass, id is left at R.id.cover_img,
    // and that id is the one reported.
    missingId: {
      id = R.id.action_authenticate;
      TextView actionAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (actionAuthenticate == null) {
        break missingId;
      }

      id = R.id.article_title_et;
      EditText articleTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleEt == null) {
        break missingId;
      }

      id = R.id.auth_hint;
      TextView authHint = ViewBindings.findChildViewById(rootView, id);
      if (authHint == null) {
        break missingId;
      }

      id = R.id.authentication_rl;
      RelativeLayout authenticationRl = ViewBindings.findChildViewById(rootView, id);
      if (authenticationRl == null) {
        break missingId;
      }

      id = R.id.btn_save_draft;
      Button btnSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDraft == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cover_img;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.video_cover_cl;
      ConstraintLayout videoCoverCl = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverCl == null) {
        break missingId;
      }

      id = R.id.video_cover_ll;
      LinearLayout videoCoverLl = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverLl == null) {
        break missingId;
      }

      id = R.id.video_img;
      ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      id = R.id.video_play_img;
      ImageView videoPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayImg == null) {
        break missingId;
      }

      id = R.id.video_post_cl;
      ConstraintLayout videoPostCl = ViewBindings.findChildViewById(rootView, id);
      if (videoPostCl == null) {
        break missingId;
      }

      id = R.id.video_post_ll;
      LinearLayout videoPostLl = ViewBindings.findChildViewById(rootView, id);
      if (videoPostLl == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field of the new object is
      // non-null, matching its @NonNull annotation.
      return new FragmentPostVideoArticleBinding((LinearLayout) rootView, actionAuthenticate,
          articleTitleEt, authHint, authenticationRl, btnSaveDraft, btnSubmit, coverImg,
          videoCoverCl, videoCoverLl, videoImg, videoPlayImg, videoPostCl, videoPostLl);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException even though nothing was dereferenced, so code
    // that wants to catch a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
