/*
 * Gives typed access to the three text views of the item_news_column_head layout, whose root is a
 * RelativeLayout. The inflate methods inflate it and pass the root to bind. bind looks the text
 * views up by id and throws naming the first one missing. rlColumnHead is the root itself, not a
 * child.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemNewsColumnHeadBinding implements ViewBinding {
  /**
   * Same object as rlColumnHead.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlColumnHead;

  @NonNull
  public final TextView tvHeadEdit;

  @NonNull
  public final TextView tvHeadSummary;

  @NonNull
  public final TextView tvHeadTitle;

  /**
   * Only bind calls this, after all three text views were found.
   */
  private ItemNewsColumnHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlColumnHead, @NonNull TextView tvHeadEdit,
      @NonNull TextView tvHeadSummary, @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.rlColumnHead = rlColumnHead;
    this.tvHeadEdit = tvHeadEdit;
    this.tvHeadSummary = tvHeadSummary;
    this.tvHeadTitle = tvHeadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsColumnHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsColumnHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.item_news_column_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsColumnHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken by casting the root before any id is set; no lookup is done, so it cannot fail the
      // null checks. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlColumnHead = (RelativeLayout) rootView;

      // id gets its first value here, before any break, so the exception path always has an id to
      // name.
      id = R.id.tv_head_edit;
      TextView tvHeadEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadEdit == null) {
        break missingId;
      }

      id = R.id.tv_head_summary;
      TextView tvHeadSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadSummary == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rlColumnHead.
      return new ItemNewsColumnHeadBinding((RelativeLayout) rootView, rlColumnHead, tvHeadEdit,
          tvHeadSummary, tvHeadTitle);
    }
    // Gives the package:id/name form, for example a message ending in id/tv_head_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
