/*
 * Lets the user bind a new phone number or email on one screen: enter the address, request a code,
 * enter the code and confirm. In phone mode it first loads the international dialing codes, lets
 * the user pick one and puts it in front of the entered number. The flow runs through three
 * requests. apiSendCode fixes the account, apiCheckCode exchanges the account plus code for a
 * uniqueMark, and apiBind submits that mark with the account and pops this screen on success. The
 * "isPhoneBind" and "type" arguments choose the mode and the type value sent with the requests.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.InternationalCode;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.databinding.FragmentBindBinding;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.widget.MyCountDownTimer;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.util.EvtetroConfiguration;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.ToastUtil;
import com.evtetro.android.widget.pickerview.builder.OptionsPickerBuilder;
import com.evtetro.android.widget.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定新手机、绑定新邮箱输入验证码界面()
 */
public class BindFragment extends NewBaseFragment {

    //控件
    FragmentBindBinding mBinding;
    /**
     * Built once on first use and then reused, so its selection callback keeps writing to this
     * fragment's fields.
     */
    private OptionsPickerView mOptionsPicker = null;

    private boolean isPhone;//账号类型
    private int type;//修改类型
    /**
     * Set only when the send button is tapped. Check and bind therefore use the address as it was
     * built at the last send, not the field's current text.
     */
    private String account;//手机号或者邮箱
    private MyCountDownTimer mTimer;//计时器

