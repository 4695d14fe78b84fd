/*
 * Plays the shared video list full screen in a swipeable player, starting at the index the grid
 * passed in. Records come from the BrowsingVideoListViewModel taken from the host activity, the
 * same way the list fragment gets it, so both work on one list when they share an activity. The
 * base-entity observer adds each delivered record's video URL to the player, applies the start
 * index once, and hands over the full list and an index-to-id table. Player events come through
 * mOnEvent and, by action code, become ViewModel API calls, dialogs, navigation or a login prompt.
 * The operate-success observer then redraws the one item it names. Refresh and load-more requests
 * from the player reach the fragment through a weakly held listener.
 */
package com.evtetro.android.eugo.activity.ui.browsing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.dialog.InputCommentDialog;
import com.evtetro.android.eugo.activity.ui.dialog.OtherVideoActionDialog;
import com.evtetro.android.eugo.activity.ui.dialog.VideoCommentDialog;
import com.evtetro.android.eugo.activity.ui.video.view.ListPlayerView;
import com.evtetro.android.eugo.databinding.FragmentBrowsingVideoListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;

import java.lang.ref.WeakReference;

public class BrowsingVideoDetailFragment extends NewBaseFragment {

    private FragmentBrowsingVideoListBinding mBinding;
    private BrowsingVideoListViewModel mViewModel;
    private ListPlayerView mListPlayerView;
    private String mUserToken;

    private InputCommentDialog mInputDialog;
    private VideoCommentDialog videoCommentDialog;

    private OtherVideoActionDialog videoActionDialog;

    /**
     * List index the action dialog currently acts on. It is updated on every show.
     */
    private int mActionPos = -1;

    /**
     * Start index from the "pos" argument; it is set to -1 once applied, so later pages do not
     * move the player.
     */
    private int mPostionSel = 0;

    /**
     * Index of the item being shared, stored when sharing starts and read again in
     * onActivityResult.
     */
    private int mSharePos = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (mViewModel == null) {
            // Scoped to the activity, so the list the grid already loaded is reused; this fragment
            // never requests a first page on open.
            mViewModel = new ViewModelProvider(getActivity()).get(BrowsingVideoListViewModel.class);
        }

        mBinding = FragmentBrowsingVideoListBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        // "pos" is put in the bundle by the grid's item tap; it falls back to 0 when there are no
        // arguments.
        mPostionSel = getArguments() != null ? getArguments().getInt("pos", 0) : 0;

        initView();
        initListener();
        // Observers are registered once per view, tied to the view lifecycle.
        substribeUi();

