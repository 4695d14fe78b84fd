/*
 * Binds the views of the ptr_default_footer layout. inflate builds the layout and passes its root
 * to bind. bind looks up the button and the progress bar by ID and wraps them, with the root, in a
 * holder whose fields are final. A missing child stops binding with an exception that names that
 * child's ID.
 */
package com.evtetro.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.ui.R;

public final class PtrDefaultFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button defaultFooterBtn;

  @NonNull
  public final ProgressBar defaultFooterProgressbar;

  private PtrDefaultFooterBinding(@NonNull RelativeLayout rootView, @NonNull Button defaultFooterBtn,
      @NonNull ProgressBar defaultFooterProgressbar) {
    this.rootView = rootView;
    this.defaultFooterBtn = defaultFooterBtn;
    this.defaultFooterProgressbar = defaultFooterProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrDefaultFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrDefaultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so layout params come from
    // parent but the view is added only once; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ptr_default_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrDefaultFooterBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so after a break it names the child that was not
    // found.
    missingId: {
      id = R.id.default_footer_btn;
      Button defaultFooterBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultFooterBtn == null) {
        break missingId;
      }

      id = R.id.default_footer_progressbar;
      ProgressBar defaultFooterProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultFooterProgressbar == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new PtrDefaultFooterBinding((RelativeLayout) rootView, defaultFooterBtn,
          defaultFooterProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