    private List<InternationalCode> mCountryCode = new ArrayList<>();
    /**
     * Index into mCountryCode of the chosen dialing code; reset to 0 whenever the list is
     * reloaded.
     */
    private int mCountryIndex = 0;
    private static final String TAG = "BindFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defaults to phone mode when the argument is missing.
        isPhone = getArguments() != null ? getArguments().getBoolean("isPhoneBind",true) : true;
        type = getArguments() != null ? getArguments().getInt("type",0) : 0;
        mBinding = FragmentBindBinding.inflate(inflater,container,false);
        mRootView = mBinding.getRoot();
        initToolBar(0,mContext.getResources().getString(isPhone ? R.string.security_phone_num : R.string.security_email_account),"",null);
        initView();
        return mRootView;
    }

    private void initView() {
        if(isPhone) {
            // The code list is fetched only in phone mode; in email mode mCountryCode stays empty
            // and the code row is hidden.
            apiGetCountryCode();
        }
        int titleTxt = isPhone ? R.string.bind_phone_bind : R.string.bind_email_bind;
        int hintTxt = isPhone ? R.string.bind_enter_phone : R.string.bind_enter_email;
        mBinding.accountEt.setHint(mContext.getResources().getString(hintTxt));
        mBinding.codeTxt.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        mBinding.codeTxt.setOnClickListener(v -> showCountryCodeDialog());
        mBinding.verifyTxt.setText(mContext.getResources().getString(titleTxt));
        mBinding.confirmBtn.setOnClickListener(v -> apiCheckCode());
        mBinding.btnSend.setOnClickListener(v -> apiSendCode());
    }

    @Override
    public void onBackEvent() {
        // Hides the keyboard before the base back handling, so it does not stay open over the
        // previous screen.
        hideInputMethod(mBinding.confirmBtn);
        super.onBackEvent();
    }

    private void showCountryCodeDialog() {
        // There is nothing to pick before the code list has loaded, so taps on the code row do
        // nothing until then.
        if (Util.isEmptyList(mCountryCode)) {
            return;
        }

        if (mOptionsPicker == null) {
            mOptionsPicker = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
                mCountryIndex = options1;
                mBinding.codeTxt.setText(Util.getSubject(mCountryCode.get(options1).code));
            })
                    .setCyclic(false, false, false)
                    .setSubmitText(mContext.getResources().getString(R.string.sure))
                    .build();
        }

        // The list is set again on every show so a reloaded list is reflected, and the last chosen
        // index is selected again.
        mOptionsPicker.setNPicker(mCountryCode, null, null);
        mOptionsPicker.setSelectOptions(mCountryIndex);
        mOptionsPicker.setTitleText(mContext.getResources().getString(R.string.login_country_code));
        mOptionsPicker.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
        if(mTimer != null) mTimer.cancel();
    }

    /**
     * 获取国际化区号
     */
    private void apiGetCountryCode() {

        String lang = EvtetroConfiguration.getCurrentHttpLanguage();
        HttpUtil.postV2(RetrofitService.getInstance().getInternationCodeList(lang), new HttpUtil.HttpCallBack<List<InternationalCode>>() {
            @Override
            public void onSuccess(List<InternationalCode> data) {
                // A null response keeps the current list; a non-null one replaces it entirely and
                // resets the choice to the first entry.
                if (data != null) {
                    mCountryCode.clear();
                    mCountryCode.addAll(data);
                    mCountryIndex = 0;
                    // The binding check covers a response that arrives after the view was
                    // destroyed.
                    if (mBinding != null && mBinding.codeTxt != null && !data.isEmpty()) {
                        mBinding.codeTxt.setText(Util.getSubject(data.get(0).code));
                    }
                }
            }

            @Override
            public void onError(String msg) {
                Logger.e(TAG, msg);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void apiSendCode() {
        // The raw text is stored before validation, so even an empty or rejected attempt
        // overwrites the account that apiCheckCode uses later.
        account = mBinding.accountEt.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.sToastUtil.shortDuration(mContext,mContext.getResources().getString(R.string.bind_enter_empty)).show();
            return;
        }
        if(isPhone) {
            // In phone mode nothing is sent until the code list exists, but account already holds
            // the number without its prefix.
            if(Util.isEmptyList(mCountryCode)) return;
            // The selected prefix goes in front and every "+" is then removed. For example, if
            // getSubject gave "+44" and the user typed "7700900123", account becomes
            // "447700900123".
            account = Util.getSubject(mCountryCode.get(mCountryIndex).code) + account;
            account = account.replace("+","");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("address",account);
        HttpUtil.post(RetrofitService.getInstance().getValidateCode(map), new HttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String message) {
                Util.showToast(ContextUtil.getContext(),message);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 验证码校验
     */
    private void apiCheckCode() {
        // This check sees only the account from the last send tap, so confirming before any send
        // attempt always shows the empty-account toast.
        if(TextUtils.isEmpty(account)) {
            ToastUtil.sToastUtil.shortDuration(mContext,mContext.getResources().getString(R.string.bind_enter_empty)).show();
            return;
        }
        String code = mBinding.codeEt.getText().toString();
        if(TextUtils.isEmpty(code)) {
            ToastUtil.sToastUtil.shortDuration(mContext,mContext.getResources().getString(R.string.bind_enter_verify_empty)).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("address",account);
        map.put("captcha",code);
        HttpUtil.post(RetrofitService.getInstance().captchaCheck(map), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onSuccess(SettingModel data) {
                // Without a uniqueMark the bind step cannot run, so the chain stops here with no
                // message.
                if(data == null || TextUtils.isEmpty(data.uniqueMark)) return;
                //验证码校验通过，绑定新手机
                apiBind(data.uniqueMark);
            }

            @Override
            public void onError(String message) {
                Util.showToast(ContextUtil.getContext(),message);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void apiBind(String uniqueMark) {
        if(TextUtils.isEmpty(account)) {
            ToastUtil.sToastUtil.shortDuration(mContext,mContext.getResources().getString(R.string.bind_enter_empty)).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uniqueMark", uniqueMark);
        params.put("address", account);
        HttpUtil.post(RetrofitService.getInstance().settingPhoneEmailBind(params), new HttpUtil.HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The response may arrive after the view is gone; in that case the back stack is
                // not popped.
                if(mBinding == null || mBinding.confirmBtn == null) return;
                Navigation.findNavController(mBinding.confirmBtn).popBackStack();
            }

            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(),msg);
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
