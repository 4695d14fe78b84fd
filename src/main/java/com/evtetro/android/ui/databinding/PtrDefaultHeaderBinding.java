/*
 * Binds the views of the ptr_default_header layout. inflate builds the layout and hands its root
 * to bind. bind looks up the last-update text, the text container and the title text by ID and
 * keeps them, with the root, in final fields. The first child that cannot be found stops binding
 * with an exception naming its resource ID.
 */
package com.evtetro.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.ui.R;

public final class PtrDefaultHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ptrClassicHeaderLastUpdateText;

  @NonNull
  public final LinearLayout ptrClassicHeaderText;

  @NonNull
  public final TextView ptrClassicHeaderTitleText;

  private PtrDefaultHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ptrClassicHeaderLastUpdateText, @NonNull LinearLayout ptrClassicHeaderText,
      @NonNull TextView ptrClassicHeaderTitleText) {
    this.rootView = rootView;
    this.ptrClassicHeaderLastUpdateText = ptrClassicHeaderLastUpdateText;
    this.ptrClassicHeaderText = ptrClassicHeaderText;
    this.ptrClassicHeaderTitleText = ptrClassicHeaderTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; when attachToParent is true it is added once
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ptr_default_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrDefaultHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is overwritten before each one, so the exception reports
    // the first missing child: if only the title text is absent, the title's ID is named.
    missingId: {
      id = R.id.ptr_classic_header_last_update_text;
      TextView ptrClassicHeaderLastUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (ptrClassicHeaderLastUpdateText == null) {
        break missingId;
      }

      id = R.id.ptr_classic_header_text;
      LinearLayout ptrClassicHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (ptrClassicHeaderText == null) {
        break missingId;
      }

      id = R.id.ptr_classic_header_title_text;
      TextView ptrClassicHeaderTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ptrClassicHeaderTitleText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new PtrDefaultHeaderBinding((LinearLayout) rootView, ptrClassicHeaderLastUpdateText,
          ptrClassicHeaderText, ptrClassicHeaderTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
