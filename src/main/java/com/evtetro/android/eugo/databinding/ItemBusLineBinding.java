/*
 * Binds a bus line card: a CardView root with a LinearLayout item, a stop initial TextView and a
 * stop line IconTextView. Both inflate overloads inflate item_bus_line and pass the root to bind.
 * bind finds the three children by id and returns an instance, or throws naming the first absent
 * id. Here item is a child found by id, not the root, so item and getRoot are different views.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;

public final class ItemBusLineBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView stopInitial;

  @NonNull
  public final IconTextView stopLine;

  private ItemBusLineBinding(@NonNull CardView rootView, @NonNull LinearLayout item,
      @NonNull TextView stopInitial, @NonNull IconTextView stopLine) {
    this.rootView = rootView;
    this.item = item;
    this.stopInitial = stopInitial;
    this.stopLine = stopLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned without parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bus_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusLineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // item is looked up among the CardView's descendants rather than taken from the root, and it
      // must be present.
      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.stop_initial;
      TextView stopInitial = ViewBindings.findChildViewById(rootView, id);
      if (stopInitial == null) {
        break missingId;
      }

      id = R.id.stop_line;
      IconTextView stopLine = ViewBindings.findChildViewById(rootView, id);
      if (stopLine == null) {
        break missingId;
      }

      // The CardView cast is last, so a root of another type fails only after all three ids were
      // found.
      return new ItemBusLineBinding((CardView) rootView, item, stopInitial, stopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
