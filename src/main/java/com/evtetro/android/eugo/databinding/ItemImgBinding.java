/*
 * Holds typed references to the item_img layout, a RelativeLayout root holding two ImageViews,
 * icon_img and img. inflate inflates the layout and passes its root to bind. bind resolves both
 * children, icon_img first, and returns the instance only if both exist. If one is missing, bind
 * throws NullPointerException naming it.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final ImageView img;

  private ItemImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImg,
      @NonNull ImageView img) {
    this.rootView = rootView;
    this.iconImg = iconImg;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true, so bind sees the
    // item root. A null parent with a true flag throws at addView.
    View root = inflater.inflate(R.layout.item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // icon_img is looked up before img, so if both are absent the message names icon_img.
      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are found; a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ItemImgBinding((RelativeLayout) rootView, iconImg, img);
    }
    // id still holds the id of the lookup that returned null, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
