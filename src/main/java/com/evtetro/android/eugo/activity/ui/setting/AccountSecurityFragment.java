/*
 * Shows the account security screen: it fills the phone and email rows from the cached User,
 * routes row taps to navigation destinations, and closes itself when a local "notify_unsubscribe"
 * broadcast arrives. The view model is taken from the activity scope, so its LiveData is shared
 * with other fragments of the same activity. The receiver is registered in onCreateView and
 * unregistered only in onDestroy, so it stays registered after the view is destroyed, until the
 * fragment itself is gone.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.FragmentAccountSecurityBinding;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.fragment.NewBaseFragment;

/**
 * 账号安全
 */
public class AccountSecurityFragment extends NewBaseFragment implements View.OnClickListener {

    private FragmentAccountSecurityBinding mBinding;

    /**
     * Stays non-null after the first registration, which stops a recreated view from registering a
     * second receiver.
     */
    private RefreshReceiver mReceiver;// 接受刷新广播

    private AccountSecurityViewModel mViewModel;

    /***************************
     * 注册信息刷新广播接收器
     ***************************/
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("notify_unsubscribe");
        // Registration happens once per fragment instance; on later calls the filter built above
        // is simply discarded.
        if (mReceiver == null) {
            mReceiver = new RefreshReceiver();
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity rather than this fragment, so the same instance survives this
        // fragment being replaced.
        mViewModel = new ViewModelProvider(getActivity()).get(AccountSecurityViewModel.class);
        mBinding = FragmentAccountSecurityBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(R.string.security_title), "", null);
        registerRefreshReceiver();
        //设置点击事件
        mBinding.phoneTxt.setOnClickListener(this);
        mBinding.emailTxt.setOnClickListener(this);
        mBinding.loginPwdTxt.setOnClickListener(this);
        mBinding.payPwdTxt.setOnClickListener(this);
        mBinding.wechatTxt.setOnClickListener(this);
        mBinding.facebookTxt.setOnClickListener(this);
        mBinding.appleTxt.setOnClickListener(this);
        mBinding.unsubscribeTxt.setOnClickListener(this);
        //初始化设置的数据
        User user = CacheUtil.getUser();
        if (user != null && !TextUtils.isEmpty(user.phone)) {
            // The regex replaces each word character that has at least three word characters
            // before it and four after it, so only the first three and last four stay visible. For
            // example, "12345678901" becomes "123****8901". A value of seven characters or fewer
            // stays unchanged.
            mBinding.phoneTxt.setRightText(user.phone.replaceAll("(?<=[\\w]{3})\\w(?=[\\w]{4})","*"));
        }
        if (user != null && !TextUtils.isEmpty(user.email)) {
            mBinding.emailTxt.setRightText(user.email);
        }
        substribeUi();
        return mRootView;
    }

    private void substribeUi() {
        // Observes with the view lifecycle owner, so the observer is removed when the view is
        // destroyed, not only when the fragment is.
        mViewModel.getmPswInfo().observe(getViewLifecycleOwner(), setting -> {

        });
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.phoneTxt) {
            Bundle bundle = new Bundle();
            // BindFragment reads "isPhoneBind" to choose phone or email mode and "type" as the
            // value it sends with each request; both destinations receive the same bundle.
            bundle.putBoolean("isPhoneBind", true);
            bundle.putInt("type",0);
            // A number that is already bound leads to verification first; an empty one goes
            // straight to the bind screen.
            if (!TextUtils.isEmpty(CacheUtil.getUser().getMobile())) {//手机号已绑定
                Navigation.findNavController(view).navigate(R.id.navigation_verify,bundle);
            } else {//未绑定手机号
                Navigation.findNavController(view).navigate(R.id.navigation_bind,bundle);
            }
        } else if (view == mBinding.emailTxt) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isPhoneBind", false);
            bundle.putInt("type",0);
            if (!TextUtils.isEmpty(CacheUtil.getUser().getEmail())) {//邮箱已绑定
                Navigation.findNavController(view).navigate(R.id.navigation_verify,bundle);
            } else {//未绑定邮箱
                Navigation.findNavController(view).navigate(R.id.navigation_bind, bundle);
            }
        } else if (view == mBinding.loginPwdTxt) {//修改密码
            Navigation.findNavController(view).navigate(R.id.navigation_modify_login_psw);
        } else if (view == mBinding.payPwdTxt) {//修改支付密码
            Navigation.findNavController(view).navigate(R.id.navigation_modify_pay_psw);
        } else if (view == mBinding.facebookTxt) {//FB登录设置
        } else if (view == mBinding.appleTxt) {//设置Apple账号登录设置
        } else if (view == mBinding.wechatTxt) {
        } else if (view == mBinding.unsubscribeTxt) {
            Navigation.findNavController(view).navigate(R.id.navigation_unsubscribe);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held; click handling depends on mBinding
        // and must not run after this.
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    /***************************
     * 信息刷新广播接收器
     ***************************/
    private class RefreshReceiver extends BroadcastReceiver {//刷新信息
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast closes this screen through the base class back handling,
            // whatever extras the intent carries.
            onBackEvent();
        }
    }

}
