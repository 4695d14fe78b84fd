/*
 * Plays the current user's own videos in a vertical ListPlayerView, backed by the activity-scoped
 * HomepageVideoViewModel so the list loaded by other fragments of the same activity is reused.
 * onCreateView inflates the binding, reads the start position from the "pos" argument, wires the
 * player, then observes the view model: each new page adds its URLs to the player and pushes the
 * whole list, and each operation result refreshes one row. Player events arrive as numeric action
 * codes and route to login checks, view model API calls, dialogs or navigation. The action button
 * opens edit, permission and delete choices that act on the player's current position. Playback is
 * marked background on pause and stop, and the player is destroyed with the fragment.
 */
package com.evtetro.android.eugo.activity.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.dialog.InputCommentDialog;
import com.evtetro.android.eugo.activity.ui.dialog.MyVideoActionDialog;
import com.evtetro.android.eugo.activity.ui.dialog.MyVideoPermissionDialog;
import com.evtetro.android.eugo.activity.ui.dialog.VideoCommentDialog;
import com.evtetro.android.eugo.activity.ui.video.view.ListPlayerView;
import com.evtetro.android.eugo.databinding.FragmentMyVideoListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class MyVideoListFragment extends NewBaseFragment {
    private static final String TAG = "OthersVideoDetailFragment";

    private InputCommentDialog mInputDialog;
    private ListPlayerView mListPlayerView;
    private FragmentMyVideoListBinding mBinding;
    private boolean mIsLoadMore = false;
    private long mLastVideoId = -1;//最后一条视频id
    /**
     * Position to jump to on the first data delivery; it is reset to -1 after use so later pages
     * do not move the player.
     */
    private int mPostionSel = 0;
    /**
     * Remembers which item was shared so onActivityResult can report the share; -1 until a share
     * is started.
     */
    private int mSharePos = -1;
    private String mUserToken;

    private HomepageVideoViewModel mViewModel;
    private VideoCommentDialog videoCommentDialog;
    private MyVideoActionDialog myVideoActionDialog;
    private MyVideoPermissionDialog myVideoPermissionDialog;

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBinding.videoBack) {
                onBackEvent();
            } else if (v == mBinding.videoAction) {
                showVideoActionDialog();
            }
        }
    };

    /**
     * data is the item position. The event is dropped when the list is empty or the position is
     * past its end, e.g. position 5 in a 5-item list.
     */
    private OnEvent mOnEvent = (view, action, data) -> {
        int position = (int) data;
        if (Util.isEmptyList(mViewModel.getmMutableList().getValue()) || position >= mViewModel.getmMutableList().getValue().size()) {
            return;
        }
        NewsColumnEntity itemData = mViewModel.getmMutableList().getValue().get(position);
        // apiVideoOperate type codes used here: 1 like, 2 collect, 3 share (reported in
        // onActivityResult), 4 play finished. Follow, like and collect need a login and otherwise
        // open the login route.
        if (action == 2) {
            //评论
            showInputEditDialog();
        } else if (action == 9 || action == 3) {
            //用户头像
            Bundle bundle = new Bundle();
            bundle.putLong("userId", itemData.userId);
            NavController navController = Navigation.findNavController(view);
            navController.navigate(R.id.navigation_others_homepage, bundle);
        } else if (action == 4) {
            //关注
            if (UserInfo.getInstance().isLogin()) {
                mViewModel.apiFollowAction(position);
            } else {
                gotoLogin();
            }
        } else if (action == 5) {
            //点赞
            if (UserInfo.getInstance().isLogin()) {
                mViewModel.apiVideoOperate(position, 1);
            } else {
                gotoLogin();
            }
        } else if (action == 6) {
            //获取评论列表
            showCommentDialog(itemData.id, itemData.userId);
        } else if (action == 7) {
            //收藏
            if (UserInfo.getInstance().isLogin()) {
                mViewModel.apiVideoOperate(position, 2);
            } else {
                gotoLogin();
            }
        } else if (action == 8) {
            //分享
            mSharePos = position;
            // Only the video id varies; the share's completion is reported later from
            // onActivityResult using mSharePos.
            Util.shareContent(mContext, 0L, mViewModel.getmMutableList().getValue().get(position).id);
        } else if (action == 11) {
            //播放完成
            mViewModel.apiVideoOperate(position, 4);
        }
    };

    /**
     * Holds the fragment weakly so the player's listener does not keep a destroyed fragment alive;
     * once it is collected, refresh and load-more calls are dropped.
     */
    private static class MyOnRefreshListener implements ListPlayerView.OnRefreshDataListener {
        private WeakReference<MyVideoListFragment> weakReference;

        public MyOnRefreshListener(MyVideoListFragment videoListFragmentV3) {
            weakReference = new WeakReference<>(videoListFragmentV3);
        }

        @Override
        public void onRefresh() {
            MyVideoListFragment videoListFragment = weakReference.get();
            if (videoListFragment != null) {
                videoListFragment.onRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            MyVideoListFragment videoListFragment = weakReference.get();
            if (videoListFragment != null) {
                videoListFragment.onLoadMore();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mViewModel == null) {
            // Scoped to the activity, so the same list and paging state are shared with its other
            // fragments.
            mViewModel = new ViewModelProvider(getActivity()).get(HomepageVideoViewModel.class);
        }
        mBinding = FragmentMyVideoListBinding.inflate(inflater, container, false);
        // Inflate the layout for this fragment
        mRootView = mBinding.getRoot();

        // Falls back to 0 when there are no arguments or no "pos" key.
        mPostionSel = getArguments() != null ? getArguments().getInt("pos", 0) : 0;

        // initView must run first because initListener and substribeUi both use mListPlayerView.
        initView();
        initListener();
        substribeUi();
        return mRootView;
    }

    private void substribeUi() {
        // Observed with the view lifecycle owner, so the observers are removed when the view is
        // destroyed and mBinding becomes null.
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), baseListEntity -> {
            if (mListPlayerView == null || baseListEntity.records == null) {
                return;
            }
            // Maps each list index to its video id as a string for the whole list, rebuilt on
            // every page; ids 7 and 9 give {0:"7", 1:"9"}.
            SparseArray<String> correlationTable = new SparseArray<>();
            for (int i = 0; i < mViewModel.getmMutableList().getValue().size(); i++) {
                correlationTable.put(i, mViewModel.getmMutableList().getValue().get(i).id + "");
            }

            if (baseListEntity != null && !Util.isEmptyList(baseListEntity.records)) {
                // Only the records of the newly delivered page are added as URLs, while setData
                // receives the full list, so URLs accumulate across pages.
                for (int i = 0; i < baseListEntity.records.size(); i++) {
                    mListPlayerView.addUrl(baseListEntity.records.get(i).videoUrl, baseListEntity.records.get(i).id + "");
                }
            }

            if (mPostionSel != -1) {
                mListPlayerView.setmCurrentPosition(mPostionSel);
                mPostionSel = -1;
            }
            // The second argument is true once the view model reports no further pages.
            mListPlayerView.setData(mViewModel.getmMutableList().getValue(), !mViewModel.isHasMore());
            mListPlayerView.setCorrelationTable(correlationTable);
        });
        // The value is the index of the item whose operation succeeded; indexes outside the list
        // are ignored.
        mViewModel.getOperateSuccess().observe(getViewLifecycleOwner(), integer -> {
            if (mViewModel == null || mBinding == null || mListPlayerView == null
                    || integer < 0 || integer >= mViewModel.getmMutableList().getValue().size()) {
                return;
            }
            mListPlayerView.refreshItem(integer.intValue(), mViewModel.getmMutableList().getValue().get(integer.intValue()));
        });
    }

    private void initView() {
        // When the view is rebuilt while the fragment survives, the old player is destroyed before
        // the new binding's player replaces it.
        if (mListPlayerView != null && mListPlayerView != mBinding.listPlayerView) {
            mListPlayerView.destroy();
        }
        mListPlayerView = mBinding.listPlayerView;
        mListPlayerView.setOnCallback(mOnEvent);
        mBinding.videoBack.setOnClickListener(mClick);
        mBinding.videoAction.setOnClickListener(mClick);
    }

    private void showVideoActionDialog() {
        if (myVideoActionDialog == null) {
            // The dialog is created once and reused, so its callback reads the player's current
            // position at click time rather than when it was built.
            myVideoActionDialog = new MyVideoActionDialog(mContext, (view, action, data) -> {
                if (action == 1) {
                    //编辑
                    if (Util.isEmptyList(mViewModel.getmMutableList().getValue()) || mListPlayerView.getmCurrentPosition() < 0 || mListPlayerView.getmCurrentPosition() >= mViewModel.getmMutableList().getValue().size()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Sends the current entity as "draft" with fromDraft true to the publish
                    // screen; the cast needs NewsColumnEntity to be Serializable at runtime.
                    bundle.putSerializable("draft", (Serializable) mViewModel.getmMutableList().getValue().get(mListPlayerView.getmCurrentPosition()));
                    bundle.putBoolean("fromDraft", true);
                    NavController navController = Navigation.findNavController(mBinding.listPlayerView);
                    navController.navigate(R.id.navigation_video_publish, bundle);
                } else if (action == 2) {
                    //权限
                    showVideoPermissionDialog();
                } else if (action == 3) {
                    //删除
                    AlertUtil.showHintDialog(mContext, "", mContext.getResources().getString(R.string.video_delete_hint), mContext.getResources().getString(R.string.common_confirm), true, "", true,
                            (view1, action1, data1) -> mViewModel.apiDelVideo(mListPlayerView.getmCurrentPosition(), (view2, action2, data2) -> {
                                // After the delete callback, waits one second, broadcasts the
                                // draft refresh, then leaves the screen on the UI thread.
                                new Handler().postDelayed(() -> {
                                    sendNotice();
                                    mContext.runOnUiThread(() -> {
                                        onBackEvent();
                                    });

                                }, 1000);

                            }));
                }
            });
        }
        myVideoActionDialog.show();
    }

    //发通知给我的草稿列表刷新
    private void sendNotice() {
        Intent intent = new Intent();
        intent.setAction("notify_draft_refresh");
        // Carries this fragment's hashCode so receivers can tell which page sent the notice.
        intent.putExtra("notify_page_code", hashCode());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void showVideoPermissionDialog() {
        // Checked before the dialog is built or refreshed, because both read the entity at the
        // current position.
        if (Util.isEmptyList(mViewModel.getmMutableList().getValue()) || mListPlayerView.getmCurrentPosition() < 0 || mListPlayerView.getmCurrentPosition() >= mViewModel.getmMutableList().getValue().size()) {
            return;
        }
        if (myVideoPermissionDialog == null) {
            myVideoPermissionDialog = new MyVideoPermissionDialog(mContext, (view, action, data) -> {
                // Each change resends all four settings from the current entity and overrides only
                // the changed one: action 1 sets visible to 1, action 2 to 0, and actions 3, 4 and
                // 5 take data as the new comment, forward or download value.
                int pos = mListPlayerView.getmCurrentPosition();
                NewsColumnEntity entity = mViewModel.getmMutableList().getValue().get(pos);
                long id = entity.id;
                int permission = entity.visible;
                int comment = entity.isComment;
                int forward = entity.isForward;
                int download = entity.isDownload;
                if (action == 1) {
                    permission = 1;
                } else if (action == 2) {
                    permission = 0;
                } else if (action == 3) {
                    comment = (int) data;
                } else if (action == 4) {
                    forward = (int) data;
                } else if (action == 5) {
                    download = (int) data;
                }
                // After the call succeeds, the dialog is redrawn from the entity at the same
                // position, which the view model is expected to have updated.
                mViewModel.apiVideoPermission(pos, id, permission, comment, forward, download, (view12, action1, data1) -> myVideoPermissionDialog.refreshData(mViewModel.getmMutableList().getValue().get(pos)));
            });
        }
        // Refreshed on every show because the current position may differ from the last time the
        // dialog was open.
        myVideoPermissionDialog.refreshData(mViewModel.getmMutableList().getValue().get(mListPlayerView.getmCurrentPosition()));
        myVideoPermissionDialog.show();
    }

    private void initListener() {
        mListPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(this));
    }

    private void gotoLogin() {
        // The result callback is empty, so nothing here reacts when login returns.
        LHRouter.builder("launcher", "login")
                .query("isCrossApp", true)
                .startForResult(mContext, (requestCode, data) -> {

                });
    }

    private void showCommentDialog(long videoId, long uploaderId) {
        if (videoCommentDialog == null) {
            videoCommentDialog = new VideoCommentDialog(mContext, (view, action, data, data1) -> {
            });
            // data is a user id as text; a value that is not a number makes Long.parseLong throw
            // NumberFormatException.
            videoCommentDialog.setOnEvent((view, action, data) -> {
                videoCommentDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putLong("userId", Long.parseLong(data.toString()));
                NavController navController = Navigation.findNavController(mBinding.flContent);
                navController.navigate(R.id.navigation_others_homepage, bundle);
            });
        }
        // The dialog is reused, so the video and uploader ids are set again on every show.
        videoCommentDialog.setVideoId(videoId, uploaderId);
        videoCommentDialog.show();
    }

    /**
     * 显示输入法对话框
     */
    private void showInputEditDialog() {
        if (mInputDialog == null) {
            mInputDialog = new InputCommentDialog(mContext);
        }
        mInputDialog.show();
    }

    private void sendDataRequest() {
        mViewModel.apiGetVideoList();
    }

    private void onRefresh() {
        mIsLoadMore = false;
        mLastVideoId = -1;
        // Clears the shared list in place before requesting page one, so getValue must already be
        // non-null here.
        mViewModel.getmMutableList().getValue().clear();
        sendDataRequest();
    }

    private void onLoadMore() {
        // Load-more requests are sent only while the view model reports more pages.
        if (mViewModel.isHasMore()) {
            mIsLoadMore = true;
            sendDataRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListPlayerView != null) {
            // Resume and pause/stop toggle the player's background flag to false and true.
            mListPlayerView.setOnBackground(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released with the view; the operate observer checks mBinding before using
        // it.
        mBinding = null;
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
            // The player is destroyed in onDestroy rather than onDestroyView; initView handles a
            // player left over from an earlier view.
            mListPlayerView.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_CANCELED return with request code 123456 is taken as the end of a share and
        // reports operate type 3 for mSharePos.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 123456) {
            //分享之后的回调
            mViewModel.apiVideoOperate(mSharePos, 3);
        }
    }

}
