/*
 * Binds the item_search_record layout, a ConstraintLayout root holding a FrameLayout del_img, a
 * TextView history_txt and an ImageView left_img. The inflate overloads inflate and optionally
 * attach the root and pass it to bind. bind looks the three children up in that order, builds the
 * instance from them, and throws naming the first ID it cannot find.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemSearchRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, so clItem and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final FrameLayout delImg;

  @NonNull
  public final TextView historyTxt;

  @NonNull
  public final ImageView leftImg;

  private ItemSearchRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull FrameLayout delImg, @NonNull TextView historyTxt,
      @NonNull ImageView leftImg) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.delImg = delImg;
    this.historyTxt = historyTxt;
    this.leftImg = leftImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_search_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup; a root that is not a ConstraintLayout throws ClassCastException
      // here, before any missing view can be reported.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.del_img;
      // Assignment casts to FrameLayout; a view with this ID of another type throws
      // ClassCastException instead of the missing-view exception.
      FrameLayout delImg = ViewBindings.findChildViewById(rootView, id);
      if (delImg == null) {
        break missingId;
      }

      // Checked after del_img, so with both absent the message names del_img.
      id = R.id.history_txt;
      TextView historyTxt = ViewBindings.findChildViewById(rootView, id);
      if (historyTxt == null) {
        break missingId;
      }

      id = R.id.left_img;
      // Last lookup; reaching the constructor means all three children were found.
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      return new ItemSearchRecordBinding((ConstraintLayout) rootView, clItem, delImg, historyTxt,
          leftImg);
    }
    // id holds the ID that failed, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
