/*
 * Edits the cached user's nickname using the same flow as the memo editor. It seeds the view
 * model's user LiveData from CacheUtil and lets the observer fill the edit box. On the toolbar
 * confirm button it stores the text, sends the modify request and returns to the edit-information
 * screen.
 */
package com.evtetro.android.eugo.activity.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.FragmentEditNickBinding;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.ToastUtil;

public class EditNickFragment extends NewBaseFragment implements View.OnClickListener {
    private FragmentEditNickBinding mBinding;
    private EditInformationViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(EditInformationViewModel.class);
        mBinding = FragmentEditNickBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(R.string.profile_name), mContext.getResources().getString(R.string.confirm), this);
        // The cached user is set before substribeUi registers the observer, so the field is
        // pre-filled when the view becomes active.
        mViewModel.getmUserInfo().setValue(CacheUtil.getUser());
        substribeUi();
        return mRootView;

    }

    private void substribeUi() {
        mViewModel.getmUserInfo().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(User user) {
                if (user == null) return;
                // An empty nickname leaves the field untouched and the hint showing.
                if (!TextUtils.isEmpty(user.nickName)) {
                    mBinding.editNick.setText(user.nickName);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.toolbarLayout.rightBtn) {
            String text = mBinding.editNick.getText().toString();
            // Empty text ends with a toast; no request is sent and no dialog is shown.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.sToastUtil.longDuration(mContext, mContext.getResources().getString(R.string.profile_empty_error)).show();
                return;
            }
            mViewModel.setNickName(text);
            showLoadingDialog();
            // Type code 2 is passed with the stored nickname. The callback dismisses the dialog
            // and pops back, keeping navigation_edit_information on the stack.
            mViewModel.apiModifyUserInfo(2, (view, type, obj) -> {
                dismissDialog();
                NavController controller = Navigation.findNavController(v);
                controller.popBackStack(R.id.navigation_edit_information, false);
            });
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        hideInputMethod(mBinding.editNick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the loading dialog in case the view is destroyed while the request is still
        // pending.
        dismissDialog();
        mBinding = null;
    }

}
