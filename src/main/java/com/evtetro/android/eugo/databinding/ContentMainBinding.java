/*
 * Binds the main content layout, whose only exposed view is its FrameLayout root, offered as both
 * getRoot and container. Bind does no child lookups, so the only failures are a null root or a
 * root that is not a FrameLayout.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtetro.android.eugo.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ContentMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // This explicit check is the only validation bind does, since no child lookups follow; it
    // rejects null with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Container is the root itself, not a child, so both fields hold the same FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new ContentMainBinding((FrameLayout) rootView, container);
  }
}
