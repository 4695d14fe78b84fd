/*
 * Binds the recording screen layout: a ConstraintLayout root with eleven child views, among them a
 * CameraX PreviewView and a RecordButton. inflate builds the tree, and bind looks up the eleven
 * ids in order. bind throws on the first missing one, so every field of a returned binding is
 * non-null.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.video.RecordButton;
import com.evtetro.android.widget.IconTextView;

public final class RecodingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout boRl;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView done;

  /**
   * Typed as plain View, so any widget class under R.id.mCenterFlagView satisfies the lookup.
   */
  @NonNull
  public final View mCenterFlagView;

  @NonNull
  public final ImageView mFlipIv;

  /**
   * RecordButton is the app's own widget type, so the layout must place that class or a subclass
   * at R.id.mRecordButton.
   */
  @NonNull
  public final RecordButton mRecordButton;

  /**
   * CameraX PreviewView found at R.id.previewView. This binding only holds it and attaches no
   * camera preview itself.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView rephoto;

  @NonNull
  public final IconTextView switchCamera;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout videoRl;

  /**
   * Private, and bind is its only caller. bind passes the views in lookup order after all eleven
   * are found.
   */
  private RecodingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout boRl,
      @NonNull ImageButton closeBtn, @NonNull TextView done, @NonNull View mCenterFlagView,
      @NonNull ImageView mFlipIv, @NonNull RecordButton mRecordButton,
      @NonNull PreviewView previewView, @NonNull TextView rephoto, @NonNull IconTextView switchCamera,
      @NonNull TextView time, @NonNull RelativeLayout videoRl) {
    this.rootView = rootView;
    this.boRl = boRl;
    this.closeBtn = closeBtn;
    this.done = done;
    this.mCenterFlagView = mCenterFlagView;
    this.mFlipIv = mFlipIv;
    this.mRecordButton = mRecordButton;
    this.previewView = previewView;
    this.rephoto = rephoto;
    this.switchCamera = switchCamera;
    this.time = time;
    this.videoRl = videoRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecodingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecodingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the ConstraintLayout root itself, which bind needs.
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.recoding_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecodingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so a break leaves id at the view that was missing and skips all
    // later lookups.
    missingId: {
      id = R.id.bo_rl;
      RelativeLayout boRl = ViewBindings.findChildViewById(rootView, id);
      if (boRl == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.mCenterFlagView;
      View mCenterFlagView = ViewBindings.findChildViewById(rootView, id);
      if (mCenterFlagView == null) {
        break missingId;
      }

      id = R.id.mFlipIv;
      ImageView mFlipIv = ViewBindings.findChildViewById(rootView, id);
      if (mFlipIv == null) {
        break missingId;
      }

      id = R.id.mRecordButton;
      RecordButton mRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (mRecordButton == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rephoto;
      TextView rephoto = ViewBindings.findChildViewById(rootView, id);
      if (rephoto == null) {
        break missingId;
      }

      // Field switchCamera maps to the snake_case id switch_camera, as boRl, closeBtn and videoRl
      // do with theirs. The m-prefixed ids keep their names unchanged.
      id = R.id.switch_camera;
      IconTextView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.video_rl;
      RelativeLayout videoRl = ViewBindings.findChildViewById(rootView, id);
      if (videoRl == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast needs the layout root to be a
      // ConstraintLayout.
      return new RecodingLayoutBinding((ConstraintLayout) rootView, boRl, closeBtn, done,
          mCenterFlagView, mFlipIv, mRecordButton, previewView, rephoto, switchCamera, time,
          videoRl);
    }
    // Example: if the layout drops R.id.time, the first nine lookups pass and the tenth breaks.
    // The message then reports the resource name ending in id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
