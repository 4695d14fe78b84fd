/*
 * Binds the item_draft_text layout, a LinearLayout root with a checkbox and title and date texts,
 * to typed fields. inflate creates the tree and calls bind, which finds each child by id and
 * throws when one is absent. itemLl is the root itself, the same object getRoot returns.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemDraftTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxItem;

  @NonNull
  public final TextView dateTxt;

  /**
   * Set by casting the root in bind, so it refers to the same view as rootView.
   */
  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView titleTxt;

  private ItemDraftTextBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxItem,
      @NonNull TextView dateTxt, @NonNull LinearLayout itemLl, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.checkboxItem = checkboxItem;
    this.dateTxt = dateTxt;
    this.itemLl = itemLl;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only gives the root layout params. attachToParent true
   * relies on addView, which needs a non-null parent.
   */
  @NonNull
  public static ItemDraftTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_draft_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is set before each search, so a break leaves it on the first missing view. For example,
    // if checkbox_item is found but date_txt is not, the message names date_txt, and the root cast
    // and title_txt lookup never run.
    missingId: {
      id = R.id.checkbox_item;
      CheckBox checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after
      // checkbox_item and date_txt were found.
      LinearLayout itemLl = (LinearLayout) rootView;

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new ItemDraftTextBinding((LinearLayout) rootView, checkboxItem, dateTxt, itemLl,
          titleTxt);
    }
    // Only a break reaches here. The resource name of id makes the message readable, and no
    // binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
