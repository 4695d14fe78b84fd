/*
 * Shows one channel's videos in a ListPlayerView backed by VideoListViewModel. onCreateView either
 * requests the first page or, when the ViewModel already holds data, re-registers that data with a
 * new player. onResume subscribes to the ViewModel's LiveData so that each loaded page and each
 * item update reaches the player. Player events arrive through mOnEvent and lead to ViewModel
 * calls, dialogs or navigation, with login required for some of them. mSharePos and downloadFlag
 * are shared across the event handler, the action dialog, the permission handler and
 * onActivityResult. The stop and destroy callbacks save the play position and release the player.
 */
package com.evtetro.android.eugo.activity.ui.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.dialog.InputCommentDialog;
import com.evtetro.android.eugo.activity.ui.dialog.OtherVideoActionDialog;
import com.evtetro.android.eugo.activity.ui.dialog.VideoCommentDialog;
import com.evtetro.android.eugo.activity.ui.video.view.ListPlayerView;
import com.evtetro.android.eugo.databinding.FragmentVideoListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.FileUtils;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.util.manager.VideoDownloadManager;
import com.evtetro.android.eugo.util.manager.VideoDownloadManagerListener;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.utils.AppUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoListFragment extends NewBaseFragment {

    private final static String TAG = VideoListFragment.class.getSimpleName();

    private FragmentVideoListBinding mBinding;
    private VideoListViewModel mViewModel;
    private ListPlayerView mListPlayerView;
    private OtherVideoActionDialog videoActionDialog;
    private boolean mIsLoadMore = false;
    private long mLastVideoId = -1;
    private VideoCommentDialog videoCommentDialog;
    private InputCommentDialog mInputDialog;
    private int mSharePos = -1;//分享的位置
    private boolean downloadFlag = false;//是否正在下载
    private String mUserToken;

    /**
     * Stores the channel type under "type"; onCreateView reads it back and uses "0" when arguments
     * are missing.
     */
    public static VideoListFragment newInstance(String param) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString("type", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        String channelType = "0";
        if (getArguments() != null) {
            channelType = getArguments().getString("type", "0");
        }

        // The ViewModel is created only on the first view creation of this fragment instance, so
        // the status is set once and the loaded list and play position survive a rebuilt view.
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(this).get(VideoListViewModel.class);
            mViewModel.setmStatus(channelType);
        }

        mBinding = FragmentVideoListBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initView();
        // Status "-99" without a login shows the login prompt and sends no request; gotoLogin
        // hides the prompt and refreshes once login returns.
        if (mViewModel.getmStatus().equals("-99") && !UserInfo.getInstance().isLogin()) {
            mBinding.rlLoginView.setVisibility(View.VISIBLE);
            mBinding.login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoLogin();
                }
            });
        } else {
            mBinding.rlLoginView.setVisibility(View.GONE);
            // An empty list means a first page is requested. Otherwise the view was rebuilt with
            // data still cached, so every URL is registered again with the new player and the
            // position saved in onStop is restored.
            if (Util.isEmptyList(mViewModel.getDataList())) {
                sendDataRequest(true);
            } else {
                List<NewsColumnEntity> entityArray = mViewModel.getDataList();
                // Maps list index to video id as a string, e.g. an item at index 0 with id 42
                // becomes (0, "42").
                SparseArray<String> mCorrelationTable = new SparseArray<String>();
                for (int i = 0; i < entityArray.size(); i++) {
                    mListPlayerView.addUrl(entityArray.get(i).videoUrl, "" + entityArray.get(i).id);
                    mCorrelationTable.put(i, "" + entityArray.get(i).id);
                }
                mListPlayerView.setmCurrentPosition(mViewModel.getPlayPos());
                // The second argument is the inverse of hasMore.
                mListPlayerView.setData(mViewModel.getDataList(), !mViewModel.isHasMore());
                mListPlayerView.setCorrelationTable(mCorrelationTable);
            }
        }
        initListener();
        return mRootView;
    }

    /**
     * Called from onResume, and links the ViewModel's three LiveData to the player.
     */
    private void substribeUi() {
        // Subscribed on every resume; the previous resume's observers are dropped first so they
        // do not stack.
        mViewModel.getBaseEntity().removeObservers(getViewLifecycleOwner());
        mViewModel.getOperateSuccess().removeObservers(getViewLifecycleOwner());
        mViewModel.getmShowError().removeObservers(getViewLifecycleOwner());
        // The ViewModel has already appended the new records before posting. Only the records of
        // this response are added as URLs, while the correlation table is rebuilt from the whole
        // list.
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), entity -> {
            if (mListPlayerView != null) {
                SparseArray<String> mCorrelationTable = new SparseArray<String>();
                for (int i = 0; i < mViewModel.getDataList().size(); i++) {
                    mCorrelationTable.put(i, "" + mViewModel.getDataList().get(i).id);
                }
                if (entity != null && !Util.isEmptyList(entity.records)) {
                    for (int i = 0; i < entity.records.size(); i++) {
                        mListPlayerView.addUrl(entity.records.get(i).videoUrl, "" + entity.records.get(i).id);
                    }
                }
                mListPlayerView.setData(mViewModel.getDataList(), !mViewModel.isHasMore());
                mListPlayerView.setCorrelationTable(mCorrelationTable);
            }
        });
        // The posted value is the index of the item whose fields changed, so only that item is
        // redrawn.
        mViewModel.getOperateSuccess().observe(getViewLifecycleOwner(), postion -> {
            if (mViewModel != null && mBinding != null && mListPlayerView != null) {
                mListPlayerView.refreshItem(postion, mViewModel.getDataList().get(postion));
            }
        });

        // Only a true value hides the refresh indicator.
        mViewModel.getmShowError().observe(getViewLifecycleOwner(), isShow -> {
            if (isShow)
                mListPlayerView.hideRefresh();
        });
    }

    /**
     * If a player from an earlier view exists and differs from the newly inflated one, it is
     * destroyed before the field is switched. The callback routes player events to mOnEvent.
     */
    private void initView() {
        if (mListPlayerView != null && mListPlayerView != mBinding.listPlayerView) {
            mListPlayerView.destroy();
        }
        mListPlayerView = mBinding.listPlayerView;
        mListPlayerView.setOnCallback(mOnEvent);
    }

    /**
     * The value is the item position. Events are ignored when the list is empty or the position is
     * past its end, so later branches can index the list directly.
     */
    private OnEvent mOnEvent = (v, type, value) -> {
        int pos = (int) value;
        if (Util.isEmptyList(mViewModel.getDataList())) {
            return;
        }
        if (pos >= mViewModel.getDataList().size()) {
            return;
        }
        NewsColumnEntity newsColumnEntity = mViewModel.getDataList().get(pos);
        // Event types: 2 opens the comment input, 3 and 9 open the author's homepage, and 6 opens
        // the comment list. 5, 7 and 11 send operate types 1, 2 and 4. 4 follows the author. 8
        // shares, and 10 opens the action dialog.
        if (type == 2) {
            showInputEditDialog();
        } else if (type == 9 || type == 3) {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", newsColumnEntity.userId);
            Navigation.findNavController(v).navigate(R.id.navigation_others_homepage, bundle);
        } else if (type == 4) {
            // Follow, like (5), collect (7) and the action dialog (10) require a login; when
            // logged out they open the login screen instead.
            if (UserInfo.getInstance().isLogin())
                mViewModel.apiFollowAction(pos);
            else
                gotoLogin();
        } else if (type == 5) {
            if (UserInfo.getInstance().isLogin())
                mViewModel.apiVideoOperate(pos, 1);
            else
                gotoLogin();
        } else if (type == 6) {
            showCommentDialog(newsColumnEntity.id, newsColumnEntity.userId);
        } else if (type == 7) {
            if (UserInfo.getInstance().isLogin())
                mViewModel.apiVideoOperate(pos, 2);
            else
                gotoLogin();
        } else if (type == 8) {
            // Remembered so that onActivityResult can send the forward operation for this item.
            mSharePos = pos;
            Util.shareContent(mContext, 0L, mViewModel.getDataList().get(pos).id);
        } else if (type == 10) {
            if (UserInfo.getInstance().isLogin()) {
                mSharePos = pos;
                showActionDialog();
            } else {
                gotoLogin();
            }
        } else if (type == 11) {
            // Operate type 4 is sent without a login check.
            mViewModel.apiVideoOperate(pos, 4);
        }
    };

    /**
     * The listener holds the fragment only through a WeakReference.
     */
    private void initListener() {
        mListPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(this));
    }

    /**
     * The result callback runs whatever the result code is: it hides the login prompt and reloads
     * from page 1.
     */
    private void gotoLogin() {
        LHRouter.builder("launcher", "login")
                .query("isCrossApp", true)
                .startForResult(mContext, (resultCode, data) -> {
                    mBinding.rlLoginView.setVisibility(View.GONE);
                    onRefresh();
                });
    }

    /**
     * The dialog is built once, and its callback reads mSharePos at click time, so it always acts
     * on the item last chosen by event 10. The speed selection is synced from the player on every
     * show.
     */
    private void showActionDialog() {
        if (videoActionDialog == null) {
            videoActionDialog = new OtherVideoActionDialog(mContext, (view, position, value) -> {
                if (position == 1) {//下载
                    // Allows one download at a time. The flag is cleared when no item is remembered,
                    // when the video is not downloadable, when permission is denied, when the URL is
                    // empty, and on download success or failure.
                    if (downloadFlag) return;
                    downloadFlag = true;
                    // The same bounds check guards each option, because mSharePos may be -1 or
                    // point past a list that a refresh has shrunk.
                    if (mSharePos >= 0 && !Util.isEmptyList(mViewModel.getDataList()) && mSharePos < mViewModel.getDataList().size()) {
                        // Only items with isDownload == 1 request storage permission through the
                        // host activity. The outcome arrives at permissionHandler.
                        if (mViewModel.getDataList().get(mSharePos).isDownload == 1) {
                            ((BaseActivity) mContext).setPermissinsHandler(permissionHandler);
                            ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
                        } else {
                            Util.showToast(mContext, R.string.video_no_download);
                            downloadFlag = false;
                        }
                    } else {
                        downloadFlag = false;
                    }
                } else if (position == 2) {//不感兴趣
                    if (mSharePos >= 0 && !Util.isEmptyList(mViewModel.getDataList()) && mSharePos < mViewModel.getDataList().size()) {
                        mViewModel.apiUninterested(mSharePos, 0);
                    }
                } else if (position == 3) {//不再看他的视频
                    if (mSharePos >= 0 && !Util.isEmptyList(mViewModel.getDataList()) && mSharePos < mViewModel.getDataList().size()) {
                        mViewModel.apiUninterested(mSharePos, 1);
                    }
                } else if (position == 4) {
                    if (mSharePos >= 0 && !Util.isEmptyList(mViewModel.getDataList()) && mSharePos < mViewModel.getDataList().size()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isVideo", true);
                        bundle.putLong("reportId", mViewModel.getDataList().get(mSharePos).id);
                        Navigation.findNavController(mBinding.flContent).navigate(R.id.navigation_report, bundle);
                    }
                } else if (position == 5) {//倍速播放
                    // The dialog's selection is then set from the speed the player reports, not
                    // from the value clicked.
                    mListPlayerView.speedPlay((float) value);
                    videoActionDialog.setSpeedSel(mListPlayerView.getSpeed());
                }
            });
        }
        videoActionDialog.setSpeedSel(mListPlayerView.getSpeed());
        videoActionDialog.show();
    }

    /**
     * Message 0 downloads the item at mSharePos. Message -1 clears downloadFlag, shows a toast and
     * a hint dialog, and that dialog's callback opens this app's system details settings.
     */
    private Handler permissionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    downloadVideo(mViewModel.getDataList().get(mSharePos));
                    break;
                case -1:
                    downloadFlag = false;
                    Util.showToast(mContext, R.string.no_read_external_storage_permission);
                    AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.open_first_permission), new OnEvent() {
                        @Override
                        public void callback(View view, int position, Object value) {
                            // A failure to start the settings screen is only printed, so the
                            // fragment keeps running.
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", AppUtil.getAppPackageName(), null);
                                intent.setData(uri);
                                VideoListFragment.this.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * An empty URL clears the flag at once. Otherwise the manager is built and download() is
     * called on a new thread. Success saves the file to the album, and both success and failure
     * clear downloadFlag.
     */
    private void downloadVideo(NewsColumnEntity vo) {
        if (vo == null || TextUtils.isEmpty(vo.videoUrl)) {
            downloadFlag = false;
            return;
        }
        Log.d(TAG, vo.videoUrl);

        new Thread(() -> new VideoDownloadManager(mContext, vo.videoUrl)
                .setListener(new VideoDownloadManagerListener() {
                    @Override
                    public void onPrepare() {
                        Logger.e(TAG, "onPrepare");
                    }

                    @Override
                    public void onSuccess(String path) {
                        Logger.e(TAG, "onSuccess");
                        Util.showToast(mContext, R.string.common_success);
                        FileUtils.saveVideoToAlbum(mContext, path);
                        downloadFlag = false;
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        Util.showToast(mContext, R.string.common_fail);
                        Logger.e(TAG, "onFailed" + e);
                        downloadFlag = false;
                    }
                }).download()).start();
    }

    /**
     * The dialog is built once and then given the current video and author on each call. Its event
     * dismisses it and opens the homepage of the user id carried as the event value, parsed as a
     * long.
     */
    private void showCommentDialog(long videoId, long autherId) {
        if (videoCommentDialog == null) {
            videoCommentDialog = new VideoCommentDialog(mContext,
                    (dataList, sortType, isRefresh, isSend) -> {

                    });
            videoCommentDialog.setOnEvent((view, type, value) -> {
                videoCommentDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putLong("userId", Long.parseLong(value.toString()));
                Navigation.findNavController(mBinding.flContent).navigate(R.id.navigation_others_homepage, bundle);
            });
        }
        videoCommentDialog.setVideoId(videoId, autherId);
        videoCommentDialog.show();
    }

    private void showInputEditDialog() {
        if (mInputDialog == null) {
            mInputDialog = new InputCommentDialog(mContext);
        }
        mInputDialog.show();
    }

    /**
     * true asks for page 1; false lets the ViewModel compute the next page from the list size.
     */
    private void sendDataRequest(boolean isRefresh) {
        mViewModel.apiGetVideoList(isRefresh);
    }

    /**
     * Because the player keeps only a weak link to the fragment, refresh and load-more callbacks
     * are dropped once the fragment has been collected.
     */
    private static class MyOnRefreshListener implements ListPlayerView.OnRefreshDataListener {

        private WeakReference<VideoListFragment> weakReference;

        public MyOnRefreshListener(VideoListFragment activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRefresh() {
            VideoListFragment videoListFragment = weakReference.get();
            if (videoListFragment != null) {
                videoListFragment.onRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            VideoListFragment videoListFragment = weakReference.get();
            if (videoListFragment != null) {
                videoListFragment.onLoadMore();
            }
        }
    }

    /**
     * Resets the paging fields and reloads from page 1; the ViewModel clears its list when the
     * response reports page 1.
     */
    private void onRefresh() {
        mIsLoadMore = false;
        mLastVideoId = -1;
        sendDataRequest(true);
    }

    /**
     * Does nothing once the last page came back short.
     */
    private void onLoadMore() {
        if (mViewModel.isHasMore()) {
            mIsLoadMore = true;
            sendDataRequest(false);
        }
    }

    /**
     * Resubscribes on every resume and tells the player it is in the foreground again.
     */
    @Override
    public void onResume() {
        super.onResume();
        substribeUi();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }
    }

    /**
     * The observers are tied to the view lifecycle owner, so they end with the view; the player
     * field is kept so initView can release it on rebuild.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * Saves the current position in the ViewModel so a rebuilt view can restore it in
     * onCreateView.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mListPlayerView != null) {
            mViewModel.setPlayPos(mListPlayerView.getmCurrentPosition());
            mListPlayerView.setOnBackground(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListPlayerView != null) {
            // The current player is released with the fragment; a player from an earlier view is
            // released when the view is rebuilt.
            mListPlayerView.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request code sends operate type 3 for the item remembered in mSharePos, without
        // checking resultCode.
        if (requestCode == 123456) {
            mViewModel.apiVideoOperate(mSharePos, 3);
        }
    }
}
