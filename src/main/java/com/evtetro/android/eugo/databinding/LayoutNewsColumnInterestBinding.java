/*
 * Binds a layout with a ConstraintLayout root containing an IconTextView, a RecyclerView and a
 * TextView, each exposed as a public final field. inflate creates the view tree and passes it to
 * bind. bind resolves the three children by id in the order refresh_txt, rv_people, top_left_txt,
 * and builds an instance only when all three are present. Otherwise it throws a
 * NullPointerException naming the first id it did not find.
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
import com.evtetro.android.widget.IconTextView;

public final class LayoutNewsColumnInterestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextView refreshTxt;

  @NonNull
  public final RecyclerView rvPeople;

  @NonNull
  public final TextView topLeftTxt;

  /**
   * Private: instances come only from bind, which ensures every argument is non-null.
   */
  private LayoutNewsColumnInterestBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView refreshTxt, @NonNull RecyclerView rvPeople,
      @NonNull TextView topLeftTxt) {
    this.rootView = rootView;
    this.refreshTxt = refreshTxt;
    this.rvPeople = rvPeople;
    this.topLeftTxt = topLeftTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsColumnInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsColumnInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that addView below does the attaching, and only when
    // attachToParent is true. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_news_column_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsColumnInterestBinding bind(@NonNull View rootView) {
    int id;
    // Suppose a tree has rv_people but lacks refresh_txt. The first check breaks with id set to
    // R.id.refresh_txt, so the message names refresh_txt and rv_people is never searched.
    missingId: {
      id = R.id.refresh_txt;
      IconTextView refreshTxt = ViewBindings.findChildViewById(rootView, id);
      if (refreshTxt == null) {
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

      // Reached only when all three lookups succeeded. The cast requires a ConstraintLayout root.
      return new LayoutNewsColumnInterestBinding((ConstraintLayout) rootView, refreshTxt, rvPeople,
          topLeftTxt);
    }
    // Turns the id held by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
