/*
 * Binds the video list screen's layout to typed fields so callers can reach its views without
 * looking them up by hand. inflate loads the layout and passes its root to bind. bind looks up
 * each required child by ID and either builds an instance holding all of them or throws, naming
 * the first one it could not find. The root is cast to FrameLayout and stored twice, as the
 * private root and as flContent, so both fields refer to the same view.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.video.view.ListPlayerView;

public final class FragmentVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ListPlayerView listPlayerView;

  @NonNull
  public final TextView login;

  @NonNull
  public final LinearLayout rlLoginView;

  private FragmentVideoListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ListPlayerView listPlayerView, @NonNull TextView login,
      @NonNull LinearLayout rlLoginView) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.listPlayerView = listPlayerView;
    this.login = login;
    this.rlLoginView = rlLoginView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, so any parent-specific
    // sizing from the layout file is not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout
    // parameters suited to it, while adding the view is done just below; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so breaking out of this block leaves id holding the
    // ID that was missing, and the code after the block reports it.
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches the root's
      // children and does not match the root itself; a root of another type throws
      // ClassCastException here, before any child is checked.
      FrameLayout flContent = (FrameLayout) rootView;
      id = R.id.list_player_view;
      ListPlayerView listPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerView == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.rl_login_view;
      LinearLayout rlLoginView = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginView == null) {
        break missingId;
      }

      return new FragmentVideoListBinding((FrameLayout) rootView, flContent, listPlayerView, login,
          rlLoginView);
    }
    // getResourceName yields the full name, such as package:id/login, so the message names the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
