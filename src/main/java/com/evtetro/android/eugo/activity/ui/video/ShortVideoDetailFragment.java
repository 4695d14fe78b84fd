/*
 * Shows one short video, chosen by the videoId argument, in a ListPlayerView and routes the
 * player's action events to dialogs, navigation and ViewModel calls. onCreateView gets the
 * ViewModel, requests the video detail and wires the view. The detail observer replaces the
 * ViewModel's list with the fetched entity, and buildData passes it to the player. Player events
 * reach mOnEvent as an event code plus an item index; follow, like and collect are sent only for
 * logged-in users and open the login route otherwise. Resume and pause switch the player's
 * background flag, and onDestroy destroys the player.
 */
package com.evtetro.android.eugo.activity.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.dialog.InputCommentDialog;
import com.evtetro.android.eugo.activity.ui.dialog.VideoCommentDialog;
import com.evtetro.android.eugo.activity.ui.video.view.ListPlayerView;
import com.evtetro.android.eugo.databinding.FragmentShortVideoDetailBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;

import java.lang.ref.WeakReference;

public class ShortVideoDetailFragment extends NewBaseFragment {
  private static final String TAG = ShortVideoDetailFragment.class.getName();
  private ListPlayerView mListPlayerView;
  private InputCommentDialog mInputDialog;
  private VideoCommentDialog videoCommentDialog;
  private FragmentShortVideoDetailBinding mBinding;
  private ShortVideoDetailViewModel mViewModel;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The provider is scoped to this fragment, so a recreated view gets the same ViewModel and its
    // list.
    if (mViewModel == null) {
      mViewModel = new ViewModelProvider(this).get(ShortVideoDetailViewModel.class);
    }
    mBinding = FragmentShortVideoDetailBinding.inflate(inflater, container, false);
    mRootView = mBinding.getRoot();
    // A missing argument leaves the id empty; the comment and share events parse it with
    // Long.parseLong, so they need a numeric id.
    String videoId ="";
    if(null!=getArguments()){
       videoId = getArguments().getString("videoId", "");
    }
    mViewModel.setmVideoId(videoId);
    mViewModel.apiGetVideoDetail();
    initView();
    initListener();
    substribeUi();
    return mRootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Hands the data held by the ViewModel to the player again when the screen returns to the
    // foreground.
    if (!Util.isEmptyList(mViewModel.getmDataList())) {
      buildData();
    }
    if(null!=mListPlayerView){
      mListPlayerView.setOnBackground(false);
    }
  }

  private void initView() {
    mBinding.videoAction.setVisibility(View.GONE);
    // When the fragment outlives its view, the player from the previous binding is destroyed
    // before the new one is adopted.
    if (mListPlayerView != null && mListPlayerView != mBinding.listPlayerView) {
      mListPlayerView.destroy();
    }
    mListPlayerView =mBinding.listPlayerView;
    mListPlayerView.setOnCallback(mOnEvent);
    mBinding.close.setOnClickListener(mClick);
    mBinding.videoAction.setOnClickListener(mClick);
  }

  /**
   * Registers each entity's video URL under its mainId and builds a position-to-mainId table. It
   * then starts the player at position 0 with the full list.
   */
  private void buildData() {
    if (null!=mListPlayerView&& !Util.isEmptyList(mViewModel.getmDataList())) {
      SparseArray<String> arr = new SparseArray<>();
      for (int i = 0; i < mViewModel.getmDataList().size(); i++) {
        mListPlayerView.addUrl(
            mViewModel.getmDataList().get(i).videoUrl,
            mViewModel.getmDataList().get(i).mainId + "");
        arr.put(i, mViewModel.getmDataList().get(i).mainId + "");
      }
      mListPlayerView.setmCurrentPosition(0);
      mListPlayerView.setData(mViewModel.getmDataList(), true);
      mListPlayerView.setCorrelationTable(arr);
    }
  }

  private void substribeUi() {
    // Emits the index of an entity changed by a ViewModel operation, and only that row is
    // refreshed; observers follow the view lifecycle, so they detach with the view.
    mViewModel.getOperateSuccess().observe(getViewLifecycleOwner(), integer -> {
      if(null!= mViewModel &&null!=mBinding&&null!=mListPlayerView) {
        mListPlayerView.refreshItem(integer,mViewModel.getmDataList().get(integer));
      }
    });
    mViewModel.getmDetail().observe(getViewLifecycleOwner(),data -> {
      // Each detail response clears the list first, so the page holds just the fetched entity.
      mViewModel.getmDataList().clear();
      mViewModel.getmDataList().add(data);
      buildData();
    });
  }

  private void initListener() {
    mListPlayerView.setOnRefreshDataListener( new MyOnRefreshListener(this));
  }


  /**
   * 显示评论窗口
   */
  private void showCommentDialog(long videoId, long userId) {
    // The dialog and its listeners are built once and reused; later calls only update the video
    // and user ids.
    if (videoCommentDialog == null) {
      videoCommentDialog = new VideoCommentDialog(mContext, (view, eventType, data, args) -> {

      });
      // The event data carries the tapped user's id as text; it is parsed to a long and passed as
      // userId to the other-user homepage.
      videoCommentDialog.setOnEvent((view, eventType, data) -> {
        videoCommentDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", Long.parseLong(data.toString()));
        Navigation.findNavController(mBinding.flContent).navigate(R.id.navigation_others_homepage,
            bundle);
      });
    }

    videoCommentDialog.setVideoId(videoId, userId);
    videoCommentDialog.show();
  }

  /**
   * 显示输入文本框
   */
  private void showInputEditDialog() {
    if (mInputDialog == null) {
      mInputDialog = new InputCommentDialog(mContext);
    }
    mInputDialog.show();
  }

  @Override
  public void onPause() {
    super.onPause();
    if(null!=mListPlayerView){
      mListPlayerView.setOnBackground(true);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if(null!=mListPlayerView){
      mListPlayerView.destroy();
    }
    mBinding = null;
  }

  private View.OnClickListener mClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v == mBinding.close) {
        onBackEvent();
      }
    }
  };

  private OnEvent mOnEvent = (view, eventType, data) -> {
    // data is the item index; an empty list or an index past its end ignores the event.
    int index = (int) data;
    if (Util.isEmptyList(mViewModel.getmDataList()) || index >= mViewModel.getmDataList().size()) {
      return;
    }
    NewsColumnEntity entity = mViewModel.getmDataList().get(index);
    // apiVideoOperate's second argument selects the operation: 1 for like, 2 for collect and 4 for
    // the play-count report.
    if (eventType == 2) {//评论
      showInputEditDialog();
    } else if (eventType == 9|| eventType == 3) {//头像点击
      Bundle bundle = new Bundle();
      bundle.putLong("userId", entity.userId);
      Navigation.findNavController(view).navigate(R.id.navigation_others_homepage, bundle);
    } else if (eventType == 4) {//关注
      if (UserInfo.getInstance().isLogin()) {
        mViewModel.apiFollowAction(index);
      } else {
        gotoLogin();
      }
    } else if (eventType == 5) {//点赞
      if (UserInfo.getInstance().isLogin()) {
        mViewModel.apiVideoOperate(index, 1);
      } else {
        gotoLogin();
      }
    } else if (eventType == 6) {//评论
      // Uses the page's video id from the arguments, not an id taken from the entity.
      showCommentDialog(Long.parseLong(mViewModel.getmVideoId()), entity.userId);
    } else if (eventType == 7) {//收藏
      if (UserInfo.getInstance().isLogin()) {
        mViewModel.apiVideoOperate(index, 2);
      } else {
        gotoLogin();
      }
    } else if (eventType == 8) {//分享
      Util.shareContent(mContext, 0L,Long.parseLong(mViewModel.getmVideoId()));
    } else if (eventType == 10) {//详情

    } else if (eventType == 11) {//播放结束，上报播放量
      mViewModel.apiVideoOperate(index, 4);
    }
  };

  /**
   * Holds the fragment weakly so the player's listener does not keep a destroyed fragment
   * reachable; refresh calls are dropped once it has been collected.
   */
  private static class MyOnRefreshListener implements ListPlayerView.OnRefreshDataListener {
    private WeakReference<ShortVideoDetailFragment> weakReference;

    public MyOnRefreshListener(ShortVideoDetailFragment t) {
      weakReference = new WeakReference<>(t);
    }

    @Override
    public void onRefresh() {
      ShortVideoDetailFragment fragment=weakReference.get();
      if(null!=fragment){
        fragment.onRefresh();
      }
    }

    @Override
    public void onLoadMore() {
      ShortVideoDetailFragment fragment=weakReference.get();
    }
  }

  private void gotoLogin() {
    // Opens the login route with isCrossApp set; its result callback does nothing.
    LHRouter.builder("launcher", "login").query("isCrossApp", true).startForResult(mContext, (i, intent) -> {

    });
  }

  @Override
  public void onActivityResult(final int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 123456 applies operation 3 to the item at index 0, the entity the detail
    // observer placed there.
    if (requestCode == 123456) {
      mViewModel.apiVideoOperate(0, 3);
    }
  }

  /**
   * A pull-to-refresh only hides the indicator; no data is reloaded.
   */
  private void onRefresh() {
    mListPlayerView.hideRefresh();
  }
}
