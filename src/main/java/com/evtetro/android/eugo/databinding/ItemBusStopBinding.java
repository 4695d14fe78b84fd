/*
 * Binds a bus stop row: a LinearLayout root holding a CardView for the serial, a LinearLayout
 * item, and four TextViews for serial number, stop, street and township names. inflate creates
 * item_bus_stop and hands its root to bind, which looks up six children by id in a fixed order. If
 * every lookup succeeds, bind returns an instance whose fields never change. The first absent id
 * instead makes bind throw with that id's resource name. Here item is a child found by id,
 * separate from the root.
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

public final class ItemBusStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardSerial;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView serialNum;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final TextView streetName;

  @NonNull
  public final TextView townshipName;

  private ItemBusStopBinding(@NonNull LinearLayout rootView, @NonNull CardView cardSerial,
      @NonNull LinearLayout item, @NonNull TextView serialNum, @NonNull TextView stopName,
      @NonNull TextView streetName, @NonNull TextView townshipName) {
    this.rootView = rootView;
    this.cardSerial = cardSerial;
    this.item = item;
    this.serialNum = serialNum;
    this.stopName = stopName;
    this.streetName = streetName;
    this.townshipName = townshipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, while the attach decision is left to the addView
    // below. attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_bus_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusStopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The checks run in the order card_serial, item, serial_num, stop_name, street_name,
      // township_name, and the first null breaks out. So with serial_num and township_name both
      // absent, serial_num is reported.
      id = R.id.card_serial;
      CardView cardSerial = ViewBindings.findChildViewById(rootView, id);
      if (cardSerial == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.serial_num;
      TextView serialNum = ViewBindings.findChildViewById(rootView, id);
      if (serialNum == null) {
        break missingId;
      }

      id = R.id.stop_name;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.street_name;
      TextView streetName = ViewBindings.findChildViewById(rootView, id);
      if (streetName == null) {
        break missingId;
      }

      id = R.id.township_name;
      TextView townshipName = ViewBindings.findChildViewById(rootView, id);
      if (townshipName == null) {
        break missingId;
      }

      // The root cast runs after all six lookups, so a root that is not a LinearLayout but
      // contains the ids fails here with ClassCastException.
      return new ItemBusStopBinding((LinearLayout) rootView, cardSerial, item, serialNum, stopName,
          streetName, townshipName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
