/*
 * Payment-password menu with three entries: set, change and forgot. All three share one click
 * listener, which chooses by view identity and navigates with a pswType of 1 for set, 2 for change
 * or 3 for forgot. The fingerprint switch is turned on every time the view is created.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.FragmentModifyPayPswBinding;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.fragment.NewBaseFragment;

public class ModifyPayPswFragment extends NewBaseFragment {
    private FragmentModifyPayPswBinding mBinding;

    //region 生命周期
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentModifyPayPswBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(R.string.modify_pay_psw_title), "", null);

        mBinding.fingerprint.setSwitch(true);
        mBinding.change.setOnClickListener(mClick);
        mBinding.forgot.setOnClickListener(mClick);
        mBinding.set.setOnClickListener(mClick);

        return mRootView;
    }
    //endregion

    //region Click
    private View.OnClickListener mClick = (v) -> {
        if (v == mBinding.forgot) {
            Bundle bundle = new Bundle();
            // isPhoneBind is true only when the cached user has a non-empty mobile number, which
            // lets the verify screen know whether a phone can be used.
            bundle.putBoolean("isPhoneBind", !TextUtils.isEmpty(CacheUtil.getUser().getMobile()));
            bundle.putInt("type", 3);
            bundle.putInt("pswType", 3);
            Navigation.findNavController(v).navigate(R.id.navigation_verify, bundle);
        } else if (v == mBinding.change) {
            Bundle bundle = new Bundle();
            bundle.putInt("pswType", 2);
            Navigation.findNavController(v).navigate(R.id.navigation_psw_verifycode, bundle);
        } else if (v == mBinding.set) {
            Bundle bundle = new Bundle();
            bundle.putInt("pswType", 1);
            Navigation.findNavController(v).navigate(R.id.navigation_psw_verifycode, bundle);
        }
    };
    //endregion

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }
}
