/*
 * Shows five notification switches and keeps them in step with the notice config held by
 * MessageSetViewModel. On creation it loads the config under a loading dialog, and the observer
 * dismisses the dialog and turns each switch on when its field is 0. Each switch callback writes
 * its field on the current config object in place, 0 for on and 1 for off, then calls
 * apiSetNoticeConfig.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.FragmentMessageSettingBinding;
import com.evtetro.android.fragment.NewBaseFragment;

public class MessageSetFragment extends NewBaseFragment {

    private FragmentMessageSettingBinding mBinding;
    private MessageSetViewModel mViewModel;
    /**
     * Raised by the observer around its setSwitch calls; while it is true, every switch callback
     * returns at once.
     */
    private boolean mLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(MessageSetViewModel.class);

        mBinding = FragmentMessageSettingBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(R.string.message_set_title), "", null);

        mBinding.messageStatus.setCallback((v, type, params) -> {
            // Ignored during loading or before any config has arrived, since there is no object to
            // edit yet.
            if (mLoading || mViewModel.getmNoticeConfig().getValue() == null) return;
            showLoadingDialog();

            // params is the new switch state: on stores 0, off stores 1.
            mViewModel.getmNoticeConfig().getValue().isMessageNotice = (boolean)params ? 0 : 1;
            mViewModel.apiSetNoticeConfig();
        });

        mBinding.receiveLike.setCallback((v, type, params) -> {
            if (mLoading || mViewModel.getmNoticeConfig().getValue() == null) return;
            showLoadingDialog();

            mViewModel.getmNoticeConfig().getValue().isLikeNotice = (boolean)params ? 0 : 1;
            mViewModel.apiSetNoticeConfig();
        });

        mBinding.comment.setCallback((v, type, params) -> {
            if (mLoading || mViewModel.getmNoticeConfig().getValue() == null) return;
            showLoadingDialog();

            mViewModel.getmNoticeConfig().getValue().isCommentNotice = (boolean)params ? 0 : 1;
            mViewModel.apiSetNoticeConfig();
        });

        mBinding.privateLetter.setCallback((v, type, params) -> {
            if (mLoading || mViewModel.getmNoticeConfig().getValue() == null) return;
            showLoadingDialog();

            mViewModel.getmNoticeConfig().getValue().isLetterNotice = (boolean)params ? 0 : 1;
            mViewModel.apiSetNoticeConfig();
        });

        mBinding.followAdd.setCallback((v, type, params) -> {
            if (mLoading || mViewModel.getmNoticeConfig().getValue() == null) return;
            showLoadingDialog();

            mViewModel.getmNoticeConfig().getValue().isFollowNotice = (boolean)params ? 0 : 1;
            mViewModel.apiSetNoticeConfig();
        });

        substribeUi();

        // This dialog, like those shown in the callbacks, is dismissed only in the observer, on
        // the next config emission.
        showLoadingDialog();
        mViewModel.apiGetNoticeConfig();
        return mRootView;
    }

    private void substribeUi(){
        // Observed with the view lifecycle, so updates stop along with the view whose binding they
        // write to.
        mViewModel.getmNoticeConfig().observe(getViewLifecycleOwner(), (model)->{
            dismissDialog();
            if(model != null){
                // setSwitch fires the callbacks: the loaded values are not saved back.
                mLoading = true;
                mBinding.messageStatus.setSwitch(model.isMessageNotice == 0);
                mBinding.receiveLike.setSwitch(model.isLikeNotice == 0);
                mBinding.followAdd.setSwitch(model.isFollowNotice == 0);
                mBinding.comment.setSwitch(model.isCommentNotice == 0);
                mBinding.privateLetter.setSwitch(model.isLetterNotice == 0);
                mLoading = false;
            }
        });
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }
}
