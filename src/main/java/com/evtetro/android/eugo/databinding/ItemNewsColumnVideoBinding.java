/*
 * Binds the item_news_column_video layout. The inflate methods create the tree and pass it to
 * bind. bind requires two included bottom sections, an included title section and two included
 * video sections, and wraps each in its own binding object. It reuses the root LinearLayout as
 * itemLl. All six fields are final and set once in the private constructor. The first required
 * include that cannot be found makes bind throw a NullPointerException naming its id.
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

public final class ItemNewsColumnVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNewsColumnBottomBinding bottomInclude;

  @NonNull
  public final IncludeNewsColumnBottomActionBinding bottomIncludeAction;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final IncludeNewsColumnTitleBinding topInclude;

  @NonNull
  public final IncludeNewsVideoBinding videoInclude;

  @NonNull
  public final IncludeNewsVideoOfficialBinding videoIncludeOfficial;

  /**
   * Reached only from bind, so by the time this runs every include has been found and bound.
   */
  private ItemNewsColumnVideoBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNewsColumnBottomBinding bottomInclude,
      @NonNull IncludeNewsColumnBottomActionBinding bottomIncludeAction,
      @NonNull LinearLayout itemLl, @NonNull IncludeNewsColumnTitleBinding topInclude,
      @NonNull IncludeNewsVideoBinding videoInclude,
      @NonNull IncludeNewsVideoOfficialBinding videoIncludeOfficial) {
    this.rootView = rootView;
    this.bottomInclude = bottomInclude;
    this.bottomIncludeAction = bottomIncludeAction;
    this.itemLl = itemLl;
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
  public static ItemNewsColumnVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the inflater and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsColumnVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attachToRoot false keeps the return value the
    // inflated root. That root is then added to parent only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_column_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsColumnVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: bottom_include, bottom_include_action, top_include,
    // video_include, video_include_official. id is updated before each one, so a break leaves the
    // first missing id in it. For example, if only video_include_official is missing, four
    // includes are bound, then id is R.id.video_include_official and the exception names it.
    missingId: {
      id = R.id.bottom_include;
      View bottomInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomInclude == null) {
        break missingId;
      }
      IncludeNewsColumnBottomBinding binding_bottomInclude = IncludeNewsColumnBottomBinding.bind(bottomInclude);

      id = R.id.bottom_include_action;
      View bottomIncludeAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomIncludeAction == null) {
        break missingId;
      }
      IncludeNewsColumnBottomActionBinding binding_bottomIncludeAction = IncludeNewsColumnBottomActionBinding.bind(bottomIncludeAction);

      // itemLl is the root itself rather than a child, so there is no lookup or null check for it.
      // A root of another type fails the cast with ClassCastException.
      LinearLayout itemLl = (LinearLayout) rootView;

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
      // Both video sections are required. If either id is absent from the layout, bind throws even
      // when the other is present.
      IncludeNewsVideoBinding binding_videoInclude = IncludeNewsVideoBinding.bind(videoInclude);

      id = R.id.video_include_official;
      View videoIncludeOfficial = ViewBindings.findChildViewById(rootView, id);
      if (videoIncludeOfficial == null) {
        break missingId;
      }
      IncludeNewsVideoOfficialBinding binding_videoIncludeOfficial = IncludeNewsVideoOfficialBinding.bind(videoIncludeOfficial);

      return new ItemNewsColumnVideoBinding((LinearLayout) rootView, binding_bottomInclude,
          binding_bottomIncludeAction, itemLl, binding_topInclude, binding_videoInclude,
          binding_videoIncludeOfficial);
    }
    // getResourceName turns the int id back into its resource name, so the message identifies the
    // child by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
