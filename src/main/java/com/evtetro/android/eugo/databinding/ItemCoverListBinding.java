/*
 * Binds the item_cover_list layout, a LinearLayout root holding one ShapeableImageView. Only
 * cover_image is looked up; the root is reused as itemLl. A missing cover image is therefore the
 * only failure that bind reports by name.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtetro.android.eugo.R;

public final class ItemCoverListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * This refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout itemLl;

  private ItemCoverListBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull LinearLayout itemLl) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.itemLl = itemLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the LinearLayout itself; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.item_cover_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoverListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only children, so it is cast
      // directly. A non-LinearLayout root throws ClassCastException.
      LinearLayout itemLl = (LinearLayout) rootView;

      return new ItemCoverListBinding((LinearLayout) rootView, coverImage, itemLl);
    }
    // With cover_image absent, the thrown message ends in id/cover_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
