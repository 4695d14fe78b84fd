/*
 * Provides a four-box verification code screen for binding a new phone or email. The arguments set
 * the mode flags and the target account. Each box moves focus to the next once it holds text, and
 * the confirm button joins the four boxes into one code. A countdown timer tied to the resend text
 * starts as soon as the view is created and is cancelled when the view is destroyed. The request
 * helpers turn the mode flags into parameters: captchaType 4 for a first bind or 5 otherwise, and
 * subjectType 2 for phone or 1 for email.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.FragmentBindCodeBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.widget.MyCountDownTimer;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.util.ViewUtil;
import com.evtetro.android.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定新手机、绑定新邮箱输入验证码界面()
 */
public class BindCodeFragment extends NewBaseFragment {

    //控件
    private FragmentBindCodeBinding mBinding;

    /**
     * Read from the "isFirstBind" argument; false when there are no arguments.
     */
    private boolean isFirstBind;//是否首次判断
    private boolean isPhone;//账号类型
    private String account;//手机号或者邮箱
    private MyCountDownTimer mTimer;//计时器

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments fall back to a non-first, email-mode bind with an empty account.
        isFirstBind = getArguments() != null ? getArguments().getBoolean("isFirstBind",false) : false;
        isPhone = getArguments() != null ? getArguments().getBoolean("isPhone",false) : false;
        account = getArguments() != null ? getArguments().getString("account","") : "";
        mBinding = FragmentBindCodeBinding.inflate(inflater,container,false);
        mRootView = mBinding.getRoot();
        initToolBar(0,"","",null);
        //点击事件
        mBinding.confirmBtn.setOnClickListener(mClick);
        mBinding.resendCodeTxt.setOnClickListener(mClick);
        //输入框监听
        mBinding.edit1.addTextChangedListener(mEditListener1);
        mBinding.edit2.addTextChangedListener(mEditListener2);
        mBinding.edit3.addTextChangedListener(mEditListener3);
        mBinding.edit4.addTextChangedListener(mEditListener4);
        //初始化计时器
        mTimer = new MyCountDownTimer(mContext,mBinding.resendCodeTxt);
        // Started at once, so the resend text begins in its countdown state when the screen opens.
        mTimer.start();
        return mRootView;
    }

    private TextWatcher mEditListener1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Focus moves forward only when the box has text; clearing a box leaves focus where it
            // is, so the user must move back by hand.
            if (!TextUtils.isEmpty(s))
                mBinding.edit2.requestFocus();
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
            if (!TextUtils.isEmpty(s))
                mBinding.edit3.requestFocus();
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
            if (!TextUtils.isEmpty(s))
                mBinding.edit4.requestFocus();
        }
    };

    private TextWatcher mEditListener4 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // The last box has no next box, so nothing happens here and confirming is left to the
        // button.
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewUtil.preventViewMultipleClick(view, 1000);
            if (view == mBinding.confirmBtn) {//确定
                String text1 = Util.getEditTextWithNoTrim(mBinding.edit1);
                String text2 = Util.getEditTextWithNoTrim(mBinding.edit2);
                String text3 = Util.getEditTextWithNoTrim(mBinding.edit3);
                String text4 = Util.getEditTextWithNoTrim(mBinding.edit4);
                // All four boxes must be non-empty; a single empty box shows the enter-code toast
                // and stops.
                if (TextUtils.isEmpty(text1) || TextUtils.isEmpty(text2) || TextUtils.isEmpty(text3) || TextUtils.isEmpty(text4)) {
                    ToastUtil.sToastUtil.shortDuration(mContext,mContext.getResources().getString(R.string.forget_enter_code)).show();						//提示请输入验证码
                    return;
                }
                // The boxes are joined in order with no separator, so "1", "2", "3" and "4" give
                // "1234".
                apiVerifyCode(text1+text2+text3+text4);
            } else if (view == mBinding.resendCodeTxt) {//重新发送
                apiSendCode();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
        // Cancelling here stops the timer's ticks from touching the resend text after the view is
        // gone, and nulling it lets a new view create a fresh timer.
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 重新发送验证码
     */
    private void apiSendCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("captchaType", isFirstBind ? 4 : 5);
        params.put("subject", account);
        params.put("subjectType", isPhone ? 2 : 1);
    }

    /**
     * 验证码校验
     */
    private void apiVerifyCode(String codeStr) {
        Map<String, Object> params = new HashMap<>();
        params.put("captcha", codeStr);
        params.put("captchaType", isFirstBind ? 4 : 5);
        params.put("subject", account);
        params.put("subjectType", isPhone ? 2 : 1);
    }

    private void apiGetUser() {
    }

    /***********************
     * 去绑定新手机号/新邮箱
     ***********************/
    private void apiBind(String codeStr) {
        // Unlike the send and verify helpers, this map carries no captchaType; it carries only the
        // code, the account and the subject type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("captcha",codeStr);
        params.put("subject",account);
        params.put("subjectType",isPhone ? 2 : 1);
    }

}
