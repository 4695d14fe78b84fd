/*
 * Holds a typed reference to the item_left_city layout, a LinearLayout root with one TextView
 * whose id is cityText. inflate inflates the layout and passes its root to bind. bind looks up
 * that single child and returns the instance only if it is present. Otherwise bind throws
 * NullPointerException naming the missing id.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemLeftCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityText;

  private ItemLeftCityBinding(@NonNull LinearLayout rootView, @NonNull TextView cityText) {
    this.rootView = rootView;
    this.cityText = cityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the item root; addView attaches it only
    // on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_left_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftCityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The id here is written in camel case, cityText, unlike the underscore ids in the other
      // layouts, so a renamed id in the layout must match this reference.
      id = R.id.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemLeftCityBinding((LinearLayout) rootView, cityText);
    }
    // Since only one lookup exists, id can only be cityText when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
