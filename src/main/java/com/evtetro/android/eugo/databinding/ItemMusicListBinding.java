/*
 * Gives typed access to the views of the item_music_list layout. The inflate methods inflate it
 * and pass the root to bind. bind finds each required child by id, throws naming the first one
 * missing, and otherwise calls the private constructor. The itemView field is the root itself, so
 * itemView and getRoot refer to one view. The object keeps view references only.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.media.RoundSquareView;
import com.evtetro.android.eugo.widget.MusicWaveView;

public final class ItemMusicListBinding implements ViewBinding {
  /**
   * Same object as itemView; returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelect;

  /**
   * Taken from the root view, not found by id, so it never triggers the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView musicAuth;

  @NonNull
  public final ImageView musicCollect;

  @NonNull
  public final RoundSquareView musicCover;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final TextView musicTime;

  @NonNull
  public final MusicWaveView waveView;

  /**
   * Private so that bind, after checking every view for null, is the only way to get an instance.
   */
  private ItemMusicListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSelect,
      @NonNull ConstraintLayout itemView, @NonNull TextView musicAuth,
      @NonNull ImageView musicCollect, @NonNull RoundSquareView musicCover,
      @NonNull TextView musicName, @NonNull TextView musicTime, @NonNull MusicWaveView waveView) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.itemView = itemView;
    this.musicAuth = musicAuth;
    this.musicCollect = musicCollect;
    this.musicCover = musicCover;
    this.musicName = musicName;
    this.musicTime = musicTime;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below when the flag is true, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Views are checked in this order, so when several are absent, the earliest, starting with
    // btn_select, is the one named.
    missingId: {
      id = R.id.btn_select;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // A cast of the root instead of a lookup; it leaves id unchanged and throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.music_auth;
      TextView musicAuth = ViewBindings.findChildViewById(rootView, id);
      if (musicAuth == null) {
        break missingId;
      }

      id = R.id.music_collect;
      ImageView musicCollect = ViewBindings.findChildViewById(rootView, id);
      if (musicCollect == null) {
        break missingId;
      }

      id = R.id.music_cover;
      RoundSquareView musicCover = ViewBindings.findChildViewById(rootView, id);
      if (musicCover == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_time;
      TextView musicTime = ViewBindings.findChildViewById(rootView, id);
      if (musicTime == null) {
        break missingId;
      }

      id = R.id.wave_view;
      MusicWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root fills both rootView and itemView.
      return new ItemMusicListBinding((ConstraintLayout) rootView, btnSelect, itemView, musicAuth,
          musicCollect, musicCover, musicName, musicTime, waveView);
    }
    // Builds the package:id/name form of the missing id, for example a message ending in
    // id/wave_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
