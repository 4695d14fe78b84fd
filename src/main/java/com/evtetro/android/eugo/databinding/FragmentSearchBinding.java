/*
 * Binds the views of the fragment_search layout. inflate builds the view tree and hands its root
 * to bind. bind looks up each required child by id and either returns a binding holding all of
 * them or throws, naming the first id it could not find. Callers get typed, non-null access to the
 * search bar, the history and suggestion lists with their controls, and the tab strip and pager,
 * without calling findViewById themselves.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evtetro.android.eugo.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the search screen: search bar, history and suggestions, then result tabs over a
 * pager.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the toolbar, built in bind from the view found under R.id.app_bar; it is
   * not a View itself.
   */
  @NonNull
  public final AppToolbarSearchBinding appBar;

  @NonNull
  public final ImageView delAllRecord;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llSearchItem;

  @NonNull
  public final TextView refreshSuggest;

  @NonNull
  public final RecyclerView rvRecordSearch;

  @NonNull
  public final RecyclerView rvSuggestSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to create an instance, and every field has already been
   * null-checked by then.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarSearchBinding appBar, @NonNull ImageView delAllRecord,
      @NonNull LinearLayout llRecord, @NonNull LinearLayout llSearchItem,
      @NonNull TextView refreshSuggest, @NonNull RecyclerView rvRecordSearch,
      @NonNull RecyclerView rvSuggestSearch, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.delAllRecord = delAllRecord;
    this.llRecord = llRecord;
    this.llSearchItem = llSearchItem;
    this.refreshSuggest = refreshSuggest;
    this.rvRecordSearch = rvRecordSearch;
    this.rvSuggestSearch = rvSuggestSearch;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent build the root's layout params;
    // attaching is done separately, and only when asked.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Typed as a plain View because the child is bound by its own binding class on the next
      // step.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppToolbarSearchBinding binding_appBar = AppToolbarSearchBinding.bind(appBar);

      id = R.id.del_all_record;
      ImageView delAllRecord = ViewBindings.findChildViewById(rootView, id);
      if (delAllRecord == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_search_item;
      LinearLayout llSearchItem = ViewBindings.findChildViewById(rootView, id);
      if (llSearchItem == null) {
        break missingId;
      }

      id = R.id.refresh_suggest;
      TextView refreshSuggest = ViewBindings.findChildViewById(rootView, id);
      if (refreshSuggest == null) {
        break missingId;
      }

      id = R.id.rv_record_search;
      RecyclerView rvRecordSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordSearch == null) {
        break missingId;
      }

      id = R.id.rv_suggest_search;
      RecyclerView rvSuggestSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestSearch == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All nine children were found; the cast assumes the layout's root is a LinearLayout and
      // throws ClassCastException otherwise.
      return new FragmentSearchBinding((LinearLayout) rootView, binding_appBar, delAllRecord,
          llRecord, llSearchItem, refreshSuggest, rvRecordSearch, rvSuggestSearch, tabLayout,
          viewPager);
    }
    // Turns the int id into its full resource name, so the message reads like
    // <package>:id/tab_layout rather than a bare number when tab_layout was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
