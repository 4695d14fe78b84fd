/*
 * Shows a vertical, page-by-page list of videos in which one shared overlay (texture view, seek
 * bar, time labels, play icon) is moved into whichever RecyclerView item is selected. A single
 * list player switches between sources by the uuid that the position-to-uuid table gives for each
 * position. The host supplies items through setData and addMoreData, sources through addUrl or
 * addVid, and the table through setCorrelationTable. Pager callbacks then drive startPlay and
 * stopPlay, and player info events drive the seek bar, a one-time detail request and a one-time
 * statistics event per video. setData must run before any page is selected, and nothing starts
 * until setOnBackground(false) clears the initial background state.
 */
package com.evtetro.android.eugo.activity.ui.video.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.video.adapter.AVideoListAdapter;
import com.evtetro.android.eugo.activity.ui.video.adapter.PagerLayoutManager;
import com.evtetro.android.eugo.activity.ui.video.listener.OnViewPagerListener;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.data.model.VideoSourceType;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.CacheDataManager;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.videoplayer.util.PlayerUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 阿里多实例播放控件
 */
public class ListPlayerView extends FrameLayout {

    /**
     * When fewer than this many items remain from the selected position to the end, a load-more
     * request is made. For example, with 20 items, selecting position 16 gives 20 - 16 = 4, which
     * is under 5, so loadMore runs.
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 5;
    private static final String TAG = "ListPlayerView";
    private AliListPlayer mAliListPlayer;
    /**
     * Maps an adapter position to the uuid passed to moveTo. It comes from setCorrelationTable and
     * has to agree with the uuids registered through addUrl or addVid.
     */
    private SparseArray<String> mCorrelationTable;
    private int mCurrentPosition = 0;
    /**
     * Position that onPageRelease stopped while it was still current. It lets onPageSelected
     * restart that same position, and onInitComplete resets it to -1.
     */
    private int mLastStopPosition = -1;
    /**
     * Starts true, so onPrepared does not auto-start and startPlay skips moveTo until
     * setOnBackground(false) is called.
     */
    private boolean mIsOnBackground = true;
    private PagerLayoutManager mPagerLayoutManager;
    private RecyclerViewEmptySupport mListPlayerRecyclerView;
    private TextureView mListPlayerTextureView;
    /**
     * Wraps the latest SurfaceTexture. The previous one is released each time a new texture
     * becomes available.
     */
    private Surface mSurface;
    /**
     * A single overlay shared by all items. startPlay reparents it into the selected item's
     * container.
     */
    private View mListPlayerContainer;
    private LinearLayout mBottomContainer;
    private TextView mCurrTime;
    private TextView mTotalTime;
    private SeekBar mVideoProgress;
    private ImageView mPlayIconImageView;
    /**
     * True while the user holds the seek thumb. Info events are then ignored so they don't
     * overwrite the thumb position.
     */
    private boolean mIsDragging;
    /**
     * Duration in milliseconds, re-read on every info event. Both seek-bar conversions divide or
     * scale by it.
     */
    private long mDuration;
    private boolean mIsPause;
    /**
     * Assigned only through setNeedRefreshData.
     */
    private boolean mNeedRefreshData = false;
    private VideoListSwipeRefreshLayout mRefreshView;

    private List<NewsColumnEntity> mVideoList;
    private AVideoListAdapter mRecyclerViewAdapter;
    /**
     * Set from the isEnd argument of setData or by the batch size in addMoreData. While it is
     * true, loadMore is not called.
     */
    private boolean isEnd;//是否到底了
    /**
     * Guards against overlapping refresh and load-more requests. Only setData and addMoreData
     * clear it.
     */
    private boolean mIsLoadingData;
    private OnRefreshDataListener onRefreshDataListener;
    private TextView mRefreshTextView;
    /**
     * Last CurrentPosition value reported for the playing video. It is sent as the watched
     * duration when a different id starts.
     */
    private long mPlayDuration =0;//播放时间
    private long mPlayedId =-1;//播放上条Id
    /**
     * Re-armed while progress is under one second. It lets the detail request fire once after the
     * first second.
     */
    private boolean mIsCanDetail;//是否可以调用详情
    /**
     * Re-armed while progress is under four seconds. It lets the statistics event fire once during
     * the fifth second.
     */
    private boolean mIsCanStatistics;//是否可以调用统计次数

