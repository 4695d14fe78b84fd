/*
 * Shows a screen where the user types a four-character verification code, one character per field,
 * for an account passed in the fragment arguments. onCreateView copies the arguments into
 * VerifyCodeViewModel, wires the listeners and builds the send-code parameters once. The text
 * watchers move focus forward field by field, and the confirm button joins the four fields into
 * one code for apiVerifyCode. Both api methods derive the subject and subject type from the view
 * model in the same way, so the arguments must be stored there before either one runs.
 */
package com.evtetro.android.eugo.activity.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.FragmentVerifyCodeBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.widget.MyCountDownTimer;
import com.evtetro.android.fragment.BaseFragment;
import com.evtetro.android.util.ViewUtil;
import com.evtetro.android.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/***
 * 验证码界面
 */
@Deprecated
public class VerifyCodeFragment extends BaseFragment {
    /**
     * Scoped to this fragment by ViewModelProvider; it holds the account, the email flag and the
     * subject prefix read from the arguments.
     */
    VerifyCodeViewModel mViewModel;
    FragmentVerifyCodeBinding mBinding;
    private MyCountDownTimer mTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        String accountNum = bundle.getString("account");
        // A missing "is_email" counts as a non-email account, and a missing "subject" becomes an
        // empty string, so the non-email subject is then just the account.
        boolean isEmail = bundle.getBoolean("is_email",false);
        String subject = bundle.getString("subject","");

        mViewModel = new ViewModelProvider(this).get(VerifyCodeViewModel.class);
        mViewModel.setIsEmail(isEmail);
        mViewModel.setAccount(accountNum);
        mViewModel.subject = subject;
        // The binding is valid only from here until onDestroyView sets it to null, and the
        // listeners below read it on every event.
        mBinding = FragmentVerifyCodeBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0,"","",null);
        setOnClick();
        // Runs only after the view model is filled, because the subject it builds comes from those
        // values.
        apiSendCode();
        return mRootView ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment does not hold on to the destroyed view hierarchy.
        mBinding = null;
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Both clickable views share one listener, which tells them apart by identity. Each of the
     * first three fields gets a watcher that moves focus forward.
     */
    private void setOnClick(){
        mBinding.confirmBtn.setOnClickListener(mClick);
        mBinding.resendCodeTxt.setOnClickListener(mClick);
        mBinding.edit1.addTextChangedListener(mEditListener1);
        mBinding.edit2.addTextChangedListener(mEditListener2);
        mBinding.edit3.addTextChangedListener(mEditListener3);
        mBinding.edit4.addTextChangedListener(mEditListener4);
    }

    /**
     * Moves focus to the second field once the first holds any text. Clearing a field moves focus
     * nowhere.
     */
    private TextWatcher mEditListener1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable)){
                mBinding.edit2.requestFocus();
            }
        }
    };

    private TextWatcher mEditListener2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable)){
                mBinding.edit3.requestFocus();
            }
        }
    };

    private TextWatcher mEditListener3 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable)){
                mBinding.edit4.requestFocus();
            }
        }
    };

    /**
     * The last field has no next field, so its watcher does nothing and the user submits with the
     * confirm button.
     */
    private TextWatcher mEditListener4 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Applied before the branch, so both confirm and resend go through the same
            // repeated-click guard.
            ViewUtil.preventViewMultipleClick(view,1000);
            if (view == mBinding.confirmBtn){
                String digit1 = Util.getEditTextWithNoTrim(mBinding.edit1);
                String digit2 = Util.getEditTextWithNoTrim(mBinding.edit2);
                String digit3 = Util.getEditTextWithNoTrim(mBinding.edit3);
                String digit4 = Util.getEditTextWithNoTrim(mBinding.edit4);
                // Any empty field shows the enter-code toast and stops here, so a partial code
                // never reaches apiVerifyCode.
                if (TextUtils.isEmpty(digit1) || TextUtils.isEmpty(digit2) || TextUtils.isEmpty(digit3) || TextUtils.isEmpty(digit4)){
                    ToastUtil.sToastUtil.shortDuration(mContext,mContext.getResources().getString(R.string.forget_enter_code)).show();
                    return;
                }
                // The fields are joined in order with no separators: "4", "0", "7", "1" gives
                // "4071".
                String code = digit1 + digit2 + digit3 +digit4;
                apiVerifyCode(code);
            }else if (view == mBinding.resendCodeTxt){
                apiSendCode();
            }
        }
    };

    private void apiSendCode(){
        Map<String,Object> params = new HashMap<>();
        params.put("captchaType",2);
        // An email account uses the address as it is. Otherwise the subject prefix is put in front
        // of it: prefix "ab" and account "123" give "ab123". subjectType is 2 for email and 1
        // otherwise.
        params.put("subject",mViewModel.isIsEmail() ? mViewModel.getAccount() : mViewModel.subject + mViewModel.getAccount());
        params.put("subjectType",mViewModel.isIsEmail() ? 2 : 1);
    }

    private void apiVerifyCode(String captcha){
        Map<String,Object> params = new HashMap<>();
        params.put("captcha",captcha);
        params.put("captchaType",2);
        // Builds the subject exactly as apiSendCode does, with the joined code added under
        // "captcha".
        params.put("subject",mViewModel.isIsEmail() ? mViewModel.getAccount() : mViewModel.subject + mViewModel.getAccount());
        params.put("subjectType",mViewModel.isIsEmail() ? 2 : 1);
    }
}
