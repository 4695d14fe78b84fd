/*
 * Runs a six-box payment password screen whose mode comes from the pswType argument. Each box's
 * watcher moves focus to the next box once it holds text, and the sixth box calls doRequest, which
 * joins the six texts and sends them. Type 1 posts the password by itself. Type 2 has two stages:
 * the first entry is checked against the server, which returns a uniqueMark, and the second entry
 * is then posted as an update with that mark. Type 3 posts the password with the uniqueMark from
 * the arguments to the reset endpoint. The fields pswType, isFirst and uniqueMark carry this state
 * between the watchers and the network callbacks, and each final success hides the keyboard and
 * pops the back stack.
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
import com.evtetro.android.eugo.databinding.FragmentVerifyCodePswBinding;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;

import java.util.HashMap;
import java.util.Map;

public class PswVerifyCodeFragment extends NewBaseFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the network callbacks test it for null
     * before they touch any view.
     */
    FragmentVerifyCodePswBinding mBinding;

    /**
     * Selects the flow in doRequest. Only 1, 2 and 3 send anything, so any other value does
     * nothing once all six boxes are filled.
     */
    private int pswType;
    /**
     * Used only when pswType is 2. It stays true until apiVerifyOrgPsw succeeds, which moves the
     * next full entry to the update call.
     */
    private boolean isFirst = true;
    /**
     * Starts as the argument value, or empty, and is overwritten by the server value in
     * apiVerifyOrgPsw. apiVerifyChangePsw sends it as the uniqueMark parameter.
     */
    private String uniqueMark;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentVerifyCodePswBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        // Falls back to 1 when there are no arguments or the key is absent, so the screen then
        // works in the plain set mode.
        pswType = getArguments() != null ? getArguments().getInt("pswType", 1) : 1;
        uniqueMark = getArguments() != null ? getArguments().getString("uniqueMark", "") : "";

        initToolBar(0, "", "", null);
        // Any type other than 2 shows the set title and hint. Type 2 starts with the modify texts,
        // and apiVerifyOrgPsw switches them to the set texts after the first stage.
        mBinding.titleTxt.setText(mContext.getResources().getString(pswType != 2 ? R.string.modify_pay_psw_set : R.string.modify_pay_psw_modify));
        mBinding.hintTxt.setText(mContext.getResources().getString(pswType != 2 ? R.string.modify_pay_psw_set_hint : R.string.modify_pay_psw_modify_hint));

        // Each watcher moves focus one box forward, which chains entry from box 1 to box 6 without
        // the user tapping each box.
        mBinding.edit1.addTextChangedListener(mEditListener1);
        mBinding.edit2.addTextChangedListener(mEditListener2);
        mBinding.edit3.addTextChangedListener(mEditListener3);
        mBinding.edit4.addTextChangedListener(mEditListener4);
        mBinding.edit5.addTextChangedListener(mEditListener5);
        mBinding.edit6.addTextChangedListener(mEditListener6);

        Util.showSoftware(mContext, mBinding.edit1, true);

        return mRootView;
    }

    @Override
    public void onBackEvent() {
        // Hides the keyboard through the first box before the base back handling leaves the
        // screen.
        hideInputMethod(mBinding.edit1);
        super.onBackEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending request callbacks can still arrive after this point, and each one returns early
        // because the binding is null.
        mBinding = null;
    }

    private void doRequest() {
        String text1 = Util.getEditTextWithNoTrim(mBinding.edit1);
        String text2 = Util.getEditTextWithNoTrim(mBinding.edit2);
        String text3 = Util.getEditTextWithNoTrim(mBinding.edit3);
        String text4 = Util.getEditTextWithNoTrim(mBinding.edit4);
        String text5 = Util.getEditTextWithNoTrim(mBinding.edit5);
        String text6 = Util.getEditTextWithNoTrim(mBinding.edit6);
        // All six boxes must be non-empty. For example, boxes holding 1, 2, 3, 4, 5 and 6 in order
        // are joined into the password 123456.
        if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2) && !TextUtils.isEmpty(text3) && !TextUtils.isEmpty(text4)
                && !TextUtils.isEmpty(text5) && !TextUtils.isEmpty(text6)) {
            if (pswType == 1) {
                apiSetPayPsw(text1 + text2 + text3 + text4 + text5 + text6);
            } else if (pswType == 2) {
                // In type 2, the first full entry checks the current password, and any later entry
                // is sent as the new one.
                if (isFirst) {
                    apiVerifyOrgPsw(text1 + text2 + text3 + text4 + text5 + text6);
                } else {
                    apiVerifyChangePsw(text1 + text2 + text3 + text4 + text5 + text6, false);
                }
            } else if (pswType == 3) {
                apiVerifyChangePsw(text1 + text2 + text3 + text4 + text5 + text6, true);
            }
        } else {
            // This branch runs when the sixth box fills while an earlier box is still empty, for
            // example after the user deleted a digit.
            Util.showToast(mContext, mContext.getResources().getString(R.string.modify_pay_ver_empty));
        }
    }

    /**
     * Posts only the password, with no loading dialog. On success it toasts, hides the keyboard
     * and pops back. An error only shows a toast, and onFailure does nothing.
     */
    private void apiSetPayPsw(String psw) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", psw);

        HttpUtil.post(RetrofitService.getInstance().settingPayPsdSet(params), new HttpUtil.HttpCallBack() {
            @Override
            public void onError(String errorString) {
                Util.showToast(mContext, errorString);
            }

            @Override
            public void onSuccess(Object entity) {
                // Stops if the view was destroyed while the request was in flight.
                if (mBinding == null) return;
                Util.showToast(mContext, mContext.getResources().getString(R.string.common_success));
                hideInputMethod(mBinding.edit1);
                Navigation.findNavController(mBinding.edit1).popBackStack();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void apiVerifyOrgPsw(String psw) {
        // Each of the three callbacks dismisses this dialog, so it closes whatever the outcome.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("password", psw);

        HttpUtil.post(RetrofitService.getInstance().settingPayPsdCheck(params), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onFailure() {
                dismissDialog();
            }

            @Override
            public void onError(String errorString) {
                dismissDialog();
                Util.showToast(mContext, errorString);
            }

            @Override
            public void onSuccess(SettingModel entity) {
                dismissDialog();
                if (mBinding == null) return;
                Util.showToast(mContext, mContext.getResources().getString(R.string.common_success));
                // Keeps the server's mark for the second stage, and clearing isFirst sends the
                // next full entry to apiVerifyChangePsw with isSet false.
                uniqueMark = entity.uniqueMark;
                isFirst = false;
                mBinding.titleTxt.setText(mContext.getResources().getString(R.string.modify_pay_psw_set));
                mBinding.hintTxt.setText(mContext.getResources().getString(R.string.modify_pay_psw_set_hint));

                // Setting the text to empty fires the watchers with empty text, so focus does not
                // move and doRequest is not called. Focus then returns to the first box for the
                // new password.
                mBinding.edit1.setText("");
                mBinding.edit2.setText("");
                mBinding.edit3.setText("");
                mBinding.edit4.setText("");
                mBinding.edit5.setText("");
                mBinding.edit6.setText("");

                mBinding.edit1.requestFocus();
            }
        });
    }

    /**
     * isSet picks the reset endpoint (type 3) or the update endpoint (type 2, second stage). Both
     * requests send the same password and uniqueMark parameters.
     */
    private void apiVerifyChangePsw(String psw, boolean isSet) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", psw);
        params.put("uniqueMark", uniqueMark);

        HttpUtil.post(isSet ? RetrofitService.getInstance().settingPayPsdReset(params)
                : RetrofitService.getInstance().settingPayPsdUpdate(params), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onError(String errorString) {
                Util.showToast(mContext, errorString);
            }

            @Override
            public void onSuccess(String entity) {
                // Returns early if the view is gone before the result arrives.
                if (mBinding == null || mBinding.edit1 == null) return;
                Util.showToast(mContext, mContext.getResources().getString(R.string.common_success));
                hideInputMethod(mBinding.edit1);
                Navigation.findNavController(mBinding.edit1).popBackStack();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Only afterTextChanged does anything. Deleting a digit leaves the text empty, so focus does
     * not move back to an earlier box.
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

    /**
     * Moves focus from box 2 to box 3 once box 2 holds text.
     */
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

    /**
     * Moves focus from box 3 to box 4 once box 3 holds text.
     */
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

    /**
     * Moves focus from box 4 to box 5 once box 4 holds text.
     */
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

    /**
     * Moves focus from box 5 to box 6 once box 5 holds text.
     */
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

    /**
     * The last box sends the request instead of moving focus. It fires each time box 6 gains text,
     * so a retyped digit sends again.
     */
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
                doRequest();
            }
        }
    };
}
