/*
 * Binds the activity_welcome layout, whose root is a ConstraintLayout, to eight typed child
 * fields: six images or containers and two text views. An inflate overload inflates the layout and
 * passes the root to bind. bind looks up each child by ID in the order the fields are declared. It
 * returns a fully populated binding, or it throws for the first ID that is absent.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a ConstraintLayout, because bind casts the given view to that
   * type without checking it first.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottomLogo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout ivLogoFl;

  @NonNull
  public final ImageView ivTopLogo;

  @NonNull
  public final ImageView ivWelcomeBg;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final TextView slogan;

  @NonNull
  public final TextView version;

  /**
   * Private, so bind is the only way to build an instance, and it calls this constructor only
   * after all eight lookups have returned non-null views.
   */
  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBottomLogo, @NonNull ImageView ivLogo, @NonNull FrameLayout ivLogoFl,
      @NonNull ImageView ivTopLogo, @NonNull ImageView ivWelcomeBg, @NonNull ImageView loading,
      @NonNull TextView slogan, @NonNull TextView version) {
    this.rootView = rootView;
    this.ivBottomLogo = ivBottomLogo;
    this.ivLogo = ivLogo;
    this.ivLogoFl = ivLogoFl;
    this.ivTopLogo = ivTopLogo;
    this.ivWelcomeBg = ivWelcomeBg;
    this.loading = loading;
    this.slogan = slogan;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. Attaching happens below only on request,
    // and it needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which the error below reports.
    int id;
    // Lookups run in a fixed order, so only the earliest missing ID is reported. If both loading
    // and version are absent, id is R.id.loading when the loop breaks, and version is reported
    // only after loading is restored.
    missingId: {
      id = R.id.iv_bottom_logo;
      ImageView ivBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_fl;
      FrameLayout ivLogoFl = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoFl == null) {
        break missingId;
      }

      id = R.id.iv_top_logo;
      ImageView ivTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLogo == null) {
        break missingId;
      }

      id = R.id.iv_welcome_bg;
      ImageView ivWelcomeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeBg == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast of the root happens only after every child lookup has succeeded. A wrong root
      // type with all children present therefore surfaces as ClassCastException rather than as the
      // missing-view error.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, ivBottomLogo, ivLogo, ivLogoFl,
          ivTopLogo, ivWelcomeBg, loading, slogan, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
