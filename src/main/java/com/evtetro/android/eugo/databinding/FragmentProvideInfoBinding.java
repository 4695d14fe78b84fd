/*
 * Binds fragment_provide_info: a toolbar include, a submit Button, matching female and male image,
 * container and label views, and two RecyclerViews. The inflate overloads create the tree and pass
 * its root to bind. bind checks ten ids in a fixed order and wraps the toolbar as
 * AppToolbarCommonBinding. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first missing id. This class sets no adapters, listeners or
 * text; it only hands the found views to its caller.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.clipview.CircleImageView;

public final class FragmentProvideInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CircleImageView femaleImg;

  @NonNull
  public final LinearLayout femaleLl;

  @NonNull
  public final TextView femaleTxt;

  @NonNull
  public final CircleImageView maleImg;

  @NonNull
  public final LinearLayout maleLl;

  @NonNull
  public final TextView maleTxt;

  /**
   * No adapter is attached in this class, so the list shows no items until the caller sets one.
   */
  @NonNull
  public final RecyclerView rvAge;

  @NonNull
  public final RecyclerView rvLike;

  /**
   * Parameter order mirrors the field order, and bind passes its arguments in that same order. The
   * female and male slots have the same types side by side, so swapping two of them would still
   * compile and would bind the wrong view.
   */
  private FragmentProvideInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull Button btnSubmit,
      @NonNull CircleImageView femaleImg, @NonNull LinearLayout femaleLl,
      @NonNull TextView femaleTxt, @NonNull CircleImageView maleImg, @NonNull LinearLayout maleLl,
      @NonNull TextView maleTxt, @NonNull RecyclerView rvAge, @NonNull RecyclerView rvLike) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSubmit = btnSubmit;
    this.femaleImg = femaleImg;
    this.femaleLl = femaleLl;
    this.femaleTxt = femaleTxt;
    this.maleImg = maleImg;
    this.maleLl = maleLl;
    this.maleTxt = maleTxt;
    this.rvAge = rvAge;
    this.rvLike = rvLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProvideInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment; use this form when the caller places the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProvideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the returned view is always the layout root that bind
    // expects, even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_provide_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProvideInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives all ten failures a single exit. With male_ll absent, app_bar through
    // male_img pass, id is left at R.id.male_ll, and the message names male_ll.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The toolbar is wrapped as soon as its view is found; an exception from this nested bind
      // leaves the method before btn_submit is checked.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.female_img;
      CircleImageView femaleImg = ViewBindings.findChildViewById(rootView, id);
      if (femaleImg == null) {
        break missingId;
      }

      id = R.id.female_ll;
      LinearLayout femaleLl = ViewBindings.findChildViewById(rootView, id);
      if (femaleLl == null) {
        break missingId;
      }

      id = R.id.female_txt;
      TextView femaleTxt = ViewBindings.findChildViewById(rootView, id);
      if (femaleTxt == null) {
        break missingId;
      }

      id = R.id.male_img;
      CircleImageView maleImg = ViewBindings.findChildViewById(rootView, id);
      if (maleImg == null) {
        break missingId;
      }

      id = R.id.male_ll;
      LinearLayout maleLl = ViewBindings.findChildViewById(rootView, id);
      if (maleLl == null) {
        break missingId;
      }

      id = R.id.male_txt;
      TextView maleTxt = ViewBindings.findChildViewById(rootView, id);
      if (maleTxt == null) {
        break missingId;
      }

      id = R.id.rv_age;
      RecyclerView rvAge = ViewBindings.findChildViewById(rootView, id);
      if (rvAge == null) {
        break missingId;
      }

      id = R.id.rv_like;
      RecyclerView rvLike = ViewBindings.findChildViewById(rootView, id);
      if (rvLike == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; rootView must be a LinearLayout here, or the
      // cast throws ClassCastException.
      return new FragmentProvideInfoBinding((LinearLayout) rootView, binding_appBar, btnSubmit,
          femaleImg, femaleLl, femaleTxt, maleImg, maleLl, maleTxt, rvAge, rvLike);
    }
    // id still holds the failed lookup, and getResourceName expands it to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