    private OnEvent mOnEvent;

    private StsInfo mStsInfo;

    /**
     * The callback receives the long-press event, the statistics events and every event forwarded
     * from the adapter.
     */
    public void setOnCallback(OnEvent onEvent){
        this.mOnEvent = onEvent;
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    public void setmCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    /**
     * Every constructor runs the same initVideoView setup.
     */
    public ListPlayerView(Context context) {
        super(context);
        initVideoView();
    }

    public ListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public ListPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    /**
     * The pager layout manager is built before initRecyclerView, because that method hands
     * mPagerLayoutManager to the RecyclerView and would otherwise pass null.
     */
    private void initVideoView() {

        //初始化轮播
        initListPlayer();
        //初始化轮播的实体view
        initListPlayerView();
        //初始化recyclerViewPager
        initPagerLayoutManager();
        //初始化recyclerViewAdapter
        initRecyclerView();
    }

    /**
     * 初始化播放器
     */
    private void initListPlayer() {
        //列表模式，播放时传入的都是String类型的vid或url
        mAliListPlayer = AliPlayerFactory.createAliListPlayer(getContext());
        // Looping is off so the completion listener runs and can advance to the next item.
        mAliListPlayer.setLoop(false);
        PlayerConfig config = mAliListPlayer.getConfig();
        // Clears the last frame on stop, so a stopped video's frame is not left in the overlay
        // when it moves to another item.
        config.mClearFrameWhenStop = true;
        mAliListPlayer.setConfig(config);
        mAliListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Starts only when neither paused nor in background. Otherwise the prepared source
                // waits until resumePlay calls start.
                if (!mIsPause && !mIsOnBackground) {
                    // Hides the controls and zeroes both bars for the new source. The next info
                    // event makes the bottom bar visible again.
                    mBottomContainer.setVisibility(View.GONE);
                    mVideoProgress.setProgress(0);
                    mVideoProgress.setSecondaryProgress(0);
                    mAliListPlayer.start();
                }
            }
        });
        // Once the first frame renders, the current item's cover image is hidden. onPageRelease
        // shows it again.
        mAliListPlayer.setOnRenderingStartListener(() -> {
            if (mListPlayerRecyclerView != null) {
                AVideoListAdapter.MyViewHolder holder = (AVideoListAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(mCurrentPosition);
                if (holder != null) {
                    holder.getCoverView().setVisibility(View.GONE);
                }
            }
        });
        mAliListPlayer.setOnInfoListener(bean -> {
            mDuration = mAliListPlayer.getDuration();
            // While dragging, it returns before any bar update, so the bottom container's
            // visibility is left unchanged too.
            if (mIsDragging) {
                return;
            }
            if (bean.getCode() == InfoCode.CurrentPosition) {
                mPlayDuration = bean.getExtraValue();
                setVideoProgress(bean.getExtraValue());
            }
            if (bean.getCode() == InfoCode.BufferedPosition) {
                setVideoSecondaryProgress(bean.getExtraValue());
            }
            // Any info event that is not skipped by dragging shows the bottom bar, not only
            // position events.
            mBottomContainer.setVisibility(View.VISIBLE);
        });
        // On completion, the index moves to the next item and the list scrolls there. On the last
        // item nothing changes.
        mAliListPlayer.setOnCompletionListener(() -> {
            if (mCurrentPosition < mVideoList.size() - 1) {
                mCurrentPosition++;
                mListPlayerRecyclerView.scrollToPosition(mCurrentPosition);

                // On every advance to a multiple of 20 (for example from 19 to 20) with a callback
                // set, it checks the cache. Above 20 × 1024 × 1024 = 20,971,520 bytes, all cache
                // is cleared. Exceptions are swallowed, so the cache step cannot stop the advance.
                if(mCurrentPosition % 20 == 0 && mOnEvent != null){
                    try{
                        //缓存大于20M清除所有缓存
                        if(CacheDataManager.getTotalCacheSizeForLong(ContextUtil.getContext()) > 1024 * 1024 * 20){
                            CacheDataManager.clearAllCache(ContextUtil.getContext(), (view, type, data) -> {
                            });
                        }
                    }catch (Exception e){}
                }
            }
        });
        //默认提前加载1个视频
        mAliListPlayer.setPreloadCount(1);
        // Player errors are shown as a toast in the form code --- message.
        mAliListPlayer.setOnErrorListener(info -> {
            Util.showToast(getContext(), info.getCode() + " --- " + info.getMsg());
        });
    }

    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Ignores programmatic changes such as those made by setVideoProgress. Only user drags
            // update the time label here.
            if (!fromUser) {
                return;
            }
            // Maps the thumb back to milliseconds. For example, a duration of 60000, a max of 100
            // and a progress of 25 give 15000, shown as 00:15.
            long duration = mDuration * progress / mVideoProgress.getMax();
            if (mCurrTime != null) {
                mCurrTime.setText(PlayerUtils.stringForTime((int) duration));
            }
            // If a drag lands anywhere from 5000 to 5999 ms while the statistics flag is armed,
            // event type 1 fires once and the flag is disarmed.
            if((int)(duration/1000) == 5 && mOnEvent != null && mIsCanStatistics){
                mIsCanStatistics = false;
                mOnEvent.callback(null,1,1);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mIsDragging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            long duration = mDuration * seekBar.getProgress() / mVideoProgress.getMax();
            // Seeks only on release, using accurate mode, to the millisecond value derived from
            // the final thumb position.
            mAliListPlayer.seekTo((int) duration, IPlayer.SeekMode.Accurate);
            mIsDragging = false;
        }
    };

    /**
     * Maps a position in milliseconds onto the bar. For example, 30000 of 120000 with a max of 100
     * gives 25. A duration that is not positive disables the bar instead.
     */
    private void setVideoProgress(long progress) {
        if (mVideoProgress != null) {
            if (mDuration > 0) {
                mVideoProgress.setEnabled(true);
                int pos = (int) (progress * 1.0 / mDuration * mVideoProgress.getMax());
                mVideoProgress.setProgress(pos);
            } else {
                mVideoProgress.setEnabled(false);
            }
        }
        // Both flags re-arm whenever playback is near the start, so each new video, replay or seek
        // back to the start can trigger them again.
        if (progress < 1000) {
            mIsCanDetail = true;//可以调用了
        }
        if(progress < 4000){
            mIsCanStatistics = true;//可以调用统计了
        }
        if (mTotalTime != null) {
            mTotalTime.setText(Util.stringForTime(mDuration));
        }
        if (mCurrTime != null) {
            mCurrTime.setText(Util.stringForTime(progress));
        }
        // Integer division makes this true from 5000 to 5999 ms. It reports event type 11 with the
        // current position once, then disarms the flag.
        if(progress / 1000 == 5 && mOnEvent != null && mIsCanStatistics){
            mIsCanStatistics = false;
            mOnEvent.callback(null,11,mCurrentPosition);
        }
        // After the first second, the detail is requested once for the current item. It uses id,
        // or mainId when id is 0, and the bounds check guards against a list that is shorter or
        // empty.
        if(progress > 1000 && mIsCanDetail && !Util.isEmptyList(mVideoList) && mCurrentPosition < mVideoList.size()){
            mIsCanDetail = false;
            apiGetVideoDetail(mVideoList.get(mCurrentPosition).id == 0 ? mVideoList.get(mCurrentPosition).mainId : mVideoList.get(mCurrentPosition).id);
        }
    }

    private void setVideoSecondaryProgress(long secondaryProgress) {
        if (mVideoProgress != null) {
            // Buffered milliseconds are turned into a percent. For example, 57000 of 60000 is 95
            // and fills the whole bar, while 30000 is 50 and fills half of the max.
            int pos = (int) (secondaryProgress * 1.0 / mDuration * 100);
            // The buffered position is taken as a percentage. Once it reaches 95, the
            // whole bar is shown as buffered.
            if (pos >= 95) {
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
            } else {
                mVideoProgress.setSecondaryProgress(pos * mVideoProgress.getMax() / 100);
            }
        }
    }

    /**
     * 初始化轮播的实体view,存储封装的一些播放器操作
     */
    private void initListPlayerView() {
        // Inflated with no parent. startPlay attaches it to an item container later.
        mListPlayerContainer = View.inflate(getContext(), R.layout.layout_list_player_view, null);
        mBottomContainer = mListPlayerContainer.findViewById(R.id.bottom_container);
        mCurrTime = mListPlayerContainer.findViewById(R.id.curr_time);
        mTotalTime = mListPlayerContainer.findViewById(R.id.total_time);
        mVideoProgress = mListPlayerContainer.findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(mSeekBarListener);
        mPlayIconImageView = mListPlayerContainer.findViewById(R.id.iv_play_icon);
        mListPlayerTextureView = mListPlayerContainer.findViewById(R.id.list_player_textureview);
        // Each new texture gets a fresh Surface, and the player reloads so the current source
        // renders onto it. A size change also reloads.
        mListPlayerTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                if (mSurface != null) {
                    mSurface.release();
                }
                mSurface = new Surface(surfaceTexture);
                if (mAliListPlayer != null) {
                    mAliListPlayer.setSurface(mSurface);
                    mAliListPlayer.reload();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
                if (mAliListPlayer != null) {
                    mAliListPlayer.reload();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        // A confirmed single tap toggles pause. onDown returns true so the detector keeps
        // receiving the rest of the gesture.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onPauseClick();
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        // A tap toggles pause. A long press forwards type 10 with the current position and returns
        // false, leaving the long press unconsumed.
        mListPlayerContainer.setOnClickListener(v -> onPauseClick());
        mListPlayerContainer.setOnLongClickListener(view -> {
            if(mOnEvent!=null){
                mOnEvent.callback(view, 10,mCurrentPosition);
            }
            return false;
        });
    }

    private GestureDetector mGestureDetector;

    private void initRecyclerView() {
        /*recycleView*/
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_player_recyclerview, this, true);
        mListPlayerRecyclerView = view.findViewById(R.id.list_player_recyclerview);
        mRefreshView = view.findViewById(R.id.refresh_view);
        mRefreshTextView = view.findViewById(R.id.tv_refresh);
        // Pull-to-refresh asks the host for data only when no request is in flight.
        mRefreshView.setOnRefreshListener(() -> {
            // mIsLoadingData blocks overlapping requests. setData and addMoreData clear it.
            if (onRefreshDataListener != null && !mIsLoadingData) {
                mIsLoadingData = true;
                onRefreshDataListener.onRefresh();
            }
        });
        // Tapping the refresh text shows the spinner first, then asks for a refresh under the same
        // in-flight guard.
        mRefreshTextView.setOnClickListener(view1 -> {
            if (mRefreshView != null) {
                mRefreshView.setRefreshing(true);
            }
            if (onRefreshDataListener != null && !mIsLoadingData) {
                mIsLoadingData = true;
                onRefreshDataListener.onRefresh();
            }
        });
        mListPlayerRecyclerView.setHasFixedSize(true);
        // mPagerLayoutManager was already created by initPagerLayoutManager, which runs before
        // this method.
        mListPlayerRecyclerView.setLayoutManager(mPagerLayoutManager);
        mListPlayerRecyclerView.setEmptyView(view.findViewById(R.id.rl_empty_view));
        mRecyclerViewAdapter = new AVideoListAdapter(getContext());
        // Adapter events are passed to the outer callback, and dropped when none is set.
        mRecyclerViewAdapter.setmOnEvent((view1, type, data) -> {
            if(mOnEvent!= null){
                mOnEvent.callback(view1,type,data);
            }
        });
        mListPlayerRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    private void initPagerLayoutManager() {
        // The manager is created once and the listener is set only when none exists, so repeated
        // calls do not replace either one.
        if (mPagerLayoutManager == null) {
            mPagerLayoutManager = new PagerLayoutManager(getContext());
            mPagerLayoutManager.setItemPrefetchEnabled(true);
        }
        if (mPagerLayoutManager.viewPagerListenerIsNull()) {
            mPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                @Override
                public void onInitComplete() {
                    // On first layout, the first visible item becomes current. A -1 keeps the
                    // previous index.
                    int firstVisible = mPagerLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisible != -1) {
                        mCurrentPosition = firstVisible;
                    }
                    // For example, with 3 items and first visible 0, 3 - 0 = 3 is under 5, so more
                    // data is requested.
                    if (mRecyclerViewAdapter.getItemCount() - firstVisible < DEFAULT_PRELOAD_NUMBER) {
                        if (!mIsLoadingData && !isEnd) {
                            mIsLoadingData = true;
                            loadMore();
                        }
                    }
                    startPlay(mCurrentPosition);
                    mLastStopPosition = -1;
                }

                @Override
                public void onPageRelease(boolean isNext, int position, View itemView) {
                    // Only the page that is playing is stopped. Its index is remembered so
                    // selecting it again restarts it, and its cover is shown because the overlay
                    // has been removed.
                    if (mCurrentPosition == position) {
                        mLastStopPosition = position;
                        stopPlay();
                        AVideoListAdapter.MyViewHolder holder = (AVideoListAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
                        if(holder != null){
                            holder.getCoverView().setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onPageSelected(int position, boolean isBottom, View itemView) {
                    // Playback starts when the page changed, or when the same page comes back
                    // after being released.
                    if ((mCurrentPosition != position || mLastStopPosition == position)) {
                        //提前加载更多数据
                        int totalItemCount = mRecyclerViewAdapter.getItemCount();
                        // Selecting the last item when no more pages exist shows a last-video tip.
                        if (totalItemCount == position + 1 && isEnd) {
                            Toast.makeText(getContext(), R.string.video_player_tip_last_video, Toast.LENGTH_SHORT).show();
                        }
                        if (totalItemCount - position < DEFAULT_PRELOAD_NUMBER) {
                            if (!mIsLoadingData && !isEnd) {
                                mIsLoadingData = true;
                                loadMore();
                            }
                        }
                        startPlay(position);
                        mCurrentPosition = position;
                    }
                }
            });
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Only delegates. mIsLoadingData stays set until the host answers with setData or
        // addMoreData.
        if (onRefreshDataListener != null) {
            onRefreshDataListener.onLoadMore();
        }
    }

    /**
     * Reads mVideoList, so setData must already have run. Positions outside the list do nothing.
     */
    private void startPlay(int position) {
        // Positions outside the list are ignored. setData must have run first, because
        // mVideoList is read here.
        if(position >= 0 && position < mVideoList.size()){
            // Switching to a different id sends the previous id's last reported position, then
            // resets it. Restarting the same id sends nothing.
            if(mPlayedId != -1 && mPlayedId != mVideoList.get(position).id){
                if(mPlayDuration != 0){
                    apiLogContentPreviewSave(mPlayedId,mPlayDuration);
                    mPlayDuration = 0;
                }
            }
            mPlayedId = mVideoList.get(position).id;
            mIsPause = false;
            mPlayIconImageView.setVisibility(View.GONE);
            AVideoListAdapter.MyViewHolder holder = (AVideoListAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
            // The overlay is detached only when its parent is a FrameLayout.
            ViewParent viewParent = mListPlayerContainer.getParent();
            if (viewParent != null && (viewParent instanceof FrameLayout)) {
                ((ViewGroup) viewParent).removeView(mListPlayerContainer);
            }
            if (holder != null) {
                    // Index 0 puts the overlay first among the container's children, so it draws
                    // beneath the other children. If the holder is not laid out yet, the overlay
                    // stays detached.
                    holder.getContainerView().addView(mListPlayerContainer, 0);
            }
            // In background only the overlay moves. The table lookup returns null for a position
            // with no entry.
            if (!mIsOnBackground) {
                moveTo(mCorrelationTable.get(position));
            }
        }
    }

    public void onPauseClick() {
        if (mIsPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }
    /**
     * Switches the list player to the source registered under this uuid.
     */
    public void moveTo(String uuid) {
        if (mAliListPlayer != null) {
            mAliListPlayer.moveTo(uuid);
        }
    }

    /**
     * Same switch, with STS credentials passed along for the source.
     */
    public void moveTo(String uuid, StsInfo stsInfo) {
        if (mAliListPlayer != null) {
            mAliListPlayer.moveTo(uuid,stsInfo);
        }
    }

    /**
     * Registers a URL source under a uuid. That uuid is the value the correlation table must hold
     * for the item.
     */
    public void addUrl(String url,String uuid){
        if (mAliListPlayer != null) {
            mAliListPlayer.addUrl(url,uuid);
        }
    }

    /**
     * Registers a vid source under a uuid, in the same way as addUrl.
     */
    public void addVid(String vid,String uuid){
        if (mAliListPlayer != null) {
            mAliListPlayer.addVid(vid,uuid);
        }
    }


    /**
     * 设置更新数据
     * @param videoListBeanItem 数据
     * @param isEnd 是否没有更多数据
     */
    public void setData(List<NewsColumnEntity> videoListBeanItem,boolean isEnd) {
        // Filters the caller's list in place before the adapter receives it.
        clearNotShowVideo(videoListBeanItem);
        this.isEnd = isEnd;
        mIsLoadingData = false;
        if (mRefreshView != null && mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
        if (mRecyclerViewAdapter != null) {
            // The adapter and mVideoList share this list object. mVideoList is set only when the
            // adapter exists.
            mRecyclerViewAdapter.setData(videoListBeanItem);
            mRecyclerViewAdapter.notifyDataSetChanged();
            mVideoList = videoListBeanItem;
        }
        if (mListPlayerRecyclerView != null) {
            // Keeps the view on the current index after the data reset.
            mListPlayerRecyclerView.scrollToPosition(mCurrentPosition);
        }
    }

    /**
     * 更新当前一个数据
     * @param position 更新的数据在数据中的位置
     * @param item 更新的数据
     */
    public void refreshItem(int position,NewsColumnEntity item){
        // Re-renders only when the position is the current one and its holder is laid out. Other
        // positions are ignored.
        if(position == mCurrentPosition && mListPlayerRecyclerView!=null){
            AVideoListAdapter.MyViewHolder holder = (AVideoListAdapter.MyViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(mCurrentPosition);
            if (holder != null) {
                mRecyclerViewAdapter.renderData(holder,item);
            }
        }
    }

    /**
     * 添加更多数据
     * @param videoListBeanItems 数据
     */
    public void addMoreData(List<NewsColumnEntity> videoListBeanItems){
        // A batch under 10 items also marks the end. Its items are still added, and the loading
        // flag and spinner are cleared.
        if(videoListBeanItems == null || videoListBeanItems.size() <10){//按照当前分页获取的数据数量来
            isEnd = true;//到底了
        }else{
            isEnd = false;
        }
        if (videoListBeanItems != null) {
            clearNotShowVideo(videoListBeanItems);
            if (mRecyclerViewAdapter != null) {
                mRecyclerViewAdapter.addMoreData(videoListBeanItems);
            }
        }
        // Cleared even for a null batch, so later refreshes and loads are not blocked.
        mIsLoadingData = false;
        hideRefresh();
    }

    /**
     * 清理不显示的视频
     */
    private void clearNotShowVideo(List<NewsColumnEntity> videoListBeanItems) {
        // Iterator.remove allows removal during traversal without a
        // ConcurrentModificationException.
        Iterator<NewsColumnEntity> iterator = videoListBeanItems.iterator();
        while (iterator.hasNext()){
            if(iterator.next().getSourceType() == VideoSourceType.TYPE_ERROR_NOT_SHOW){
                iterator.remove();
            }
        }
    }

    /**
     * 显示刷新
     */
    public void showRefresh() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(true);
        }
    }

    /**
     * 隐藏
     */
    public void hideRefresh() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }

    public void setCorrelationTable(SparseArray<String> sparseArray) {
        this.mCorrelationTable = sparseArray;
    }

    public SparseArray<String> getCorrelationTable() {
        return mCorrelationTable;
    }

    /**
     * Detaches the overlay, then stops the player and drops its surface. The texture listener
     * supplies a surface again when a texture becomes available.
     */
    private void stopPlay() {
        ViewParent viewParent = mListPlayerContainer.getParent();
        if (viewParent != null && (viewParent instanceof FrameLayout)) {
            ((FrameLayout) viewParent).removeView(mListPlayerContainer);
        }
        mAliListPlayer.stop();
        mAliListPlayer.setSurface(null);
    }

    /**
     * Records the state first, so onPrepared and startPlay see it, then pauses or resumes.
     */
    public void setOnBackground(boolean onBackground) {
        this.mIsOnBackground = onBackground;
        if (onBackground) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    /**
     * Shows the play icon and pauses. The player's position is kept for resumePlay.
     */
    private void pausePlay() {
        mIsPause = true;
        mPlayIconImageView.setVisibility(View.VISIBLE);
        mAliListPlayer.pause();
    }

    /**
     * Hides the play icon and calls start, which also begins a source that was prepared while
     * paused.
     */
    private void resumePlay() {
        mIsPause = false;
        mPlayIconImageView.setVisibility(View.GONE);
        mAliListPlayer.start();
    }

    public void setNeedRefreshData(boolean needRefreshData) {
        this.mNeedRefreshData = needRefreshData;
    }


    /**
     * Passes the rate directly to the player.
     */
    public void speedPlay(float speed){
        mAliListPlayer.setSpeed(speed);
    }

    public float getSpeed(){
        return mAliListPlayer.getSpeed();
    }

    /**
     * Stops, then releases the native player.
     */
    public void destroy() {
        if (mAliListPlayer != null){
            mAliListPlayer.stop();
            mAliListPlayer.release();
        }
    }

    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    /**
     * 获取视频详情
     */
    public void apiGetVideoDetail(long id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.post(RetrofitService.getInstance().videoDetail(params), new HttpUtil.HttpCallBack<NewsColumnEntity>() {
            @Override
            public void onSuccess(NewsColumnEntity data) {

            }
            @Override
            public void onError(String msg) {

            }
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 保存视频播放时长
     */
    public void apiLogContentPreviewSave(long id, long duration){
        HashMap<String, Object> params = new HashMap<>();
        params.put("mainId",id);
        params.put("duration", duration);
        HttpUtil.post(RetrofitService.getInstance().logContentPreviewSave(params), new HttpUtil.HttpCallBack<CommentModel>() {
            @Override
            public void onSuccess(CommentModel data) {
                Logger.d(TAG,"apiLogContentPreviewSave: success");
            }

            @Override
            public void onError(String msg) {
                Logger.e(TAG,"apiLogContentPreviewSave:" + msg);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * onRefresh comes from a pull or a tap on the refresh text, and onLoadMore comes when few
     * items remain. The host answers with setData or addMoreData, which clears the loading flag.
     */
    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }
}
