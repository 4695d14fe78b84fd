/*
 * Holds the views of fragment_post_video_select: a toolbar include wrapped as
 * AppToolbarCommonBinding, a LinearLayout and a TextView. Both inflate overloads end in bind. bind
 * resolves app_bar, cl_no_img and no_title in that order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

/**
 * A view binding object that references the child views of the layout
 * without the need of findViewById.
 */
public final class FragmentPostVideoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final LinearLayout clNoImg;

  @NonNull
  public final TextView noTitle;

  private FragmentPostVideoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull LinearLayout clNoImg,
      @NonNull TextView noTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clNoImg = clNoImg;
    this.noTitle = noTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root; setting attachToParent with a
   * null parent fails with a NullPointerException on addView.
   */
  @NonNull
  public static FragmentPostVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostVideoSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the return. With app_bar and cl_no_img present and no_title absent, id ends
    // as R.id.no_title, and that name goes into the message.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The toolbar view is wrapped before the other two lookups, so its binding already exists
      // when the constructor receives it.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.cl_no_img;
      LinearLayout clNoImg = ViewBindings.findChildViewById(rootView, id);
      if (clNoImg == null) {
        break missingId;
      }

      id = R.id.no_title;
      TextView noTitle = ViewBindings.findChildViewById(rootView, id);
      if (noTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new FragmentPostVideoSelectBinding((LinearLayout) rootView, binding_appBar, clNoImg,
          noTitle);
    }
    // getResourceName gives the full package:id/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
