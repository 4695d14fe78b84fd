/*
 * Binds the app_toolbar_home layout, whose root view is itself a Toolbar, to fields for an add
 * icon and its container, a search area with its icon and text, and a status bar placeholder. bind
 * finds the six children by ID and reuses the root as the toolbar field. It throws, naming the
 * first child that is missing, when any lookup fails.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class AppToolbarHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same object is also stored in toolbar, so both fields refer to one
   * view.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final LinearLayout addlayout;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ImageView searchicon;

  @NonNull
  public final TextView searchtext;

  /**
   * Typed as plain View, so any view with the status_bar_holder ID satisfies the lookup whatever
   * its class.
   */
  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only caller, and it passes the root twice: once as rootView and once
   * as toolbar.
   */
  private AppToolbarHomeBinding(@NonNull Toolbar rootView, @NonNull ImageView add,
      @NonNull LinearLayout addlayout, @NonNull RelativeLayout searchLayout,
      @NonNull ImageView searchicon, @NonNull TextView searchtext,
      @NonNull View statusBarHolder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.add = add;
    this.addlayout = addlayout;
    this.searchLayout = searchLayout;
    this.searchicon = searchicon;
    this.searchtext = searchtext;
    this.statusBarHolder = statusBarHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when requested. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.app_toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which the error below reports.
    int id;
    // Six children are checked in this order before the binding is built. For example, if
    // searchicon is absent, add, addlayout and searchLayout are found, and then the error reports
    // searchicon.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.addlayout;
      LinearLayout addlayout = ViewBindings.findChildViewById(rootView, id);
      if (addlayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchicon;
      ImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.searchtext;
      TextView searchtext = ViewBindings.findChildViewById(rootView, id);
      if (searchtext == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      // The toolbar is the root itself, so no ID lookup is made for it. A root that is not a
      // Toolbar fails here with ClassCastException after all six children were found.
      Toolbar toolbar = (Toolbar) rootView;

      return new AppToolbarHomeBinding((Toolbar) rootView, add, addlayout, searchLayout, searchicon,
          searchtext, statusBarHolder, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
