/*
 * Shows the earnings summary from EarningCenterViewModel: balance, yesterday's and accumulated
 * income, and today's article and video rewards. It also offers a toolbar link to the transaction
 * list, an explanation dialog and a withdraw button. onCreateView gets the ViewModel, inflates the
 * binding, registers a local broadcast receiver, sets up the toolbar and clicks, subscribes to the
 * earnings LiveData and then requests the data. Each "notify_earning_center_refresh" broadcast
 * received while the view exists makes the receiver request the data again, and the observer
 * redraws. The receiver and binding are released in onDestroyView.
 */
package com.evtetro.android.eugo.activity.ui.earning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.EarningModel;
import com.evtetro.android.eugo.databinding.FragmentEarningCenterBinding;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.SpannableBuilderExt;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.util.ViewUtil;

public class EarningCenterFragment extends NewBaseFragment implements View.OnClickListener
{
    public final static String TAG = "EarningCenterFragment";

    private FragmentEarningCenterBinding mBinding;
    private EarningCenterViewModel  mViewModel;
    private RefreshReceiver mReceiver;

    private void registerRefreshReceiver()
    {
        // The filter accepts only this action string, so a sender must use the same literal.
        IntentFilter filter = new IntentFilter();
        filter.addAction("notify_earning_center_refresh");
        // Prevents a second registration if this runs again before onDestroyView has cleared
        // mReceiver.
        if (mReceiver  == null)
        {
            mReceiver = new RefreshReceiver();
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A new provider still yields the instance stored for this fragment, so the last loaded
        // data survives view recreation.
        mViewModel = new ViewModelProvider(this).get(EarningCenterViewModel.class);
        mBinding = FragmentEarningCenterBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        // Registered per view and unregistered in onDestroyView, so refresh broadcasts are handled
        // only while the view exists.
        registerRefreshReceiver();


        // The right-hand toolbar action opens the transaction screen through the navigation graph.
        initToolBar(0, mContext.getResources().getString(R.string.creative_title), mContext.getResources().getString(R.string.creative_bill), view ->
        {
            Navigation.findNavController(view).navigate(R.id.navigation_transaction);
        });


        initView();
        // The observer is attached before the request is sent, and LiveData redelivers its last
        // value to a new view, so a recreated screen fills in before the new response arrives.
        subscribeUI();
        mViewModel.apiGetEarningData();

        return mRootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mBinding = null;

        // Unregistered before mReceiver is nulled, so the next view creation registers a fresh
        // receiver.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        mReceiver = null;
    }

    private void initView()
    {
        mBinding.illustrate.setOnClickListener(this);
        mBinding.btnWithdraw.setOnClickListener(this);
    }

    private void subscribeUI()
    {
        mViewModel.getmData().observe(getViewLifecycleOwner(), new Observer<EarningModel>() {
            @Override
            public void onChanged(EarningModel data) {

                // A null model leaves every field as it was.
                if (data != null) {
                    // Balance, yesterday's and accumulated amounts each get the same currency
                    // string in a separate view.
                    mBinding.totalNumTxt.setText("" + data.balance);
                    mBinding.totalCurrencyTxt.setText(data.currency);

                    mBinding.incomeYesterday.setText("" + data.yesterdayNewAdd);
                    mBinding.incomeYesterdayCurrency.setText(data.currency);

                    mBinding.incomeAccumulated.setText("" + data.totalBalance);
                    mBinding.incomeAccumulatedCurrency.setText(data.currency);

                    // The amount is in the default style, followed by the currency in
                    // R.color.evtetro_color_text_848484 at size 12.
                    SpannableBuilderExt mSpannableBuilder  = new SpannableBuilderExt();
                    mSpannableBuilder.append("" + data.todayArticleReward);
                    mSpannableBuilder.append(data.currency, R.color.evtetro_color_text_848484, 12);
                    mBinding.rewardArticleNum.setText(mSpannableBuilder.toSpannable());
                    // Yesterday's figure is passed to creative_yesterday_s as a string argument.
                    mBinding.rewardArticleYesterday.setText(mContext.getResources().getString(R.string.creative_yesterday_s, "" + data.yesterdayArticleReward));

                    SpannableBuilderExt builderExt  = new SpannableBuilderExt();
                    builderExt.append("" + data.todayVideoReward);
                    builderExt.append(data.currency, R.color.evtetro_color_text_848484, 12);
                    mBinding.rewardVideoNum.setText(builderExt.toSpannable());
                    mBinding.rewardVideoYesterday.setText(mContext.getResources().getString(R.string.creative_yesterday_s, "" + data.yesterdayVideoReward));
                }

            }
        });
    }

    @Override
    public void onClick(View v)
    {
        ViewUtil.preventViewMultipleClick(v, 1000);
        // The fragment listens for clicks on both buttons, so the view id decides the action.
        if (v.getId() == R.id.illustrate) {  /* 收益说明 */
            AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.income_dialog_title),
                    mContext.getResources().getString(R.string.income_dialog_content), false, true, null);
        } else if (v.getId() == R.id.btn_withdraw) {     /* 提现 */
            // Withdrawal is reached through the navigation graph from the clicked view.
            Navigation.findNavController(v).navigate(R.id.navigation_withdrawal);
        }
    }

    /**
     * Inner class so onReceive can reach mViewModel; the existing observer then shows the new
     * data.
     */
    private class RefreshReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent)
        {
            mViewModel.apiGetEarningData();
        }
    }
}
