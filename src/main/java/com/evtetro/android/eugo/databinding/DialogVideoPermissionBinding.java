/*
 * Maps the dialog_video_permission layout onto typed final fields: three Switches, five
 * IconTextViews, two ImageViews and two LinearLayouts under a LinearLayout root. The inflate
 * overloads inflate the layout and hand its root to bind. bind resolves the twelve required ids in
 * the same order as the constructor's parameters and creates the holder only after all of them are
 * found. No field aliases the root, and the root cast happens only after every lookup has passed.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;

public final class DialogVideoPermissionBinding implements ViewBinding {
  /**
   * The root of the layout; it is exposed only through getRoot, not as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch commentSwitch;

  @NonNull
  public final IconTextView commentTxt;

  @NonNull
  public final Switch downloadSwitch;

  @NonNull
  public final IconTextView downloadTxt;

  @NonNull
  public final ImageView privateImg;

  @NonNull
  public final LinearLayout privateItem;

  @NonNull
  public final IconTextView privateTxt;

  @NonNull
  public final ImageView publicImg;

  @NonNull
  public final LinearLayout publicItem;

  @NonNull
  public final IconTextView publicTxt;

  @NonNull
  public final Switch shareSwitch;

  @NonNull
  public final IconTextView shareTxt;

  /**
   * Receives the twelve child views in the same order that bind discovers them, with the root
   * first.
   */
  private DialogVideoPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull Switch commentSwitch, @NonNull IconTextView commentTxt,
      @NonNull Switch downloadSwitch, @NonNull IconTextView downloadTxt,
      @NonNull ImageView privateImg, @NonNull LinearLayout privateItem,
      @NonNull IconTextView privateTxt, @NonNull ImageView publicImg,
      @NonNull LinearLayout publicItem, @NonNull IconTextView publicTxt,
      @NonNull Switch shareSwitch, @NonNull IconTextView shareTxt) {
    this.rootView = rootView;
    this.commentSwitch = commentSwitch;
    this.commentTxt = commentTxt;
    this.downloadSwitch = downloadSwitch;
    this.downloadTxt = downloadTxt;
    this.privateImg = privateImg;
    this.privateItem = privateItem;
    this.privateTxt = privateTxt;
    this.publicImg = publicImg;
    this.publicItem = publicItem;
    this.publicTxt = publicTxt;
    this.shareSwitch = shareSwitch;
    this.shareTxt = shareTxt;
  }

  /**
   * Returns the LinearLayout root that bind received, which is the same instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the root's layout params during inflation; attachment is a
   * separate addView, so bind always gets the inflated root.
   */
  @NonNull
  public static DialogVideoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a holder only if all twelve ids resolve to views below rootView. Otherwise it throws
   * for the first id, in parameter order, that does not resolve.
   */
  @NonNull
  public static DialogVideoPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the shared error path, which skips
    // construction entirely.
    missingId: {
      id = R.id.comment_switch;
      Switch commentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commentSwitch == null) {
        break missingId;
      }

      id = R.id.comment_txt;
      IconTextView commentTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTxt == null) {
        break missingId;
      }

      id = R.id.download_switch;
      Switch downloadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (downloadSwitch == null) {
        break missingId;
      }

      id = R.id.download_txt;
      IconTextView downloadTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadTxt == null) {
        break missingId;
      }

      // Example: if the comment and download switches and labels all resolve but private_img does
      // not, the exception names private_img, and later ids such as share_txt are never looked up.
      id = R.id.private_img;
      ImageView privateImg = ViewBindings.findChildViewById(rootView, id);
      if (privateImg == null) {
        break missingId;
      }

      id = R.id.private_item;
      LinearLayout privateItem = ViewBindings.findChildViewById(rootView, id);
      if (privateItem == null) {
        break missingId;
      }

      id = R.id.private_txt;
      IconTextView privateTxt = ViewBindings.findChildViewById(rootView, id);
      if (privateTxt == null) {
        break missingId;
      }

      id = R.id.public_img;
      ImageView publicImg = ViewBindings.findChildViewById(rootView, id);
      if (publicImg == null) {
        break missingId;
      }

      id = R.id.public_item;
      LinearLayout publicItem = ViewBindings.findChildViewById(rootView, id);
      if (publicItem == null) {
        break missingId;
      }

      id = R.id.public_txt;
      IconTextView publicTxt = ViewBindings.findChildViewById(rootView, id);
      if (publicTxt == null) {
        break missingId;
      }

      id = R.id.share_switch;
      Switch shareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shareSwitch == null) {
        break missingId;
      }

      id = R.id.share_txt;
      IconTextView shareTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareTxt == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root that is some other ViewGroup with
      // all of these children present therefore fails with a ClassCastException instead of the
      // missing-view message.
      return new DialogVideoPermissionBinding((LinearLayout) rootView, commentSwitch, commentTxt,
          downloadSwitch, downloadTxt, privateImg, privateItem, privateTxt, publicImg, publicItem,
          publicTxt, shareSwitch, shareTxt);
    }
    // Converts the stored numeric id into its package:id/entry name so the message identifies the
    // view, for example package:id/share_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
