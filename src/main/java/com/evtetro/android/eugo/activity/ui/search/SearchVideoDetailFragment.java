/*
 * Plays search results full screen in a ListPlayerView and handles the actions on each video. It
 * shares the activity-scoped SearchVideoListViewModel with the search list screen, so it reuses
 * the list already loaded and starts on the item given by the "pos" argument. Each posted response
 * adds its new video URLs to the player and re-sends the whole list, while operation results
 * refresh one item in place. Player callbacks arrive through mOnEvent with the item position as
 * the object and lead to login, navigation, dialogs or view model calls. Lifecycle methods move
 * the player to and from background and destroy it with the fragment.
 */
package com.evtetro.android.eugo.activity.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.dialog.InputCommentDialog;
import com.evtetro.android.eugo.activity.ui.dialog.OtherVideoActionDialog;
import com.evtetro.android.eugo.activity.ui.dialog.VideoCommentDialog;
import com.evtetro.android.eugo.activity.ui.video.view.ListPlayerView;
import com.evtetro.android.eugo.databinding.FragmentMyVideoListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;

import java.lang.ref.WeakReference;

public class SearchVideoDetailFragment extends NewBaseFragment {

    private static final String TAG = "OthersVideoDetailFragment";

    private FragmentMyVideoListBinding mBinding;
    private SearchVideoListViewModel mViewModel;

    private OtherVideoActionDialog videoActionDialog;
    private VideoCommentDialog videoCommentDialog;
    private InputCommentDialog mInputDialog;

    private boolean mIsLoadMore = false;
    private long mLastVideoId = -1;// 记录最后一个视频id

    private String mUserToken;

