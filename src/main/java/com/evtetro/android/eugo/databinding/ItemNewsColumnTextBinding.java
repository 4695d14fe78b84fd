/*
 * Wraps the item_news_column_text layout. Either inflate method builds the view tree and passes it
 * to bind, which finds each required child by id, wraps the three included sections in their own
 * binding objects, and stores everything in final public fields. The root LinearLayout also serves
 * as newsItem, so getRoot() and newsItem return the same view. If any required child is absent,
 * binding stops with a NullPointerException that names that child's id.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.ShowMoreTextView;

public final class ItemNewsColumnTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNewsColumnBottomActionBinding bottomIncludeAction;

  @NonNull
  public final IncludeNewsColumnBottomBinding includeBottom;

  @NonNull
  public final LinearLayout newsItem;

  @NonNull
  public final ShowMoreTextView titleTxt;

  @NonNull
  public final IncludeNewsColumnTitleBinding topInclude;

  private ItemNewsColumnTextBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNewsColumnBottomActionBinding bottomIncludeAction,
      @NonNull IncludeNewsColumnBottomBinding includeBottom, @NonNull LinearLayout newsItem,
      @NonNull ShowMoreTextView titleTxt, @NonNull IncludeNewsColumnTitleBinding topInclude) {
    this.rootView = rootView;
    this.bottomIncludeAction = bottomIncludeAction;
    this.includeBottom = includeBottom;
    this.newsItem = newsItem;
    this.titleTxt = titleTxt;
    this.topInclude = topInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsColumnTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the
    // returned root carries none from this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsColumnTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. attachToRoot stays
    // false so inflate returns the item's own root rather than the parent, and the root is then
    // added by hand. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_news_column_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsColumnTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so after a break, id holds the first required
    // child that was not found. For example, if top_include is absent, the three earlier lookups
    // succeed, id is left as R.id.top_include, and the exception below names it.
    missingId: {
      id = R.id.bottom_include_action;
      View bottomIncludeAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomIncludeAction == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before the later lookups run, so any
      // exception from the nested bind surfaces first.
      IncludeNewsColumnBottomActionBinding binding_bottomIncludeAction = IncludeNewsColumnBottomActionBinding.bind(bottomIncludeAction);

      id = R.id.include_bottom;
      View includeBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeBottom == null) {
        break missingId;
      }
      IncludeNewsColumnBottomBinding binding_includeBottom = IncludeNewsColumnBottomBinding.bind(includeBottom);

      // The root itself is newsItem, so it needs no lookup. The cast throws ClassCastException if
      // bind is given a root that is not a LinearLayout.
      LinearLayout newsItem = (LinearLayout) rootView;

      id = R.id.title_txt;
      // The typed assignment casts the view that is found, so a view with this id but a type other
      // than ShowMoreTextView fails with ClassCastException rather than returning null.
      ShowMoreTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.top_include;
      View topInclude = ViewBindings.findChildViewById(rootView, id);
      if (topInclude == null) {
        break missingId;
      }
      IncludeNewsColumnTitleBinding binding_topInclude = IncludeNewsColumnTitleBinding.bind(topInclude);

      return new ItemNewsColumnTextBinding((LinearLayout) rootView, binding_bottomIncludeAction,
          binding_includeBottom, newsItem, titleTxt, binding_topInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
