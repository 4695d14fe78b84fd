/*
 * Shows a recharge screen with the user's account as a QR code, the available bounty balance, and
 * a button that redeems a recharge code. onCreateView inflates the binding, reads the caller's
 * arguments, sets the toolbar and starts two independent requests. The account request runs behind
 * a loading dialog and draws the QR code, while the revenue request fills the balance text. A
 * successful redemption re-runs the revenue request so the shown balance is refreshed.
 */
package com.evtetro.android.eugo.activity.ui.mom;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.EarningModel;
import com.evtetro.android.eugo.data.model.RideAccountModel;
import com.evtetro.android.eugo.databinding.FragmentMomRechargeBinding;
import com.evtetro.android.eugo.entity.ResultEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.ContextUtil;

public class MOMRechargeFragment extends NewBaseFragment {

    private static final String TAG = "MOMRechargeFragment";

    private FragmentMomRechargeBinding mBinding;
    private String mUserOpenId;
    private String mCusName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = FragmentMomRechargeBinding.inflate(inflater, container, false);

        mRootView = mBinding.getRoot();

        // Missing arguments and missing keys both yield an empty string, so neither field is ever
        // null.
        mUserOpenId = getArguments() != null ? getArguments().getString("userOpenId", "") : "";
        mCusName = getArguments() != null ? getArguments().getString("cusName", "") : "";

        initToolBar(0, mContext.getResources().getString(R.string.mom_pay_recharge), "", null);

        mBinding.bountyBtn.setOnClickListener(v -> {
            apiRechargeAction();
        });

        // Both requests are started back to back with no ordering between them. Only
        // apiGetUserAuth shows the loading dialog, so the dialog can close before the balance
        // arrives.
        apiGetUserAuth();
        apiGetInviteCodeInfo();

        return mRootView;
    }

    /**
     * 车飞账户信息
     */
    public void apiGetUserAuth() {
        showLoadingDialog();
        HttpUtil.post(RetrofitService.getInstance().rideAccountInfo(), new HttpUtil.HttpCallBack<RideAccountModel>() {
            @Override
            public void onSuccess(RideAccountModel data) {
                dismissDialog();
                // The QR payload is pipe-separated: a fixed leading field, then the account's
                // userOpenId, then its username, ending with a trailing pipe. For example, id abc
                // and name u1 give "20000002|abc|u1|".
                mBinding.momRechargeCode.setImageBitmap(CodeUtil.INSTANCE.createQRCode("20000002|" + data.userOpenId + "|" + data.username + "|", 800, null, 0.2f, Color.BLACK));
            }

            @Override
            public void onError(final String error) {
                Util.showToast(ContextUtil.getContext(), error);
                dismissDialog();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 收益中心信息
     */
    public void apiGetInviteCodeInfo() {
        HttpUtil.post(RetrofitService.getInstance().revenueCenter(), new HttpUtil.HttpCallBack<EarningModel>() {
            @Override
            public void onSuccess(EarningModel data) {
                // availableBalance is inserted into the mom_pay_bounty format string. Nothing is
                // cached, so each call shows the value the server just returned.
                mBinding.bountyTxt.setText(mContext.getResources().getString(R.string.mom_pay_bounty, data.availableBalance));
            }

            @Override
            public void onError(final String error) {
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 获取赏金
     */
    public void apiRechargeAction() {
        // The request carries no parameters from this fragment, and the result decides which of
        // three toasts is shown.
        HttpUtil.post(RetrofitService.getInstance().rechargeCode(), new HttpUtil.HttpCallBack<ResultEntity>() {
            @Override
            public void onSuccess(ResultEntity data) {
                //1 兑换成功
                if (data.isSuccess == 1) {
                    // On success the balance request runs again, so bountyTxt reflects the
                    // redeemed amount.
                    apiGetInviteCodeInfo();
                    Util.showToast(ContextUtil.getContext(), R.string.success);
                } else if (!TextUtils.isEmpty(data.errorMsg)) {
                    Util.showToast(ContextUtil.getContext(), data.errorMsg);
                } else {
                    Util.showToast(ContextUtil.getContext(), R.string.common_fail);
                }
                dismissDialog();
            }

            @Override
            public void onError(final String error) {
                Util.showToast(ContextUtil.getContext(), error);
                dismissDialog();
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
