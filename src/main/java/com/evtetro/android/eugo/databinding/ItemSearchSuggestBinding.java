/*
 * Wraps one inflated search-suggestion row and gives out typed references to its views, so callers
 * reach them through fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind, which finds each required child and constructs the instance. bind can
 * also be called directly on a row inflated elsewhere.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemSearchSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hotTxt;

  /**
   * Same object as the root returned by getRoot, because bind casts the root instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView suggestTxt;

  private ItemSearchSuggestBinding(@NonNull LinearLayout rootView, @NonNull ImageView hotTxt,
      @NonNull LinearLayout llItem, @NonNull TextView suggestTxt) {
    this.rootView = rootView;
    this.hotTxt = hotTxt;
    this.llItem = llItem;
    this.suggestTxt = suggestTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view; attaching happens on the next line, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSuggestBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a lookup fails and breaks out of this block, id
    // still names the view that was missing.
    missingId: {
      id = R.id.hot_txt;
      ImageView hotTxt = ViewBindings.findChildViewById(rootView, id);
      if (hotTxt == null) {
        break missingId;
      }

      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.suggest_txt;
      TextView suggestTxt = ViewBindings.findChildViewById(rootView, id);
      if (suggestTxt == null) {
        break missingId;
      }

      return new ItemSearchSuggestBinding((LinearLayout) rootView, hotTxt, llItem, suggestTxt);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
