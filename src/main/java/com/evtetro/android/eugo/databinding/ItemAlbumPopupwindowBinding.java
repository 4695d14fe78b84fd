/*
 * Binds an album entry shown in a popup window: a RelativeLayout root with a count TextView, an
 * ImageView, a name TextView and a LinearLayout grouping name and count. Both inflate overloads
 * end in bind, which resolves the children by id and returns the instance, or throws naming the
 * first absent id. The llBg field is the root view itself, so llBg and getRoot return one object.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemAlbumPopupwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout llBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameCountLayout;

  private ItemAlbumPopupwindowBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull ImageView image, @NonNull RelativeLayout llBg, @NonNull TextView name,
      @NonNull LinearLayout nameCountLayout) {
    this.rootView = rootView;
    this.count = count;
    this.image = image;
    this.llBg = llBg;
    this.name = name;
    this.nameCountLayout = nameCountLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while
    // leaving attachment to the check below.
    View root = inflater.inflate(R.layout.item_album_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumPopupwindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // llBg has no lookup of its own: it is the root cast to RelativeLayout. A root that is not a
      // RelativeLayout throws ClassCastException only after count and image were found.
      RelativeLayout llBg = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // name_count_layout is checked last, so its absence is reported only when every earlier id
      // was found.
      id = R.id.name_count_layout;
      LinearLayout nameCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameCountLayout == null) {
        break missingId;
      }

      return new ItemAlbumPopupwindowBinding((RelativeLayout) rootView, count, image, llBg, name,
          nameCountLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
