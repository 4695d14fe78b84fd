/*
 * Holds typed references to the item_icon_txt layout, which has a FrameLayout root and one
 * ImageView with id empty_txt. inflate creates the layout and delegates to bind. bind checks only
 * that single child, throwing NullPointerException with its resource name if it is absent. The
 * root is then stored in two fields.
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

public final class ItemIconTxtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView emptyTxt;

  /**
   * This public field refers to the same FrameLayout as rootView_ and getRoot(), so callers may
   * use either.
   */
  @NonNull
  public final FrameLayout rootView;

  private ItemIconTxtBinding(@NonNull FrameLayout rootView_, @NonNull ImageView emptyTxt,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.emptyTxt = emptyTxt;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemIconTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does when requested, so the returned binding always
    // wraps the item root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_icon_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconTxtBinding bind(@NonNull View rootView) {
    // With only one required child, the check is done inline and the id is written out in the
    // message directly.
    ImageView emptyTxt = ViewBindings.findChildViewById(rootView, R.id.empty_txt);
    if (emptyTxt == null) {
      throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(R.id.empty_txt)));
    }
    // The cast throws ClassCastException if the root is not a FrameLayout; the result fills both
    // the private root and the public rootView field.
    FrameLayout rootView_ = (FrameLayout) rootView;

    return new ItemIconTxtBinding(rootView_, emptyTxt, rootView_);
  }
}
