/*
 * Gives typed access to a single colour-swatch list item: a FrameLayout root holding one child
 * with id color_view. inflate creates the tree from item_text_color_list and passes it to bind,
 * which checks for that child, casts the root and builds the holder.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemTextColorListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View colorView;

  /**
   * The root itself, not a child; bind assigns it from the same cast as the private root field.
   */
  @NonNull
  public final FrameLayout itemView;

  private ItemTextColorListBinding(@NonNull FrameLayout rootView, @NonNull View colorView,
      @NonNull FrameLayout itemView) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextColorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextColorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the view to it happens below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_text_color_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextColorListBinding bind(@NonNull View rootView) {
    int id;
    // color_view is the only id assigned in this block, so the exception below names it whenever
    // it is thrown.
    missingId: {
      id = R.id.color_view;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      FrameLayout itemView = (FrameLayout) rootView;

      return new ItemTextColorListBinding((FrameLayout) rootView, colorView, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
