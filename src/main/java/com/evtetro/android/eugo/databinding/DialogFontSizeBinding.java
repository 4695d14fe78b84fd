/*
 * Wraps the dialog_font_size layout: a LinearLayout root plus six TextViews whose IDs run from
 * typeface_big to typeface_small. Callers create it through either inflate overload or through
 * bind on an existing view. The fields are final and assigned once by the private constructor, so
 * a returned instance always has all six views. A layout lacking any of the six IDs makes bind
 * throw instead of returning a partial binding.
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

public final class DialogFontSizeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root cannot be swapped after
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typefaceBig;

  @NonNull
  public final TextView typefaceBlockquote;

  @NonNull
  public final TextView typefaceBullets;

  @NonNull
  public final TextView typefaceNormal;

  @NonNull
  public final TextView typefaceNumbers;

  @NonNull
  public final TextView typefaceSmall;

  private DialogFontSizeBinding(@NonNull LinearLayout rootView, @NonNull TextView typefaceBig,
      @NonNull TextView typefaceBlockquote, @NonNull TextView typefaceBullets,
      @NonNull TextView typefaceNormal, @NonNull TextView typefaceNumbers,
      @NonNull TextView typefaceSmall) {
    this.rootView = rootView;
    this.typefaceBig = typefaceBig;
    this.typefaceBlockquote = typefaceBlockquote;
    this.typefaceBullets = typefaceBullets;
    this.typefaceNormal = typefaceNormal;
    this.typefaceNumbers = typefaceNumbers;
    this.typefaceSmall = typefaceSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters from a container and is
    // returned detached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build matching layout parameters, while
    // attachment happens separately through addView when requested.
    View root = inflater.inflate(R.layout.dialog_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontSizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in alphabetical ID order, and the search covers the root's descendants,
    // not the root itself.
    missingId: {
      id = R.id.typeface_big;
      TextView typefaceBig = ViewBindings.findChildViewById(rootView, id);
      if (typefaceBig == null) {
        break missingId;
      }

      id = R.id.typeface_blockquote;
      TextView typefaceBlockquote = ViewBindings.findChildViewById(rootView, id);
      if (typefaceBlockquote == null) {
        break missingId;
      }

      id = R.id.typeface_bullets;
      TextView typefaceBullets = ViewBindings.findChildViewById(rootView, id);
      if (typefaceBullets == null) {
        break missingId;
      }

      id = R.id.typeface_normal;
      TextView typefaceNormal = ViewBindings.findChildViewById(rootView, id);
      if (typefaceNormal == null) {
        break missingId;
      }

      id = R.id.typeface_numbers;
      TextView typefaceNumbers = ViewBindings.findChildViewById(rootView, id);
      if (typefaceNumbers == null) {
        break missingId;
      }

      id = R.id.typeface_small;
      TextView typefaceSmall = ViewBindings.findChildViewById(rootView, id);
      if (typefaceSmall == null) {
        break missingId;
      }

      // The root must be a LinearLayout, because getRoot promises that type; a different top
      // element fails this cast.
      return new DialogFontSizeBinding((LinearLayout) rootView, typefaceBig, typefaceBlockquote,
          typefaceBullets, typefaceNormal, typefaceNumbers, typefaceSmall);
    }
    // Example: if only typeface_bullets is absent, the first two lookups succeed, id is left at
    // R.id.typeface_bullets, and the exception text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
