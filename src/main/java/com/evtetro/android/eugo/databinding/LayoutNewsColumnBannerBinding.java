/*
 * Binds a layout whose CardView root holds one required ExtBanner, exposed as the banner field.
 * inflate builds the tree from the layout resource and hands it to bind. bind looks up the banner
 * by id and throws if it is absent.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.banner.ExtBanner;
import com.evtetro.android.eugo.R;

public final class LayoutNewsColumnBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ExtBanner banner;

  private LayoutNewsColumnBannerBinding(@NonNull CardView rootView, @NonNull ExtBanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsColumnBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build the CardView root's
   * LayoutParams from the parent. Attaching, if requested, happens only through addView.
   */
  @NonNull
  public static LayoutNewsColumnBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_news_column_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsColumnBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, R.id.banner is the only id that can reach the exception below.
      id = R.id.banner;
      ExtBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a CardView.
      return new LayoutNewsColumnBannerBinding((CardView) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
