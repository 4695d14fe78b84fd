/*
 * Gives typed access to the item_news_column_single_pic layout, which is a LinearLayout holding
 * five included sub-layouts. The inflate methods inflate it and pass the root to bind. bind finds
 * each included section's view by id and wraps it in that section's own binding class, so callers
 * reach nested views through fields such as topInclude. If a section's view is not found, bind
 * throws naming it. itemLl is the root itself, not a child.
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

public final class ItemNewsColumnSinglePicBinding implements ViewBinding {
  /**
   * Same object as itemLl.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the bottom_include section; its views are reached through this object rather than
   * through direct fields.
   */
  @NonNull
  public final IncludeNewsColumnBottomBinding bottomInclude;

  @NonNull
  public final IncludeNewsColumnBottomActionBinding bottomIncludeAction;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final IncludeNewsSingleImgBinding singleImgInclude;

  @NonNull
  public final IncludeNewsRightImgBinding singleImgIncludeOfficial;

  @NonNull
  public final IncludeNewsColumnTitleBinding topInclude;

  /**
   * Private; bind calls it only once every included section has been found and wrapped.
   */
  private ItemNewsColumnSinglePicBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNewsColumnBottomBinding bottomInclude,
      @NonNull IncludeNewsColumnBottomActionBinding bottomIncludeAction,
      @NonNull LinearLayout itemLl, @NonNull IncludeNewsSingleImgBinding singleImgInclude,
      @NonNull IncludeNewsRightImgBinding singleImgIncludeOfficial,
      @NonNull IncludeNewsColumnTitleBinding topInclude) {
    this.rootView = rootView;
    this.bottomInclude = bottomInclude;
    this.bottomIncludeAction = bottomIncludeAction;
    this.itemLl = itemLl;
    this.singleImgInclude = singleImgInclude;
    this.singleImgIncludeOfficial = singleImgIncludeOfficial;
    this.topInclude = topInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsColumnSinglePicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsColumnSinglePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below when the flag is true, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_column_single_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsColumnSinglePicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each included view is checked for null and then wrapped right away, before the next lookup,
    // so a later missing view discards the bindings already made.
    missingId: {
      id = R.id.bottom_include;
      View bottomInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomInclude == null) {
        break missingId;
      }
      // The found view is handed to the included layout's own bind, whose result is what the field
      // stores.
      IncludeNewsColumnBottomBinding bindingBottomInclude = IncludeNewsColumnBottomBinding.bind(bottomInclude);

      id = R.id.bottom_include_action;
      View bottomIncludeAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomIncludeAction == null) {
        break missingId;
      }
      IncludeNewsColumnBottomActionBinding bindingBottomIncludeAction = IncludeNewsColumnBottomActionBinding.bind(bottomIncludeAction);

      // Cast of the root, not a lookup; it leaves id unchanged and throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout itemLl = (LinearLayout) rootView;

      id = R.id.single_img_include;
      View singleImgInclude = ViewBindings.findChildViewById(rootView, id);
      if (singleImgInclude == null) {
        break missingId;
      }
      IncludeNewsSingleImgBinding bindingSingleImgInclude = IncludeNewsSingleImgBinding.bind(singleImgInclude);

      id = R.id.single_img_include_official;
      View singleImgIncludeOfficial = ViewBindings.findChildViewById(rootView, id);
      if (singleImgIncludeOfficial == null) {
        break missingId;
      }
      // The section with id single_img_include_official is bound with IncludeNewsRightImgBinding,
      // not the same type as single_img_include.
      IncludeNewsRightImgBinding bindingSingleImgIncludeOfficial = IncludeNewsRightImgBinding.bind(singleImgIncludeOfficial);

      id = R.id.top_include;
      View topInclude = ViewBindings.findChildViewById(rootView, id);
      if (topInclude == null) {
        break missingId;
      }
      IncludeNewsColumnTitleBinding bindingTopInclude = IncludeNewsColumnTitleBinding.bind(topInclude);

      // The root fills both rootView and itemLl; the other arguments are the nested bindings, not
      // raw views.
      return new ItemNewsColumnSinglePicBinding((LinearLayout) rootView, bindingBottomInclude,
          bindingBottomIncludeAction, itemLl, bindingSingleImgInclude,
          bindingSingleImgIncludeOfficial, bindingTopInclude);
    }
    // Names only the section whose view was not found, in package:id/name form, for example a
    // message ending in id/top_include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
