/*
 * Runs account deletion in one fragment as three panels (warning, captcha entry, success), with
 * one shown at a time. The user acknowledges the warning, asks for a captcha sent by the channel
 * in bindType, and submits it. The server checks it, and the uniqueMark it returns feeds the
 * deletion request. On deletion success the cached token and user are cleared, the in-memory user
 * is logged out and a "notify_logout" local broadcast is sent. The last button broadcasts
 * "notify_unsubscribe" and leaves the screen. mBinding is nulled in onDestroyView, so late network
 * callbacks check it before touching views.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.FragmentUnsubscribeBinding;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.widget.MyCountDownTimer;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 注销账号
 */

public class UnsubscribeFragment extends NewBaseFragment {
    /**
     * Set in onCreateView and reset to null in onDestroyView; callbacks that outlive the view must
     * test it first.
     */
    FragmentUnsubscribeBinding mBinding;
    /**
     * Countdown bound to the send button; a new one is made on each successful send and cancelled
     * when the view is destroyed.
     */
    private MyCountDownTimer mTimer;

    //0-手机绑定、1-邮箱绑定
    private int bindType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentUnsubscribeBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(R.string.unsubscribe), "", null);
        User user = CacheUtil.getUser();
        //0-手机绑定、1-邮箱绑定
        bindType = TextUtils.isEmpty(user.getMobile()) ? 1 : 0;
        initView();
        return mRootView;
    }

    private void initView() {
        mBinding.unsubscribeHint.setVisibility(View.VISIBLE);
        mBinding.unsubscribeSend.setVisibility(View.GONE);
        mBinding.unsubscribeSuccess.setVisibility(View.GONE);

        // The masked hint reads the phone from UserInfo, not the cached User, and needs at least
        // four characters: "13800001234" shows "1234".
        if (UserInfo.getInstance().getmUser() != null && !TextUtils.isEmpty(UserInfo.getInstance().getmUser().phone)) {
            String phone = UserInfo.getInstance().getmUser().phone;
            mBinding.unsubscribePhone.setText(mContext.getResources().getString(R.string.unsubscribe_enter,
                    phone.substring(phone.length() - 4)));
        }
        // All four buttons share one listener that tells them apart by view identity.
        mBinding.sendVer.setOnClickListener(mClick);
        mBinding.btnAware.setOnClickListener(mClick);
        mBinding.btnConfirm.setOnClickListener(mClick);
        mBinding.btnSure.setOnClickListener(mClick);
    }

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBinding.sendVer) {
                apiSendCaptcha();
            } else if (v == mBinding.btnAware) {
                //注销前提示
                mBinding.unsubscribeHint.setVisibility(View.GONE);
                mBinding.unsubscribeSend.setVisibility(View.VISIBLE);
                mBinding.unsubscribeSuccess.setVisibility(View.GONE);
            } else if (v == mBinding.btnConfirm) {
                //发送验证码，验证验证码有效性
                String ver = Util.getEditText(mBinding.verCode);
                // An empty captcha is rejected locally with a toast and sends no request.
                if (TextUtils.isEmpty(ver)) {
                    Util.showToast(mContext, mContext.getResources().getString(R.string.unsubscribe_ver_empty));
                    return;
                }
                apiCheckCode(ver);
            } else if (v == mBinding.btnSure) {
                //注销
                sendUnsubscribeNotice();
                // The unsubscribe notice is broadcast first, then onBackEvent leaves the screen.
                onBackEvent();
            }
        }
    };

    //发送注销验证码
    public void apiSendCaptcha() {
        Map<String, Object> map = new HashMap<>();
        //0-手机绑定、1-邮箱绑定
        map.put("bindType", bindType);
        // The same type value 4 goes into both the send and the check request here, so the two
        // must stay in step.
        map.put("type", 4);
        HttpUtil.post(RetrofitService.getInstance().settingCaptchaSend(map), new HttpUtil.HttpCallBack() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onError(String msg) {
                Util.showToast(mContext, msg);
            }

            @Override
            public void onSuccess(Object data) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.success));
                // The toast is shown even if the view is gone; only the countdown needs the
                // binding.
                if (mBinding == null) {
                    return;
                }
                mTimer = new MyCountDownTimer(mContext, mBinding.sendVer);
                mTimer.start();
            }
        });
    }

    //验证验证码有效性
    private void apiCheckCode(String captcha) {
        // The dialog stays up across both requests. The check callbacks dismiss it only on failure
        // or error, and apiUnsubscribe dismisses it on every outcome.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("type", 4);
        map.put("bindType", bindType);
        map.put("captcha", captcha);
        HttpUtil.post(RetrofitService.getInstance().settingCaptchaCheck(map), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onFailure() {
                dismissDialog();
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(SettingModel data) {
                // The server's uniqueMark is the only value linking the verified captcha to the
                // deletion request.
                apiUnsubscribe(data.uniqueMark);
            }
        });
    }

    //注销
    private void apiUnsubscribe(String uniqueMark) {
        Map<String, Object> map = new HashMap<>();
        map.put("uniqueMark", uniqueMark);
        map.put("bindType", bindType);
        HttpUtil.post(RetrofitService.getInstance().settingUserLogout(map), new HttpUtil.HttpCallBack() {
            @Override
            public void onFailure() {
                dismissDialog();
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                Util.showToast(mContext, msg);
            }

            @Override
            public void onSuccess(Object data) {
                dismissDialog();
                // The response can arrive after the view is destroyed, so the panels switch only
                // while the binding is alive.
                if (mBinding != null && mBinding.verCode != null && mBinding.unsubscribeHint != null
                        && mBinding.unsubscribeSend != null && mBinding.unsubscribeSuccess != null) {
                    hideInputMethod(mBinding.verCode);
                    mBinding.unsubscribeHint.setVisibility(View.GONE);
                    mBinding.unsubscribeSend.setVisibility(View.GONE);
                    mBinding.unsubscribeSuccess.setVisibility(View.VISIBLE);
                }
                // The session is cleared and logout broadcast whether or not the view still
                // exists.
                CacheUtil.removeToken();
                CacheUtil.removeUser();
                UserInfo.getInstance().loginOut();
                sendLogoutNotice();
            }
        });
    }

    private void sendLogoutNotice() {
        Intent intent = new Intent();
        intent.setAction("notify_logout");
        // Both notices tag the broadcast with this fragment's hashCode under notify_page_code.
        intent.putExtra("notify_page_code", hashCode());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void sendUnsubscribeNotice() {
        Intent intent = new Intent();
        intent.setAction("notify_unsubscribe");
        intent.putExtra("notify_page_code", hashCode());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the binding nulled, late callbacks skip the views; cancelling the timer stops it
        // from updating a detached button.
        mBinding = null;
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
