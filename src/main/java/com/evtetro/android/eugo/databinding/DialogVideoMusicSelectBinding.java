/*
 * Wraps the dialog_video_music_select layout so callers get typed references to its views instead
 * of looking each one up by id. Both inflate overloads inflate the layout and pass the resulting
 * root to bind. bind can also be called directly on a root that is already inflated. It finds
 * every required child and builds an immutable holder. The search stops at the first absent view
 * and throws with that view's resource name, so a holder is only built when all eleven public view
 * fields can be set.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.DrawableTextView;

public final class DialogVideoMusicSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxBgm;

  @NonNull
  public final CheckBox checkboxSound;

  /**
   * This is the same object as rootView. bind takes it by casting the root rather than by an id
   * lookup, so it is the layout's outer RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final LinearLayout dialogCommentsLl;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final ImageView ivEditClear;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DrawableTextView volumeTxt;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null.
   */
  private DialogVideoMusicSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxBgm, @NonNull CheckBox checkboxSound,
      @NonNull RelativeLayout contentRl, @NonNull LinearLayout dialogCommentsLl,
      @NonNull EditText etSearch, @NonNull FrameLayout imgClose, @NonNull ImageView ivEditClear,
      @NonNull LinearLayout searchLl, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull DrawableTextView volumeTxt) {
    this.rootView = rootView;
    this.checkboxBgm = checkboxBgm;
    this.checkboxSound = checkboxSound;
    this.contentRl = contentRl;
    this.dialogCommentsLl = dialogCommentsLl;
    this.etSearch = etSearch;
    this.imgClose = imgClose;
    this.ivEditClear = ivEditClear;
    this.searchLl = searchLl;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.volumeTxt = volumeTxt;
  }

  /**
   * Returns the outer RelativeLayout that was inflated or passed to bind; this is the view to
   * place in a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the root tag are not resolved against
   * any container.
   */
  @NonNull
  public static DialogVideoMusicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, so the parent only supplies the root's
   * layout params. Attaching is done separately with addView, which keeps the inflated root, and
   * not the parent, as the view that reaches bind.
   */
  @NonNull
  public static DialogVideoMusicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_music_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can fail in two ways: a NullPointerException naming the first required child that is not
   * found, or a ClassCastException at the root cast if every lookup before it succeeded but the
   * root is not a RelativeLayout.
   */
  @NonNull
  public static DialogVideoMusicSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the single
    // error path below.
    missingId: {
      id = R.id.checkbox_bgm;
      CheckBox checkboxBgm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBgm == null) {
        break missingId;
      }

      // Example: if checkbox_bgm was found but checkbox_sound is not, id now holds
      // checkbox_sound's id, so the exception names it and no later view is searched.
      id = R.id.checkbox_sound;
      CheckBox checkboxSound = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSound == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is this view. The cast cannot yield null,
      // and id keeps its last value.
      RelativeLayout contentRl = (RelativeLayout) rootView;

      id = R.id.dialog_comments_ll;
      LinearLayout dialogCommentsLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommentsLl == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_close;
      FrameLayout imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_edit_clear;
      ImageView ivEditClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClear == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.volume_txt;
      DrawableTextView volumeTxt = ViewBindings.findChildViewById(rootView, id);
      if (volumeTxt == null) {
        break missingId;
      }

      return new DialogVideoMusicSelectBinding((RelativeLayout) rootView, checkboxBgm,
          checkboxSound, contentRl, dialogCommentsLl, etSearch, imgClose, ivEditClear, searchLl,
          tabLayout, viewPager, volumeTxt);
    }
    // getResourceName turns the numeric id into the package:id/entry form, so a missing view_pager
    // is reported as something like package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
