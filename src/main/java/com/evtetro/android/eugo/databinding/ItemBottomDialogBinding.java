/*
 * Wraps a bottom dialog item whose whole layout is a single TextView, so the binding holds that
 * one view under two names. inflate produces item_bottom_dialog and passes it to bind, which needs
 * no id lookups.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtetro.android.eugo.R;

public final class ItemBottomDialogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemBottomDialogBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomDialogBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard, and the exception
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTitle and rootView are the same TextView, so setting text through either changes the same
    // view.
    TextView tvTitle = (TextView) rootView;

    return new ItemBottomDialogBinding((TextView) rootView, tvTitle);
  }
}
