/*
 * Binds the item_news_column_three_pic layout. Both inflate methods build the tree and pass it to
 * bind. bind requires, in order, two included bottom sections, three ShapeableImageView slots, a
 * title TextView and an included title section. The root LinearLayout is exposed again as itemLl.
 * Each included section is wrapped in its own binding object right after its view is found. The
 * first child that cannot be found ends binding with a NullPointerException naming its id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.evtetro.android.eugo.R;

public final class ItemNewsColumnThreePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNewsColumnBottomBinding bottomInclude;

  @NonNull
  public final IncludeNewsColumnBottomActionBinding bottomIncludeAction;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ShapeableImageView ivImg1;

  @NonNull
  public final ShapeableImageView ivImg2;

  @NonNull
  public final ShapeableImageView ivImg3;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final IncludeNewsColumnTitleBinding topInclude;

  private ItemNewsColumnThreePicBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNewsColumnBottomBinding bottomInclude,
      @NonNull IncludeNewsColumnBottomActionBinding bottomIncludeAction,
      @NonNull LinearLayout itemLl, @NonNull ShapeableImageView ivImg1,
      @NonNull ShapeableImageView ivImg2, @NonNull ShapeableImageView ivImg3,
      @NonNull TextView titleTxt, @NonNull IncludeNewsColumnTitleBinding topInclude) {
    // Only bind reaches this private constructor, so every field is set once, from views that bind
    // has already checked are present.
    this.rootView = rootView;
    this.bottomInclude = bottomInclude;
    this.bottomIncludeAction = bottomIncludeAction;
    this.itemLl = itemLl;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.titleTxt = titleTxt;
    this.topInclude = topInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsColumnThreePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from this call. A caller
    // that adds it to a container later supplies them then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsColumnThreePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build layout params for the root. attachToRoot is false
    // so that the inflated root, not the parent, comes back and is added manually when asked.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_news_column_three_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsColumnThreePicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns every lookup failure into one exit. Because id is assigned before
    // each search, it always names the lookup that failed. For example, if iv_img2 is absent,
    // bottom_include, bottom_include_action and iv_img1 are found and the two includes are bound,
    // then id becomes R.id.iv_img2 and the break skips the remaining lookups.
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

      // The root is used directly as itemLl; a root that is not a LinearLayout throws
      // ClassCastException here, after the two includes are already bound.
      LinearLayout itemLl = (LinearLayout) rootView;

      id = R.id.iv_img1;
      // findChildViewById is generic, so the assignment casts the result. A view with this id that
      // is not a ShapeableImageView throws ClassCastException instead of reaching the null check.
      ShapeableImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ShapeableImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      ShapeableImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.top_include;
      View topInclude = ViewBindings.findChildViewById(rootView, id);
      if (topInclude == null) {
        break missingId;
      }
      IncludeNewsColumnTitleBinding binding_topInclude = IncludeNewsColumnTitleBinding.bind(topInclude);

      // The root is passed twice, once as rootView and once as itemLl, so getRoot() and itemLl
      // refer to the same LinearLayout.
      return new ItemNewsColumnThreePicBinding((LinearLayout) rootView, binding_bottomInclude,
          binding_bottomIncludeAction, itemLl, ivImg1, ivImg2, ivImg3, titleTxt, binding_topInclude);
    }
    // The resource name has the form package:type/entry, e.g. com.evtetro.android.eugo:id/iv_img2.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout lacking a required child must catch
    // NullPointerException, since that is the only failure this path throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
