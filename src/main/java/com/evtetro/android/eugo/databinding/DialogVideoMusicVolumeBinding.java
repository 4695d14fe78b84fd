/*
 * Gives typed access to the views of the dialog_video_music_volume layout: two SeekBars, two
 * TextViews, an inner LinearLayout and the RelativeLayout root. The inflate overloads inflate the
 * layout and pass the root to bind. bind checks each required child in a fixed order and
 * constructs the holder only when all of them are present. A missing view ends the search and
 * raises an exception carrying that view's resource name.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class DialogVideoMusicVolumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar bgmSeekBar;

  /**
   * An alias of rootView, taken in bind by casting the root rather than by looking up an id.
   */
  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final LinearLayout dialogCommentsLl;

  @NonNull
  public final SeekBar soundSeekBar;

  @NonNull
  public final TextView volumeBgm;

  @NonNull
  public final TextView volumeSound;

  private DialogVideoMusicVolumeBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar bgmSeekBar, @NonNull RelativeLayout contentRl,
      @NonNull LinearLayout dialogCommentsLl, @NonNull SeekBar soundSeekBar,
      @NonNull TextView volumeBgm, @NonNull TextView volumeSound) {
    this.rootView = rootView;
    this.bgmSeekBar = bgmSeekBar;
    this.contentRl = contentRl;
    this.dialogCommentsLl = dialogCommentsLl;
    this.soundSeekBar = soundSeekBar;
    this.volumeBgm = volumeBgm;
    this.volumeSound = volumeSound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoMusicVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot set to false keeps the returned view as the layout's own root. The
   * parent still supplies layout params, and addView attaches the root only when asked.
   */
  @NonNull
  public static DialogVideoMusicVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_music_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoMusicVolumeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order of the constructor's parameters, and the first null one exits this
    // block before any holder exists.
    missingId: {
      id = R.id.bgm_seek_bar;
      SeekBar bgmSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bgmSeekBar == null) {
        break missingId;
      }

      // Because the root is cast at this point, a root of another ViewGroup type fails with a
      // ClassCastException as soon as bgm_seek_bar has been found, before the remaining ids are
      // checked.
      RelativeLayout contentRl = (RelativeLayout) rootView;

      id = R.id.dialog_comments_ll;
      LinearLayout dialogCommentsLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommentsLl == null) {
        break missingId;
      }

      id = R.id.sound_seek_bar;
      SeekBar soundSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (soundSeekBar == null) {
        break missingId;
      }

      id = R.id.volume_bgm;
      TextView volumeBgm = ViewBindings.findChildViewById(rootView, id);
      if (volumeBgm == null) {
        break missingId;
      }

      id = R.id.volume_sound;
      TextView volumeSound = ViewBindings.findChildViewById(rootView, id);
      if (volumeSound == null) {
        break missingId;
      }

      return new DialogVideoMusicVolumeBinding((RelativeLayout) rootView, bgmSeekBar, contentRl,
          dialogCommentsLl, soundSeekBar, volumeBgm, volumeSound);
    }
    // For example, a missing sound_seek_bar produces a message ending in a full resource name of
    // the form package:id/sound_seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
