/*
 * Drives the sign-up screen, where a user registers by phone number or email with a one-time code.
 * Taps go through onClick: the send button requests a code and starts a countdown on itself, and
 * the confirm button validates the form and calls apiLoginByCode. A successful login caches the
 * returned User and token. apiGetUserInfo then refreshes the profile, and finishPage either opens
 * the password screen or finishes the activity with RESULT_OK. The phone/email mode, the agreement
 * text and the country list live in RegisterViewModel, and the observers set up in substribeUi
 * render them.
 */
package com.evtetro.android.eugo.activity.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.FragmentRegisterBinding;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.widget.MyCountDownTimer;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.AppUtil;
import com.evtetro.android.widget.pickerview.builder.OptionsPickerBuilder;
import com.evtetro.android.widget.pickerview.view.OptionsPickerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class RegisterFragment extends NewBaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and nulled in onDestroyView; the network callbacks check it for null
     * because their replies can arrive after the view is gone.
     */
    private FragmentRegisterBinding mBinding;
    private RegisterViewModel mViewModel;
    /**
     * Countdown shown on the send-code button; a new one is created on each successful send and
     * the current one is cancelled in onDestroyView.
     */
    private MyCountDownTimer mTimer;

    /**
     * Built on the first tap of the country button and then reused; its data and selected row are
     * reloaded each time it is shown.
     */
    private OptionsPickerView mOptionsPicker = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Scoped to this fragment, so the mode, the country list and the chosen index survive
        // re-creation of the view, and the list request made in the ViewModel constructor runs
        // once per ViewModel.
        mViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        mBinding = FragmentRegisterBinding.inflate(inflater,container,false);
        mRootView = mBinding.getRoot();
        initToolBar(0, "", "", null);
        // Rebuilds the clickable agreement text, which reaches the TextView through the observer
        // in substribeUi.
        mViewModel.initAgreement(mContext);

        setOnClick();

        // Observers are tied to getViewLifecycleOwner, so they stop when the view is destroyed and
        // are added again with the next view.
        substribeUi();

        return mRootView;
    }


    private void setOnClick() {

        mBinding.sendVer.setOnClickListener(this);
        mBinding.registerConfirm.setOnClickListener(this);
        mBinding.countrySel.setOnClickListener(this);
        mBinding.anotherWay.setOnClickListener(this);
    }

    private void substribeUi() {

        mViewModel.getAgreementTxt().observe(getViewLifecycleOwner(),spannable -> {
            mBinding.agreementTxt.setText(spannable);
            // The transparent highlight removes the tap flash on the link spans; without
            // LinkMovementMethod the spans would not respond to taps.
            mBinding.agreementTxt.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
            mBinding.agreementTxt.setMovementMethod(LinkMovementMethod.getInstance());
        });

        // Fires on start with false (phone mode) and again on each toggle from anotherWay. Email
        // mode hides the phone row, its hint and the invite-code field, shows the email field and
        // clears any typed code.
        mViewModel.getmIsEmail().observe(getViewLifecycleOwner(),isEmail->{
            mBinding.topHint.setText(mContext.getResources().getString(isEmail?R.string.register_hint_email:R.string.register_hint_phone));
            mBinding.anotherWay.setText(mContext.getResources().getString(isEmail?R.string.register_phone:R.string.register_email));
            mBinding.varhint.setText(mContext.getResources().getString(isEmail?R.string.login_verification_hint_email:R.string.login_verification_hint));
            mBinding.llPhone.setVisibility(isEmail?View.GONE:View.VISIBLE);
            mBinding.phoneHint.setVisibility(isEmail?View.GONE:View.VISIBLE);
            mBinding.regEmail.setVisibility(isEmail?View.VISIBLE:View.GONE);
            mBinding.regVer.setText("");
            mBinding.inviteCode.setVisibility(isEmail?View.GONE:View.VISIBLE);

        });

        // Each time a non-empty list arrives, the first entry is shown and the index is reset to
        // 0; a null or empty list leaves the label and the index unchanged.
        mViewModel.getmCountryCode().observe(getViewLifecycleOwner(),countryList->{

            if (countryList!=null && countryList.size()>0){
                mBinding.countrySel.setText(
                        Util.getSubject(countryList.get(0).code)
                );
                mViewModel.setmCountryIndex(0);
            }

        });
    }

    @Override
    public void onBackEvent() {
        // Hides the keyboard before the base class handles the back action.
        hideInputMethod(mBinding.registerConfirm);
        super.onBackEvent();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        mBinding = null;
        // Stops the countdown so it no longer updates the send button after the view is gone.
        if (null!=mTimer)
            mTimer.cancel();
    }


    @Override
    public void onClick(View v) {
        // Confirm path: the agreement box must be ticked, then checkParams reports the first empty
        // field. Phone mode sends the country prefix joined to the number as the address; email
        // mode sends the email as typed.
        if (v == mBinding.registerConfirm) {
            if (!mBinding.agreeCheck.isChecked()) {
                Util.showToast(mContext, R.string.register_error_hint_privacy);
                return;
            }
            hideInputMethod(mBinding.registerConfirm);
            if (!mViewModel.getmIsEmail().getValue()){
                String hint = checkParams(true);
                if (!TextUtils.isEmpty(hint)) {
                    Util.showToast(mContext, hint);
                }
                else {
                    // Example: if getSubject returns "44" and the field holds "7000", the address
                    // is "447000", with no "+" and no separator.
                    String phoneNumber = mViewModel.getSubject() + mBinding.regPhone.getText().toString();
                    apiLoginByCode(phoneNumber);
                }
            }
            else {
                String hint = checkParams(false);
                if (!TextUtils.isEmpty(hint)) {
                    Util.showToast(mContext, hint);
                }
                else {
                    String phoneNumber = mBinding.regEmail.getText().toString();
                    apiLoginByCode(phoneNumber);
                }
            }
        } else if (v == mBinding.sendVer) {
            // Send path: only emptiness is checked here, and the address is built the same way as
            // on confirm, so the code is requested for the same address the login sends.
            String phoneNumber;
            if (!mViewModel.getmIsEmail().getValue()){
                phoneNumber = mBinding.regPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    //请输入手机号
                    Util.showToast(mContext, R.string.register_error_hint_phone);
                    return;
                }
                phoneNumber = mViewModel.getSubject() + phoneNumber;
            }
            else {
                phoneNumber = mBinding.regEmail.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Util.showToast(mContext,R.string.register_error_hint_email);
                    return;
                }
            }
             apiSendCaptcha(phoneNumber);
        }
        else if (v == mBinding.countrySel){
            showCountryCodeDialog();
        }
        else if (v==mBinding.anotherWay){
            // Flips the mode; the observer in substribeUi then updates the form.
            mViewModel.getmIsEmail().setValue(!mViewModel.getmIsEmail().getValue());
        }
    }

    private void showCountryCodeDialog() {

        // Does nothing until the country list has loaded with at least one entry.
        if (Util.isEmptyList(mViewModel.getmCountryCode().getValue())){
            return;
        }

        if (mOptionsPicker == null) {

            // options1 is the row in the country list; it becomes the index that getSubject reads,
            // and its code is shown on the button.
            mOptionsPicker = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
                mViewModel.setmCountryIndex(options1);
                mBinding.countrySel.setText(
                        Util.getSubject(mViewModel.getmCountryCode().getValue().get(options1).code)
                );
            }).setCyclic(false, false, false)
                    .setSubmitText(mContext.getResources().getString(R.string.common_sure))
                    .build();
        }
        // Reloaded on every show, so the picker lists the current data and preselects the stored
        // index.
        mOptionsPicker.setNPicker(mViewModel.getmCountryCode().getValue(), null, null);
        mOptionsPicker.setSelectOptions(mViewModel.getmCountryIndex());
        mOptionsPicker.setTitleText(mContext.getResources().getString(R.string.login_country_code));
        mOptionsPicker.show();
    }

    /**
     * Returns the message for the first empty field: the phone or the email field, depending on
     * isPhone, then the code. An empty string means all are filled; text made only of spaces
     * counts as filled.
     */
    private String checkParams(boolean isPhone) {
        if (isPhone && TextUtils.isEmpty(mBinding.regPhone.getText().toString())) {
            return mContext.getResources().getString(R.string.register_error_hint_phone);//请输入手机号
        } else if (!isPhone&&TextUtils.isEmpty(mBinding.regEmail.getText().toString())){
            return mContext.getResources().getString(R.string.register_error_hint_email);
        }
        else if (TextUtils.isEmpty(mBinding.regVer.getText().toString())) {
            return mContext.getResources().getString(R.string.register_error_hint_verify);//请先获取验证码
        }
        return "";
    }

    public void apiLoginByCode(String strPhoneNumber) {
        // Repeats the code and agreement checks, so a direct call also stops before any request is
        // made.
        final String strVerifyCode = mBinding.regVer.getText().toString();
        boolean isAgreeChecked = mBinding.agreeCheck.isChecked();
        if (TextUtils.isEmpty(strVerifyCode)) {
            Util.showToast(mContext, R.string.register_error_hint_verify);
            return;
        } else if (!isAgreeChecked) {
            Util.showToast(mContext, R.string.register_error_hint_privacy);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("captcha", strVerifyCode);
        params.put("address", strPhoneNumber);
        // The invite code is added only when it is non-empty.
        String inviteCode = Util.getEditText(mBinding.inviteCode);
        if (!TextUtils.isEmpty(inviteCode))
            params.put("inviteCode",inviteCode);

        // The loading dialog is closed in each of the three callbacks.
        showLoadingDialog();
        HttpUtil.post(RetrofitService.getInstance().loginWithCaptcha(params), new HttpUtil.HttpCallBack() {


            @Override
            public void onSuccess(Object responseObj) {

                dismissDialog();
                // Only a User reply continues the flow; any other reply just closes the dialog.
                // The isSettingPwd value from this reply later decides which screen follows.
                if (responseObj != null && responseObj instanceof User) {
                    User user = (User) responseObj;
                    cacheUserInfo(user,user.isSettingPwd);
                }
            }

            @Override
            public void onError(String error) {
                dismissDialog();
                Util.showToast(mContext, error);
            }

            @Override
            public void onFailure() {
                dismissDialog();
            }

        });
    }


    /**
     * Order matters: the token is cached before apiGetUserInfo runs, and that call's success
     * handler copies CacheUtil.getToken() into the refreshed User.
     */
    private void cacheUserInfo(User user,int isSettingPwd) {

        CacheUtil.setUser(user);
        CacheUtil.setToken(user.getToken());
        UserInfo.getInstance().setmUser(user);
        apiGetUserInfo(isSettingPwd);
    }

    /**
     * Posted to the UI thread because it navigates or finishes the activity.
     */
    private void finishPage(int isSettingPwd) {
        AppUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A value of 1 opens resetPasswordFragment with isSettingPassword true. Any other
                // value returns RESULT_OK with an empty Intent and finishes the hosting activity.
                if (isSettingPwd == 1){

                    // The view may already be destroyed when this runnable runs.
                    if (mBinding == null || mBinding.registerConfirm == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSettingPassword",true);
                    NavController controller = Navigation.findNavController(mBinding.registerConfirm);
                    controller.navigate(R.id.resetPasswordFragment,bundle);
                }
                else {
                    Intent intent = new Intent();
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                }

            }
        });

    }
    /**
     * Refuses without the ticked agreement box, then posts the address with type 2.
     */
    public void apiSendCaptcha(String strPhoneNumber) {
        if (!mBinding.agreeCheck.isChecked()) {
            Util.showToast(mContext, R.string.register_error_hint_privacy);
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("address", strPhoneNumber);
        params.put("type",2);

        HttpUtil.post(RetrofitService.getInstance().getValidateCode(params), new HttpUtil.HttpCallBack() {

            @Override
            public void onSuccess(Object responseObj) {
                Util.showToast(mContext, R.string.login_verification_success);
                // The success toast always shows, but the countdown starts only while the button
                // still exists.
                if (mBinding == null  || mBinding.sendVer == null) {
                    return;
                }
                // Each success overwrites the stored timer reference with a new timer.
                mTimer = new MyCountDownTimer(mContext, mBinding.sendVer);
                mTimer.start();
            }

            @Override
            public void onError(String error) {
                Util.showToast(mContext, error);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Refreshes the profile after login and keeps the cached login token on the stored User.
     */
    public void apiGetUserInfo(int isSettingPwd) {
        HttpUtil.post(RetrofitService.getInstance().getUserinfo(), new HttpUtil.HttpCallBack<User>() {

            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    user.token = CacheUtil.getToken();
                    CacheUtil.setUser(user);
                    UserInfo.getInstance().setmUser(user);
                    finishPage(isSettingPwd);
                }
            }

            @Override
            public void onError(String error) {
                Util.showToast(mContext, error);
                // An error here still calls finishPage, so the user leaves the screen anyway;
                // onFailure does nothing and leaves the user on this screen.
                finishPage(isSettingPwd);
            }

            @Override
            public void onFailure() {
            }
        });

    }
}
