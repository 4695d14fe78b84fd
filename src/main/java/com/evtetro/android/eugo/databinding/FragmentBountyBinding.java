/*
 * Turns the fragment_bounty layout into an object with typed fields for a toolbar binding, text
 * and image views, a nested LinearLayout and a recycler list. inflate builds the tree and hands it
 * to bind. bind checks the ten required children one by one and builds the instance only when all
 * are present; otherwise it reports the first missing id through the resource name. The fields are
 * final and set once, so one instance stays tied to the tree it was bound from.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;

public final class FragmentBountyBinding implements ViewBinding {
  /**
   * The root, returned by getRoot. It is cast from the bound view only after every child lookup
   * succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityInfo;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final TextView codeCopy;

  @NonNull
  public final TextView codeTxt;

  @NonNull
  public final TextView holderHintTxt;

  @NonNull
  public final ImageView holderImg;

  /**
   * Found by id like the other children, so it is a separate view inside the tree, not the root
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout holderView;

  @NonNull
  public final TextView moneyTxt;

  @NonNull
  public final LHRecyclerView recyclerView;

  @NonNull
  public final TextView userNumTxt;

  private FragmentBountyBinding(@NonNull LinearLayout rootView, @NonNull TextView activityInfo,
      @NonNull AppToolbarCommonBinding appBar, @NonNull TextView codeCopy,
      @NonNull TextView codeTxt, @NonNull TextView holderHintTxt, @NonNull ImageView holderImg,
      @NonNull LinearLayout holderView, @NonNull TextView moneyTxt,
      @NonNull LHRecyclerView recyclerView, @NonNull TextView userNumTxt) {
    this.rootView = rootView;
    this.activityInfo = activityInfo;
    this.appBar = appBar;
    this.codeCopy = codeCopy;
    this.codeTxt = codeTxt;
    this.holderHintTxt = holderHintTxt;
    this.holderImg = holderImg;
    this.holderView = holderView;
    this.moneyTxt = moneyTxt;
    this.recyclerView = recyclerView;
    this.userNumTxt = userNumTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBountyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBountyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. Attaching is done by addView below,
    // and only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bounty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBountyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_info;
      TextView activityInfo = ViewBindings.findChildViewById(rootView, id);
      if (activityInfo == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app_bar view is handed to the nested binding's bind before the next lookup, so appBar
      // stores that binding rather than the view.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.code_copy;
      TextView codeCopy = ViewBindings.findChildViewById(rootView, id);
      if (codeCopy == null) {
        break missingId;
      }

      id = R.id.code_txt;
      TextView codeTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeTxt == null) {
        break missingId;
      }

      id = R.id.holder_hint_txt;
      TextView holderHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (holderHintTxt == null) {
        break missingId;
      }

      id = R.id.holder_img;
      ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
      if (holderImg == null) {
        break missingId;
      }

      id = R.id.holder_view;
      LinearLayout holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.money_txt;
      TextView moneyTxt = ViewBindings.findChildViewById(rootView, id);
      if (moneyTxt == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookups run alphabetically by field name, and that order decides which id is reported
      // when several views are missing.
      LHRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.user_num_txt;
      TextView userNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (userNumTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all ten lookups pass, so a root of
      // another type gives ClassCastException rather than the missing-view message.
      return new FragmentBountyBinding((LinearLayout) rootView, activityInfo, binding_appBar,
          codeCopy, codeTxt, holderHintTxt, holderImg, holderView, moneyTxt, recyclerView,
          userNumTxt);
    }
    // id holds the last value assigned before the break. For example, if only money_txt is absent,
    // the message carries the full resource name of money_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
