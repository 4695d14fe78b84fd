/*
 * Edits one text field of the cached user profile, either the brief or the career entry, depending
 * on the "isMemo" argument. onCreateView reads that flag first, because the toolbar title, the
 * hint and the observer all depend on it. It then seeds the view model's user LiveData from
 * CacheUtil, and the observer copies the matching field into the edit box. A text watcher keeps
 * the character counter current. Tapping the toolbar's right button stores the text in the view
 * model, sends the modify request, and returns to the edit-information screen when the callback
 * runs.
 */
package com.evtetro.android.eugo.activity.ui.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.FragmentEditMemoBinding;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.ToastUtil;

public class EditMemoFragment extends NewBaseFragment implements View.OnClickListener {
    private FragmentEditMemoBinding mBinding;
    private EditInformationViewModel mViewModel;
    private boolean isMemo;
    /**
     * Updates the counter after every edit. Exactly 100 characters switches the counter to the
     * highlight color, so typing the 100th character changes it and deleting one switches it back.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            mBinding.memoCount.setText(mContext.getResources().getString(R.string.information_memo_count, length));
            mBinding.memoCount.setTextColor(mContext.getResources().getColor(length == 100 ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_8D8D8D));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing bundle and a missing key both fall back to brief mode.
        if (getArguments() != null) {
            isMemo = getArguments().getBoolean("isMemo", true);
        } else {
            isMemo = true;
        }
        mViewModel = new ViewModelProvider(this).get(EditInformationViewModel.class);
        mBinding = FragmentEditMemoBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(isMemo ? R.string.profile_brief : R.string.profile_career), mContext.getResources().getString(R.string.confirm), this);
        mBinding.editMemo.addTextChangedListener(mWatcher);
        mBinding.editMemo.setHint(mContext.getResources().getString(isMemo ? R.string.profile_brief : R.string.profile_career));
        // The cached user is set before observing, so the observer fills the field with it once
        // the view lifecycle is active.
        mViewModel.getmUserInfo().setValue(CacheUtil.getUser());
        substribeUi();
        return mRootView;
    }

    private void substribeUi() {
        mViewModel.getmUserInfo().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(User user) {
                if (user == null) return;
                // An empty stored value leaves the hint visible instead of setting empty text.
                if (isMemo && !TextUtils.isEmpty(user.memo)) {
                    mBinding.editMemo.setText(user.memo);
                }
                if (!isMemo && !TextUtils.isEmpty(user.job)) {
                    mBinding.editMemo.setText(user.job);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar right button is handled; initToolBar registers this fragment as that
        // button's listener.
        if (v == mBinding.toolbarLayout.rightBtn) {
            String text = mBinding.editMemo.getText().toString();
            // Empty input stops here with a toast, so no request is sent and no loading dialog
            // opens.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.sToastUtil.longDuration(mContext, mContext.getResources().getString(R.string.profile_empty_error)).show();
                return;
            }
            if (isMemo) {
                mViewModel.setMemo(text);
            } else {
                mViewModel.setJob(text);
            }
            showLoadingDialog();
            // The type code passed depends on isMemo. The callback closes the dialog and pops back
            // to navigation_edit_information; passing false keeps that destination on the stack.
            mViewModel.apiModifyUserInfo(isMemo ? 6 : 7,(view, type, obj) -> {
                dismissDialog();
                NavController controller = Navigation.findNavController(v);
                controller.popBackStack(R.id.navigation_edit_information, false);
            });
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Hides the soft keyboard that the edit box may have opened.
        hideInputMethod(mBinding.editMemo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is bound to the view lifecycle, so it has stopped before the binding is
        // dropped here.
        mBinding = null;
    }
}
