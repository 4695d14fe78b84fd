/*
 * Binds the item_search_post_list layout, which has the same structure as
 * ItemOthersHomepageArticleBinding: a LinearLayout root and six includes, each held as its own
 * binding. The inflate overloads inflate the layout, optionally attach it, and call bind, which
 * resolves and binds every include in a fixed order and throws on the first one missing.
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

public final class ItemSearchPostListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the bottom_include view, already bound when the constructor runs.
   */
  @NonNull
  public final IncludeNewsColumnBottomActionBinding bottomInclude;

  /**
   * The root view itself, cast in bind, so itemLl and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final IncludeNewsNoImgBinding noImgInclude;

  @NonNull
  public final IncludeNewsSingleImgBinding singleImgInclude;

  @NonNull
  public final IncludeNewsThreeImgBinding threeImgInclude;

  @NonNull
  public final IncludeNewsColumnTitleBinding topInclude;

  @NonNull
  public final IncludeNewsVideoBinding videoInclude;

  private ItemSearchPostListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNewsColumnBottomActionBinding bottomInclude, @NonNull LinearLayout itemLl,
      @NonNull IncludeNewsNoImgBinding noImgInclude,
      @NonNull IncludeNewsSingleImgBinding singleImgInclude,
      @NonNull IncludeNewsThreeImgBinding threeImgInclude,
      @NonNull IncludeNewsColumnTitleBinding topInclude,
      @NonNull IncludeNewsVideoBinding videoInclude) {
    this.rootView = rootView;
    this.bottomInclude = bottomInclude;
    this.itemLl = itemLl;
    this.noImgInclude = noImgInclude;
    this.singleImgInclude = singleImgInclude;
    this.threeImgInclude = threeImgInclude;
    this.topInclude = topInclude;
    this.videoInclude = videoInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPostListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches, and throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_search_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPostListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id set to the ID that failed, and the code
    // after it reports that one.
    missingId: {
      id = R.id.bottom_include;
      View bottomInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomInclude == null) {
        break missingId;
      }
      // This nested bind checks the include's own children and throws from there if one is
      // missing, naming that child's ID rather than bottom_include.
      IncludeNewsColumnBottomActionBinding bindingBottomInclude = IncludeNewsColumnBottomActionBinding.bind(bottomInclude);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout itemLl = (LinearLayout) rootView;

      // Order decides the report: with single_img_include and top_include both missing, only
      // single_img_include appears in the message.
      id = R.id.no_img_include;
      View noImgInclude = ViewBindings.findChildViewById(rootView, id);
      if (noImgInclude == null) {
        break missingId;
      }
      IncludeNewsNoImgBinding bindingNoImgInclude = IncludeNewsNoImgBinding.bind(noImgInclude);

      id = R.id.single_img_include;
      View singleImgInclude = ViewBindings.findChildViewById(rootView, id);
      if (singleImgInclude == null) {
        break missingId;
      }
      IncludeNewsSingleImgBinding bindingSingleImgInclude = IncludeNewsSingleImgBinding.bind(singleImgInclude);

      id = R.id.three_img_include;
      View threeImgInclude = ViewBindings.findChildViewById(rootView, id);
      if (threeImgInclude == null) {
        break missingId;
      }
      IncludeNewsThreeImgBinding bindingThreeImgInclude = IncludeNewsThreeImgBinding.bind(threeImgInclude);

      id = R.id.top_include;
      View topInclude = ViewBindings.findChildViewById(rootView, id);
      if (topInclude == null) {
        break missingId;
      }
      IncludeNewsColumnTitleBinding bindingTopInclude = IncludeNewsColumnTitleBinding.bind(topInclude);

      id = R.id.video_include;
      View videoInclude = ViewBindings.findChildViewById(rootView, id);
      if (videoInclude == null) {
        break missingId;
      }
      IncludeNewsVideoBinding bindingVideoInclude = IncludeNewsVideoBinding.bind(videoInclude);

      return new ItemSearchPostListBinding((LinearLayout) rootView, bindingBottomInclude, itemLl,
          bindingNoImgInclude, bindingSingleImgInclude, bindingThreeImgInclude, bindingTopInclude,
          bindingVideoInclude);
    }
    // The full resource name, including package and type, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
