/*
 * Shows the settings list with the app version and the current cache size, and sends every row tap
 * through one shared click listener. Taps either open navigation destinations or the browser,
 * clear the cache, or log out. Logout clears the stored token and user, broadcasts notify_logout
 * and then logs out of the chat client. Both the success and error callbacks of that logout
 * dismiss the loading dialog and pop this screen on the UI thread. A local receiver for
 * notify_unsubscribe, registered in onCreateView and unregistered in onDestroy, triggers the back
 * event.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;

import com.hyphenate.EMCallBack;
import com.evtetro.android.chat.EaseChatCenter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.FragmentSettingBinding;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.CacheDataManager;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.AppUtil;
import com.evtetro.android.utils.ToastUtil;

public class SettingFragment extends NewBaseFragment {

    FragmentSettingBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentSettingBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        initToolBar(0, mContext.getResources().getString(R.string.setting_title), "", null);

        mBinding.checkTxt.setRightText(AppUtil.getVersionName());
        // Computing the cache size can throw. The exception is swallowed, so the row then shows no
        // size.
        try {
            mBinding.clearTxt.setRightText(CacheDataManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
        }

        // The null check in registerRefreshReceiver keeps a single receiver per fragment. It is
        // removed in onDestroy, so it outlives view recreation.
        registerRefreshReceiver();
        setOnClick();

        return mRootView;
    }

    private void setOnClick() {
        mBinding.accountTxt.setOnClickListener(mClick);
        mBinding.msgTxt.setOnClickListener(mClick);
        mBinding.playbackTxt.setOnClickListener(mClick);
        mBinding.checkTxt.setOnClickListener(mClick);
        mBinding.clearTxt.setOnClickListener(mClick);
        mBinding.aboutTxt.setOnClickListener(mClick);
        mBinding.logout.setOnClickListener(mClick);
        mBinding.locationTxt.setOnClickListener(mClick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    /**
     * Finds the tapped row by comparing the view with each binding field.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBinding.logout) {
                AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.setting_out), (dialog, item, position) -> {
                    showLoadingDialog();
                    // The token, user and UserInfo state are cleared before the chat logout
                    // starts, so the local session ends even if that logout fails.
                    CacheUtil.removeToken();
                    CacheUtil.removeUser();
                    UserInfo.getInstance().loginOut();
                    ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.setting_out)).show();
                    logoutHx();

                    Intent intent = new Intent();
                    intent.setAction("notify_logout");
                    // Puts this fragment's hash code in the broadcast as notify_page_code.
                    intent.putExtra("notify_page_code", SettingFragment.this.hashCode());
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                });
            } else if (v == mBinding.aboutTxt) {
                Navigation.findNavController(v).navigate(R.id.navigation_about_us);
            } else if (v == mBinding.clearTxt) {
                AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.setting_clear_cache), (dialog, item, position) -> {
                    // The callback recomputes the size after clearing and shows it on the row. A
                    // failure there is only printed.
                    CacheDataManager.clearAllCache(mContext, new OnEvent() {
                        @Override
                        public void callback(View v, int pos, Object obj) {
                            try {
                                mBinding.clearTxt.setRightText(CacheDataManager.getTotalCacheSize(mContext));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                });
            } else if (v == mBinding.checkTxt) {

            } else if (v == mBinding.playbackTxt) {
                Navigation.findNavController(v).navigate(R.id.navigation_playback_setting);
            } else if (v == mBinding.msgTxt) {
                Navigation.findNavController(v).navigate(R.id.navigation_message_setting);
            } else if (v == mBinding.accountTxt) {
                Navigation.findNavController(v).navigate(R.id.navigation_account_security);
            } else if (v == mBinding.locationTxt) {
                Util.jumpUriToBrowser(mContext, "http://stores.example/");
            }
        }
    };

    private void registerRefreshReceiver() {
        final IntentFilter filter = new IntentFilter();
        // Listens only for notify_unsubscribe, so other local broadcasts do not trigger onReceive.
        filter.addAction("notify_unsubscribe");

        if (mReceiver == null) {
            mReceiver = new RefreshReceiver();
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(mReceiver, filter);
        }
    }

    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any notify_unsubscribe broadcast leaves this screen through the normal back
            // handling.
            onBackEvent();
        }
    }

    private RefreshReceiver mReceiver;
    /**
     * The success and error callbacks both dismiss the dialog and call backPage, so the screen
     * closes whatever the chat logout result. Progress updates are ignored.
     */
    private void logoutHx() {
        EaseChatCenter.getInstance().getEMClient().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                Logger.d("huanxin:logout", "suc");
                dismissDialog();
                backPage();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Logger.d("huanxin:logout", "fail");
                // Shows the chat client's error message but still leaves the page.
                Util.showToast(mContext, message);
                dismissDialog();
                backPage();
            }
        });
    }

    private void backPage() {
        // Posts to the UI thread before notifying the chat center and popping the back stack
        // through the logout row's navigation controller, because it is called from the chat
        // logout callbacks.
        AppUtil.runOnUiThread(() -> {
            EaseChatCenter.getInstance().logoutSuccess();
            Navigation.findNavController(mBinding.logout).popBackStack();
        });
    }

}
