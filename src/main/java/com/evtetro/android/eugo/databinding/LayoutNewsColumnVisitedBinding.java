/*
 * Binds a layout with a ConstraintLayout root containing two TextViews and a RecyclerView, exposed
 * as followTxt, rvPeople and topLeftTxt. inflate builds the tree from the layout resource and
 * hands it to bind. bind looks up the three children in the order follow_txt, rv_people,
 * top_left_txt. If any is absent it throws an exception naming the first missing id; otherwise it
 * returns an instance holding all three and the root.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class LayoutNewsColumnVisitedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView followTxt;

  @NonNull
  public final RecyclerView rvPeople;

  @NonNull
  public final TextView topLeftTxt;

  /**
   * Private, so bind is the only path that creates an instance, and it passes only views it has
   * found.
   */
  private LayoutNewsColumnVisitedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView followTxt, @NonNull RecyclerView rvPeople, @NonNull TextView topLeftTxt) {
    this.rootView = rootView;
    this.followTxt = followTxt;
    this.rvPeople = rvPeople;
    this.topLeftTxt = topLeftTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsColumnVisitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsColumnVisitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attaching to the parent happens only in the branch below.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_news_column_visited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsColumnVisitedBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. For example, if top_left_txt is missing, the first two
    // views are found and the message names top_left_txt.
    missingId: {
      id = R.id.follow_txt;
      TextView followTxt = ViewBindings.findChildViewById(rootView, id);
      if (followTxt == null) {
        break missingId;
      }

      id = R.id.rv_people;
      RecyclerView rvPeople = ViewBindings.findChildViewById(rootView, id);
      if (rvPeople == null) {
        break missingId;
      }

      id = R.id.top_left_txt;
      TextView topLeftTxt = ViewBindings.findChildViewById(rootView, id);
      if (topLeftTxt == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast requires a ConstraintLayout root.
      return new LayoutNewsColumnVisitedBinding((ConstraintLayout) rootView, followTxt, rvPeople,
          topLeftTxt);
    }
    // Resolves the id left by the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
