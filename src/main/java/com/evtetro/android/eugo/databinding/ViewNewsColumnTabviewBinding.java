/*
 * Gives typed access to the two views of the view_news_column_tabview layout: a RelativeLayout
 * root holding a name TextView and a vRedPot view. Either inflate overload inflates the layout and
 * passes it to bind. bind finds tv_name and then v_red_pot, and either builds the binding or
 * throws on the first one absent.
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

public final class ViewNewsColumnTabviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vRedPot;

  private ViewNewsColumnTabviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
      @NonNull View vRedPot) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.vRedPot = vRedPot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsColumnTabviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsColumnTabviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching happens only through addView when the
    // flag is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_news_column_tabview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsColumnTabviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_red_pot;
      View vRedPot = ViewBindings.findChildViewById(rootView, id);
      if (vRedPot == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; rootView must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ViewNewsColumnTabviewBinding((RelativeLayout) rootView, tvName, vRedPot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
