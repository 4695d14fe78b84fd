/*
 * Gives typed, non-null access to the views of the fragment_playback_setting layout. Either
 * inflate overload builds the view tree and passes its root to bind; bind can also be called on a
 * tree that already exists. bind finds each required child by id, and the private constructor
 * stores them in final fields that are never reassigned. getRoot hands back the top LinearLayout
 * so the caller can place the whole tree.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentPlaybackSettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.cb_double. Each public field's name matches its id, and each is set once in the
   * constructor.
   */
  @NonNull
  public final CheckBox cbDouble;

  @NonNull
  public final CheckBox cbNone;

  @NonNull
  public final CheckBox cbWifi;

  @NonNull
  public final TextView doubleTxt;

  @NonNull
  public final LinearLayout llDouble;

  @NonNull
  public final LinearLayout llNone;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final TextView noneTxt;

  @NonNull
  public final TextView wifiTxt;

  /**
   * Private, so instances come only from bind, which passes a view for every argument.
   */
  private FragmentPlaybackSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbDouble,
      @NonNull CheckBox cbNone, @NonNull CheckBox cbWifi, @NonNull TextView doubleTxt,
      @NonNull LinearLayout llDouble, @NonNull LinearLayout llNone, @NonNull LinearLayout llWifi,
      @NonNull TextView noneTxt, @NonNull TextView wifiTxt) {
    this.rootView = rootView;
    this.cbDouble = cbDouble;
    this.cbNone = cbNone;
    this.cbWifi = cbWifi;
    this.doubleTxt = doubleTxt;
    this.llDouble = llDouble;
    this.llNone = llNone;
    this.llWifi = llWifi;
    this.noneTxt = noneTxt;
    this.wifiTxt = wifiTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root itself, so inflate returns the layout
    // root and not the parent. Passing attachToParent true requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_playback_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if cb_none is
      // absent, id still holds R.id.cb_none when the block is left, and cb_wifi is never checked.
      id = R.id.cb_double;
      CheckBox cbDouble = ViewBindings.findChildViewById(rootView, id);
      if (cbDouble == null) {
        break missingId;
      }

      id = R.id.cb_none;
      CheckBox cbNone = ViewBindings.findChildViewById(rootView, id);
      if (cbNone == null) {
        break missingId;
      }

      id = R.id.cb_wifi;
      CheckBox cbWifi = ViewBindings.findChildViewById(rootView, id);
      if (cbWifi == null) {
        break missingId;
      }

      id = R.id.double_txt;
      TextView doubleTxt = ViewBindings.findChildViewById(rootView, id);
      if (doubleTxt == null) {
        break missingId;
      }

      id = R.id.ll_double;
      LinearLayout llDouble = ViewBindings.findChildViewById(rootView, id);
      if (llDouble == null) {
        break missingId;
      }

      id = R.id.ll_none;
      LinearLayout llNone = ViewBindings.findChildViewById(rootView, id);
      if (llNone == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.none_txt;
      TextView noneTxt = ViewBindings.findChildViewById(rootView, id);
      if (noneTxt == null) {
        break missingId;
      }

      id = R.id.wifi_txt;
      TextView wifiTxt = ViewBindings.findChildViewById(rootView, id);
      if (wifiTxt == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentPlaybackSettingBinding((LinearLayout) rootView, cbDouble, cbNone, cbWifi,
          doubleTxt, llDouble, llNone, llWifi, noneTxt, wifiTxt);
    }
    // Gives the full "package:type/entry" form, for example "com.evtetro.android.eugo:id/cb_wifi".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view means the layout and this class disagree, so bind fails here rather than
    // returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
