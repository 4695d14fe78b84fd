/*
 * Collects the five IconTextView children of the include_news_detail_tool_bar layout under a
 * LinearLayout root. Each inflate overload inflates the layout and then calls bind. bind can also
 * be applied directly to an existing tree. It looks up every child by id in a fixed order and
 * throws on the first one absent, so a returned binding always has all five views set.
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
import com.evtetro.android.widget.IconTextView;

public final class IncludeNewsDetailToolBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView commentInput;

  @NonNull
  public final IconTextView txtCollect;

  @NonNull
  public final IconTextView txtComment;

  @NonNull
  public final IconTextView txtLike;

  @NonNull
  public final IconTextView txtShare;

  /**
   * Private so the only way to obtain an instance is through bind or inflate, both of which
   * validate every view first.
   */
  private IncludeNewsDetailToolBarBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView commentInput, @NonNull IconTextView txtCollect,
      @NonNull IconTextView txtComment, @NonNull IconTextView txtLike,
      @NonNull IconTextView txtShare) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.txtCollect = txtCollect;
    this.txtComment = txtComment;
    this.txtLike = txtLike;
    this.txtShare = txtShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewsDetailToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsDetailToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root pick up parent's layout params; the
    // addView below then attaches it, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_news_detail_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewsDetailToolBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which id the error reports: if comment_input, txt_collect and
    // txt_comment resolve but txt_like does not, id holds R.id.txt_like at the break.
    missingId: {
      id = R.id.comment_input;
      IconTextView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.txt_collect;
      IconTextView txtCollect = ViewBindings.findChildViewById(rootView, id);
      if (txtCollect == null) {
        break missingId;
      }

      id = R.id.txt_comment;
      IconTextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txt_like;
      IconTextView txtLike = ViewBindings.findChildViewById(rootView, id);
      if (txtLike == null) {
        break missingId;
      }

      id = R.id.txt_share;
      IconTextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      // Throws ClassCastException when the supplied root is not a LinearLayout.
      return new IncludeNewsDetailToolBarBinding((LinearLayout) rootView, commentInput, txtCollect,
          txtComment, txtLike, txtShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
