/*
 * Gives typed access to the views of the item_collect_list layout. inflate builds the view tree,
 * and bind resolves a checkbox plus four included sub-layouts by id, each wrapped in its own
 * nested binding. If any of them is absent, bind throws and names the missing id, so a constructed
 * instance never holds a null field. The root LinearLayout is exposed twice: through getRoot() and
 * as the item field.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemCollectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxItem;

  @NonNull
  public final IncludeNewsNoImgBinding includeNoImg;

  @NonNull
  public final IncludeNewsRightImgBinding includeSingleImg;

  @NonNull
  public final IncludeNewsThreeImgBinding includeThreeImg;

  /**
   * This is the same object as rootView. bind fills it by casting the root, because the child
   * lookups never match the root itself.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final IncludeNewsColumnTitleBinding topInclude;

  private ItemCollectListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxItem,
      @NonNull IncludeNewsNoImgBinding includeNoImg,
      @NonNull IncludeNewsRightImgBinding includeSingleImg,
      @NonNull IncludeNewsThreeImgBinding includeThreeImg, @NonNull LinearLayout item,
      @NonNull IncludeNewsColumnTitleBinding topInclude) {
    this.rootView = rootView;
    this.checkboxItem = checkboxItem;
    this.includeNoImg = includeNoImg;
    this.includeSingleImg = includeSingleImg;
    this.includeThreeImg = includeThreeImg;
    this.item = item;
    this.topInclude = topInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no ViewGroup to resolve the root's layout_* attributes
    // against, so those are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which is what bind expects. The parent still supplies layout parameters, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.item_collect_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before every lookup, so after a break it still holds the id that was not
      // found. When several views are missing, only the first in this order is reported.
      id = R.id.checkbox_item;
      CheckBox checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      id = R.id.include_no_img;
      View includeNoImg = ViewBindings.findChildViewById(rootView, id);
      if (includeNoImg == null) {
        break missingId;
      }
      // The include's root view is handed to the nested binding class, which resolves that
      // sub-layout's children against it.
      IncludeNewsNoImgBinding binding_includeNoImg = IncludeNewsNoImgBinding.bind(includeNoImg);

      id = R.id.include_single_img;
      View includeSingleImg = ViewBindings.findChildViewById(rootView, id);
      if (includeSingleImg == null) {
        break missingId;
      }
      IncludeNewsRightImgBinding binding_includeSingleImg = IncludeNewsRightImgBinding.bind(includeSingleImg);

      id = R.id.include_three_img;
      View includeThreeImg = ViewBindings.findChildViewById(rootView, id);
      if (includeThreeImg == null) {
        break missingId;
      }
      IncludeNewsThreeImgBinding binding_includeThreeImg = IncludeNewsThreeImgBinding.bind(includeThreeImg);

      // findChildViewById searches only descendants of rootView, so the root is taken by cast. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.top_include;
      View topInclude = ViewBindings.findChildViewById(rootView, id);
      if (topInclude == null) {
        break missingId;
      }
      IncludeNewsColumnTitleBinding binding_topInclude = IncludeNewsColumnTitleBinding.bind(topInclude);

      return new ItemCollectListBinding((LinearLayout) rootView, checkboxItem, binding_includeNoImg,
          binding_includeSingleImg, binding_includeThreeImg, item, binding_topInclude);
    }
    // This is reached only through a break. The failing id becomes its resource name, so a missing
    // checkbox yields a message ending in id/checkbox_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