    private ListPlayerView mListPlayerView;
    /**
     * Index to open on the first data delivery; it is set to -1 once applied so later pages do not
     * jump playback back to it.
     */
    private int mPostionSel = 0;
    /**
     * Set when sharing starts and read by onActivityResult, so the share is reported for the same
     * item.
     */
    private int mSharePos = -1; // 分享位置
    /**
     * Read by the action dialog's callback, which is built only once and so cannot capture the
     * position of each click.
     */
    private int mActionPos = -1; // 更多操作位置

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == mBinding.videoBack) {
                onBackEvent();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == mViewModel) {
            mViewModel = new ViewModelProvider(getActivity()).get(SearchVideoListViewModel.class);
        }

        mBinding = FragmentMyVideoListBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        // Missing arguments fall back to the first video.
        mPostionSel = (getArguments() != null) ? getArguments().getInt("pos", 0) : 0;
        initView();
        initListener();
        return mRootView;
    }

    private OnEvent mOnEvent = new OnEvent() {
        @Override
        public void callback(View view, int action, Object object) {
            // The object is cast to an int position; an empty list or a position past its end
            // drops the event before any action runs.
            int pos = (int) object;
            if (Util.isEmptyList(mViewModel.getmMutableList().getValue()) || pos >= mViewModel.getmMutableList().getValue().size())
                return;
            NewsColumnEntity model = mViewModel.getmMutableList().getValue().get(pos);
            switch (action) {
                case 2: //输入框被点击，弹出输入框
                    showInputEditDialog();
                    break;
                case 9://头像点击
                case 3: // 作者点击
                    Bundle args = new Bundle();
                    args.putLong("userId", model.userId);
                    Navigation.findNavController(view).navigate(R.id.navigation_others_homepage, args);
                    break;
                case 4:// 关注点击
                    // Follow, like, collect and the more menu require login; otherwise the login
                    // route opens and the action is not repeated afterwards.
                    if (UserInfo.getInstance().isLogin()) {
                        mViewModel.apiFollowAction(pos);
                    } else {
                        gotoLogin();
                    }
                    break;

                case 5:// 喜欢
                    if (UserInfo.getInstance().isLogin()) {
                        // The second argument selects the operation: 1 here, 2 for collect, 4 for
                        // the plus button and 3 after a share result.
                        mViewModel.apiVideoOperate(pos, 1);
                    } else {
                        gotoLogin();
                    }
                    break;
                case 6:// 评论
                    showCommentDialog(model.id, model.userId);
                    break;
                case 7:// 收藏
                    if (UserInfo.getInstance().isLogin()) {
                        mViewModel.apiVideoOperate(pos, 2);
                    } else {
                        gotoLogin();
                    }
                    break;
                case 8:// 分享
                    // The position is stored before sharing so the later activity result can
                    // report the share for this video.
                    mSharePos = pos;
                    Util.shareContent(mContext, 0, mViewModel.getmMutableList().getValue().get(pos).id);
                    break;
                case 10: // 点击更多
                    if (UserInfo.getInstance().isLogin()) {
                        showActionDialog(pos);
                    } else {
                        gotoLogin();
                    }
                    break;
                case 11: //点击加号
                    mViewModel.apiVideoOperate(pos, 4);
                    break;
            }
        }
    };

    private void substribeUi() {
        // For each posted response, maps every index of the whole merged list to its video id. It
        // adds player URLs only for this response's records, since earlier pages were added on
        // earlier posts.
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), entity -> {
            if (mListPlayerView != null) {
                SparseArray<String> mCorrelationTable = new SparseArray<>();
                for (int i = 0; i < mViewModel.getmMutableList().getValue().size(); i++) {
                    mCorrelationTable.put(i, mViewModel.getmMutableList().getValue().get(i).id + "");
                }
                if (entity != null && !Util.isEmptyList(entity.records)) {
                    for (int i = 0; i < entity.records.size(); i++) {
                        String url = entity.records.get(i).videoUrl;
                        String videoId = entity.records.get(i).id + "";
                        mListPlayerView.addUrl(url, videoId);
                    }
                }

                // The starting position is applied once, on the first delivery after the view
                // opens.
                if (mPostionSel != -1) {
                    mListPlayerView.setmCurrentPosition(mPostionSel);
                    mPostionSel = -1;
                }
                // The second argument tells the player there is no more data when the view model
                // reports no further pages.
                mListPlayerView.setData(mViewModel.getmMutableList().getValue(), !mViewModel.isHasMore());
                mListPlayerView.setCorrelationTable(mCorrelationTable);
            }
        });
        mViewModel.getOperateSuccess().observe(getViewLifecycleOwner(), integer -> {
            if (mViewModel == null || mBinding == null || mListPlayerView == null) return;
            // The posted value is the index of the changed item; indexes outside the current list
            // are ignored.
            if (integer < 0 || integer >= mViewModel.getmMutableList().getValue().size()) return;
            mListPlayerView.refreshItem(integer, mViewModel.getmMutableList().getValue().get(integer));
        });
    }


    private void initView() {
        mBinding.videoAction.setVisibility(View.GONE);

        // onDestroyView clears only the binding, so a player from an earlier view may still be
        // held; it is destroyed before the new view's player replaces it.
        if (mListPlayerView != null && mListPlayerView != mBinding.listPlayerView) {
            mListPlayerView.destroy();
        }
        mListPlayerView = mBinding.listPlayerView;
        mListPlayerView.setOnCallback(mOnEvent);

        mBinding.videoBack.setOnClickListener(mClick);
        mBinding.videoAction.setOnClickListener(mClick);

    }

    /**
     * Holds the fragment weakly, so the player view's listener does not keep it reachable; once
     * the fragment is collected, refresh and load-more calls do nothing.
     */
    private static class MyOnRefreshListener implements ListPlayerView.OnRefreshDataListener {
        private WeakReference<SearchVideoDetailFragment> weakReference;

        public MyOnRefreshListener(SearchVideoDetailFragment videoListFragmentV3) {
            weakReference = new WeakReference<>(videoListFragmentV3);
        }

        @Override
        public void onRefresh() {
            SearchVideoDetailFragment videoListFragmentV3 = weakReference.get();
            if (videoListFragmentV3 != null) {
                videoListFragmentV3.onRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            SearchVideoDetailFragment videoListFragmentV3 = weakReference.get();
            if (videoListFragmentV3 != null) {
                videoListFragmentV3.onLoadMore();
            }
        }
    }

    private void initListener() {
        mListPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(this));
    }

    private void gotoLogin() {
        LHRouter.builder("launcher", "login").query("isCrossApp", true).startForResult(mContext, (resultCode, data) -> {
        });
    }

    // show more
    private void showActionDialog(int pos) {
        mActionPos = pos;
        // The dialog is built once and reused; its callback reads mActionPos, so each later
        // opening acts on the newly chosen video.
        if (videoActionDialog == null) {
            videoActionDialog = new OtherVideoActionDialog(mContext, new OnEvent() {
                @Override
                public void callback(View view, int action, Object object) {
                    switch (action) {
                        case 1://私信
                            break;
                        case 2: //不感兴趣
                            mViewModel.apiUninterested(mActionPos, 0);
                            break;
                        case 3: // 拉黑
                            mViewModel.apiUninterested(mActionPos, 1);
                            break;
                        case 4:// 举报
                            Bundle args = new Bundle();
                            args.putBoolean("isVideo", true);
                            args.putLong("reportId", mViewModel.getmMutableList().getValue().get(mActionPos).id);
                            Navigation.findNavController(mBinding.flContent).navigate(R.id.navigation_report, args);
                            break;
                        case 5:// 倍速设置
                            // For a speed change the object is the chosen rate as a float; the
                            // dialog selection is then re-read from the player so it shows the
                            // rate actually applied.
                            mListPlayerView.speedPlay((float) object);
                            videoActionDialog.setSpeedSel(mListPlayerView.getSpeed());
                            break;
                    }
                }
            });
        }
        // Syncs the dialog's speed selection with the player each time it opens.
        videoActionDialog.setSpeedSel(mListPlayerView.getSpeed());
        videoActionDialog.show();
    }

    private void showCommentDialog(long videoId, long auther) {
        // Built once; the submit callback does nothing here, and the event callback takes the
        // object's string form as a numeric user id to open that user's homepage.
        if (videoCommentDialog == null) {
            videoCommentDialog = new VideoCommentDialog(mContext, (view, commentId, submWord, type) -> {
            });
            videoCommentDialog.setOnEvent(new OnEvent() {
                @Override
                public void callback(View view, int action, Object object) {
                    videoCommentDialog.dismiss();
                    // 跳转到用户主页
                    Bundle args = new Bundle();
                    args.putLong("userId", Long.parseLong(object.toString()));
                    Navigation.findNavController(mBinding.flContent).navigate(R.id.navigation_others_homepage, args);
                }
            });
        }

        // Video and author are reset on every show because one dialog instance serves every video.
        videoCommentDialog.setVideoId(videoId, auther);
        videoCommentDialog.show();
    }


    private void showInputEditDialog() {
        if (mInputDialog == null) {
            mInputDialog = new InputCommentDialog(mContext);
        }
        mInputDialog.show();
    }

    private void sendDataRequest() {
        mViewModel.apiGetList();
    }

    private void onRefresh() {
        mIsLoadMore = false;
        mLastVideoId = -1;
        // Clears the shared list, which the search list screen also displays, before requesting
        // again.
        mViewModel.getmMutableList().getValue().clear();
        sendDataRequest();
    }

    private void onLoadMore() {
        // Load more is ignored once the view model reports no further pages.
        if (mViewModel.isHasMore()) {
            mIsLoadMore = true;
            sendDataRequest();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        substribeUi();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mListPlayerView != null) {
            // Leaving background lets the player resume; pause and stop both mark it as
            // background.
            mListPlayerView.setOnBackground(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        this.mBinding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListPlayerView != null) {
            // The player is released only here, so it outlives view destruction until the fragment
            // itself is destroyed.
            mListPlayerView.destroy();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 分享返回
        if (requestCode == 123456) {
            // Reports the share operation (type 3) for the position stored when sharing began.
            mViewModel.apiVideoOperate(mSharePos, 3);
        }
    }

}
