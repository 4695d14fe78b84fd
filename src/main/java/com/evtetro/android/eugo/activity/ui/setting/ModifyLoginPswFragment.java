/*
 * Screen for changing the login password. It has three text fields, each with an eye icon that
 * shows or hides its text, and a confirm button that runs apiModifyPsw. apiModifyPsw checks the
 * input locally, shows a loading dialog and posts MD5 hashes of the old password and of both
 * copies of the new one. Every callback closes the dialog, and a success pops this screen off the
 * navigation stack. The binding is released in onDestroyView, so a reply that arrives later must
 * not touch it without checking.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.FragmentModifyLoginPswBinding;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.MD5;
import com.evtetro.android.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyLoginPswFragment extends NewBaseFragment {
    private FragmentModifyLoginPswBinding mBinding;

    //region 生命周期
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentModifyLoginPswBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(R.string.modify_login_psw_title), "", null);
        initView();

        return mRootView;
    }

    private void initView() {
        mBinding.passwordOld.setDrawableRightListener((v) -> {
            // The tag records visibility: "2" means shown and "1" means hidden. A field with no
            // tag yet falls into the else branch, so the first tap marks it hidden with tag "1",
            // and only a second tap reveals the text.
            if (!"2".equals(mBinding.passwordOld.getTag()) && mBinding.passwordOld.getTag() != null) {
                mBinding.passwordOld.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open, 0);
                mBinding.passwordOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mBinding.passwordOld.setTag("2");
            } else {
                mBinding.passwordOld.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_closed, 0);
                mBinding.passwordOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mBinding.passwordOld.setTag("1");
            }
        });
        // Same show/hide toggle as the old-password field, keyed on this field's own tag.
        mBinding.passwordNew.setDrawableRightListener((v) -> {
            if (!"2".equals(mBinding.passwordNew.getTag()) && mBinding.passwordNew.getTag() != null) {
                mBinding.passwordNew.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open, 0);
                mBinding.passwordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mBinding.passwordNew.setTag("2");
            } else {
                mBinding.passwordNew.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_closed, 0);
                mBinding.passwordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mBinding.passwordNew.setTag("1");
            }
        });

        // Same show/hide toggle again, for the confirmation field.
        mBinding.passwordNewAgain.setDrawableRightListener((v) -> {
            if (!"2".equals(mBinding.passwordNewAgain.getTag()) && mBinding.passwordNewAgain.getTag() != null) {
                mBinding.passwordNewAgain.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open, 0);
                mBinding.passwordNewAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mBinding.passwordNewAgain.setTag("2");
            } else {
                mBinding.passwordNewAgain.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_closed, 0);
                mBinding.passwordNewAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mBinding.passwordNewAgain.setTag("1");
            }
        });

        mBinding.btnConfirm.setOnClickListener((v)->{
            apiModifyPsw();
        });
    }
    //endregion

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    //region API接口
    private void apiModifyPsw(){
        String old = mBinding.passwordOld.getText().toString();
        String newPsw = mBinding.passwordNew.getText().toString();
        String newPswAgain = mBinding.passwordNewAgain.getText().toString();

        // The checks run in order and stop at the first failure. An empty old password shows
        // error1, an empty new password shows error2, and an empty or differing confirmation shows
        // error3.
        if (TextUtils.isEmpty(old)) {
            ToastUtil.sToastUtil.longDuration(mContext, mContext.getResources().getString(R.string.modify_psw_error1)).show();
            return;
        }
        if (TextUtils.isEmpty(newPsw)) {
            ToastUtil.sToastUtil.longDuration(mContext, mContext.getResources().getString(R.string.modify_psw_error2)).show();
            return;
        }
        // The comparison uses the untrimmed text, so "abc " against "abc" gives error3, even
        // though both would hash to the same value after the trim below.
        if (TextUtils.isEmpty(newPswAgain) || !newPsw.equals(newPswAgain)) {
            ToastUtil.sToastUtil.longDuration(mContext, mContext.getResources().getString(R.string.modify_psw_error3)).show();
            return;
        }
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // Values are trimmed before hashing, so leading or trailing spaces never reach the server.
        map.put("newPassword", MD5.toMD5(newPsw.trim()));
        map.put("orgPassword", MD5.toMD5(old.trim()));
        map.put("newPassword2", MD5.toMD5(newPswAgain.trim()));
        HttpUtil.post(RetrofitService.getInstance().settingLoginPsdUpdate(map), new HttpUtil.HttpCallBack() {
            @Override
            public void onFailure() {
                dismissDialog();
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                ToastUtil.sToastUtil.longDuration(ContextUtil.getContext(), msg).show();
            }

            @Override
            public void onSuccess(Object data) {
                dismissDialog();
                // The view may have been destroyed while the request was in flight, since
                // onDestroyView clears mBinding. Without this check the toast and the navigation
                // would dereference null.
                if (mBinding != null && mBinding.btnConfirm != null) {
                    ToastUtil.sToastUtil.longDuration(mContext, mContext.getResources().getString(R.string.common_success)).show();
                    Navigation.findNavController(mBinding.btnConfirm).popBackStack();
                }
            }
        });

    }
    //endregion
}
