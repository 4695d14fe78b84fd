/*
 * Binds the circular progress dialog layout, a FrameLayout root that holds a single image view.
 * The inflate overloads create the tree and pass its root to bind. Bind looks up the image by id
 * and throws a NullPointerException naming that id if it is absent.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class CommonDialogCircleProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDialogProgress;

  private CommonDialogCircleProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDialogProgress) {
    this.rootView = rootView;
    this.ivDialogProgress = ivDialogProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogCircleProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogCircleProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the call returns the FrameLayout root for bind to cast; a requested
    // attach is added manually afterwards.
    View root = inflater.inflate(R.layout.common_dialog_circle_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogCircleProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single required view, a break can only come from iv_dialog_progress, so the message
    // always names that id.
    missingId: {
      id = R.id.iv_dialog_progress;
      ImageView ivDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogProgress == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new CommonDialogCircleProgressBinding((FrameLayout) rootView, ivDialogProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
