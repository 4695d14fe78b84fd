/*
 * Binds the item_gallery_media layout, whose FrameLayout root holds a duration text, a
 * RoundSquareView thumbnail and the LinearLayout named durationLayoput. inflate produces the root
 * view and bind resolves the three children in order, returning a binding only when all are
 * present.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.media.RoundSquareView;

public final class ItemGalleryMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView draftDuration;

  @NonNull
  public final RoundSquareView draftThumbnail;

  @NonNull
  public final LinearLayout durationLayoput;

  private ItemGalleryMediaBinding(@NonNull FrameLayout rootView, @NonNull TextView draftDuration,
      @NonNull RoundSquareView draftThumbnail, @NonNull LinearLayout durationLayoput) {
    this.rootView = rootView;
    this.draftDuration = draftDuration;
    this.draftThumbnail = draftThumbnail;
    this.durationLayoput = durationLayoput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent only decides whether the root is added to parent afterwards; parent is still
   * given to the inflater for layout params. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ItemGalleryMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id left at that view's ID. Later lookups are skipped, so
    // only the first gap is reported.
    missingId: {
      id = R.id.draft_duration;
      TextView draftDuration = ViewBindings.findChildViewById(rootView, id);
      if (draftDuration == null) {
        break missingId;
      }

      id = R.id.draft_thumbnail;
      RoundSquareView draftThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (draftThumbnail == null) {
        break missingId;
      }

      id = R.id.duration_layoput;
      LinearLayout durationLayoput = ViewBindings.findChildViewById(rootView, id);
      if (durationLayoput == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemGalleryMediaBinding((FrameLayout) rootView, draftDuration, draftThumbnail,
          durationLayoput);
    }
    // Turns the missing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
