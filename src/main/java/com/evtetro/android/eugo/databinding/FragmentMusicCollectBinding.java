/*
 * Wraps the fragment_music_collect layout, whose root is a RelativeLayout, in one object that
 * holds direct references to its image, linear layout and LHRecyclerView. Either inflate overload
 * creates the layout and hands the root to bind. bind looks each child up by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;

public final class FragmentMusicCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView holderImg;

  @NonNull
  public final LinearLayout holderView;

  @NonNull
  public final LHRecyclerView recyclerView;

  private FragmentMusicCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView holderImg, @NonNull LinearLayout holderView,
      @NonNull LHRecyclerView recyclerView) {
    this.rootView = rootView;
    this.holderImg = holderImg;
    this.holderView = holderView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // without adding the view. The add happens on the next lines, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_music_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so when a break leaves the block, id still
      // holds the view that was missing. For example, if holder_img exists but holder_view does
      // not, the message names holder_view.
      id = R.id.holder_img;
      ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
      if (holderImg == null) {
        break missingId;
      }

      id = R.id.holder_view;
      LinearLayout holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LHRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new FragmentMusicCollectBinding((RelativeLayout) rootView, holderImg, holderView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
