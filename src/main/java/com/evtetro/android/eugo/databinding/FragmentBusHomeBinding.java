/*
 * Binds the fragment_bus_home layout to typed fields: a nested toolbar binding, four text views, a
 * search field with a clear icon, a holder view, two recycler lists and a search row. inflate
 * builds the tree and calls bind. bind looks up the eleven children in alphabetical field order
 * and constructs the instance only when every one is found. Otherwise it throws with the resource
 * name of the first missing id. The fields are final and filled once by the private constructor.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.HolderView;

public final class FragmentBusHomeBinding implements ViewBinding {
  /**
   * The root, returned by getRoot. It is cast from the bound view only after all child lookups
   * pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final TextView btnBusLine;

  @NonNull
  public final TextView btnBusStop;

  @NonNull
  public final TextView btnFind;

  @NonNull
  public final TextView btnStreet;

  @NonNull
  public final EditText etSearch;

  /**
   * A view type from the com.evtetro.android.widget package, found by id like the plain views.
   */
  @NonNull
  public final HolderView holderView;

  @NonNull
  public final ImageView ivEditClear;

  /**
   * rvLine and rvStop share one recycler type but use separate ids, rv_line and rv_stop, so each
   * is checked and reported on its own.
   */
  @NonNull
  public final LHRecyclerView rvLine;

  @NonNull
  public final LHRecyclerView rvStop;

  @NonNull
  public final LinearLayout searchLl;

  private FragmentBusHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull TextView btnBusLine,
      @NonNull TextView btnBusStop, @NonNull TextView btnFind, @NonNull TextView btnStreet,
      @NonNull EditText etSearch, @NonNull HolderView holderView, @NonNull ImageView ivEditClear,
      @NonNull LHRecyclerView rvLine, @NonNull LHRecyclerView rvStop,
      @NonNull LinearLayout searchLl) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBusLine = btnBusLine;
    this.btnBusStop = btnBusStop;
    this.btnFind = btnFind;
    this.btnStreet = btnStreet;
    this.etSearch = etSearch;
    this.holderView = holderView;
    this.ivEditClear = ivEditClear;
    this.rvLine = rvLine;
    this.rvStop = rvStop;
    this.searchLl = searchLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params fit it. Attaching happens in addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_bus_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusHomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The toolbar include's root is wrapped by the nested binding's bind right after it is
      // found, before the remaining lookups.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.btn_bus_line;
      TextView btnBusLine = ViewBindings.findChildViewById(rootView, id);
      if (btnBusLine == null) {
        break missingId;
      }

      id = R.id.btn_bus_stop;
      TextView btnBusStop = ViewBindings.findChildViewById(rootView, id);
      if (btnBusStop == null) {
        break missingId;
      }

      id = R.id.btn_find;
      TextView btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.btn_street;
      TextView btnStreet = ViewBindings.findChildViewById(rootView, id);
      if (btnStreet == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.holder_view;
      // Assigned without a cast, so the view with id holder_view must be a HolderView. Another
      // type would throw ClassCastException at this assignment, not reach the missing-id path.
      HolderView holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.iv_edit_clear;
      ImageView ivEditClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClear == null) {
        break missingId;
      }

      id = R.id.rv_line;
      LHRecyclerView rvLine = ViewBindings.findChildViewById(rootView, id);
      if (rvLine == null) {
        break missingId;
      }

      id = R.id.rv_stop;
      LHRecyclerView rvStop = ViewBindings.findChildViewById(rootView, id);
      if (rvStop == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens here, after all eleven lookups. A root of
      // another type throws ClassCastException.
      return new FragmentBusHomeBinding((ConstraintLayout) rootView, binding_appBar, btnBusLine,
          btnBusStop, btnFind, btnStreet, etSearch, holderView, ivEditClear, rvLine, rvStop,
          searchLl);
    }
    // Reached only by break. If et_search and search_ll are both absent, id holds R.id.et_search,
    // since that lookup runs first and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
