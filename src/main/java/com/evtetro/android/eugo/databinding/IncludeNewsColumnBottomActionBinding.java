/*
 * Gives typed access to the children of the include_news_column_bottom_action layout. Its
 * LinearLayout root is returned by getRoot and is also exposed as itemLl. Both inflate overloads
 * create the view tree and pass it to bind. bind can also be used on a tree built elsewhere: it
 * checks five children in turn and throws on the first one missing, so a constructed binding never
 * holds a null view.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;

public final class IncludeNewsColumnBottomActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionMore;

  @NonNull
  public final IconTextView commentTxt;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final IconTextView likesTxt;

  @NonNull
  public final IconTextView playcountTxt;

  @NonNull
  public final IconTextView shareTxt;

  private IncludeNewsColumnBottomActionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionMore, @NonNull IconTextView commentTxt,
      @NonNull LinearLayout itemLl, @NonNull IconTextView likesTxt,
      @NonNull IconTextView playcountTxt, @NonNull IconTextView shareTxt) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.commentTxt = commentTxt;
    this.itemLl = itemLl;
    this.likesTxt = likesTxt;
    this.playcountTxt = playcountTxt;
    this.shareTxt = shareTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewsColumnBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsColumnBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching happens after inflation
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_news_column_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewsColumnBottomActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and id holds the one last attempted, so the break hands
    // the error path the first absent id, for example R.id.likes_txt when action_more and
    // comment_txt were found.
    missingId: {
      id = R.id.action_more;
      FrameLayout actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.comment_txt;
      IconTextView commentTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTxt == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a child lookup, so it adds no id that could be
      // reported missing; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout itemLl = (LinearLayout) rootView;

      id = R.id.likes_txt;
      IconTextView likesTxt = ViewBindings.findChildViewById(rootView, id);
      if (likesTxt == null) {
        break missingId;
      }

      id = R.id.playcount_txt;
      IconTextView playcountTxt = ViewBindings.findChildViewById(rootView, id);
      if (playcountTxt == null) {
        break missingId;
      }

      id = R.id.share_txt;
      IconTextView shareTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareTxt == null) {
        break missingId;
      }

      return new IncludeNewsColumnBottomActionBinding((LinearLayout) rootView, actionMore,
          commentTxt, itemLl, likesTxt, playcountTxt, shareTxt);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
