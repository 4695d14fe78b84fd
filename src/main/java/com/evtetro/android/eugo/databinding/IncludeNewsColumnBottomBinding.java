/*
 * Wraps the include_news_column_bottom layout, whose LinearLayout root is exposed as itemLl as
 * well as through getRoot, together with seven views found beneath it. A caller either inflates
 * the layout through an inflate overload, which ends in bind, or passes an existing tree straight
 * to bind. bind checks each required view in a fixed order and throws on the first absent one. As
 * a result, every field of a returned binding refers to a real view.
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

public final class IncludeNewsColumnBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorTxt;

  @NonNull
  public final TextView commentTxt;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView moreImg;

  /**
   * Typed as plain View, so any widget with id status_line satisfies the lookup, and
   * widget-specific methods need a cast.
   */
  @NonNull
  public final View statusLine;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView timeTxt;

  /**
   * Typed ImageView, so the assignment in bind throws ClassCastException if the view with id
   * top_txt is some other widget.
   */
  @NonNull
  public final ImageView topTxt;

  private IncludeNewsColumnBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorTxt, @NonNull TextView commentTxt, @NonNull LinearLayout itemLl,
      @NonNull ImageView moreImg, @NonNull View statusLine, @NonNull TextView statusTxt,
      @NonNull TextView timeTxt, @NonNull ImageView topTxt) {
    this.rootView = rootView;
    this.authorTxt = authorTxt;
    this.commentTxt = commentTxt;
    this.itemLl = itemLl;
    this.moreImg = moreImg;
    this.statusLine = statusLine;
    this.statusTxt = statusTxt;
    this.timeTxt = timeTxt;
    this.topTxt = topTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewsColumnBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsColumnBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater, and a
    // true value with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.include_news_column_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewsColumnBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven ids are tried in turn; if author_txt through status_txt resolve but time_txt does not,
    // id still holds R.id.time_txt at the break, so that view is the one the message names.
    missingId: {
      id = R.id.author_txt;
      TextView authorTxt = ViewBindings.findChildViewById(rootView, id);
      if (authorTxt == null) {
        break missingId;
      }

      id = R.id.comment_txt;
      TextView commentTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTxt == null) {
        break missingId;
      }

      // The root itself, obtained by cast rather than searched for, so it cannot be the id
      // reported missing.
      LinearLayout itemLl = (LinearLayout) rootView;

      id = R.id.more_img;
      ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
      if (moreImg == null) {
        break missingId;
      }

      id = R.id.status_line;
      View statusLine = ViewBindings.findChildViewById(rootView, id);
      if (statusLine == null) {
        break missingId;
      }

      id = R.id.status_txt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.top_txt;
      ImageView topTxt = ViewBindings.findChildViewById(rootView, id);
      if (topTxt == null) {
        break missingId;
      }

      // The final cast repeats the earlier one on the same object, so it cannot fail once itemLl
      // was assigned.
      return new IncludeNewsColumnBottomBinding((LinearLayout) rootView, authorTxt, commentTxt,
          itemLl, moreImg, statusLine, statusTxt, timeTxt, topTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
