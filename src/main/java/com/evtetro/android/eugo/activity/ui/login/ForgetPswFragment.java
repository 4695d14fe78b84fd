/*
 * Screen for recovering a password by email or by phone. ForgetPswViewModel holds the current
 * mode, which starts as email, along with the country-code list and the chosen code, and this
 * fragment re-renders whenever the mode changes. A send action requests a code for the address; a
 * confirm action checks fields, then checks the code on the server. A valid check navigates to the
 * reset screen, passing the account and the returned uniqueMark. The account is either the typed
 * email or the country code's digits followed by the phone number. A value stored under "success"
 * in this back-stack entry's saved state makes the fragment act as if back were pressed.
 */
package com.evtetro.android.eugo.activity.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.InternationalCode;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.databinding.FragmentForgetPswBinding;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.widget.MyCountDownTimer;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.widget.pickerview.builder.OptionsPickerBuilder;
import com.evtetro.android.widget.pickerview.view.OptionsPickerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class ForgetPswFragment extends NewBaseFragment {

    private FragmentForgetPswBinding mBinding;
    private ForgetPswViewModel mViewModel;
    /**
     * Built on first use and reused after that. Its data and selection are refreshed each time it
     * is shown.
     */
    private OptionsPickerView mOptionsPicker = null;
    /**
     * Replaced with a new countdown after every successful code request. Only the latest one is
     * cancelled in onDestroyView.
     */
    private MyCountDownTimer mTimer;

    /**
     * A single listener for the three clickable views. It tells them apart by comparing the
     * clicked view with the binding's fields.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBinding.confirmBtn) {
                hideInputMethod(mBinding.confirmBtn);
                String tip;
                // False means phone mode. The account then gets the country code's digits in
                // front, so +44 with 7700 becomes "447700".
                if (!mViewModel.getmIsEmail().getValue()) {
                    // checkParams returns an empty string when all fields are valid. Otherwise it
                    // returns the first message to show, and no request is made.
                    if (!TextUtils.isEmpty((tip = checkParams(true)))) {
                        Util.showToast(mContext, tip);
                    } else {
                        apiCheckCode(mViewModel.getSubject().concat(mBinding.forgetPhone.getText().toString()));
                    }
                } else {
                    if (!TextUtils.isEmpty((tip = checkParams(false)))) {
                        Util.showToast(mContext, tip);
                    } else {
                        apiCheckCode(mBinding.forgetEmail.getText().toString());
                    }
                }
                
            } else if (v == mBinding.countrySel) {
                showCountryCodeDialog();
                
            } else if (v == mBinding.sendVer) {
                String account;
                if (!mViewModel.getmIsEmail().getValue()) {
                    account = mBinding.forgetPhone.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        Util.showToast(mContext, R.string.register_error_hint_phone);
                        return;
                    } else {
                        account = mViewModel.getSubject().concat(account);
                    }
                } else {
                    account = mBinding.forgetEmail.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        Util.showToast(mContext, R.string.register_error_hint_email);
                        return;
                    }
                }
                // Both modes call the same endpoint; only the address string differs.
                apiSendCaptcha(account);
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(ForgetPswViewModel.class);
        mBinding = FragmentForgetPswBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        NavController navController = NavHostFragment.findNavController(this);
        // Subscribing to the current back-stack entry's saved state lets a later destination send
        // a result back through the NavController.
        navController.getCurrentBackStackEntry().getSavedStateHandle().getLiveData("success").observe(getViewLifecycleOwner(), obj -> {
            onBackEvent();
        });

        setOnClick();        
        substribeUi();
        return mRootView;
    }

    private void substribeUi() {
        mViewModel.getmIsEmail().observe(getViewLifecycleOwner(), b -> {
            // Both the title and the toolbar action follow the mode. Tapping the action flips the
            // mode, which fires this observer again and swaps the visible inputs.
            String title = mContext.getResources().getString(b ? R.string.forget_phone_verify : R.string.forget_email_verify);
            initToolBar(R.drawable.icon_close_location, "", title, (View v) -> {
                mViewModel.getmIsEmail().setValue(!b);
            });
            mBinding.llPhone.setVisibility(b ? View.GONE : View.VISIBLE);
            mBinding.phoneHint.setVisibility(b ? View.GONE : View.VISIBLE);
            mBinding.forgetEmail.setVisibility(b ? View.VISIBLE : View.GONE);
            // The typed code is cleared on every mode switch, so a code sent to one kind of
            // address isn't reused for the other.
            mBinding.forgetVer.setText("");
        });

        mViewModel.getmCountryCode().observe(getViewLifecycleOwner(), list -> {
            // When the list arrives, the first entry is shown and selected. An empty or null list
            // leaves the button text unchanged and the index as it was.
            if (list != null && list.size() > 0) {
                mBinding.countrySel.setText(Util.getSubject(list.get(0).code));
                mViewModel.setCountryIndex(0);
            }
        });
    }

    private void setOnClick() {
        mBinding.confirmBtn.setOnClickListener(mClick);
        mBinding.sendVer.setOnClickListener(mClick);
        mBinding.countrySel.setOnClickListener(mClick);
    }

    /**
     * Checks the address field for the active mode first, then the code field, and returns only
     * the first problem found. For example, with both fields empty in phone mode it returns the
     * enter-phone message.
     */
    private String checkParams(boolean isPhone) {
        String tip = "";
        if (isPhone) {
            if (TextUtils.isEmpty(mBinding.forgetPhone.getText().toString())) {
                tip = mContext.getResources().getString(R.string.forget_enter_phone);
            }
        } else {
            if (TextUtils.isEmpty(mBinding.forgetEmail.getText().toString())) {
                tip = mContext.getResources().getString(R.string.forget_enter_email);
            }
        }

        if (TextUtils.isEmpty(tip) && TextUtils.isEmpty(mBinding.forgetVer.getText().toString())) {
            tip = mContext.getResources().getString(R.string.register_error_hint_verify);
        }
        return tip;
    }

    private void showCountryCodeDialog() {
        // Nothing is shown until the country list has loaded.
        if (Util.isEmptyList(mViewModel.getmCountryCode().getValue())) {
            return;
        }
        if (mOptionsPicker == null) {
            mOptionsPicker = new OptionsPickerBuilder(mContext, (int options1, int options2, int options3, View v) -> {
                // options1 is the row chosen in the first column. The index is stored in the
                // ViewModel, so getSubject uses it for the next send or check.
                mViewModel.setCountryIndex(options1);
                mBinding.countrySel.setText(Util.getSubject(mViewModel.getmCountryCode().getValue().get(options1).code));
            }).setCyclic(false, false, false)
            .setSubmitText(mContext.getResources().getString(R.string.common_sure))
            .build();
        }
        // The list is set again before each show, so a list that loaded after the first open is
        // picked up.
        mOptionsPicker.setNPicker(mViewModel.getmCountryCode().getValue(), null, null);
        mOptionsPicker.setSelectOptions(mViewModel.getCountryIndex());
        mOptionsPicker.setTitleText(mContext.getResources().getString(R.string.login_country_code));
        mOptionsPicker.show();
    }

    public void apiSendCaptcha(String phoneOrEmail) {
        Map<String, Object> params = new HashMap<>();
        params.put("address", phoneOrEmail);
        // The same type value, 1, is used again in captchaCheck below.
        params.put("type", 1);
        
        HttpUtil.post(RetrofitService.getInstance().getValidateCode(params), new HttpUtil.HttpCallBack() {
            @Override
            public void onError(String msg) {
                Util.showToast(mContext, msg);
            }
            @Override
            public void onSuccess(Object data) {
                // The response may arrive after onDestroyView, and then the binding is null and
                // there is no view to update.
                if (mBinding == null) {
                    return;
                }
                Util.showToast(mContext, R.string.login_verification_success);
                mTimer = new MyCountDownTimer(mContext, mBinding.sendVer);
                mTimer.start();

            }
            @Override
            public void onFailure() {
            }
        });
    }
    
    /**
     * Despite its name, the parameter holds either the prefixed phone number or the email, and it
     * is forwarded as the account.
     */
    private void apiCheckCode(String phone) {
        showLoadingDialog();
        String verCode = mBinding.forgetVer.getText().toString();
        if (TextUtils.isEmpty(verCode)) {
            Util.showToast(mContext, R.string.register_error_hint_verify);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("address", phone);
        params.put("captcha", verCode);
        HttpUtil.post(RetrofitService.getInstance().captchaCheck(params), new HttpUtil.HttpCallBack<SettingModel>() {
           
            @Override
            public void onFailure() {
                dismissDialog();
            }
            @Override
            public void onError(String msg) {
                dismissDialog();
                Util.showToast(ContextUtil.getContext(),msg);
            }
            @Override
            public void onSuccess(SettingModel data) {
                dismissDialog();
                // A missing uniqueMark ends the flow quietly. The reset screen needs it together
                // with the account.
                if (data == null || TextUtils.isEmpty(data.uniqueMark) || mBinding == null || mBinding.confirmBtn == null){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("account", phone);
                bundle.putString("uniqueMark", data.uniqueMark);
                // Navigates from the confirm button's NavController, which is why the button must
                // still exist.
                Navigation.findNavController(mBinding.confirmBtn).navigate(R.id.resetPasswordFragment, bundle);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding is the signal the async callbacks check, to avoid touching a
        // destroyed view.
        mBinding = null;
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

}
