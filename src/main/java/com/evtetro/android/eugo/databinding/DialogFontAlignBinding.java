/*
 * Holds typed references to the root LinearLayout and four TextViews of the dialog_font_align
 * layout, so callers reach each view without looking it up again. Both inflate overloads end in
 * bind, which looks up every child by ID in a fixed order. It either builds the holder or throws,
 * naming the first ID it could not find.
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

public final class DialogFontAlignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alignCenter;

  @NonNull
  public final TextView alignJustify;

  @NonNull
  public final TextView alignLeft;

  @NonNull
  public final TextView alignRight;

  private DialogFontAlignBinding(@NonNull LinearLayout rootView, @NonNull TextView alignCenter,
      @NonNull TextView alignJustify, @NonNull TextView alignLeft, @NonNull TextView alignRight) {
    this.rootView = rootView;
    this.alignCenter = alignCenter;
    this.alignJustify = alignJustify;
    this.alignLeft = alignLeft;
    this.alignRight = alignRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontAlignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout parameters and addView
    // below does the attaching; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_font_align, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontAlignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to one shared error path, and id always
    // holds the last ID tried, so the error names exactly the view that was missing.
    missingId: {
      id = R.id.align_center;
      TextView alignCenter = ViewBindings.findChildViewById(rootView, id);
      if (alignCenter == null) {
        break missingId;
      }

      id = R.id.align_justify;
      TextView alignJustify = ViewBindings.findChildViewById(rootView, id);
      if (alignJustify == null) {
        break missingId;
      }

      id = R.id.align_left;
      TextView alignLeft = ViewBindings.findChildViewById(rootView, id);
      if (alignLeft == null) {
        break missingId;
      }

      id = R.id.align_right;
      TextView alignRight = ViewBindings.findChildViewById(rootView, id);
      if (alignRight == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new DialogFontAlignBinding((LinearLayout) rootView, alignCenter, alignJustify,
          alignLeft, alignRight);
    }
    // Example: if align_center and align_justify are found but align_left is not, id equals
    // R.id.align_left, the message names that resource, and align_right is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
