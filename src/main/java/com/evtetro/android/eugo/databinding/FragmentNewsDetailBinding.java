/*
 * Wraps the fragment_news_detail layout, a LinearLayout root with an LHRecyclerView and two
 * included bars. The bars are found as plain views by id and wrapped by the bind methods of their
 * own binding classes, so the resulting object exposes nested bindings rather than views for them.
 * A missing top-level id throws a NullPointerException that names it.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;

public final class FragmentNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNewsDetailToolBarBinding bottomBar;

  @NonNull
  public final LHRecyclerView contentRv;

  @NonNull
  public final AppToolbarNewsDetailBinding topBar;

  private FragmentNewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNewsDetailToolBarBinding bottomBar, @NonNull LHRecyclerView contentRv,
      @NonNull AppToolbarNewsDetailBinding topBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.contentRv = contentRv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. attachToParent true needs a non-null parent for
    // the add below.
    View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      // The included bar is found as a plain View, and its own children are bound by
      // IncludeNewsDetailToolBarBinding.bind below. Any exception that call throws leaves this
      // method before content_rv is checked.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      IncludeNewsDetailToolBarBinding binding_bottomBar = IncludeNewsDetailToolBarBinding.bind(bottomBar);

      id = R.id.content_rv;
      LHRecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Handled like the bottom bar: found as a View, then wrapped by
      // AppToolbarNewsDetailBinding.bind, whose exceptions propagate from here.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      AppToolbarNewsDetailBinding binding_topBar = AppToolbarNewsDetailBinding.bind(topBar);

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentNewsDetailBinding((LinearLayout) rootView, binding_bottomBar, contentRv,
          binding_topBar);
    }
    // Reached only by a break, so id is whichever of the three top-level ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
