/*
 * Binds the fragment_bus_line_detail layout to typed fields. inflate builds the view tree from the
 * layout resource, and bind looks up each required child by id. The private constructor stores
 * what bind found, and callers then reach the views through public final fields and getRoot. Both
 * inflate overloads end in bind, so every instance has passed the same lookups, and a failed
 * lookup throws rather than leaving a field null. The app_bar child is wrapped in its own
 * AppToolbarCommonBinding instead of being kept as a plain view.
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

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.HolderView;

public final class FragmentBusLineDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, reached only through getRoot; bind casts it to ConstraintLayout,
   * so a layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the app_bar view, so the toolbar's own children are reached
   * through it rather than as direct fields of this class.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final ConstraintLayout detailCl;

  @NonNull
  public final ImageView exchangeImg;

  @NonNull
  public final HolderView holderView;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final TextView lineRemark;

  @NonNull
  public final TextView lineStartEnd;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final ImageView qrImg;

  @NonNull
  public final LHRecyclerView recyclerView;

  @NonNull
  public final TextView stopFrom;

  @NonNull
  public final TextView stopTo;

  @NonNull
  public final ImageView topBgImg;

  @NonNull
  public final FrameLayout topBgLayout;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtTo;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * has succeeded; the fields are final and never reassigned.
   */
  private FragmentBusLineDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull ConstraintLayout detailCl,
      @NonNull ImageView exchangeImg, @NonNull HolderView holderView,
      @NonNull TextView lineName, @NonNull TextView lineRemark, @NonNull TextView lineStartEnd,
      @NonNull ImageView logoImg, @NonNull ImageView qrImg, @NonNull LHRecyclerView recyclerView,
      @NonNull TextView stopFrom, @NonNull TextView stopTo, @NonNull ImageView topBgImg,
      @NonNull FrameLayout topBgLayout, @NonNull TextView txtFrom, @NonNull TextView txtTo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.detailCl = detailCl;
    this.exchangeImg = exchangeImg;
    this.holderView = holderView;
    this.lineName = lineName;
    this.lineRemark = lineRemark;
    this.lineStartEnd = lineStartEnd;
    this.logoImg = logoImg;
    this.qrImg = qrImg;
    this.recyclerView = recyclerView;
    this.stopFrom = stopFrom;
    this.stopTo = stopTo;
    this.topBgImg = topBgImg;
    this.topBgLayout = topBgLayout;
    this.txtFrom = txtFrom;
    this.txtTo = txtTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so layout_ attributes on the layout's root are not turned
   * into layout params, because there is no parent to generate them.
   */
  @NonNull
  public static FragmentBusLineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies layout params
    // here, and the attaching happens below with addView.
    View root = inflater.inflate(R.layout.fragment_bus_line_detail, parent, false);
    // When attachToParent is true, the parent must be non-null; otherwise addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusLineDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, and
    // only a run with no failures reaches the return inside.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById is generic, so each assignment in this block also casts; a view with the
      // right id but an unexpected class throws ClassCastException instead of breaking out.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.detail_cl;
      ConstraintLayout detailCl = ViewBindings.findChildViewById(rootView, id);
      if (detailCl == null) {
        break missingId;
      }

      id = R.id.exchange_img;
      ImageView exchangeImg = ViewBindings.findChildViewById(rootView, id);
      if (exchangeImg == null) {
        break missingId;
      }

      id = R.id.holder_view;
      HolderView holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.line_name;
      TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.line_remark;
      TextView lineRemark = ViewBindings.findChildViewById(rootView, id);
      if (lineRemark == null) {
        break missingId;
      }

      id = R.id.line_start_end;
      TextView lineStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineStartEnd == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.qr_img;
      ImageView qrImg = ViewBindings.findChildViewById(rootView, id);
      if (qrImg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LHRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stop_from;
      TextView stopFrom = ViewBindings.findChildViewById(rootView, id);
      if (stopFrom == null) {
        break missingId;
      }

      id = R.id.stop_to;
      TextView stopTo = ViewBindings.findChildViewById(rootView, id);
      if (stopTo == null) {
        break missingId;
      }

      id = R.id.top_bg_img;
      ImageView topBgImg = ViewBindings.findChildViewById(rootView, id);
      if (topBgImg == null) {
        break missingId;
      }

      id = R.id.top_bg_layout;
      FrameLayout topBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBgLayout == null) {
        break missingId;
      }

      id = R.id.txt_from;
      TextView txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txt_to;
      TextView txtTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, so adding a view means updating
      // the field list, the constructor and this call together.
      return new FragmentBusLineDetailBinding((ConstraintLayout) rootView, binding_appBar,
          detailCl, exchangeImg, holderView, lineName, lineRemark, lineStartEnd, logoImg, qrImg,
          recyclerView, stopFrom, stopTo, topBgImg, topBgLayout, txtFrom, txtTo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so a missing txt_to is reported by a name ending in id/txt_to rather than by an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
