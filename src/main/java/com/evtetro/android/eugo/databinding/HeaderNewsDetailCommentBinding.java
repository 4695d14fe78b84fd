/*
 * Holds typed references to the views of the header_news_detail_comment layout: a LinearLayout
 * root, one ImageView and three TextViews. The inflate overloads build that tree and hand it to
 * bind, and bind can also be called alone on a tree that already exists. bind resolves each
 * required child once and throws if any is absent, so every public field is non-null once an
 * instance exists.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class HeaderNewsDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtLike;

  @NonNull
  public final TextView txtShare;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private HeaderNewsDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyImg, @NonNull TextView txtCount, @NonNull TextView txtLike,
      @NonNull TextView txtShare) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.txtCount = txtCount;
    this.txtLike = txtLike;
    this.txtShare = txtShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNewsDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNewsDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from parent
    // without adding the view; the addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.header_news_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNewsDetailCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so after a break id names the first view found
    // missing: if empty_img and txt_count resolve but txt_like does not, the message ends with a
    // name of the form package:id/txt_like.
    missingId: {
      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_like;
      TextView txtLike = ViewBindings.findChildViewById(rootView, id);
      if (txtLike == null) {
        break missingId;
      }

      id = R.id.txt_share;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new HeaderNewsDetailCommentBinding((LinearLayout) rootView, emptyImg, txtCount,
          txtLike, txtShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
