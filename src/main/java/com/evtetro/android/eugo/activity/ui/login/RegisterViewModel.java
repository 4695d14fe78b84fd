/*
 * Holds the registration form's state: whether email or phone is used, the agreement text with its
 * two links, and the country-code list with the chosen index. The list is requested once, when the
 * ViewModel is created, and is delivered through LiveData. getSubject turns the chosen entry into
 * the numeric prefix that the fragment puts in front of a phone number.
 */
package com.evtetro.android.eugo.activity.ui.login;

import android.content.Context;
import android.text.Spannable;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.h5.H5Fragment;
import com.evtetro.android.eugo.data.model.InternationalCode;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.SpannableBuilderExt;
import com.evtetro.android.eugo.util.UriUtils;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.util.EvtetroConfiguration;

import java.util.List;

public class RegisterViewModel extends ViewModel {


    /**
     * Set by initAgreement and exposed only as read-only LiveData through getAgreementTxt.
     */
    private MutableLiveData<Spannable> mAgreementTxt;
    /**
     * True means email mode, false means phone mode; it starts false and is exposed as mutable so
     * the fragment can flip it.
     */
    private MutableLiveData<Boolean> mIsEmail;
    /**
     * Holds no value until the request succeeds; errors and non-list replies leave it empty.
     */
    private MutableLiveData<List<InternationalCode>> mCountryCode;

    /**
     * Row of mCountryCode in use; the picker sets it, and the fragment resets it to 0 when a list
     * arrives.
     */
    private int mCountryIndex = 0;

    public RegisterViewModel(){

        if (mAgreementTxt == null)
            mAgreementTxt = new MutableLiveData<>();

        if (mIsEmail == null){
            mIsEmail = new MutableLiveData<>();
            mIsEmail.setValue(false);
        }

        if (mCountryCode == null) {
            mCountryCode = new MutableLiveData<>();
            // Requested here, so one request serves the whole lifetime of the ViewModel.
            apiGetCountryCode();
        }
    }

    public MutableLiveData<Boolean> getmIsEmail() {
        return mIsEmail;
    }

    public void initAgreement(Context context) {

        SpannableBuilderExt spannableBuilderExt = new SpannableBuilderExt();
        spannableBuilderExt.append(context.getResources().getString(R.string.register_agreement), R.color.text_black);
        // Each link opens its document in an H5 page: the user agreement with type 0 and the
        // privacy text with type 1.
        spannableBuilderExt.append(context.getResources().getString(R.string.register_agreement_user), R.color.evtetro_color_24, new SpannableBuilderExt.NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                gotoH5Page(context,context.getResources().getString(R.string.about_agreement), 0);

            }
        });
        spannableBuilderExt.append(", ", R.color.text_black);
        spannableBuilderExt.append(context.getResources().getString(R.string.register_agreement_privacy), R.color.evtetro_color_24, new SpannableBuilderExt.NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                gotoH5Page(context,context.getResources().getString(R.string.about_privacy), 1);
            }
        });

        mAgreementTxt.setValue(spannableBuilderExt.toSpannable());
    }

    /**
     * Starts the common activity through LHRouter, hosting H5Fragment with the given title and the
     * URL from UriUtils.getRemotePrivacyUrl(type).
     */
    private void gotoH5Page(Context context, String title, int type) {
        LHRouter.builder("launcher", "commonactivity")
                .query("KEY_CONTENT_FRAGMENT_CLASS_NAME", H5Fragment.class.getCanonicalName())
                .query("KEY_CONTENT_FRAGMENT_TITLE_NAME_STR", title)
                .query("routerUrl", UriUtils.getRemotePrivacyUrl(type))
                .query("isCrossApp", true)
                .start(context);
    }

    public LiveData<Spannable> getAgreementTxt(){
        return mAgreementTxt;
    }

    public MutableLiveData<List<InternationalCode>> getmCountryCode() {
        return mCountryCode;
    }

    public int getmCountryIndex() {
        return mCountryIndex;
    }

    public void setmCountryIndex(int mCountryIndex) {
        this.mCountryIndex = mCountryIndex;
    }

    /**
     * Strips "+" from the selected code; for example, if Util.getSubject gives "+44", this returns
     * "44". Returns the fixed "95" when the list is missing or empty, or when the index is out of
     * range.
     */
    public String getSubject(){
        if (mCountryCode!=null && !Util.isEmptyList(mCountryCode.getValue()) && mCountryIndex<mCountryCode.getValue().size()) {
            return Util.getSubject(mCountryCode.getValue().get(mCountryIndex).code).replace("+","");
        }
        return "95";
    }

    /**
     * 获取国际区号列表
     */
    private void apiGetCountryCode() {
        // Sends the current HTTP language from EvtetroConfiguration with the request.
        HttpUtil.postV2(RetrofitService.getInstance().getInternationCodeList(EvtetroConfiguration.getCurrentHttpLanguage()), new HttpUtil.HttpCallBack() {

            /**
             * responseObj应该是List<InternationalCode>类型
             * @param responseObj
             */
            @Override
            public void onSuccess(Object responseObj) {
                // A non-list reply is ignored and the value stays empty; the picker then will not
                // open, and getSubject uses its fallback.
                if (responseObj != null && responseObj instanceof List) {
                    List<InternationalCode> codes = (List<InternationalCode>) responseObj;
                    if (codes != null) {
                        mCountryCode.setValue(codes);
                    }
                }
            }
            @Override
            public void onError(String error) {
            }

            @Override
            public void onFailure() {
            }
        });
    }


}
