/*
 * Turns the news-detail header layout into an object with typed references to its views. inflate
 * builds the view tree from the layout resource and then calls bind. bind looks up eleven required
 * children by id and returns an instance whose public final fields hold them, with getRoot
 * returning the LinearLayout root. The constructor is private, so inflate and bind are the only
 * ways to get an instance. bind checks the views in a fixed order and stops at the first one it
 * cannot find, so its exception names only that first missing id.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.CommonAvatarView;
import com.evtetro.android.videoplayer.player.VideoView;
import com.evtetro.android.widget.IconTextView;

public final class LayoutHeaderNewsDetailBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to LinearLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorTxt;

  @NonNull
  public final Button follow;

  @NonNull
  public final IconTextView following;

  @NonNull
  public final CommonAvatarView headerImg;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final CardView playerCv;

  @NonNull
  public final VideoView playerView;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final RelativeLayout rlAuthor;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final WebView wvContent;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * once to a view found under the root.
   */
  private LayoutHeaderNewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorTxt, @NonNull Button follow, @NonNull IconTextView following,
      @NonNull CommonAvatarView headerImg, @NonNull FrameLayout playerContainer,
      @NonNull CardView playerCv, @NonNull VideoView playerView, @NonNull TextView publishTime,
      @NonNull RelativeLayout rlAuthor, @NonNull TextView titleTxt, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.authorTxt = authorTxt;
    this.follow = follow;
    this.following = following;
    this.headerImg = headerImg;
    this.playerContainer = playerContainer;
    this.playerCv = playerCv;
    this.playerView = playerView;
    this.publishTime = publishTime;
    this.rlAuthor = rlAuthor;
    this.titleTxt = titleTxt;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent and is not attached to anything. Without a container the
   * inflater builds no LayoutParams from the root's layout attributes, so the caller must attach
   * the root and give it LayoutParams.
   */
  @NonNull
  public static LayoutHeaderNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent is still passed so the
    // inflater can build LayoutParams for the root from its layout attributes. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.layout_header_news_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderNewsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a break leaves this block, id still holds the
    // view that was not found. For example, if follow is absent, author_txt is found first, then
    // id is set to R.id.follow, and the break skips every later lookup.
    missingId: {
      id = R.id.author_txt;
      TextView authorTxt = ViewBindings.findChildViewById(rootView, id);
      if (authorTxt == null) {
        break missingId;
      }

      id = R.id.follow;
      Button follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.following;
      IconTextView following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }

      id = R.id.header_img;
      CommonAvatarView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.player_cv;
      CardView playerCv = ViewBindings.findChildViewById(rootView, id);
      if (playerCv == null) {
        break missingId;
      }

      id = R.id.player_view;
      VideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.rl_author;
      RelativeLayout rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The cast requires the root passed to bind
      // to be a LinearLayout.
      return new LayoutHeaderNewsDetailBinding((LinearLayout) rootView, authorTxt, follow,
          following, headerImg, playerContainer, playerCv, playerView, publishTime, rlAuthor,
          titleTxt, wvContent);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message. It is resolved against rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
