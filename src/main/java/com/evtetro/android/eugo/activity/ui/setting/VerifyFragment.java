/*
 * Verifies the currently bound phone or email before a binding change (type 0) or a password
 * change (type 3). Arguments pick the type, the channel (isPhoneBind, default true) and pswType
 * (default 1); the account shown comes from the cached user. The send button requests a captcha,
 * and on success the account panel is replaced by a six-box code entry where each filled box moves
 * focus to the next. Confirm joins the six boxes into one code and has the server check it. It
 * then navigates to the bind screen for type 0, or to the password code screen for type 3 with
 * pswType and the server's uniqueMark.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.FragmentVerifyBinding;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.widget.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号安全 - 验证当前手机/邮箱
 */
public class VerifyFragment extends NewBaseFragment {
    private static final String TAG = "VerifyFragment";

    /**
     * Inflated in onCreateView and nulled in onDestroyView; async callbacks test it before use.
     */
    FragmentVerifyBinding mBinding;

    // 0[绑定]、3[修改密码]
    private int type;
    /**
     * True selects the mobile number and bindType 0; false selects the email and bindType 1.
     */
    private boolean isPhone;
    /**
     * Only forwarded to the next screen when type is 3.
     */
    private int pswType;

    /**
     * Mobile or email from the cached user, depending on isPhone; shown as the account being
     * verified.
     */
    private String account;

    private OptionsPickerView mOptionsPicker = null;
    private List<String> mCountryCode = new ArrayList<>();
    private int mCountryIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each argument falls back to its default when there are no arguments or the key is
        // missing: type 0, phone channel, pswType 1.
        type = getArguments() != null ? getArguments().getInt("type", 0) : 0;
        isPhone = getArguments() != null ? getArguments().getBoolean("isPhoneBind", true) : true;
        pswType = getArguments() != null ? getArguments().getInt("pswType", 1) : 1;
        mBinding = FragmentVerifyBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(isPhone ? R.string.security_phone_num : R.string.security_email_account), "", null);
        User user = CacheUtil.getUser();
        account = isPhone ? user.getMobile() : user.getEmail();
        initView();
        return mRootView;
    }

    private void initView() {
        mBinding.accountTxt.setText(account);
        mBinding.hintTxt.setText(mContext.getResources().getString(isPhone ? R.string.security_cur_phone : R.string.security_cur_email));

        // The first button only requests a captcha; the second validates the six boxes and checks
        // the code.
        mBinding.confirmBtn.setOnClickListener(v -> apiSendCode());
        mBinding.codeConfirm.setOnClickListener(v -> doRequest());

        mBinding.edit1.addTextChangedListener(mEditListener1);
        mBinding.edit2.addTextChangedListener(mEditListener2);
        mBinding.edit3.addTextChangedListener(mEditListener3);
        mBinding.edit4.addTextChangedListener(mEditListener4);
        mBinding.edit5.addTextChangedListener(mEditListener5);
        mBinding.edit6.addTextChangedListener(mEditListener6);

        // Opens the keyboard on the first box so entry starts there.
        Util.showSoftware(mContext, mBinding.edit1, true);
    }

    @Override
    public void onBackEvent() {
        // Hides the keyboard before navigating back so it does not stay open over the previous
        // screen.
        hideInputMethod(mBinding.confirmBtn);
        super.onBackEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    /**
     * 发送验证码
     */
    private void apiSendCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        //0-手机绑定、1-邮箱绑定
        map.put("bindType", isPhone ? 0 : 1);
        HttpUtil.post(RetrofitService.getInstance().settingCaptchaSend(map), new HttpUtil.HttpCallBack() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(Object data) {
                // The response may arrive after the view is destroyed; then the panels are left
                // alone.
                if (mBinding == null || mBinding.orgLl == null || mBinding.codeCl == null) {
                    return;
                }
                // The account panel is hidden and the code boxes shown only after the server
                // accepts the send.
                mBinding.orgLl.setVisibility(View.GONE);
                mBinding.codeCl.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 验证验证码有效性
     */
    private void doRequest() {
        // No trimming is done, so a space counts as content in a box.
        String edit = Util.getEditTextWithNoTrim(mBinding.edit1);
        String edit2 = Util.getEditTextWithNoTrim(mBinding.edit2);
        String edit3 = Util.getEditTextWithNoTrim(mBinding.edit3);
        String edit4 = Util.getEditTextWithNoTrim(mBinding.edit4);
        String edit5 = Util.getEditTextWithNoTrim(mBinding.edit5);
        String edit6 = Util.getEditTextWithNoTrim(mBinding.edit6);

        // All six boxes must be non-empty, else a toast and no request; boxes holding 1 to 6 in
        // order produce the code "123456".
        if (TextUtils.isEmpty(edit) || TextUtils.isEmpty(edit2) || TextUtils.isEmpty(edit3)
                || TextUtils.isEmpty(edit4) || TextUtils.isEmpty(edit5) || TextUtils.isEmpty(edit6)) {
            Util.showToast(mContext, mContext.getResources().getString(R.string.modify_pay_ver_empty));
            return;
        }
        apiCheckCode(edit + edit2 + edit3 + edit4 + edit5 + edit6);
    }

    /**
     * 验证有效性
     */
    private void apiCheckCode(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("bindType", isPhone ? 0 : 1);
        map.put("captcha", code);
        HttpUtil.post(RetrofitService.getInstance().settingCaptchaCheck(map), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(SettingModel data) {
                // Navigation needs a live view to find the NavController, so a destroyed view ends
                // the flow here.
                if (mBinding == null || mBinding.codeConfirm == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The next screen binds the same kind of account as the one verified here.
                bundle.putBoolean("isPhoneBind", isPhone);

                // The type is forwarded so the next screen knows which flow it is in.
                bundle.putInt("type", type);
                // Types other than 0 and 3 pass the check but navigate nowhere.
                if (type == 0) {
                    Navigation.findNavController(mBinding.codeConfirm).navigate(R.id.navigation_bind, bundle);
                } else if (type == 3) {
                    bundle.putInt("pswType", pswType);
                    // The uniqueMark from the check is forwarded only in the password flow.
                    bundle.putString("uniqueMark", data.uniqueMark);
                    Navigation.findNavController(mBinding.codeConfirm).navigate(R.id.navigation_psw_verifycode, bundle);
                }
            }
        });
    }

    /**
     * The six watchers form a chain: text in box n moves focus to box n+1. Clearing a box does not
     * move focus back.
     */
    private TextWatcher mEditListener1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                mBinding.edit2.requestFocus();
            }
        }
    };

    private TextWatcher mEditListener2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                mBinding.edit3.requestFocus();
            }
        }
    };

    private TextWatcher mEditListener3 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                mBinding.edit4.requestFocus();
            }
        }
    };

    private TextWatcher mEditListener4 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                mBinding.edit5.requestFocus();
            }
        }
    };

    private TextWatcher mEditListener5 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                mBinding.edit6.requestFocus();
            }
        }
    };

    private TextWatcher mEditListener6 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                // Filling the last box makes confirm clickable; nothing here turns it off again,
                // so doRequest still checks every box.
                mBinding.codeConfirm.setClickable(true);
            }
        }
    };

}
