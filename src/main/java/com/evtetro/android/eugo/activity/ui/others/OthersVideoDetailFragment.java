/*
 * Shows a player list of one user's videos, starting at the index passed in the "pos" argument,
 * and handles what the viewer does on each item. It takes the OthersHomepageVideoViewModel scoped
 * to the hosting activity, so it reads any list another screen in that activity has already
 * loaded. It watches two LiveData values: the fetched page, which feeds video URLs and items to
 * the ListPlayerView, and the index of a changed item, which redraws that one item. Player events
 * go through mOnEvent to view model calls, dialogs or navigation. Refresh and load-more requests
 * come back from the player through MyOnRefreshListener. Subscription waits for onViewCreated
 * because the observers use the view lifecycle owner.
 */
package com.evtetro.android.eugo.activity.ui.others;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class OthersVideoDetailFragment extends NewBaseFragment {

    private static final String TAG = "OthersVideoDetailFragment";
    private FragmentMyVideoListBinding mBinding;
    private OthersHomepageVideoViewModel mViewModel;
    private ListPlayerView mListPlayerView;
    private InputCommentDialog mInputDialog;
    private VideoCommentDialog videoCommentDialog;
    private OtherVideoActionDialog videoActionDialog;
    private boolean mIsLoadMore = false;
    private long mLastVideoId = -1;
    /**
     * Set to -1 once applied, so only the first delivered page moves the player to it.
     */
    private int mPostionSel = 0;   //指定位置
    /**
     * Kept for onActivityResult, which reports the forward for this item when the share screen
     * returns.
     */
    private int mSharePos = -1;     //短视频分享动作，位置
    /**
     * Read by the action dialog's callback, which is built only once.
     */
    private int mActionPos = -1;    //更多操作对应的位置

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBinding.videoBack) {
                onBackEvent();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mViewModel == null) {
            // The view model is scoped to the activity rather than to this fragment, so the list
            // and paging state are shared with other fragments of the same activity and outlive
            // this view.
            mViewModel = new ViewModelProvider(this.getActivity()).get(OthersHomepageVideoViewModel.class);
        }
        mBinding = FragmentMyVideoListBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        // Missing arguments fall back to the first video.
        mPostionSel = getArguments() != null ? getArguments().getInt("pos", 0) : 0;
        initView();
        initListener();
        return mRootView;
    }

    private void substribeUi() {
        // LiveData hands its latest value to a new observer, so if the shared view model already
        // holds a page, this block runs as soon as the view starts.
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), commonExtraEntity -> {
            if (mListPlayerView != null) {
                // Maps each list index to its item id as a string, covering the whole accumulated
                // list and not just the new page.
                SparseArray<String> array = new SparseArray<>();
                for (int i = 0; i < mViewModel.getMutableList().getValue().size(); i++) {
                    array.put(i, mViewModel.getMutableList().getValue().get(i).id + "");
                }
                if (commonExtraEntity != null && !Util.isEmptyList(commonExtraEntity.records)) {
                    // Only the records of the latest response are added here, so URLs reach the
                    // player page by page rather than for the whole list each time.
                    for (int i = 0; i < commonExtraEntity.records.size(); i++) {
                        mListPlayerView.addUrl(commonExtraEntity.records.get(i).videoUrl,
                                commonExtraEntity.records.get(i).id + "");
                    }
                }
                if (mPostionSel != -1) {
                    mListPlayerView.setmCurrentPosition(mPostionSel);
                    mPostionSel = -1;
                }
                // The second argument tells the player that no further page exists.
                mListPlayerView.setData(mViewModel.getMutableList().getValue(), !mViewModel.isHasMore());
                mListPlayerView.setCorrelationTable(array);
            }
        });
        mViewModel.getOperateSuccess().observe(getViewLifecycleOwner(), operateSuccess -> {
            // The index is range-checked because the list may have been refreshed between the
            // action and this update.
            if (mViewModel != null && mBinding != null && mListPlayerView != null
                    && operateSuccess >= 0 && operateSuccess < mViewModel.getMutableList().getValue().size()) {
                mListPlayerView.refreshItem(operateSuccess, mViewModel.getMutableList().getValue().get(operateSuccess));
            }
        });
    }

    private void initView() {
        mBinding.videoAction.setVisibility(View.GONE);
        mListPlayerView = mBinding.listPlayerView;
        mListPlayerView.setOnCallback(mOnEvent);
        mBinding.videoBack.setOnClickListener(mClick);
        mBinding.videoAction.setOnClickListener(mClick);
    }

    private OnEvent mOnEvent = (view, eventType, o) -> {
        // The event payload is the item position, and events for a position beyond the current
        // list are dropped.
        int position = (int) o;
        if (Util.isEmptyList(mViewModel.getMutableList().getValue()) || position >= mViewModel.getMutableList().getValue().size())
            return;
        NewsColumnEntity entity = mViewModel.getMutableList().getValue().get(position);
        switch (eventType) {
            case 2:    //评论输入
                showInputEditDialog();
                break;
            // Code 3 falls through, so it also opens the author's homepage.
            case 3:
            case 9:    //打开作者主页
                Bundle bundle = new Bundle();
                bundle.putLong("userId", entity.userId);
                Navigation.findNavController(view).navigate(R.id.navigation_others_homepage, bundle);
                break;
            case 4:    //关注
                // Following, liking, collecting and the more menu need a signed-in user. Otherwise
                // the login screen opens, and the tapped action is not repeated afterwards.
                if (UserInfo.getInstance().isLogin()) {
                    mViewModel.apiFollowAction(position);
                } else {
                    gotoLogin();
                }

                break;
            case 5:    //点赞
                if (UserInfo.getInstance().isLogin()) {
                    mViewModel.apiVideoOperate(position, 1);
                } else {
                    gotoLogin();
                }

                break;
            case 6:    //评论
                showCommentDialog(entity.id, entity.userId);
                break;
            case 7:    //收藏
                if (UserInfo.getInstance().isLogin()) {
                    mViewModel.apiVideoOperate(position, 2);
                } else {
                    gotoLogin();
                }
                break;
            case 8:    //转发
                // The position is kept so the forward count can be reported when the share screen
                // returns.
                mSharePos = position;
                Util.shareContent(mContext, 0, mViewModel.getMutableList().getValue().get(position).id);
                break;
            case 10:    //更多
                if (UserInfo.getInstance().isLogin()) {
                    showActionDialog(position);
                } else {
                    gotoLogin();
                }
                break;
            case 11:
                // Type 4 reaches the server, but the view model leaves the item unchanged for it.
                mViewModel.apiVideoOperate(position, 4);
                break;
            default:
                break;
        }
    };

    private void initListener() {
        mListPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(this));
    }

    private void gotoLogin() {
        // Starts the login route for a result, and the result callback does nothing here.
        LHRouter.builder("launcher", "login")
                .query("isCrossApp", true).startForResult(mContext,
                (resultCode, resultData) -> {
                });
    }

    private void showActionDialog(int pos) {
        mActionPos = pos;
        if (videoActionDialog == null) {
            // The dialog and its callback are created once, so the callback reads mActionPos
            // rather than pos in order to act on the latest item.
            videoActionDialog = new OtherVideoActionDialog(mContext, (view, eventType, o) -> {
                switch (eventType) {
                    case 2:    //不感兴趣
                        // Types 0 and 1 go to the server as they are, and the list is not changed
                        // on success.
                        mViewModel.apiUninterested(mActionPos, 0);
                        break;
                    case 3:
                        mViewModel.apiUninterested(mActionPos, 1);
                        break;
                    case 4:    //举报
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isVideo", true);
                        bundle.putLong("reportId", mViewModel.getMutableList().getValue().get(mActionPos).id);
                        Navigation.findNavController(mBinding.flContent).navigate(R.id.navigation_report, bundle);
                        break;
                    case 5:    //调速
                        mListPlayerView.speedPlay((float) o);
                        // The dialog is updated from the player's speed after the change, so it
                        // shows what the player actually applied.
                        videoActionDialog.setSpeedSel(mListPlayerView.getSpeed());
                        break;
                    default:
                        break;
                }

            });
        }
        videoActionDialog.setSpeedSel(mListPlayerView.getSpeed());
        videoActionDialog.show();
    }

    private void showCommentDialog(long id, long authorId) {
        if (videoCommentDialog == null) {
            // Created once and reused; setVideoId below points it at the current video before each
            // show.
            videoCommentDialog = new VideoCommentDialog(mContext, (dialog, content, replyId, type) -> {
            });
            videoCommentDialog.setOnEvent((view, eventType, o) -> {
                videoCommentDialog.dismiss();
                Bundle bundle = new Bundle();
                // The payload's text is parsed as a user id, and a non-numeric value throws
                // NumberFormatException.
                bundle.putLong("userId", Long.parseLong(o.toString()));
                Navigation.findNavController(mBinding.flContent).navigate(R.id.navigation_others_homepage, bundle);
            });
        }
        videoCommentDialog.setVideoId(id, authorId);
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

    /**
     * Clearing the list first makes getPageIndex ask for page 1. Because the list is cleared in
     * place, the player is not told until the response posts a new page.
     */
    private void onRefresh() {
        mIsLoadMore = false;
        mLastVideoId = -1;
        mViewModel.getMutableList().getValue().clear();
        sendDataRequest();
    }

    private void onLoadMore() {
        // Stops asking once a short or empty page has ended paging.
        if (mViewModel.isHasMore()) {
            mIsLoadMore = true;
            sendDataRequest();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        substribeUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListPlayerView != null) {
            // Tells the player whether the screen is in the background; resuming clears what pause
            // and stop set.
            mListPlayerView.setOnBackground(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mListPlayerView != null) {
            // The player is released and the binding is dropped with the view. The observers end
            // here too, since they use the view lifecycle owner.
            mListPlayerView.destroy();
            mListPlayerView = null;
        }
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
            // The player is normally released in onDestroyView; this covers any player still held.
            mListPlayerView.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code counts as a finished share, and it then records a forward (type
        // 3) for the saved position.
        if (requestCode == 123456) {
            //shareDone
            mViewModel.apiVideoOperate(mSharePos, 3);
        }
    }

    /**
     * Holds the fragment weakly so the player view's listener does not keep a destroyed fragment
     * alive. Once the fragment has been collected, refresh and load-more calls are ignored.
     */
    private static class MyOnRefreshListener implements ListPlayerView.OnRefreshDataListener {
        private WeakReference<OthersVideoDetailFragment> weakReference;

        public MyOnRefreshListener(OthersVideoDetailFragment videoListFragmentV3) {
            weakReference = new WeakReference<>(videoListFragmentV3);
        }

        @Override
        public void onRefresh() {
            OthersVideoDetailFragment videoListFragmentV31 = weakReference.get();
            if (videoListFragmentV31 != null) {
                videoListFragmentV31.onRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            OthersVideoDetailFragment videoListFragmentV31 = weakReference.get();
            if (videoListFragmentV31 != null) {
                videoListFragmentV31.onLoadMore();
            }
        }
    }
}
