/*
 * Holds references to the image, the hint text and the inner LinearLayout of the view_upload_item
 * layout, whose root is a ConstraintLayout. inflate creates the tree, optionally adds it to a
 * parent, and delegates to bind. bind looks up img, upload_hint and upload_ll in that order and
 * returns a binding only when all three exist.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ViewUploadItemBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; getRoot returns it so callers can add the
   * whole item to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView uploadHint;

  @NonNull
  public final LinearLayout uploadLl;

  private ViewUploadItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull TextView uploadHint, @NonNull LinearLayout uploadLl) {
    this.rootView = rootView;
    this.img = img;
    this.uploadHint = uploadHint;
    this.uploadLl = uploadLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets matching layout params. Attachment is left to the addView
    // below so that bind receives the item's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUploadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.upload_hint;
      TextView uploadHint = ViewBindings.findChildViewById(rootView, id);
      if (uploadHint == null) {
        break missingId;
      }

      id = R.id.upload_ll;
      LinearLayout uploadLl = ViewBindings.findChildViewById(rootView, id);
      if (uploadLl == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is called on a view of
      // another type.
      return new ViewUploadItemBinding((ConstraintLayout) rootView, img, uploadHint, uploadLl);
    }
    // A missing view aborts binding with a NullPointerException instead of yielding a partial
    // binding, so the layout file and this class must keep the same ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
