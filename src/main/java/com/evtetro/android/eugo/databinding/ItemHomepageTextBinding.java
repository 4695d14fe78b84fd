/*
 * Holds typed references to the views of the item_homepage_text layout so callers can use them
 * without repeated id lookups. Either inflate overload inflates the layout and hands its root to
 * bind; bind can also be used on a view that is already inflated. bind looks up each required
 * child by id, wraps the include_bottom child in its own IncludeNewsColumnBottomBinding, and
 * builds the instance. If a required child is absent, bind throws NullPointerException naming its
 * id, and the root must be a LinearLayout.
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

public final class ItemHomepageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNewsColumnBottomBinding includeBottom;

  @NonNull
  public final LinearLayout newsItem;

  @NonNull
  public final TextView titleTxt;

  private ItemHomepageTextBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNewsColumnBottomBinding includeBottom, @NonNull LinearLayout newsItem,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.includeBottom = includeBottom;
    this.newsItem = newsItem;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from a parent and comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the item root rather than the
    // parent; the parent only supplies layout params. When attachToParent is true, parent must be
    // non-null because it is dereferenced below.
    View root = inflater.inflate(R.layout.item_homepage_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageTextBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.include_bottom;
      View includeBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeBottom == null) {
        break missingId;
      }
      IncludeNewsColumnBottomBinding binding_includeBottom = IncludeNewsColumnBottomBinding.bind(includeBottom);

      // newsItem is the root itself cast to LinearLayout, not a child lookup, so it cannot trigger
      // the missing-view path; a root of another type fails with ClassCastException instead.
      LinearLayout newsItem = (LinearLayout) rootView;

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new ItemHomepageTextBinding((LinearLayout) rootView, binding_includeBottom, newsItem,
          titleTxt);
    }
    // id still holds whichever lookup failed, so the message carries that resource's name, for
    // example title_txt when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
