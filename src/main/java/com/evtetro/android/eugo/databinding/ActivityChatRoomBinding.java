/*
 * Holds typed references to the chat room layout's views. inflate builds the layout and passes its
 * root to bind, which looks up each required child by id. bind stops at the first child that is
 * absent and throws with its name; otherwise it wraps the included title bar in its own binding
 * and stores all the views. Callers use getRoot as the screen's content and the public fields to
 * reach the goods card and the fragment container.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

/**
 * Binding for the chat room screen: the included title bar, the pending-goods card and the
 * container of the chat fragment.
 */
public final class ActivityChatRoomBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to LinearLayout, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final LinearLayout goodsLt;

  @NonNull
  public final ImageView goodsWaitImg;

  @NonNull
  public final TextView goodsWaitName;

  @NonNull
  public final TextView goodsWaitPrice;

  @NonNull
  public final TextView goodsWaitSend;

  @NonNull
  public final AppToolbarCommonBinding titleBarMessage;

  private ActivityChatRoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImg,
      @NonNull FrameLayout flFragment, @NonNull LinearLayout goodsLt,
      @NonNull ImageView goodsWaitImg, @NonNull TextView goodsWaitName,
      @NonNull TextView goodsWaitPrice, @NonNull TextView goodsWaitSend,
      @NonNull AppToolbarCommonBinding titleBarMessage) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.flFragment = flFragment;
    this.goodsLt = goodsLt;
    this.goodsWaitImg = goodsWaitImg;
    this.goodsWaitName = goodsWaitName;
    this.goodsWaitPrice = goodsWaitPrice;
    this.goodsWaitSend = goodsWaitSend;
    this.titleBarMessage = titleBarMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the new root itself, which
    // bind needs, while parent still supplies its layout parameters; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the error below reports.
    int id;
    // Lookups run in field order, so if several views are absent, close_img is reported before
    // fl_fragment and so on; id always holds the last id tried.
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.goods_lt;
      LinearLayout goodsLt = ViewBindings.findChildViewById(rootView, id);
      if (goodsLt == null) {
        break missingId;
      }

      id = R.id.goods_wait_img;
      ImageView goodsWaitImg = ViewBindings.findChildViewById(rootView, id);
      if (goodsWaitImg == null) {
        break missingId;
      }

      id = R.id.goods_wait_name;
      TextView goodsWaitName = ViewBindings.findChildViewById(rootView, id);
      if (goodsWaitName == null) {
        break missingId;
      }

      id = R.id.goods_wait_price;
      TextView goodsWaitPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsWaitPrice == null) {
        break missingId;
      }

      id = R.id.goods_wait_send;
      TextView goodsWaitSend = ViewBindings.findChildViewById(rootView, id);
      if (goodsWaitSend == null) {
        break missingId;
      }

      id = R.id.title_bar_message;
      // The title bar is an included layout: it is found as a plain View and handed to
      // AppToolbarCommonBinding.bind, and the field keeps that nested binding, not the View.
      View titleBarMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleBarMessage == null) {
        break missingId;
      }
      AppToolbarCommonBinding binding_titleBarMessage =
          AppToolbarCommonBinding.bind(titleBarMessage);

      return new ActivityChatRoomBinding((LinearLayout) rootView, closeImg, flFragment, goodsLt,
          goodsWaitImg, goodsWaitName, goodsWaitPrice, goodsWaitSend, binding_titleBarMessage);
    }
    // getResourceName gives the full name in package:id/entry form, ending for example in
    // id/close_img, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
