/*
 * Gives typed access to the views of the fragment_post_article layout, whose existing doc comment
 * marks it as the article-posting screen. Both inflate overloads inflate that layout and pass the
 * root to bind. bind looks up sixteen children by id in declaration order, leaves the block at the
 * first one that is absent, and throws with that view's resource name. When every view is found,
 * the private constructor stores them in final public fields, and getRoot returns the top
 * LinearLayout. Callers wire listeners and content through these fields after bind returns.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.richeditor.RichEditor;

/**
 * 发布文章
 */
public final class FragmentPostArticleBinding implements ViewBinding {
  /**
   * Holds the root cast to LinearLayout in bind, and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The action_ fields are toolbar-style controls. All of them are ImageView except
   * actionAuthenticate, which bind types as TextView.
   */
  @NonNull
  public final ImageView actionAlign;

  @NonNull
  public final TextView actionAuthenticate;

  @NonNull
  public final ImageView actionLine;

  @NonNull
  public final ImageView actionLink;

  @NonNull
  public final ImageView actionPicture;

  @NonNull
  public final ImageView actionStyle;

  @NonNull
  public final ImageView actionTypeface;

  @NonNull
  public final ImageView actionVideo;

  /**
   * Found by id like any other child, rather than being wrapped in a nested binding the way
   * app_bar is in the other bindings here.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as EditText, so a view under article_title_et of another type fails inside the typed
   * lookup rather than in bind's null check.
   */
  @NonNull
  public final EditText articleTitleEt;

  @NonNull
  public final TextView authHint;

  @NonNull
  public final RelativeLayout authenticationRl;

  /**
   * The ids for leftImg and rightBtn are camelCase (R.id.leftImg, R.id.rightBtn), unlike the
   * snake_case ids of the other fields, and the field names copy them as written.
   */
  @NonNull
  public final ImageView leftImg;

  /**
   * A custom view from the richeditor widget package. bind only requires that a view with this id
   * exists below the root.
   */
  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so the only way in is bind, which passes a non-null view for each of the seventeen
   * parameters.
   */
  private FragmentPostArticleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionAlign, @NonNull TextView actionAuthenticate,
      @NonNull ImageView actionLine, @NonNull ImageView actionLink,
      @NonNull ImageView actionPicture, @NonNull ImageView actionStyle,
      @NonNull ImageView actionTypeface, @NonNull ImageView actionVideo,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText articleTitleEt,
      @NonNull TextView authHint, @NonNull RelativeLayout authenticationRl,
      @NonNull ImageView leftImg, @NonNull RichEditor richEditor, @NonNull Button rightBtn,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionAlign = actionAlign;
    this.actionAuthenticate = actionAuthenticate;
    this.actionLine = actionLine;
    this.actionLink = actionLink;
    this.actionPicture = actionPicture;
    this.actionStyle = actionStyle;
    this.actionTypeface = actionTypeface;
    this.actionVideo = actionVideo;
    this.appBarLayout = appBarLayout;
    this.articleTitleEt = articleTitleEt;
    this.authHint = authHint;
    this.authenticationRl = authenticationRl;
    this.leftImg = leftImg;
    this.richEditor = richEditor;
    this.rightBtn = rightBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root manually, so the result is the layout root
    // even when attaching. attachToParent true needs a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_post_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order here fixes which id is reported: if both action_align and toolbar_title are
      // absent, only action_align appears in the message, because the block is left at the first
      // miss.
      id = R.id.action_align;
      ImageView actionAlign = ViewBindings.findChildViewById(rootView, id);
      if (actionAlign == null) {
        break missingId;
      }

      id = R.id.action_authenticate;
      TextView actionAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (actionAuthenticate == null) {
        break missingId;
      }

      id = R.id.action_line;
      ImageView actionLine = ViewBindings.findChildViewById(rootView, id);
      if (actionLine == null) {
        break missingId;
      }

      id = R.id.action_link;
      ImageView actionLink = ViewBindings.findChildViewById(rootView, id);
      if (actionLink == null) {
        break missingId;
      }

      id = R.id.action_picture;
      ImageView actionPicture = ViewBindings.findChildViewById(rootView, id);
      if (actionPicture == null) {
        break missingId;
      }

      id = R.id.action_style;
      ImageView actionStyle = ViewBindings.findChildViewById(rootView, id);
      if (actionStyle == null) {
        break missingId;
      }

      id = R.id.action_typeface;
      ImageView actionTypeface = ViewBindings.findChildViewById(rootView, id);
      if (actionTypeface == null) {
        break missingId;
      }

      id = R.id.action_video;
      ImageView actionVideo = ViewBindings.findChildViewById(rootView, id);
      if (actionVideo == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.article_title_et;
      EditText articleTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleEt == null) {
        break missingId;
      }

      id = R.id.auth_hint;
      TextView authHint = ViewBindings.findChildViewById(rootView, id);
      if (authHint == null) {
        break missingId;
      }

      id = R.id.authentication_rl;
      RelativeLayout authenticationRl = ViewBindings.findChildViewById(rootView, id);
      if (authenticationRl == null) {
        break missingId;
      }

      id = R.id.leftImg;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.rich_editor;
      // The RichEditor lookup works like the others. The expected type comes from the variable, so
      // no cast is written.
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      Button rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root cast then throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentPostArticleBinding((LinearLayout) rootView, actionAlign, actionAuthenticate,
          actionLine, actionLink, actionPicture, actionStyle, actionTypeface, actionVideo,
          appBarLayout, articleTitleEt, authHint, authenticationRl, leftImg, richEditor, rightBtn,
          toolbarTitle);
    }
    // The message names the id in "package:id/entry" form, for example
    // "com.evtetro.android.eugo:id/rich_editor".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
