/*
 * Binds the item_recommend_column layout, a LinearLayout root holding a text view with ID
 * tv_recommend_column_name. The inflate overloads inflate and optionally attach the root and pass
 * it to bind, which resolves the text view and returns the instance or throws when that ID is
 * absent.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemRecommendColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout rlColumn;

  @NonNull
  public final AppCompatTextView tvRecommendColumnName;

  private ItemRecommendColumnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlColumn, @NonNull AppCompatTextView tvRecommendColumnName) {
    this.rootView = rootView;
    this.rlColumn = rlColumn;
    this.tvRecommendColumnName = tvRecommendColumnName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving no parent layout params, and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; when attachToParent is true, addView needs a
    // non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recommend_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendColumnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any ID is set; a root of another type throws ClassCastException here instead
      // of the missing-view exception.
      LinearLayout rlColumn = (LinearLayout) rootView;

      // id is first assigned here, and the only break comes after this line, so the code after the
      // block always has an ID to report.
      id = R.id.tv_recommend_column_name;
      AppCompatTextView tvRecommendColumnName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendColumnName == null) {
        break missingId;
      }

      return new ItemRecommendColumnBinding((LinearLayout) rootView, rlColumn,
          tvRecommendColumnName);
    }
    // Turns the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
