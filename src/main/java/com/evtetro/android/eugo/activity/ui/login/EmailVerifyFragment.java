/*
 * Final step of email registration. It reads the email and password passed in as arguments, shows
 * a hint that names the email, and starts the resend countdown right away, assuming a code has
 * just been sent. When the user confirms, it posts the email, the MD5 of the password and the
 * typed code to the register API. On success it caches the returned user and token, remembers the
 * account name, and finishes the host activity with RESULT_OK. The class is marked deprecated.
 */
package com.evtetro.android.eugo.activity.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.FragmentEmailVerifyBinding;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.SPUtils;
import com.evtetro.android.eugo.widget.MyCountDownTimer;
import com.evtetro.android.fragment.BaseFragment;
import com.evtetro.android.utils.MD5;
import com.evtetro.android.utils.ToastUtil;

@Deprecated
public class EmailVerifyFragment extends BaseFragment {

    private FragmentEmailVerifyBinding mBinding;
    /**
     * Both default to empty strings when no arguments are given, so the register call never
     * receives null here.
     */
    private String mEmail = "";
    private String mPwd = "";
    /**
     * Cancelled in onDestroyView so the countdown stops touching the sendVer view after the view
     * is gone.
     */
    private MyCountDownTimer mTimer;

    public EmailVerifyFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read each time the view is created, so a recreated view shows the same
        // account.
        mEmail = getArguments() != null ? getArguments().getString("email", "") : "";
        mPwd = getArguments() != null ? getArguments().getString("password", "") : "";
        mBinding = FragmentEmailVerifyBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, "", "", null);
        
        mBinding.emailTxt.setText(mContext.getResources().getString(R.string.email_ver_desc, mEmail));
        
        mBinding.verConfirm.setOnClickListener((View v) -> {
            hideInputMethod(mBinding.verConfirm);
            apiEmailRegister();
        });
        
        // The timer drives the sendVer view's countdown from the moment the screen opens. Nothing
        // in this class restarts it.
        mTimer = new MyCountDownTimer(mContext, mBinding.sendVer);
        mTimer.start();
        
        substribeUi();
        return mRootView;
    }

    @Override
    public void onBackEvent() {
        // Closes the keyboard before the default back handling, so it doesn't stay open over the
        // previous screen.
        hideInputMethod(mBinding.verConfirm);
        super.onBackEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Dropping the binding lets the view hierarchy be collected. Any later use of mBinding
        // would then throw.
        mBinding = null;
    }

    private void substribeUi() {        
    }

    private void apiEmailRegister() {
        // With an empty code the method returns silently, without a toast and without a request.
        if (TextUtils.isEmpty(mBinding.regVerify.getText().toString())){
            return;
        }
        HttpUtil.post(RetrofitService.getInstance().register(mEmail, MD5.toMD5(mPwd),mBinding.regVerify.getText().toString()), new HttpUtil.HttpCallBack() {
            @Override
            public void onError(String msg) {
                ToastUtil.sToastUtil.shortDuration(mContext, msg).show();
            }
            @Override
            public void onSuccess(Object data) {
                // Only a User payload is cached. Any other non-error payload still counts as a
                // successful registration and closes the screen the same way.
                if (data != null && data instanceof User) {
                    User user = (User) data;
                    ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.register_success)).show();
                    CacheUtil.setUser(user);
                    CacheUtil.setToken(user.token);
                    UserInfo.getInstance().setmUser(user);
                    // The saved account name prefers the mobile number and falls back to the email
                    // when the mobile is empty.
                    SPUtils.put(mContext, "key_user_account", TextUtils.isEmpty(user.getMobile()) ? user.getEmail() : user.getMobile());
                    Intent intent = new Intent();
                    // mContext is the host Activity. Setting RESULT_OK before finish() lets the
                    // caller that started it for a result see the registration succeeded.
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                } else {
                    ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.register_success)).show();
                    Intent intent = new Intent();
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }

}
