/*
 * Holds typed references to the five required children of the item_dialog_video_comment_footer
 * layout, whose root is a RelativeLayout. The inflate overloads build the tree and delegate to
 * bind. bind looks each child up by id in a fixed order and creates the holder only when all of
 * them are found. No field aliases the root, so getRoot is the only way to reach it.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;

public final class ItemDialogVideoCommentFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView collapseTxt;

  @NonNull
  public final IconTextView expandTxt;

  @NonNull
  public final ProgressBar loadingImageView;

  @NonNull
  public final LinearLayout moreLl;

  @NonNull
  public final TextView noDataTxt;

  private ItemDialogVideoCommentFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView collapseTxt, @NonNull IconTextView expandTxt,
      @NonNull ProgressBar loadingImageView, @NonNull LinearLayout moreLl,
      @NonNull TextView noDataTxt) {
    this.rootView = rootView;
    this.collapseTxt = collapseTxt;
    this.expandTxt = expandTxt;
    this.loadingImageView = loadingImageView;
    this.moreLl = moreLl;
    this.noDataTxt = noDataTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogVideoCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only supplies layout params. When attachToParent is true,
   * addView attaches the root, which requires parent to be non-null.
   */
  @NonNull
  public static ItemDialogVideoCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_video_comment_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogVideoCommentFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each step sets id before searching, so after a break id names the first missing child. For
    // example, if collapse_txt and expand_txt are found but loadingImageView is absent, the
    // message names loadingImageView, and more_ll and no_data_txt are never searched.
    missingId: {
      id = R.id.collapse_txt;
      TextView collapseTxt = ViewBindings.findChildViewById(rootView, id);
      if (collapseTxt == null) {
        break missingId;
      }

      id = R.id.expand_txt;
      IconTextView expandTxt = ViewBindings.findChildViewById(rootView, id);
      if (expandTxt == null) {
        break missingId;
      }

      // Assigned to ProgressBar, so a view with this id of another type throws ClassCastException
      // instead of producing the missing-view message.
      id = R.id.loadingImageView;
      ProgressBar loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.more_ll;
      LinearLayout moreLl = ViewBindings.findChildViewById(rootView, id);
      if (moreLl == null) {
        break missingId;
      }

      id = R.id.no_data_txt;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // RelativeLayout fails last.
      return new ItemDialogVideoCommentFooterBinding((RelativeLayout) rootView, collapseTxt,
          expandTxt, loadingImageView, moreLl, noDataTxt);
    }
    // getResourceName gives a readable name for the failed id; an exception is thrown instead of
    // returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
