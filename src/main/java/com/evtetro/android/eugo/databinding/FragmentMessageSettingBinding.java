/*
 * Binds the message-setting layout, whose root LinearLayout holds five SwitchCommonItemView rows,
 * and exposes each row as a public final field. The inflate overloads create the view tree from
 * R.layout.fragment_message_setting and hand it to bind; bind can also be called on its own with a
 * tree inflated elsewhere. Lookups run in field order, from comment through receive_like. The
 * first absent row aborts the whole bind with a NullPointerException naming the missing ID, and no
 * binding object is created.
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

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.SwitchCommonItemView;

public final class FragmentMessageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCommonItemView comment;

  @NonNull
  public final SwitchCommonItemView followAdd;

  @NonNull
  public final SwitchCommonItemView messageStatus;

  @NonNull
  public final SwitchCommonItemView privateLetter;

  @NonNull
  public final SwitchCommonItemView receiveLike;

  private FragmentMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCommonItemView comment, @NonNull SwitchCommonItemView followAdd,
      @NonNull SwitchCommonItemView messageStatus, @NonNull SwitchCommonItemView privateLetter,
      @NonNull SwitchCommonItemView receiveLike) {
    this.rootView = rootView;
    this.comment = comment;
    this.followAdd = followAdd;
    this.messageStatus = messageStatus;
    this.privateLetter = privateLetter;
    this.receiveLike = receiveLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSettingBinding bind(@NonNull View rootView) {
    // Each missing child breaks out so its resource ID can be reported.
    int id;
    missingId: {
      id = R.id.comment;
      // findChildViewById searches below rootView, not rootView itself, and returns null rather
      // than throwing when nothing matches. That null return is what makes the check and break
      // possible.
      SwitchCommonItemView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.follow_add;
      SwitchCommonItemView followAdd = ViewBindings.findChildViewById(rootView, id);
      if (followAdd == null) {
        break missingId;
      }

      id = R.id.message_status;
      SwitchCommonItemView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.private_letter;
      SwitchCommonItemView privateLetter = ViewBindings.findChildViewById(rootView, id);
      if (privateLetter == null) {
        break missingId;
      }

      id = R.id.receive_like;
      SwitchCommonItemView receiveLike = ViewBindings.findChildViewById(rootView, id);
      if (receiveLike == null) {
        break missingId;
      }

      // All five rows are non-null by this point, matching the @NonNull fields; the root must be a
      // LinearLayout or the cast throws ClassCastException.
      return new FragmentMessageSettingBinding((LinearLayout) rootView, comment, followAdd,
          messageStatus, privateLetter, receiveLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
