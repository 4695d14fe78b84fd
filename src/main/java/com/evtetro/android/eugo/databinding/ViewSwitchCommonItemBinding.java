/*
 * Wraps the view_switch_common_item layout in one object with a field per view. The layout is a
 * LinearLayout row with a Switch, a divider view, and left and right TextViews. Callers get an
 * instance from inflate, which inflates the layout and passes the result to bind, or they call
 * bind directly on a tree they already inflated. bind requires all four ids to be present and
 * returns a binding whose getRoot is the row itself.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ViewSwitchCommonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch butSwitch;

  /**
   * Typed as plain View, so only View methods apply to the divider without a cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final TextView rightTxt;

  private ViewSwitchCommonItemBinding(@NonNull LinearLayout rootView, @NonNull Switch butSwitch,
      @NonNull View dividerLine, @NonNull TextView leftTxt, @NonNull TextView rightTxt) {
    this.rootView = rootView;
    this.butSwitch = butSwitch;
    this.dividerLine = dividerLine;
    this.leftTxt = leftTxt;
    this.rightTxt = rightTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is inflated without container layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwitchCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_switch_common_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwitchCommonItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run but_switch, divider_line, left_txt, right_txt. When one returns null the later
      // ones are never tried, and the exception reports only that first id.
      id = R.id.but_switch;
      Switch butSwitch = ViewBindings.findChildViewById(rootView, id);
      if (butSwitch == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.left_txt;
      TextView leftTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftTxt == null) {
        break missingId;
      }

      id = R.id.right_txt;
      TextView rightTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightTxt == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast requires the root to be a
      // LinearLayout.
      return new ViewSwitchCommonItemBinding((LinearLayout) rootView, butSwitch, dividerLine,
          leftTxt, rightTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
