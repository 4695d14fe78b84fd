/*
 * Wraps the fragment_my_video_list layout, whose FrameLayout root holds a ListPlayerView, a
 * Toolbar and two more FrameLayouts. bind treats the root itself as flContent. It then finds the
 * other four views by id and throws a NullPointerException naming the first one it does not find.
 * inflate creates the layout and routes it through bind.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.video.view.ListPlayerView;

public final class FragmentMyVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ListPlayerView listPlayerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout videoAction;

  @NonNull
  public final FrameLayout videoBack;

  private FragmentMyVideoListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ListPlayerView listPlayerView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout videoAction, @NonNull FrameLayout videoBack) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.listPlayerView = listPlayerView;
    this.toolbar = toolbar;
    this.videoAction = videoAction;
    this.videoBack = videoBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Adding happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyVideoListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // flContent is the root view itself, so it needs no lookup and can never be the reported
      // missing id. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout flContent = (FrameLayout) rootView;

      // Assigning id before the search keeps it equal to the id that failed. After the block, the
      // exception turns that id into a resource name.
      id = R.id.list_player_view;
      ListPlayerView listPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_action;
      FrameLayout videoAction = ViewBindings.findChildViewById(rootView, id);
      if (videoAction == null) {
        break missingId;
      }

      id = R.id.video_back;
      FrameLayout videoBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBack == null) {
        break missingId;
      }

      // All four lookups succeeded, and the root is passed twice: once as rootView and once as
      // flContent.
      return new FragmentMyVideoListBinding((FrameLayout) rootView, flContent, listPlayerView,
          toolbar, videoAction, videoBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
