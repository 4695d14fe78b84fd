/*
 * Binds the views of a news video item: a ConstraintLayout root holding a more IconTextView, a
 * FrameLayout player container, a PrepareView and a title TextView. Both inflate overloads inflate
 * include_news_video and pass its root to bind. bind checks each child in a fixed order and either
 * returns a complete instance or throws on the first absent one. The item field is the root
 * itself, not a separate child.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.videoplayer.PrepareView;
import com.evtetro.android.widget.IconTextView;

public final class IncludeNewsVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final IconTextView moreTxt;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final PrepareView prepareView;

  @NonNull
  public final TextView titleTxt;

  private IncludeNewsVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout item, @NonNull IconTextView moreTxt,
      @NonNull FrameLayout playerContainer, @NonNull PrepareView prepareView,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.item = item;
    this.moreTxt = moreTxt;
    this.playerContainer = playerContainer;
    this.prepareView = prepareView;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params suited to
    // that parent, and the later addView then attaches it.
    View root = inflater.inflate(R.layout.include_news_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewsVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any
      // child lookup happens.
      ConstraintLayout item = (ConstraintLayout) rootView;

      // Each lookup searches the root's descendants. If more_txt is absent, the remaining lookups
      // are skipped and id still names more_txt for the error message.
      id = R.id.more_txt;
      IconTextView moreTxt = ViewBindings.findChildViewById(rootView, id);
      if (moreTxt == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.prepare_view;
      PrepareView prepareView = ViewBindings.findChildViewById(rootView, id);
      if (prepareView == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new IncludeNewsVideoBinding((ConstraintLayout) rootView, item, moreTxt, playerContainer,
          prepareView, titleTxt);
    }
    // Resolves the numeric id to its resource name so the message shows a name rather than a
    // number. For example, a missing prepare_view reports that entry, not player_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