        return mRootView;
    }


    private void substribeUi() {
        // LiveData redelivers its latest value to a new observer once it is started, so this runs
        // on open with the last loaded page, and that is when the start index is applied.
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), baseEntity -> {
            if (mListPlayerView != null) {

                // Maps each index of the whole list to its mainId as text, e.g. mainIds 41 and 57
                // give {0:"41", 1:"57"}; only the latest page's URLs are added below.
                SparseArray<String> corr = new SparseArray<>();
                for (int m = 0; m < mViewModel.getmMutableList().getValue().size(); m++) {
                    corr.put(m, "" + mViewModel.getmMutableList().getValue().get(m).mainId);
                }


                if (baseEntity != null && !Util.isEmptyList(baseEntity.records)) {
                    for (int i = 0; i < baseEntity.records.size(); i++) {
                        mListPlayerView.addUrl(baseEntity.records.get(i).videoUrl, "" + baseEntity.records.get(i).mainId);
                    }
                }

                // jump to the position passed in once, on the first data load
                if (mPostionSel != -1) {
                    mListPlayerView.setmCurrentPosition(mPostionSel);
                    mPostionSel = -1;
                }
                // The second argument is true once isHasMore reports false.
                mListPlayerView.setData(mViewModel.getmMutableList().getValue(), !mViewModel.isHasMore());
                mListPlayerView.setCorrelationTable(corr);
            }
        });

        mViewModel.getOperateSuccess().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The value is a list index and is ignored when it is out of range; for example, 5
                // with a five-item list is skipped.
                if (mViewModel != null && mBinding != null && mListPlayerView != null
                        && integer >= 0 && integer < mViewModel.getmMutableList().getValue().size()) {
                    mListPlayerView.refreshItem(integer, mViewModel.getmMutableList().getValue().get(integer));
                }
            }
        });
    }


    private void initView() {

        mBinding.videoAction.setVisibility(View.GONE);

        // If the view is recreated with a new binding, the old player is destroyed so only the
        // current view's player keeps running.
        if (mListPlayerView != null && mListPlayerView != mBinding.listPlayerView) {
            mListPlayerView.destroy();
        }
        mListPlayerView = mBinding.listPlayerView;
        mListPlayerView.setOnCallback(mOnEvent);

        mBinding.videoBack.setOnClickListener(mClick);
        mBinding.videoAction.setOnClickListener(mClick);
    }

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // videoAction also routes here but has no branch, and initView hides it.
            if (view == mBinding.videoBack) {
                onBackEvent();
            }
        }
    };

    private void gotoLogin() {

        // The login result callback is empty, so the action that prompted login is not retried
        // afterwards.
        LHRouter.builder("launcher", "login")
                .query("isCrossApp", true)
                .startForResult(mContext, (resultCode, data) -> {

                });
    }

    private void showActionDialog(int pos) {

        // The dialog is built once, so its callback reads mActionPos at click time rather than a
        // captured pos. Actions 2 and 3 call apiUninterested with 0 and 1, and action 4 opens the
        // report screen for that item's mainId. For action 5, data is a Float speed; it is applied
        // to the player, and the player's resulting speed is highlighted.
        if (videoActionDialog == null) {
            videoActionDialog = new OtherVideoActionDialog(mContext, (view, action, data) -> {

                if (action == 2) {

                    mViewModel.apiUninterested(mActionPos, 0);
                } else if (action == 3) {

                    mViewModel.apiUninterested(mActionPos, 1);
                } else if (action == 4) {

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isVideo", true);
                    bundle.putLong("reportId", mViewModel.getmMutableList().getValue().get(mActionPos).mainId);
                    Navigation.findNavController(mBinding.flContent).navigate(R.id.navigation_report, bundle);
                } else if (action == 5) {

                    Float s = (Float) data;
                    mListPlayerView.speedPlay(s);
                    videoActionDialog.setSpeedSel(mListPlayerView.getSpeed());
                }
            });
        }
        // The dialog is reused, so the target index and speed highlight are refreshed before every show.
        mActionPos = pos;
        videoActionDialog.setSpeedSel(mListPlayerView.getSpeed());
        videoActionDialog.show();
    }


    private void showCommentDialog(long vid, long uid) {
        // Built lazily once; the constructor's callback does nothing.
        if (videoCommentDialog == null) {
            videoCommentDialog = new VideoCommentDialog(mContext, (view, action, data, auther) -> {

            });

            // Data is parsed as a user id, and a non-numeric value throws NumberFormatException.
            // The dialog is dismissed before navigating to that user's homepage.
            videoCommentDialog.setOnEvent((view, action, data) -> {
                videoCommentDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putLong("userId", Long.parseLong(data.toString()));
                Navigation.findNavController(mBinding.flContent).navigate(R.id.navigation_others_homepage, bundle);
            });
        }
        // Ids are set on every show because the same dialog is reused for different videos.
        videoCommentDialog.setVideoId(vid, uid);
        videoCommentDialog.show();
    }

    private void initListener() {

        mListPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(this));
    }

    /**
     * Static, and it holds the fragment only weakly, so the player's reference does not keep the
     * fragment alive; callbacks are dropped once the fragment is collected.
     */
    private static class MyOnRefreshListener implements ListPlayerView.OnRefreshDataListener {

        private WeakReference<BrowsingVideoDetailFragment> weakReference;

        public MyOnRefreshListener(BrowsingVideoDetailFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onRefresh() {
            BrowsingVideoDetailFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.onRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            BrowsingVideoDetailFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.onLoadMore();
            }
        }
    }


    private void sendDataRequest() {

        mViewModel.apiGetRecordList();
    }


    private void onRefresh() {
        // Empties the ViewModel's list object in place, so anything else holding that list sees it
        // empty until the new page arrives.
        mViewModel.getmMutableList().getValue().clear();
        sendDataRequest();
    }

    private void onLoadMore() {
        // Skipped when the ViewModel reports no further pages.
        if (mViewModel.isHasMore()) {
            sendDataRequest();
        }
    }

    private OnEvent mOnEvent = (view, action, data) -> {

        // Data is the index of the item the event came from. Events for an empty list or an index
        // past the end are dropped before any action runs.
        int pos = (int) data;
        if (Util.isEmptyList(mViewModel.getmMutableList().getValue())) {
            return;
        }

        if (pos >= mViewModel.getmMutableList().getValue().size()) {
            return;
        }

        NewsColumnEntity entity = mViewModel.getmMutableList().getValue().get(pos);

        if (action == 2) {
            showInputEditDialog();
        } else if (action == 3 || action == 9) {
            // open the author's homepage
            Bundle bundle = new Bundle();
            bundle.putLong("userId", entity.userId);
            Navigation.findNavController(view).navigate(R.id.navigation_others_homepage, bundle);
        } else if (action == 4) {

            // Actions 4, 5, 7 and 10 need a logged-in user and otherwise open login. Actions 5, 7
            // and 11 call apiVideoOperate with types 1, 2 and 4, and action 11 has no login check.
            if (UserInfo.getInstance().isLogin()) {
                mViewModel.apiFollowAction(pos);
            } else {
                gotoLogin();
            }

        } else if (action == 5) {

            if (UserInfo.getInstance().isLogin()) {
                mViewModel.apiVideoOperate(pos, 1);
            } else {
                gotoLogin();
            }

        } else if (action == 6) {
            showCommentDialog(entity.mainId, entity.userId);
        } else if (action == 7) {
            if (UserInfo.getInstance().isLogin()) {
                mViewModel.apiVideoOperate(pos, 2);
            } else {
                gotoLogin();
            }

        } else if (action == 8) {

            // Stored before sharing starts, because the share result arrives later in
            // onActivityResult.
            mSharePos = pos;
            Util.shareContent(mContext, 0, mViewModel.getmMutableList().getValue().get(pos).id);
        } else if (action == 10) {
            if (UserInfo.getInstance().isLogin()) {
                showActionDialog(pos);
            } else {
                gotoLogin();
            }
        } else if (action == 11) {
            mViewModel.apiVideoOperate(pos, 4);
        }
    };

    private void showInputEditDialog() {

        if (mInputDialog == null) {
            mInputDialog = new InputCommentDialog(mContext);
        }
        mInputDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Playback is marked foreground only here; onPause and onStop both mark it background.
        if (mListPlayerView != null)
            mListPlayerView.setOnBackground(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mListPlayerView still points at the old view's player until initView replaces it or
        // onDestroy destroys it.
        mBinding = null;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mListPlayerView != null)
            mListPlayerView.setOnBackground(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mListPlayerView != null)
            mListPlayerView.setOnBackground(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is destroyed here rather than in onDestroyView because the field outlives the
        // view; initView destroys a stale one on recreation.
        if (mListPlayerView != null)
            mListPlayerView.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the share screen
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 123456) {
            // Uses the index stored when sharing started, with operate type 3.
            mViewModel.apiVideoOperate(mSharePos, 3);
        }
    }
}
