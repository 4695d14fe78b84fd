/*
 * Binds the dialog_video_music_search layout, a RelativeLayout root that holds two CheckBoxes, an
 * EditText, two ImageViews, two LinearLayouts, a close FrameLayout, an LHRecyclerView and a
 * DrawableTextView. bind looks up ten ids in a fixed order and throws a NullPointerException for
 * the first one that is absent. contentRl is the root itself rather than a child. Both inflate
 * overloads end in bind, which alone calls the private constructor.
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

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.DrawableTextView;

public final class DialogVideoMusicSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxBgm;

  @NonNull
  public final CheckBox checkboxSound;

  /**
   * Same object as rootView; it is not looked up.
   */
  @NonNull
  public final RelativeLayout contentRl;

  /**
   * Found through the id dialog_comments_ll, the same id name DialogVideoCommentBinding reads as a
   * RelativeLayout. Each layout's XML decides the class, and the lookup here expects a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout dialogCommentsLl;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView holderImg;

  /**
   * The holder_view id is read here as a LinearLayout, while DialogVideoCommentBinding reads it as
   * a HolderView; each binding's type must match its own layout.
   */
  @NonNull
  public final LinearLayout holderView;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final ImageView ivEditClear;

  @NonNull
  public final LHRecyclerView recyclerView;

  @NonNull
  public final DrawableTextView volumeTxt;

  /**
   * Takes twelve views in field order and is called positionally from bind. Several parameters
   * share a type, so a misordered call would not fail to compile.
   */
  private DialogVideoMusicSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxBgm, @NonNull CheckBox checkboxSound,
      @NonNull RelativeLayout contentRl, @NonNull LinearLayout dialogCommentsLl,
      @NonNull EditText etSearch, @NonNull ImageView holderImg, @NonNull LinearLayout holderView,
      @NonNull FrameLayout imgClose, @NonNull ImageView ivEditClear,
      @NonNull LHRecyclerView recyclerView, @NonNull DrawableTextView volumeTxt) {
    this.rootView = rootView;
    this.checkboxBgm = checkboxBgm;
    this.checkboxSound = checkboxSound;
    this.contentRl = contentRl;
    this.dialogCommentsLl = dialogCommentsLl;
    this.etSearch = etSearch;
    this.holderImg = holderImg;
    this.holderView = holderView;
    this.imgClose = imgClose;
    this.ivEditClear = ivEditClear;
    this.recyclerView = recyclerView;
    this.volumeTxt = volumeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; false keeps the return value the root that bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_video_music_search, parent, false);
    if (attachToParent) {
      // A true flag with a null parent reaches addView on null and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoMusicSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported; if checkbox_sound and volume_txt are both
      // missing, checkbox_sound is named.
      id = R.id.checkbox_bgm;
      CheckBox checkboxBgm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBgm == null) {
        break missingId;
      }

      id = R.id.checkbox_sound;
      CheckBox checkboxSound = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSound == null) {
        break missingId;
      }

      // The root is cast instead of searched, so there is no break here. A root that is not a
      // RelativeLayout throws ClassCastException before the remaining ids are checked.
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

      id = R.id.holder_img;
      ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
      if (holderImg == null) {
        break missingId;
      }

      id = R.id.holder_view;
      // The result is assigned as a LinearLayout, so a view with this id of another class throws
      // ClassCastException.
      LinearLayout holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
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

      id = R.id.recycler_view;
      // The assignment to LHRecyclerView requires the view with this id to be that class or a
      // subclass of it.
      LHRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.volume_txt;
      DrawableTextView volumeTxt = ViewBindings.findChildViewById(rootView, id);
      if (volumeTxt == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentRl, so both fields refer to one view.
      return new DialogVideoMusicSearchBinding((RelativeLayout) rootView, checkboxBgm, checkboxSound,
          contentRl, dialogCommentsLl, etSearch, holderImg, holderView, imgClose, ivEditClear,
          recyclerView, volumeTxt);
    }
    // Reached only through a break; the resource name of the failed id becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
