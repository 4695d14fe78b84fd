/*
 * Binds the item_news_follow layout, which holds nine included sections: bottom, bottom action, no
 * image, single image, single image official, three images, title, video and official video. The
 * inflate methods build the tree and pass it to bind. bind looks up each include in a fixed order,
 * wraps it in its own binding object at once, and reuses the root LinearLayout as itemLl. Binding
 * needs all nine includes to be present. The first one missing ends binding with a
 * NullPointerException naming its id.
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

/**
 * Every public field except itemLl is a binding for an included section, so callers reach a
 * section's views through fields such as videoInclude rather than through this class directly.
 */
public final class ItemNewsFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNewsColumnBottomBinding bottomInclude;

  @NonNull
  public final IncludeNewsColumnBottomActionBinding bottomIncludeAction;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final IncludeNewsNoImgBinding noImgInclude;

  @NonNull
  public final IncludeNewsSingleImgBinding singleImgInclude;

  /**
   * This field is named as a single-image include but holds an IncludeNewsRightImgBinding. Code
   * using it must work with that binding's fields, not with IncludeNewsSingleImgBinding's.
   */
  @NonNull
  public final IncludeNewsRightImgBinding singleImgIncludeOfficial;

  @NonNull
  public final IncludeNewsThreeImgBinding threeImgInclude;

  @NonNull
  public final IncludeNewsColumnTitleBinding topInclude;

  @NonNull
  public final IncludeNewsVideoBinding videoInclude;

  @NonNull
  public final IncludeNewsVideoOfficialBinding videoIncludeOfficial;

  /**
   * Only bind calls this private constructor, so every one of the eleven arguments has already
   * been found and, for includes, bound.
   */
  private ItemNewsFollowBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNewsColumnBottomBinding bottomInclude,
      @NonNull IncludeNewsColumnBottomActionBinding bottomIncludeAction,
      @NonNull LinearLayout itemLl, @NonNull IncludeNewsNoImgBinding noImgInclude,
      @NonNull IncludeNewsSingleImgBinding singleImgInclude,
      @NonNull IncludeNewsRightImgBinding singleImgIncludeOfficial,
      @NonNull IncludeNewsThreeImgBinding threeImgInclude,
      @NonNull IncludeNewsColumnTitleBinding topInclude,
      @NonNull IncludeNewsVideoBinding videoInclude,
      @NonNull IncludeNewsVideoOfficialBinding videoIncludeOfficial) {
    this.rootView = rootView;
    this.bottomInclude = bottomInclude;
    this.bottomIncludeAction = bottomIncludeAction;
    this.itemLl = itemLl;
    this.noImgInclude = noImgInclude;
    this.singleImgInclude = singleImgInclude;
    this.singleImgIncludeOfficial = singleImgIncludeOfficial;
    this.threeImgInclude = threeImgInclude;
    this.topInclude = topInclude;
    this.videoInclude = videoInclude;
    this.videoIncludeOfficial = videoIncludeOfficial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout params from the inflater and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. attachToRoot false makes
    // inflate return the item root instead of the parent, and the root is added by hand only when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsFollowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first include not found. For
    // example, if video_include is missing, bottom_include through top_include are found and their
    // seven nested bindings are built. id then becomes R.id.video_include, video_include_official
    // is never searched, and the exception names video_include.
    missingId: {
      id = R.id.bottom_include;
      View bottomInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomInclude == null) {
        break missingId;
      }
      // Each nested binding is created straight after its view is found and before later lookups.
      // Any exception from a nested bind therefore surfaces before the remaining includes are
      // checked.
      IncludeNewsColumnBottomBinding binding_bottomInclude = IncludeNewsColumnBottomBinding.bind(bottomInclude);

      id = R.id.bottom_include_action;
      View bottomIncludeAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomIncludeAction == null) {
        break missingId;
      }
      IncludeNewsColumnBottomActionBinding binding_bottomIncludeAction = IncludeNewsColumnBottomActionBinding.bind(bottomIncludeAction);

      // itemLl is the root itself, so it has no lookup or null check. A root that is not a
      // LinearLayout throws ClassCastException here, after the first two includes are bound.
      LinearLayout itemLl = (LinearLayout) rootView;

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
      IncludeNewsSingleImgBinding binding_singleImgInclude = IncludeNewsSingleImgBinding.bind(singleImgInclude);

      id = R.id.single_img_include_official;
      View singleImgIncludeOfficial = ViewBindings.findChildViewById(rootView, id);
      if (singleImgIncludeOfficial == null) {
        break missingId;
      }
      // The view found under single_img_include_official is bound with
      // IncludeNewsRightImgBinding.bind. Its layout must therefore have the children that binding
      // expects.
      IncludeNewsRightImgBinding binding_singleImgIncludeOfficial = IncludeNewsRightImgBinding.bind(singleImgIncludeOfficial);

      id = R.id.three_img_include;
      View threeImgInclude = ViewBindings.findChildViewById(rootView, id);
      if (threeImgInclude == null) {
        break missingId;
      }
      IncludeNewsThreeImgBinding binding_threeImgInclude = IncludeNewsThreeImgBinding.bind(threeImgInclude);

      id = R.id.top_include;
      View topInclude = ViewBindings.findChildViewById(rootView, id);
      if (topInclude == null) {
        break missingId;
      }
      IncludeNewsColumnTitleBinding binding_topInclude = IncludeNewsColumnTitleBinding.bind(topInclude);

      id = R.id.video_include;
      View videoInclude = ViewBindings.findChildViewById(rootView, id);
      if (videoInclude == null) {
        break missingId;
      }
      IncludeNewsVideoBinding binding_videoInclude = IncludeNewsVideoBinding.bind(videoInclude);

      id = R.id.video_include_official;
      View videoIncludeOfficial = ViewBindings.findChildViewById(rootView, id);
      if (videoIncludeOfficial == null) {
        break missingId;
      }
      IncludeNewsVideoOfficialBinding binding_videoIncludeOfficial = IncludeNewsVideoOfficialBinding.bind(videoIncludeOfficial);

      // The root is passed both as rootView and as itemLl, so getRoot() and itemLl return the same
      // LinearLayout.
      return new ItemNewsFollowBinding((LinearLayout) rootView, binding_bottomInclude,
          binding_bottomIncludeAction, itemLl, binding_noImgInclude, binding_singleImgInclude,
          binding_singleImgIncludeOfficial, binding_threeImgInclude, binding_topInclude,
          binding_videoInclude, binding_videoIncludeOfficial);
    }
    // The message names the resource, e.g. com.evtetro.android.eugo:id/three_img_include.
    String missingId = rootView.getResources().getResourceName(id);
    // This is the only failure thrown directly by bind, so a caller handling a layout without one
    // of the nine includes must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
