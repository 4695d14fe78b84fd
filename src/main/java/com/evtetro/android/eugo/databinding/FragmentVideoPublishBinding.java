/*
 * Binds the video publish form layout to typed fields. These cover the description field, the
 * cover image with its add control, a preview control, release and save-draft buttons, an
 * authentication row with its hint, and an included toolbar. inflate loads the layout and passes
 * the root to bind, which checks ten children in a fixed order and throws on the first one
 * missing, naming its resource. The included toolbar is found as a plain View and wrapped in
 * AppToolbarCommonBinding, so callers reach its widgets through actionBar. The root LinearLayout
 * is exposed both through getRoot and as activityPublish.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;

public final class FragmentVideoPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionAuthenticate;

  /**
   * A nested binding rather than a view; the toolbar's own widgets are reached through its fields,
   * and its root view through its getRoot.
   */
  @NonNull
  public final AppToolbarCommonBinding actionBar;

  /**
   * Same object as the root that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout activityPublish;

  @NonNull
  public final TextView authHint;

  @NonNull
  public final RelativeLayout authenticationRl;

  @NonNull
  public final Button btnRelease;

  @NonNull
  public final Button btnSaveDraft;

  @NonNull
  public final IconTextView coverAdd;

  @NonNull
  public final ShapeableImageView publishCoverImage;

  @NonNull
  public final EditText publishDesc;

  @NonNull
  public final IconTextView videoPreview;

  private FragmentVideoPublishBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionAuthenticate, @NonNull AppToolbarCommonBinding actionBar,
      @NonNull LinearLayout activityPublish, @NonNull TextView authHint,
      @NonNull RelativeLayout authenticationRl, @NonNull Button btnRelease,
      @NonNull Button btnSaveDraft, @NonNull IconTextView coverAdd,
      @NonNull ShapeableImageView publishCoverImage, @NonNull EditText publishDesc,
      @NonNull IconTextView videoPreview) {
    this.rootView = rootView;
    this.actionAuthenticate = actionAuthenticate;
    this.actionBar = actionBar;
    this.activityPublish = activityPublish;
    this.authHint = authHint;
    this.authenticationRl = authenticationRl;
    this.btnRelease = btnRelease;
    this.btnSaveDraft = btnSaveDraft;
    this.coverAdd = coverAdd;
    this.publishCoverImage = publishCoverImage;
    this.publishDesc = publishDesc;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no container-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout parameters; attaching is done
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPublishBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID about to be checked, so on any break it names the
    // first child that was not found.
    missingId: {
      id = R.id.action_authenticate;
      TextView actionAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (actionAuthenticate == null) {
        break missingId;
      }

      id = R.id.action_bar;
      // Looked up as a plain View because the stored field is the nested binding built from it,
      // not the view itself.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found; if a later lookup fails, it is
      // discarded along with everything else.
      AppToolbarCommonBinding binding_actionBar = AppToolbarCommonBinding.bind(actionBar);

      // The root is cast here and not looked up, because findChildViewById does not match the root
      // itself. A non-LinearLayout root throws ClassCastException only once action_authenticate
      // and action_bar have both been found.
      LinearLayout activityPublish = (LinearLayout) rootView;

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

      id = R.id.btn_release;
      Button btnRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.btn_save_draft;
      Button btnSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDraft == null) {
        break missingId;
      }

      id = R.id.cover_add;
      IconTextView coverAdd = ViewBindings.findChildViewById(rootView, id);
      if (coverAdd == null) {
        break missingId;
      }

      id = R.id.publish_cover_image;
      ShapeableImageView publishCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (publishCoverImage == null) {
        break missingId;
      }

      id = R.id.publish_desc;
      EditText publishDesc = ViewBindings.findChildViewById(rootView, id);
      if (publishDesc == null) {
        break missingId;
      }

      id = R.id.video_preview;
      IconTextView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // The root is cast again for the private field; both casts give the same object, so rootView
      // and activityPublish are identical.
      return new FragmentVideoPublishBinding((LinearLayout) rootView, actionAuthenticate,
          binding_actionBar, activityPublish, authHint, authenticationRl, btnRelease, btnSaveDraft,
          coverAdd, publishCoverImage, publishDesc, videoPreview);
    }
    // Gives the full resource name of the missing child, for example package:id/publish_desc, in
    // place of its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
