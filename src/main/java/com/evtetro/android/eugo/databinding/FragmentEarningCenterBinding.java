/*
 * Wraps the fragment_earning_center layout in an object whose public final fields point at the
 * layout's views, so callers reach them without repeated lookups. Callers get an instance from one
 * of the inflate overloads, which build the view tree and pass it to bind. They can also call bind
 * directly on a tree they already hold. bind looks up every required id in a fixed order and wraps
 * the included toolbar in its own AppToolbarCommonBinding. It then either returns a fully
 * populated instance or throws an exception naming the first id it could not find. Instances hold
 * no state beyond these final references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;

public final class FragmentEarningCenterBinding implements ViewBinding {
  /**
   * The root of the tree, exposed only through getRoot. bind casts the view it receives to
   * LinearLayout, so a layout whose root has another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included toolbar rather than a plain View, so the toolbar's own
   * children are reached through this object's fields.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  /**
   * Every field below is required: if its id is missing from the layout, bind throws instead of
   * leaving the field null, which is why all of them can be marked NonNull.
   */
  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final TextView earning;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final IconTextView illustrate;

  @NonNull
  public final TextView incomeAccumulated;

  @NonNull
  public final TextView incomeAccumulatedCurrency;

  @NonNull
  public final TextView incomeAccumulatedHint;

  @NonNull
  public final TextView incomeDis;

  @NonNull
  public final TextView incomeYesterday;

  @NonNull
  public final TextView incomeYesterdayCurrency;

  @NonNull
  public final TextView incomeYesterdayHint;

  @NonNull
  public final TextView rewardArticle;

  @NonNull
  public final TextView rewardArticleNum;

  @NonNull
  public final TextView rewardArticleYesterday;

  @NonNull
  public final TextView rewardVideo;

  @NonNull
  public final TextView rewardVideoNum;

  @NonNull
  public final TextView rewardVideoYesterday;

  @NonNull
  public final TextView totalCurrencyTxt;

  @NonNull
  public final TextView totalNumTxt;

  @NonNull
  public final IconTextView totalTxt;

  /**
   * Private, so instances come only from bind, which passes a checked non-null value for every
   * parameter. Each field is final and is set exactly once here.
   */
  private FragmentEarningCenterBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull Button btnWithdraw,
      @NonNull TextView earning, @NonNull Guideline guideLine, @NonNull IconTextView illustrate,
      @NonNull TextView incomeAccumulated, @NonNull TextView incomeAccumulatedCurrency,
      @NonNull TextView incomeAccumulatedHint, @NonNull TextView incomeDis,
      @NonNull TextView incomeYesterday, @NonNull TextView incomeYesterdayCurrency,
      @NonNull TextView incomeYesterdayHint, @NonNull TextView rewardArticle,
      @NonNull TextView rewardArticleNum, @NonNull TextView rewardArticleYesterday,
      @NonNull TextView rewardVideo, @NonNull TextView rewardVideoNum,
      @NonNull TextView rewardVideoYesterday, @NonNull TextView totalCurrencyTxt,
      @NonNull TextView totalNumTxt, @NonNull IconTextView totalTxt) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnWithdraw = btnWithdraw;
    this.earning = earning;
    this.guideLine = guideLine;
    this.illustrate = illustrate;
    this.incomeAccumulated = incomeAccumulated;
    this.incomeAccumulatedCurrency = incomeAccumulatedCurrency;
    this.incomeAccumulatedHint = incomeAccumulatedHint;
    this.incomeDis = incomeDis;
    this.incomeYesterday = incomeYesterday;
    this.incomeYesterdayCurrency = incomeYesterdayCurrency;
    this.incomeYesterdayHint = incomeYesterdayHint;
    this.rewardArticle = rewardArticle;
    this.rewardArticleNum = rewardArticleNum;
    this.rewardArticleYesterday = rewardArticleYesterday;
    this.rewardVideo = rewardVideo;
    this.rewardVideoNum = rewardVideoNum;
    this.rewardVideoYesterday = rewardVideoYesterday;
    this.totalCurrencyTxt = totalCurrencyTxt;
    this.totalNumTxt = totalNumTxt;
    this.totalTxt = totalTxt;
  }

  /**
   * Returns the same LinearLayout instance that bind received. When inflate was called with
   * attachToParent true, that view is already a child of the given parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Neither supplies a parent nor attaches, so the root gets no layout params from a parent until
   * some caller adds it to one.
   */
  @NonNull
  public static FragmentEarningCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that fit
    // parent for the root without adding it yet. Any add happens on the next lines. When parent is
    // null, the root gets no such params.
    View root = inflater.inflate(R.layout.fragment_earning_center, parent, false);
    // With attachToParent true, parent must be non-null. Otherwise addView runs on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check ids, so a layout that lacks a required view fails here rather
    // than in the inflater.
    return bind(root);
  }

  @NonNull
  public static FragmentEarningCenterBinding bind(@NonNull View rootView) {
    // Each step assigns the id before searching, so after a break this variable still holds the id
    // of the view that was not found, and the error message after the block reads it.
    int id;
    // Labeled block: every failed lookup breaks out to the shared error code after it, and only a
    // run in which all lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.app_bar;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none of them has the id.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The include's root is handed to AppToolbarCommonBinding.bind, and the resulting binding,
      // not the raw view, is what the constructor receives.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      // Lookups stop at the first null, so if both btn_withdraw and total_txt were absent, only
      // btn_withdraw would be named in the exception.
      id = R.id.btn_withdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.earning;
      TextView earning = ViewBindings.findChildViewById(rootView, id);
      if (earning == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.illustrate;
      IconTextView illustrate = ViewBindings.findChildViewById(rootView, id);
      if (illustrate == null) {
        break missingId;
      }

      id = R.id.income_accumulated;
      TextView incomeAccumulated = ViewBindings.findChildViewById(rootView, id);
      if (incomeAccumulated == null) {
        break missingId;
      }

      id = R.id.income_accumulated_currency;
      TextView incomeAccumulatedCurrency = ViewBindings.findChildViewById(rootView, id);
      if (incomeAccumulatedCurrency == null) {
        break missingId;
      }

      id = R.id.income_accumulated_hint;
      TextView incomeAccumulatedHint = ViewBindings.findChildViewById(rootView, id);
      if (incomeAccumulatedHint == null) {
        break missingId;
      }

      id = R.id.income_dis;
      TextView incomeDis = ViewBindings.findChildViewById(rootView, id);
      if (incomeDis == null) {
        break missingId;
      }

      id = R.id.income_yesterday;
      TextView incomeYesterday = ViewBindings.findChildViewById(rootView, id);
      if (incomeYesterday == null) {
        break missingId;
      }

      id = R.id.income_yesterday_currency;
      TextView incomeYesterdayCurrency = ViewBindings.findChildViewById(rootView, id);
      if (incomeYesterdayCurrency == null) {
        break missingId;
      }

      id = R.id.income_yesterday_hint;
      TextView incomeYesterdayHint = ViewBindings.findChildViewById(rootView, id);
      if (incomeYesterdayHint == null) {
        break missingId;
      }

      id = R.id.reward_article;
      TextView rewardArticle = ViewBindings.findChildViewById(rootView, id);
      if (rewardArticle == null) {
        break missingId;
      }

      id = R.id.reward_article_num;
      TextView rewardArticleNum = ViewBindings.findChildViewById(rootView, id);
      if (rewardArticleNum == null) {
        break missingId;
      }

      id = R.id.reward_article_yesterday;
      TextView rewardArticleYesterday = ViewBindings.findChildViewById(rootView, id);
      if (rewardArticleYesterday == null) {
        break missingId;
      }

      id = R.id.reward_video;
      TextView rewardVideo = ViewBindings.findChildViewById(rootView, id);
      if (rewardVideo == null) {
        break missingId;
      }

      id = R.id.reward_video_num;
      TextView rewardVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (rewardVideoNum == null) {
        break missingId;
      }

      id = R.id.reward_video_yesterday;
      TextView rewardVideoYesterday = ViewBindings.findChildViewById(rootView, id);
      if (rewardVideoYesterday == null) {
        break missingId;
      }

      id = R.id.total_currency_txt;
      TextView totalCurrencyTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalCurrencyTxt == null) {
        break missingId;
      }

      id = R.id.total_num_txt;
      TextView totalNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalNumTxt == null) {
        break missingId;
      }

      id = R.id.total_txt;
      IconTextView totalTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalTxt == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed. Arguments must follow the constructor's
      // parameter order, and because most of them are TextView, swapping two would still compile
      // while storing the wrong views in the fields.
      return new FragmentEarningCenterBinding((LinearLayout) rootView, binding_appBar, btnWithdraw,
          earning, guideLine, illustrate, incomeAccumulated, incomeAccumulatedCurrency,
          incomeAccumulatedHint, incomeDis, incomeYesterday, incomeYesterdayCurrency,
          incomeYesterdayHint, rewardArticle, rewardArticleNum, rewardArticleYesterday,
          rewardVideo, rewardVideoNum, rewardVideoYesterday, totalCurrencyTxt, totalNumTxt,
          totalTxt);
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:id/entry, for example ending in id/earning, so the message names the view readably.
    // This local String only shares the label's spelling.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
