/*
 * Holds the login screen's state: whether account or phone mode is active (starts as account), the
 * clickable agreement text, and the international dialing code list with the selected index. The
 * code list is requested once, when the instance is built, and arrives later through LiveData.
 * getSubject turns that list and the index into the selected code's digits. initAgreement must be
 * called with a Context before the agreement LiveData has a value, and its two links open an
 * in-app web page through the router.
 */
package com.evtetro.android.eugo.activity.ui.login;

import android.content.Context;
import android.text.Spannable;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.util.EvtetroConfiguration;

import java.util.List;

public class LoginViewModel extends ViewModel {

    private static final String TAG = "LoginViewModel";

    private MutableLiveData<Boolean> mIsAccount; //true:账号注册/登录、false：手机号注册/登录
    private MutableLiveData<Spannable> mAgreementTxt;

    private MutableLiveData<List<InternationalCode>> mCountryCode;
    private int mCountryIndex = 0; //当前选中的国家下标

    /**
     * Every field starts null here, so each LiveData is created once, and the country code request
     * starts as soon as the view model exists.
     */
    public LoginViewModel() {
        if (null == mIsAccount) {
            mIsAccount = new MutableLiveData<>();
            mIsAccount.setValue(true);
        }

        if (null == mAgreementTxt) {
            mAgreementTxt = new MutableLiveData<>();
        }

        if (null == mCountryCode) {
            mCountryCode = new MutableLiveData<>();
            apiGetCountryCode();
        }

    }

    public MutableLiveData<Boolean> getIsAccount() {
        return mIsAccount;
    }

    public MutableLiveData<List<InternationalCode>> getmCountryCode() {
        return mCountryCode;
    }

    public int getmCountryIndex() {
        return mCountryIndex;
    }

    /**
     * No bounds check is made here; getSubject compares the index against the list size when it
     * reads it.
     */
    public void setmCountryIndex(int mCountryIndex) {
        this.mCountryIndex = mCountryIndex;
    }

    public String getSubject() {
        if (null != mCountryCode && !Util.isEmptyList(mCountryCode.getValue())) {
            // An index at or past the end of the list falls through to the fixed fallback instead
            // of reading out of range.
            if (mCountryIndex < mCountryCode.getValue().size()) {
                // Any '+' in the value from Util.getSubject is removed, so "+44" would become
                // "44".
                return Util.getSubject(mCountryCode.getValue().get(mCountryIndex).code).replace("+","");
            }
        }
        // Returned while the list is not loaded, empty, or the index is out of range.
        return "95";
    }

    public LiveData<Spannable> getAgreementTxt() {
        return mAgreementTxt;
    }

    /**
     * Builds the agreement sentence, two spaces, the user agreement link, a comma, then the
     * privacy link. Each link's click span captures the Context and passes type 0 or 1 to
     * gotoH5Page.
     */
    public void initAgreement(Context context) {
        SpannableBuilderExt builder = new SpannableBuilderExt();
        builder.append(context.getResources().getString(R.string.register_agreement), R.color.text_black);
        builder.append("  ", R.color.text_black);
        builder.append(context.getResources().getString(R.string.register_agreement_user), R.color.evtetro_color_24, new SpannableBuilderExt.NoLineClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoH5Page(context,context.getResources().getString(R.string.about_agreement),0);
            }
        });
        builder.append(", ", R.color.text_black);
        builder.append(context.getResources().getString(R.string.register_agreement_privacy), R.color.evtetro_color_24, new SpannableBuilderExt.NoLineClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoH5Page(context,context.getResources().getString(R.string.about_privacy),1);
            }
        });

        // LiveData.setValue must run on the main thread, so this method must be called from the UI
        // thread.
        mAgreementTxt.setValue(builder.toSpannable());

    }


    //前往H5页面
    private void gotoH5Page(Context context,String title,int type) {
        // Opens the generic activity hosting H5Fragment, with the given title and the remote URL
        // from UriUtils for the type: 0 from the user agreement link, 1 from the privacy link.
        LHRouter.builder("launcher", "commonactivity")
                .query("KEY_CONTENT_FRAGMENT_CLASS_NAME", H5Fragment.class.getCanonicalName())
                .query("KEY_CONTENT_FRAGMENT_TITLE_NAME_STR", title)
                .query("routerUrl", UriUtils.getRemotePrivacyUrl(type))
                .query("isCrossApp", true)
                .start(context);
    }

    private void apiGetCountryCode() {

        Logger.d(TAG, "apiGetCountryCode...");

        // The current HTTP language is sent with the request.
        String lang = EvtetroConfiguration.getCurrentHttpLanguage();

        //发起请求
        HttpUtil.postV2(RetrofitService.getInstance().getInternationCodeList(lang), new HttpUtil.HttpCallBack() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object o) {

                // Results that are not a List are dropped and the code list keeps its previous
                // value; the elements are taken to be InternationalCode.
                if (null != o && o instanceof List) {
                    List<InternationalCode> list = (List<InternationalCode>) o;
                    if (null != list) {
                        mCountryCode.setValue(list);
                    }
                }

            }

            @Override
            public void onError(String msg) {

            }
        });


    }

}
