/*
 * Binds the official news video item: a ConstraintLayout root with a start-play ImageView, a title
 * TextView, a CardView, a thumbnail ImageView and a volume ImageView. The inflate overloads
 * inflate include_news_video_official and feed the root to bind. bind also works on a view
 * inflated elsewhere, as long as that view holds all five ids. Fields are final and set once in
 * the private constructor, so each instance stays tied to one view tree.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class IncludeNewsVideoOfficialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final CardView videoCard;

  @NonNull
  public final ImageView videoThumb;

  @NonNull
  public final ImageView volume;

  private IncludeNewsVideoOfficialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout item, @NonNull ImageView startPlay, @NonNull TextView titleTxt,
      @NonNull CardView videoCard, @NonNull ImageView videoThumb, @NonNull ImageView volume) {
    this.rootView = rootView;
    this.item = item;
    this.startPlay = startPlay;
    this.titleTxt = titleTxt;
    this.videoCard = videoCard;
    this.videoThumb = videoThumb;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewsVideoOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form with no parent and no attach, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsVideoOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_news_video_official, parent, false);
    if (attachToParent) {
      // Attaches only after inflating, so bind runs on the same root either way; parent must be
      // non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewsVideoOfficialBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // item and rootView end up as the same ConstraintLayout, and no separate item id is looked
      // up.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.start_play;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.video_card;
      CardView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      id = R.id.video_thumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      return new IncludeNewsVideoOfficialBinding((ConstraintLayout) rootView, item, startPlay,
          titleTxt, videoCard, videoThumb, volume);
    }
    // Reached only through a break. The five lookups run in the order start_play, title_txt,
    // video_card, video_thumb, volume, so if both video_card and volume are absent, only
    // video_card is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
