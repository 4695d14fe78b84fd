/*
 * Binds the article comment dialog layout: a LinearLayout root holding author name, follow button,
 * comment input, a list for comment content, avatar, close frame and reply count text. The inflate
 * overloads produce the tree, and bind resolves the seven children in a fixed order. The first
 * child not found stops construction with a NullPointerException naming its resource. The avatar
 * here is a CircleImageView rather than the avatar widget used in the toolbar layouts.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class DialogArticleCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final IconTextView commentInput;

  @NonNull
  public final LHRecyclerView contentRv;

  @NonNull
  public final CircleImageView headerImg;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final TextView numReplyTxt;

  private DialogArticleCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorName, @NonNull Button btnFollow,
      @NonNull IconTextView commentInput, @NonNull LHRecyclerView contentRv,
      @NonNull CircleImageView headerImg, @NonNull FrameLayout imgClose,
      @NonNull TextView numReplyTxt) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.btnFollow = btnFollow;
    this.commentInput = commentInput;
    this.contentRv = contentRv;
    this.headerImg = headerImg;
    this.imgClose = imgClose;
    this.numReplyTxt = numReplyTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but keeps attach false, so the returned view is the
    // LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_article_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArticleCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first records its id, so when control breaks out, id names the missing view. For
    // example, if comment_input is absent, neither content_rv nor any later view is searched, and
    // the message names comment_input.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.comment_input;
      IconTextView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.content_rv;
      // The list view is resolved by id like the other children, so it must exist in the layout or
      // bind throws.
      LHRecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.header_img;
      CircleImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.img_close;
      FrameLayout imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.num_reply_txt;
      TextView numReplyTxt = ViewBindings.findChildViewById(rootView, id);
      if (numReplyTxt == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new DialogArticleCommentBinding((LinearLayout) rootView, authorName, btnFollow,
          commentInput, contentRv, headerImg, imgClose, numReplyTxt);
    }
    // Reached only through a break; the id is turned into its resource name so the failure reports
    // which layout entry was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
