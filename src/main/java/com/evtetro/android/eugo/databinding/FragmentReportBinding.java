/*
 * Binds fragment_report: a toolbar include kept as AppToolbarCommonBinding, a submit Button, a
 * RecyclerView and an EditText for the description. inflate creates the tree and passes its root
 * to bind. bind checks app_bar, btn_submit, recycler_view and report_des in that order and throws
 * a NullPointerException naming the first one absent. Callers read the public fields after a
 * successful bind.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar; its own views are reached through this object rather
   * than looked up here.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final Button btnSubmit;

  /**
   * No adapter is attached in this class, so the list stays empty until the caller supplies one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText reportDes;

  private FragmentReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull Button btnSubmit,
      @NonNull RecyclerView recyclerView, @NonNull EditText reportDes) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSubmit = btnSubmit;
    this.recyclerView = recyclerView;
    this.reportDes = reportDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root's layout_* attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // With btn_submit missing, app_bar passes and is wrapped, id is left at R.id.btn_submit, and
    // the break leads straight to the throw with that id.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Wrapping happens before btn_submit is checked; an exception from this nested bind ends the
      // method there.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.report_des;
      EditText reportDes = ViewBindings.findChildViewById(rootView, id);
      if (reportDes == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root throws ClassCastException here after all
      // four lookups have passed.
      return new FragmentReportBinding((LinearLayout) rootView, binding_appBar, btnSubmit,
          recyclerView, reportDes);
    }
    // The numeric id is turned into its full resource name so that the exception text identifies
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
