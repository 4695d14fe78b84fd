/*
 * Wraps the item_country_select_city layout, whose RelativeLayout root holds two TextViews and one
 * plain View. bind resolves tv_city_name, tv_country and v_line in that order and builds the
 * binding only when all three exist. Otherwise it throws NullPointerException naming the first id
 * it could not find.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemCountrySelectCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCountry;

  /**
   * This is typed as a plain View, so any widget class carrying this id satisfies bind.
   */
  @NonNull
  public final View vLine;

  private ItemCountrySelectCityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCityName, @NonNull TextView tvCountry, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
    this.tvCountry = tvCountry;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountrySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountrySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the RelativeLayout root itself rather than the
    // parent group.
    View root = inflater.inflate(R.layout.item_country_select_city, parent, false);
    if (attachToParent) {
      // This line requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountrySelectCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if both TextViews are missing, the message
      // names tv_city_name.
      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // If the layout root is not a RelativeLayout, this cast throws ClassCastException even
      // though every child was found.
      return new ItemCountrySelectCityBinding((RelativeLayout) rootView, tvCityName, tvCountry,
          vLine);
    }
    // For example, a missing country field produces a message ending in id/tv_country.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
