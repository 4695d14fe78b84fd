/*
 * Gives typed access to the three views of the fragment_post_article_preview layout: a toolbar
 * wrapped in AppToolbarCommonBinding, a title TextView and a WebView for the content. Both inflate
 * overloads inflate that layout and call bind. bind wraps app_bar first, then finds the other two
 * views by id, and throws with the resource name of the first one that is absent.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentPostArticlePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included toolbar, so its children are reached through this field.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final WebView wvContent;

  private FragmentPostArticlePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull TextView articleTitle,
      @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.articleTitle = articleTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostArticlePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostArticlePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_article_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostArticlePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before article_title is looked up. If this nested bind throws, the remaining lookups
      // never happen.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.wv_content;
      // The WebView must exist below the root. Loading content into it is left to the caller.
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentPostArticlePreviewBinding((LinearLayout) rootView, binding_appBar,
          articleTitle, wvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
