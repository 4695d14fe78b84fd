/*
 * Binds the include_news_no_img layout, whose FrameLayout root is exposed both through getRoot and
 * as item, and whose single child is titleTxt. The inflate overloads create the tree and call
 * bind. bind throws if title_txt is absent.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class IncludeNewsNoImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final FrameLayout item;

  @NonNull
  public final TextView titleTxt;

  private IncludeNewsNoImgBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout item,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.item = item;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewsNoImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsNoImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, which needs a non-null parent whenever it
    // is true.
    View root = inflater.inflate(R.layout.include_news_no_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewsNoImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first and throws ClassCastException for a non-FrameLayout root; after
      // that, title_txt is the only id that can be reported missing.
      FrameLayout item = (FrameLayout) rootView;

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new IncludeNewsNoImgBinding((FrameLayout) rootView, item, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
