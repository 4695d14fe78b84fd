/*
 * Binds the fragment_post_video_edit layout, holding a toolbar include, two FrameLayouts, an
 * IconTextView and a SurfaceView. inflate creates the tree and hands its root to bind. bind checks
 * each id in order and throws a NullPointerException naming the first missing one. The toolbar is
 * stored as a nested AppToolbarCommonBinding built from the included view, not as a raw view.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;

public final class FragmentPostVideoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar, so its children are reached through appBar's own
   * fields rather than through lookups in this class.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout pasterView;

  @NonNull
  public final IconTextView selectMusic;

  @NonNull
  public final SurfaceView vSurface;

  private FragmentPostVideoEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull FrameLayout layoutContent,
      @NonNull FrameLayout pasterView, @NonNull IconTextView selectMusic,
      @NonNull SurfaceView vSurface) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layoutContent = layoutContent;
    this.pasterView = pasterView;
    this.selectMusic = selectMusic;
    this.vSurface = vSurface;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done separately and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_post_video_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostVideoEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      // The include is fetched as a plain View and only checked for presence here; its children
      // are resolved by the nested bind below.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before layout_content and the later
      // ids are checked.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.pasterView;
      FrameLayout pasterView = ViewBindings.findChildViewById(rootView, id);
      if (pasterView == null) {
        break missingId;
      }

      id = R.id.select_music;
      IconTextView selectMusic = ViewBindings.findChildViewById(rootView, id);
      if (selectMusic == null) {
        break missingId;
      }

      id = R.id.v_surface;
      SurfaceView vSurface = ViewBindings.findChildViewById(rootView, id);
      if (vSurface == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a LinearLayout passes every lookup and
      // then throws ClassCastException.
      return new FragmentPostVideoEditBinding((LinearLayout) rootView, binding_appBar,
          layoutContent, pasterView, selectMusic, vSurface);
    }
    // id holds the lookup that failed; with pasterView missing, for instance, app_bar and
    // layout_content have passed and the pasterView id is the name resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
