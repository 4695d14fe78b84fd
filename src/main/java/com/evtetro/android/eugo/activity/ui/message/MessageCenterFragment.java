/*
 * Message center screen with comment, like and fan shortcut buttons, each opening its navigation
 * destination, and a login gate. The view model is created first, because doRefresh works on its
 * data list. When login returns successfully, doRefresh clears the view model's list and calls
 * apiGetMessageList, which publishes through getBaseEntity. If the user stays logged out, the host
 * switches to tab 0.
 */
package com.evtetro.android.eugo.activity.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.message.adapter.MessageCenterAdapter;
import com.evtetro.android.eugo.databinding.FragmentMessageCenterBinding;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.router.LHRouter;

public class MessageCenterFragment extends NewBaseFragment {
    private static final String TAG = "MessageCenterFragment";
    private FragmentMessageCenterBinding mBinding;
    private MessageCenterViewModel mViewModel;
    private MessageCenterAdapter mAdapter;
    private LHRecyclerViewAdapter mLHRecyclerViewAdapter;
    private ListBaseAdapter.OnListClickListener onListClickListener = (v, type, data) -> {};

    /**
     * Picks a navigation destination from the tapped view's id. Any other id is ignored.
     */
    private View.OnClickListener mClick = v -> {
        int id = v.getId();
        if (id == R.id.comments) {
            Navigation.findNavController(v).navigate(R.id.navigation_message_comments);
        } else if (id == R.id.likes) {
            Navigation.findNavController(v).navigate(R.id.navigation_message_likes);
        } else if (id == R.id.fans) {
            Navigation.findNavController(v).navigate(R.id.navigation_fans);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the view model and its data list outlive view recreation.
        mViewModel = new ViewModelProvider(this).get(MessageCenterViewModel.class);
        mBinding = FragmentMessageCenterBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        initToolBar(-1, mContext.getResources().getString(R.string.message_center),"",null);
        mBinding.comments.setOnClickListener(mClick);
        mBinding.likes.setOnClickListener(mClick);
        mBinding.fans.setOnClickListener(mClick);

        //跳转登录
        gotoLogin();
        return mRootView;
    }


    private void gotoLogin() {
        if (UserInfo.getInstance().isLogin()) return;
        // Unlike the conversation list's login gate, this one refreshes the screen when login
        // succeeds. It only falls back to tab 0 while the fragment is still attached, and the host
        // must be a HomeActivity.
        LHRouter.builder("launcher","login")//跳到登录界面
                .query("isCrossApp",true)
                .startForResult(this,(resultCode, data) -> {
                    if (UserInfo.getInstance().isLogin()) {//已登录则刷新
                        doRefresh();
                    }else if (getActivity() != null) {
                        ((HomeActivity) getActivity()).switchTab(0);
                    }
                });
    }

    private void doRefresh() {
        // The shared list is cleared before the request so new results do not stack on old ones.
        // The adapter is null-checked because nothing in this class assigns it.
        mViewModel.getDataList().clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        sendDataRequest();
    }

    private void sendDataRequest() {
        mViewModel.apiGetMessageList();
    }
}
