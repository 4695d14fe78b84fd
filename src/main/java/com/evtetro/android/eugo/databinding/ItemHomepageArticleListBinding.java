/*
 * Binds the item_homepage_article_list row: a delete button, an inner LinearLayout named item, and
 * five included sub-layouts. The sub-layouts are a bottom bar and no-image, right-image,
 * three-image and video variants, each exposed as its own binding. bind finds each include's root
 * in the row and hands it to that include's own bind. The row therefore fails if any include root
 * is absent, and each include's bind can fail on its own missing children. The inflate methods
 * inflate R.layout.item_homepage_article_list and always finish through bind.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemHomepageArticleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  /**
   * A nested binding rather than a view; its root is the child found with R.id.include_bottom, and
   * the included views are reached through this object.
   */
  @NonNull
  public final IncludeNewsColumnBottomBinding includeBottom;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final IncludeNewsNoImgBinding noImgInclude;

  @NonNull
  public final IncludeNewsRightImgBinding singleImgInclude;

  @NonNull
  public final IncludeNewsThreeImgBinding threeImgInclude;

  @NonNull
  public final IncludeNewsVideoBinding videoInclude;

  private ItemHomepageArticleListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDelete, @NonNull IncludeNewsColumnBottomBinding includeBottom,
      @NonNull LinearLayout item, @NonNull IncludeNewsNoImgBinding noImgInclude,
      @NonNull IncludeNewsRightImgBinding singleImgInclude,
      @NonNull IncludeNewsThreeImgBinding threeImgInclude,
      @NonNull IncludeNewsVideoBinding videoInclude) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.includeBottom = includeBottom;
    this.item = item;
    this.noImgInclude = noImgInclude;
    this.singleImgInclude = singleImgInclude;
    this.threeImgInclude = threeImgInclude;
    this.videoInclude = videoInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout params but without attaching, then calls addView only when
   * attachToParent is true. Passing true with a null parent fails at that call.
   */
  @NonNull
  public static ItemHomepageArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_homepage_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageArticleListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups are strictly ordered: delete button, bottom include, item, then the four variant
    // includes. Since id holds the ID of the current step, the failure path names the first one
    // missing. For example, if item is absent, the message names item and the variant includes are
    // never searched.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Only the include's root is checked here. Its inner views are checked by
      // IncludeNewsColumnBottomBinding.bind on the next line, so a gap inside the include surfaces
      // from that call rather than from this method's exception.
      id = R.id.include_bottom;
      View includeBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeBottom == null) {
        break missingId;
      }
      // Runs before the later lookups, so a failure inside the bottom include stops the binding
      // before item or any variant include is looked up.
      IncludeNewsColumnBottomBinding binding_includeBottom = IncludeNewsColumnBottomBinding.bind(includeBottom);

      // Unlike the includes, item is an ordinary child LinearLayout and is kept as the view
      // itself.
      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.no_img_include;
      View noImgInclude = ViewBindings.findChildViewById(rootView, id);
      if (noImgInclude == null) {
        break missingId;
      }
      IncludeNewsNoImgBinding binding_noImgInclude = IncludeNewsNoImgBinding.bind(noImgInclude);

      id = R.id.single_img_include;
      View singleImgInclude = ViewBindings.findChildViewById(rootView, id);
      if (singleImgInclude == null) {
        break missingId;
      }
      IncludeNewsRightImgBinding binding_singleImgInclude = IncludeNewsRightImgBinding.bind(singleImgInclude);

      id = R.id.three_img_include;
      View threeImgInclude = ViewBindings.findChildViewById(rootView, id);
      if (threeImgInclude == null) {
        break missingId;
      }
      IncludeNewsThreeImgBinding binding_threeImgInclude = IncludeNewsThreeImgBinding.bind(threeImgInclude);

      id = R.id.video_include;
      View videoInclude = ViewBindings.findChildViewById(rootView, id);
      if (videoInclude == null) {
        break missingId;
      }
      IncludeNewsVideoBinding binding_videoInclude = IncludeNewsVideoBinding.bind(videoInclude);

      // Reached only when every plain child and every include root has been found and each
      // include's own bind has returned. The root is cast to LinearLayout.
      return new ItemHomepageArticleListBinding((LinearLayout) rootView, btnDelete,
          binding_includeBottom, item, binding_noImgInclude, binding_singleImgInclude,
          binding_threeImgInclude, binding_videoInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
