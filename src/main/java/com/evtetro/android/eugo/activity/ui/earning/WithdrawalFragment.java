/*
 * Builds the withdrawal screen, sets up the account list and click handlers, subscribes to
 * WithdrawalViewModel's LiveData, and then asks it to load earnings and accounts. Account
 * selection runs in a loop: a row tap goes through the adapter's listener into the view model, and
 * the selected-id LiveData comes back to re-check the rows. A withdraw tap with an amount calls
 * apiEarning, and a true success value shows a toast and sends a local broadcast.
 */
package com.evtetro.android.eugo.activity.ui.earning;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.earning.adapter.AccountAdapter;
import com.evtetro.android.eugo.databinding.FragmentWithdrawalBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.LinearLayoutItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.UnitUtil;

public class WithdrawalFragment extends NewBaseFragment {

    public static final String TAG = WithdrawalFragment.class.getSimpleName();
    private FragmentWithdrawalBinding mBinding;
    private WithdrawalViewModel mViewModel;
    private AccountAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The provider is scoped to this fragment, so the same view model and its LiveData values
        // come back when the view is rebuilt.
        mViewModel = new ViewModelProvider(this).get(WithdrawalViewModel.class);
        mBinding = FragmentWithdrawalBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        initToolBar(0, mContext.getResources().getString(R.string.withdraw_title),
                "", null);
        // initView creates mAdapter, which the observers in subscribeUI push data into; those
        // observers also skip work while mAdapter is null.
        initView();
        subscribeUI();
        mViewModel.apiGetEarningData();
        mViewModel.apiGetAccountData();
        return mRootView;
    }

    private void initView() {
        mBinding.accountRv.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayoutItemDecoration mDecoration = new LinearLayoutItemDecoration();
        mDecoration.setDividerHeight(UnitUtil.dip2px(10.0F));
        mDecoration.setDividerColor(R.color.transparent);
        mDecoration.setDrawFirstDivider(false);
        mDecoration.setDrawLastDivider(false);
        mBinding.accountRv.addItemDecoration(mDecoration);

        mAdapter = new AccountAdapter(mContext);
        // The adapter reports the tapped row's id as t, and the cast to Long matches the boxed
        // long it sends; clickId is ignored here.
        mAdapter.setOnListClickListener((view, clickId, t) -> mViewModel.setmSelAccountId((Long) t));
        mBinding.accountRv.setAdapter(mAdapter);

        mBinding.btnAddAccount.setOnClickListener(mClick);
        mBinding.kbzFl.setOnClickListener(mClick);
        mBinding.waveFl.setOnClickListener(mClick);
        mBinding.btnWithdraw.setOnClickListener(mClick);
    }

    private void subscribeUI() {
        // A non-null model only decides whether to update; both balance lines are formatted with
        // the fixed text "3333", not with fields of the model.
        mViewModel.getmData().observe(getViewLifecycleOwner(), earningModel -> {
            if (earningModel != null) {
                mBinding.totalBalance.setText(mContext.getResources()
                        .getString(R.string.withdraw_balance_total, "3333"));
                mBinding.availableBalance.setText(mContext.getResources()
                        .getString(R.string.withdraw_balance_available, "3333"));
            }
        });

        mViewModel.getmAccountData().observe(getViewLifecycleOwner(), list -> {
            if (mAdapter != null) {
                mAdapter.addAll(list);
            }
        });

        // Passes the chosen id back into the adapter, which redraws every row so that only the
        // matching row stays checked.
        mViewModel.getmSelAccountId().observe(getViewLifecycleOwner(), id -> {
            if (id != null) {
                if (mAdapter != null) {
                    mAdapter.setmSelId(id);
                }
            }
        });

        mViewModel.getmEarningSuc().observe(getViewLifecycleOwner(), suc -> {
            if (suc) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.success));
                sendNotice();
            }
        });
    }

    /**
     * 通知收益中心刷新信息
     */
    private void sendNotice() {
        Intent intent = new Intent();
        // LocalBroadcastManager delivers this only to receivers registered in this app process,
        // and the extra carries this fragment's hashCode.
        intent.setAction("notify_earning_center_refresh");
        intent.putExtra("notify_page_code", hashCode());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * A single listener serves all four clickable views and tells them apart by id.
     */
    private View.OnClickListener mClick = view -> {
        int viewId = view.getId();
        if (viewId == R.id.btn_add_account) {
            Navigation.findNavController(view).navigate(R.id.navigation_add_account);
        } else if (viewId == R.id.kbz_fl) {
            // Type 1 is Kbz and type 2 is Wave; buildPayType then moves the highlight border to
            // match the choice.
            mViewModel.setType(1);
            buildPayType();

        } else if (viewId == R.id.wave_fl) {
            mViewModel.setType(2);
            buildPayType();

        } else if (viewId == R.id.btn_withdraw) {
            String amount = Util.getEditText(mBinding.amountNum);
            // isEmpty is true for null as well as for "", so a blank field stops here with a
            // prompt and sends no request.
            if (TextUtils.isEmpty(amount)) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.input_amount));
                return;
            }
            mViewModel.apiEarning(amount);
        }
    };

    private void buildPayType() {
        // Only type 1 highlights Kbz; any other value, not just 2, highlights Wave and clears Kbz.
        if (mViewModel.getType() == 1) {
            mBinding.kbzFl.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.yellow_border_radius5, null));
            mBinding.waveFl.setBackgroundColor(mContext.getResources().getColor(R.color.transparent, null));
        } else {
            mBinding.waveFl.setBackground(mContext.getResources().getDrawable(R.drawable.yellow_border_radius5, null));
            mBinding.kbzFl.setBackgroundColor(mContext.getResources().getColor(R.color.transparent, null));
        }
    }
}
