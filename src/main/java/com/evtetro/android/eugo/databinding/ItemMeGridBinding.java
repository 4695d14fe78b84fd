/*
 * Holds typed references to the item_me_grid layout, a LinearLayout root with an ImageView icon
 * and a TextView name_txt. inflate creates the layout and hands its root to bind. bind can also be
 * used on an existing view; it resolves icon and then name_txt. It returns the instance only when
 * both are found and throws NullPointerException naming the first missing id otherwise.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemMeGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameTxt;

  private ItemMeGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView nameTxt) {
    this.rootView = rootView;
    this.icon = icon;
    this.nameTxt = nameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does when attachToParent is true, so the binding always
    // wraps the item root. A null parent with a true flag throws at addView.
    View root = inflater.inflate(R.layout.item_me_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeGridBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // icon is resolved before name_txt, so a layout missing both reports icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and getRoot() returns it typed as such; a different root
      // type throws ClassCastException.
      return new ItemMeGridBinding((LinearLayout) rootView, icon, nameTxt);
    }
    // id holds the id from the step that broke out, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
