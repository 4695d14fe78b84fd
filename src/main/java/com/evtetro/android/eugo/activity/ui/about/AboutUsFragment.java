/*
 * Shows the About screen: a version label with an environment suffix, a row that opens the app's
 * store page, and two rows that open the agreement or privacy web page. The view binding is
 * created in onCreateView and cleared in onDestroyView, and the click handlers read it to tell
 * which row was tapped. A double tap on the version label opens a picker, and the chosen id is
 * stored as the URL mode that initView reads to pick the suffix. Before the mode is stored, the
 * current login, cached token and cached user are all cleared.
 */
package com.evtetro.android.eugo.activity.ui.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.h5.H5Fragment;
import com.evtetro.android.eugo.databinding.FragmentAboutusBinding;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.UriUtils;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.utils.AppUtil;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.PreferencesUtils;
import com.evtetro.android.utils.ToastUtil;

public class AboutUsFragment extends NewBaseFragment {
    /**
     * Assigned in onCreateView and set to null in onDestroyView, so it is only valid while the
     * fragment has a view.
     */
    FragmentAboutusBinding mBinding;
    /**
     * One listener serves three rows; it picks the action by comparing the clicked view by
     * identity with the current binding's views.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == mBinding.rateTxt) {
                try {
                    // Uses the market scheme with this app's package name; if no installed app can
                    // open it, startActivity throws, and the catch below shows the rate hint toast
                    // instead.
                    Uri uri = Uri.parse("market://details?id=" + AppUtil.getAppPackageName());

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Util.showToast(mContext, R.string.about_rate_hint);
                    e.printStackTrace();
                }
            } else if(v == mBinding.agreementTxt) {
                // The agreement and privacy routes differ only in the title string and the index
                // passed to getRemotePrivacyUrl: 0 for the agreement and 1 for privacy.
                LHRouter.builder("launcher", "commonactivity")
                        .query("KEY_CONTENT_FRAGMENT_CLASS_NAME", H5Fragment.class.getCanonicalName())
                        .query("KEY_CONTENT_FRAGMENT_TITLE_NAME_STR", mContext.getResources().getString(R.string.about_agreement))
                        .query("routerUrl", UriUtils.getRemotePrivacyUrl(0))
                        .query("isCrossApp", true)
                        .start(mContext);
            } else if(v == mBinding.privacyTxt) {
                LHRouter.builder("launcher", "commonactivity")
                        .query("KEY_CONTENT_FRAGMENT_CLASS_NAME", H5Fragment.class.getCanonicalName())
                        .query("KEY_CONTENT_FRAGMENT_TITLE_NAME_STR", mContext.getResources().getString(R.string.about_privacy))
                        .query("routerUrl", UriUtils.getRemotePrivacyUrl(1))
                        .query("isCrossApp", true)
                        .start(mContext);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentAboutusBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        initToolBar(0, mContext.getResources().getString(R.string.about_title), "", null);
        initView();

        return mRootView;
    }

    private void initView() {
        // Mode 1 adds "uat" and mode 2 adds "test"; any other value adds nothing. For example,
        // version name "2.1.0" with mode 1 becomes "2.1.0uat" before it is formatted into
        // about_version.
        int modeUrl = PreferencesUtils.getInt(ContextUtil.getContext(), "evtetro_url_mode");

        if (modeUrl == 1) {
            String temp = "uat";
            temp = AppUtil.getVersionName().concat(temp);
            mBinding.versionTxt.setText(mContext.getResources().getString(R.string.about_version, temp));
        }  else if (modeUrl == 2){
            String temp = "test";
            temp = AppUtil.getVersionName().concat(temp);
            mBinding.versionTxt.setText(mContext.getResources().getString(R.string.about_version, temp));
        } else {
            String temp = "";
            temp = AppUtil.getVersionName().concat(temp);
            mBinding.versionTxt.setText(mContext.getResources().getString(R.string.about_version, temp));
        }

        // Hidden switch: a double tap on the version text opens a picker whose chosen id becomes
        // the new "evtetro_url_mode". The label is only rebuilt when the view is created again.
        mBinding.versionTxt.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                AlertUtil.showCustomDialog(mContext, mContext.getResources().getStringArray(R.array.url_change), (id, content) -> {
                    UserInfo.getInstance().loginOut();
                    CacheUtil.removeToken();
                    CacheUtil.removeUser();
                    PreferencesUtils.putInt(ContextUtil.getContext(), "evtetro_url_mode", id);
                    ToastUtil.sToastUtil.shortDuration(ContextUtil.getContext(), mContext.getResources().getString(R.string.url_change_hint)).show();
                });
            }
        });

        // All three rows share mClick, which dispatches on the clicked view.
        mBinding.rateTxt.setOnClickListener(mClick);
        mBinding.agreementTxt.setOnClickListener(mClick);
        mBinding.privacyTxt.setOnClickListener(mClick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so no binding views outlive the fragment's view; mClick then has no
        // views to compare against until onCreateView runs again.
        mBinding = null;
    }

    /**
     * lastClickTime is static, so every instance shares it and it survives the fragment being
     * recreated. It starts at 0, so the first click's gap is the full current epoch time and never
     * counts. Clicks at 0 ms and 600 ms trigger (600 < 1000). A third click at 1100 ms also
     * triggers, because the time is updated on every click (gap 500).
     */
    private static abstract class DoubleClickListener implements View.OnClickListener{
        private static final long DOUBLE_TIME = 1000;
        private static long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            long timeD = currentTime - lastClickTime;
            if (timeD < DOUBLE_TIME) {
                onDoubleClick(v);
            }
            lastClickTime = currentTime;
        }

        public abstract void onDoubleClick(View v);
    }
}
