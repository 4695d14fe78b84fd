/*
 * Lets the user type a new password twice and submits it in one of two modes, chosen by the
 * isSettingPassword argument. Reset mode sends the hashed password with the account and uniqueMark
 * arguments, then stores success=true in the previous back-stack entry's SavedStateHandle and pops
 * back to that screen. Setting mode, reached from registration, sends only the hashed password and
 * navigates to userinfoFragment. Each password field has an eye icon that switches between masked
 * and shown text.
 */
package com.evtetro.android.eugo.activity.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.FragmentResetPasswordBinding;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.MD5;
import com.evtetro.android.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordFragment extends NewBaseFragment {

    private FragmentResetPasswordBinding mBinding;
    private String mAccount;
    private String mUniqueMark;
    private boolean mIsSettingPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments fall back to empty strings and false, which selects reset mode with an
        // empty account and uniqueMark.
        mAccount = getArguments() != null?getArguments().getString("account",""):"";
        mUniqueMark = getArguments() != null?getArguments().getString("uniqueMark",""):"";
        mIsSettingPassword = getArguments() != null?getArguments().getBoolean("isSettingPassword",false):false;
        NavController controller = NavHostFragment.findNavController(this);
        // Clears a success flag left from an earlier visit, so the previous screen sees only the
        // value that apiResetPassword sets.
        controller.getPreviousBackStackEntry().getSavedStateHandle().remove("success");

        mBinding = FragmentResetPasswordBinding.inflate(inflater,container,false);

        // The state lives in the view tag. A tap shows the text and sets "2" only when the tag is
        // non-null and not "2"; otherwise, including the first tap while the tag is still null, it
        // masks the text and sets "1". On a fresh field, tap 1 masks, tap 2 shows and tap 3 masks.
        mBinding.passwordOneEdit.setDrawableRightListener(v->{
            if (!"2".equals(mBinding.passwordOneEdit.getTag()) && mBinding.passwordOneEdit.getTag()!=null) {
                mBinding.passwordOneEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open, 0);
                mBinding.passwordOneEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                mBinding.passwordOneEdit.setTag("2");

            } else {
                mBinding.passwordOneEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_closed, 0);
                mBinding.passwordOneEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                mBinding.passwordOneEdit.setTag("1");
            }
        });

        // The same toggle for the confirmation field, kept in that field's own tag.
        mBinding.passwordTwoEdit.setDrawableRightListener(v->{
            if (!"2".equals(mBinding.passwordTwoEdit.getTag()) && mBinding.passwordTwoEdit.getTag()!=null) {
                mBinding.passwordTwoEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open, 0);
                mBinding.passwordTwoEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                mBinding.passwordTwoEdit.setTag("2");

            } else {
                mBinding.passwordTwoEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_closed, 0);
                mBinding.passwordTwoEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                mBinding.passwordTwoEdit.setTag("1");
            }
        });
        mRootView = mBinding.getRoot();
        initToolBar(0, "", "", null);
        mBinding.confirmBtn.setOnClickListener(mClick);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so that the callback in apiSettingPassword can detect that the view is gone.
        mBinding = null;
    }

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideInputMethod(mBinding.confirmBtn);
            if (v == mBinding.confirmBtn) {
                // Read without trimming, so leading or trailing spaces are part of the password
                // and must match in both fields.
                String psw1 = Util.getEditTextWithNoTrim(mBinding.passwordOneEdit);
                String psw2 = Util.getEditTextWithNoTrim(mBinding.passwordTwoEdit);
                // Both fields must be non-empty and then equal; otherwise a toast appears and no
                // request is sent.
                if (TextUtils.isEmpty(psw1) || TextUtils.isEmpty(psw2)) {
                    Util.showToast(mContext,R.string.forget_please_input_psw);
                    return;
                } else if (!psw1.equals(psw2)) {
                    Util.showToast(mContext,R.string.modify_psw_error3);
                    return;
                }
                if (mIsSettingPassword)
                    apiSettingPassword(psw1);
                else
                    apiResetPassword(psw1);
            }
        }
    };

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        hideInputMethod(mBinding.confirmBtn);
    }

    /**
     * The password is sent as the MD5.toMD5 digest, together with the account and uniqueMark taken
     * from the arguments.
     */
    private void apiResetPassword(String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("password", MD5.toMD5(pwd));
        params.put("address", mAccount);
        params.put("uniqueMark", mUniqueMark);
        HttpUtil.post(RetrofitService.getInstance().resetPwd(params), new HttpUtil.HttpCallBack() {

            @Override
            public void onSuccess(Object responseObj) {
                Util.showToast(mContext, R.string.common_success);
                NavController controller = NavHostFragment.findNavController(ResetPasswordFragment.this);
                // The previous screen reads this flag from its SavedStateHandle after popBackStack
                // returns to it.
                controller.getPreviousBackStackEntry().getSavedStateHandle().set("success",true);
                controller.popBackStack();
            }

            @Override
            public void onError(String error) {
                // On error the message is shown and the user stays on this screen; onFailure does
                // nothing.
                Util.showToast(mContext, error);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Sends only the hashed password, with no account or uniqueMark.
     */
    private void apiSettingPassword(String pwd) {

        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("password", MD5.toMD5(pwd));
        HttpUtil.post(RetrofitService.getInstance().settingPwd(params), new HttpUtil.HttpCallBack() {

            @Override
            public void onSuccess(Object responseObj) {

                dismissDialog();
                // The reply may arrive after onDestroyView has nulled the binding.
                if (mBinding == null || mBinding.confirmBtn == null) {
                    return;
                }
                // Moves on to userinfoFragment instead of popping back to the previous screen.
                Navigation.findNavController(mBinding.confirmBtn).navigate(R.id.userinfoFragment);
                Util.showToast(mContext, R.string.common_success);
            }

            @Override
            public void onError(String error) {

                dismissDialog();
                ToastUtil.sToastUtil.shortDuration(mContext, error).show();
            }

            @Override
            public void onFailure() {
                dismissDialog();
            }
        });
    }
}
