/*
 * Gives typed access to the views of the fragment_post_article_next layout. The views fall into
 * cover groups for no image, a single image and three images, plus draft, submit and scheduling
 * controls. Both inflate overloads inflate that layout and hand the root to bind. bind first wraps
 * the included app_bar in its own AppToolbarCommonBinding, then looks up each remaining child by
 * id in a fixed order, stopping at the first one that is absent. When all are found, the private
 * constructor stores them in final fields, and getRoot returns the top LinearLayout.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.CommonAvatarView;
import com.evtetro.android.eugo.widget.UploadView;

public final class FragmentPostArticleNextBinding implements ViewBinding {
  /**
   * The root after bind's LinearLayout cast, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a View, so the toolbar's own children are reached through appBar's
   * fields.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final Button btnSaveDraft;

  @NonNull
  public final Button btnSubmit;

  /**
   * One of three ConstraintLayout containers, one per cover group (cl_no_img, cl_single_img,
   * cl_three_img). Their visibility or selection is left to the caller.
   */
  @NonNull
  public final ConstraintLayout clNoImg;

  @NonNull
  public final ConstraintLayout clSingleImg;

  @NonNull
  public final ConstraintLayout clThreeImg;

  /**
   * Paired with coverImgSingle and coverImgThree. Each cover group has its own TextView under a
   * cover_img_ id.
   */
  @NonNull
  public final TextView coverImgNo;

  @NonNull
  public final TextView coverImgSingle;

  @NonNull
  public final TextView coverImgThree;

  @NonNull
  public final ImageView ivRightImage;

  /**
   * The no-image group has an author name, an avatar of type CommonAvatarView and a title, but no
   * UploadView.
   */
  @NonNull
  public final TextView noAuthorName;

  @NonNull
  public final CommonAvatarView noHeaderImg;

  @NonNull
  public final TextView noTitle;

  /**
   * A LinearLayout container found under R.id.scheduled, with its text in scheduledTxt.
   */
  @NonNull
  public final LinearLayout scheduled;

  @NonNull
  public final TextView scheduledTxt;

  @NonNull
  public final TextView singleAuthorName;

  @NonNull
  public final CommonAvatarView singleHeaderImg;

  /**
   * The single-image group has exactly one UploadView.
   */
  @NonNull
  public final UploadView singleImg;

  @NonNull
  public final TextView singleTitle;

  @NonNull
  public final TextView threeAuthorName;

  @NonNull
  public final CommonAvatarView threeHeaderImg;

  /**
   * The three-image group uses three UploadView fields under the _l, _m and _r ids.
   */
  @NonNull
  public final UploadView threeImgL;

  @NonNull
  public final UploadView threeImgM;

  @NonNull
  public final UploadView threeImgR;

  @NonNull
  public final TextView threeTitle;

  /**
   * Takes the root plus twenty-five bound views, in the same order bind finds them, and is private
   * so that only bind can supply them.
   */
  private FragmentPostArticleNextBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull Button btnSaveDraft,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout clNoImg,
      @NonNull ConstraintLayout clSingleImg, @NonNull ConstraintLayout clThreeImg,
      @NonNull TextView coverImgNo, @NonNull TextView coverImgSingle,
      @NonNull TextView coverImgThree, @NonNull ImageView ivRightImage,
      @NonNull TextView noAuthorName, @NonNull CommonAvatarView noHeaderImg,
      @NonNull TextView noTitle, @NonNull LinearLayout scheduled, @NonNull TextView scheduledTxt,
      @NonNull TextView singleAuthorName, @NonNull CommonAvatarView singleHeaderImg,
      @NonNull UploadView singleImg, @NonNull TextView singleTitle, @NonNull TextView threeAuthorName,
      @NonNull CommonAvatarView threeHeaderImg, @NonNull UploadView threeImgL,
      @NonNull UploadView threeImgM, @NonNull UploadView threeImgR, @NonNull TextView threeTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSaveDraft = btnSaveDraft;
    this.btnSubmit = btnSubmit;
    this.clNoImg = clNoImg;
    this.clSingleImg = clSingleImg;
    this.clThreeImg = clThreeImg;
    this.coverImgNo = coverImgNo;
    this.coverImgSingle = coverImgSingle;
    this.coverImgThree = coverImgThree;
    this.ivRightImage = ivRightImage;
    this.noAuthorName = noAuthorName;
    this.noHeaderImg = noHeaderImg;
    this.noTitle = noTitle;
    this.scheduled = scheduled;
    this.scheduledTxt = scheduledTxt;
    this.singleAuthorName = singleAuthorName;
    this.singleHeaderImg = singleHeaderImg;
    this.singleImg = singleImg;
    this.singleTitle = singleTitle;
    this.threeAuthorName = threeAuthorName;
    this.threeHeaderImg = threeHeaderImg;
    this.threeImgL = threeImgL;
    this.threeImgM = threeImgM;
    this.threeImgR = threeImgR;
    this.threeTitle = threeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostArticleNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root has no parent-derived layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostArticleNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked, which keeps the return value the
    // layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_post_article_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostArticleNextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first. The included toolbar's root must carry the app_bar id for this lookup to
      // find it.
      id = R.id.app_bar;
      // Kept as a plain View because it is only handed to the nested binding's bind and is never
      // stored itself.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If this nested bind throws, none of the later ids here
      // are checked.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      // From here on, each id is written before its lookup. For example, if btn_submit is absent,
      // id holds R.id.btn_submit when the block is left and the message names that entry.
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

      id = R.id.cl_no_img;
      ConstraintLayout clNoImg = ViewBindings.findChildViewById(rootView, id);
      if (clNoImg == null) {
        break missingId;
      }

      id = R.id.cl_single_img;
      ConstraintLayout clSingleImg = ViewBindings.findChildViewById(rootView, id);
      if (clSingleImg == null) {
        break missingId;
      }

      id = R.id.cl_three_img;
      ConstraintLayout clThreeImg = ViewBindings.findChildViewById(rootView, id);
      if (clThreeImg == null) {
        break missingId;
      }

      id = R.id.cover_img_no;
      TextView coverImgNo = ViewBindings.findChildViewById(rootView, id);
      if (coverImgNo == null) {
        break missingId;
      }

      id = R.id.cover_img_single;
      TextView coverImgSingle = ViewBindings.findChildViewById(rootView, id);
      if (coverImgSingle == null) {
        break missingId;
      }

      id = R.id.cover_img_three;
      TextView coverImgThree = ViewBindings.findChildViewById(rootView, id);
      if (coverImgThree == null) {
        break missingId;
      }

      id = R.id.iv_right_image;
      ImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.no_author_name;
      TextView noAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (noAuthorName == null) {
        break missingId;
      }

      id = R.id.no_header_img;
      CommonAvatarView noHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (noHeaderImg == null) {
        break missingId;
      }

      id = R.id.no_title;
      TextView noTitle = ViewBindings.findChildViewById(rootView, id);
      if (noTitle == null) {
        break missingId;
      }

      // The id and the field share the name scheduled. The text view under scheduled_txt is looked
      // up next.
      id = R.id.scheduled;
      LinearLayout scheduled = ViewBindings.findChildViewById(rootView, id);
      if (scheduled == null) {
        break missingId;
      }

      id = R.id.scheduled_txt;
      TextView scheduledTxt = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTxt == null) {
        break missingId;
      }

      id = R.id.single_author_name;
      TextView singleAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (singleAuthorName == null) {
        break missingId;
      }

      id = R.id.single_header_img;
      CommonAvatarView singleHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (singleHeaderImg == null) {
        break missingId;
      }

      // UploadView lookups are typed by their variables, like the other custom views, so no cast
      // is written.
      id = R.id.single_img;
      UploadView singleImg = ViewBindings.findChildViewById(rootView, id);
      if (singleImg == null) {
        break missingId;
      }

      id = R.id.single_title;
      TextView singleTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleTitle == null) {
        break missingId;
      }

      id = R.id.three_author_name;
      TextView threeAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (threeAuthorName == null) {
        break missingId;
      }

      id = R.id.three_header_img;
      CommonAvatarView threeHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (threeHeaderImg == null) {
        break missingId;
      }

      id = R.id.three_img_l;
      UploadView threeImgL = ViewBindings.findChildViewById(rootView, id);
      if (threeImgL == null) {
        break missingId;
      }

      id = R.id.three_img_m;
      UploadView threeImgM = ViewBindings.findChildViewById(rootView, id);
      if (threeImgM == null) {
        break missingId;
      }

      id = R.id.three_img_r;
      UploadView threeImgR = ViewBindings.findChildViewById(rootView, id);
      if (threeImgR == null) {
        break missingId;
      }

      id = R.id.three_title;
      TextView threeTitle = ViewBindings.findChildViewById(rootView, id);
      if (threeTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The LinearLayout cast throws ClassCastException if
      // the layout's top view has another type.
      return new FragmentPostArticleNextBinding((LinearLayout) rootView, binding_appBar, btnSaveDraft,
          btnSubmit, clNoImg, clSingleImg, clThreeImg, coverImgNo, coverImgSingle, coverImgThree,
          ivRightImage, noAuthorName, noHeaderImg, noTitle, scheduled, scheduledTxt, singleAuthorName,
          singleHeaderImg, singleImg, singleTitle, threeAuthorName, threeHeaderImg, threeImgL,
          threeImgM, threeImgR, threeTitle);
    }
    // Gives the "package:id/entry" form, for example "com.evtetro.android.eugo:id/three_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a binding is never built with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
