/*
 * Binds the recording layout, whose RelativeLayout root holds one required child, a RecodingView.
 * inflate loads the layout and bind either wraps both views or throws, naming mRecodingView when
 * it is absent.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.video.RecodingView;

public final class FragmentVideoRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecodingView mRecodingView;

  private FragmentVideoRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RecodingView mRecodingView) {
    this.rootView = rootView;
    this.mRecodingView = mRecodingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the message after the block can name it if the view is
      // absent.
      id = R.id.mRecodingView;
      RecodingView mRecodingView = ViewBindings.findChildViewById(rootView, id);
      if (mRecodingView == null) {
        break missingId;
      }

      // The root cast comes after the child check, so a wrong root type throws ClassCastException
      // rather than the missing-view exception.
      return new FragmentVideoRecordBinding((RelativeLayout) rootView, mRecodingView);
    }
    // The resource name makes the exception readable, such as package:id/mRecodingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
