/*
 * Lets the user choose a cover for a recorded video: eight frames are sampled evenly from the file
 * at videoPath and shown in a horizontal list, and the tapped frame is previewed; a gallery photo
 * can be chosen instead. On next, the gallery path, or else the selected frame saved as a JPEG, is
 * handed to the previous navigation entry under coverPath, and this screen is popped. initView
 * sizes the preview from the video's metadata. Frame sampling is posted to run after layout
 * because it reads the preview's measured size. mLocalPath and mSelPos decide which source wins: a
 * gallery pick sets the path and a frame tap clears it.
 */
package com.evtetro.android.eugo.activity.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.impl.AliyunThumbnailFetcherFactory;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.adapter.CoverListAdapter;
import com.evtetro.android.eugo.databinding.FragmentVideoCoverBinding;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.BitmapUtils;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.util.ViewUtil;
import com.evtetro.android.utils.AppUtil;
import com.evtetro.android.utils.UnitUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoCoverFragment extends NewBaseFragment {
    private static final String TAG = VideoCoverFragment.class.getName();
    private FragmentVideoCoverBinding mBinding;
    /**
     * Created in onCreateView and released in onDestroy; every frame request goes through it.
     */
    private AliyunIThumbnailFetcher mThumbnailFetcher;
    //视频封面数据
    private List<Bitmap> mList = new ArrayList<>();
    private String mVideoPath;
    private CoverListAdapter mAdapter;
    private int mSelPos = 0; //选中封面
    private String mLocalPath; //本地图片路径

    private final Runnable mInitThumbnails = () -> {
        initThumbnails();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentVideoCoverBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        // A missing arguments bundle or key gives an empty path, and resizeLayout then skips
        // sizing.
        mVideoPath = getArguments() != null ? getArguments().getString("videoPath", "") : "";
        Log.d(TAG, mVideoPath);
        initView();
        mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        // Registers the file from start 0 with Integer.MAX_VALUE as the end, so the whole video is
        // the source.
        mThumbnailFetcher.addVideoSource(mVideoPath, 0, Integer.MAX_VALUE, 0);
        // Posted rather than called, so initThumbnails runs after layout, when coverImage has the
        // size set by resizeLayout; a view that has not been laid out yet reports width and height
        // 0.
        mBinding.coverRv.post(this.mInitThumbnails);
        NavController navController = NavHostFragment.findNavController(this);
        // Clears a coverPath left on the previous entry by an earlier visit, so leaving without
        // next hands that screen no cover.
        navController.getPreviousBackStackEntry().getSavedStateHandle().remove("coverPath");
        return mRootView;
    }

    private void initView() {
        mAdapter = new CoverListAdapter(mContext);
        // A frame tap makes that frame the cover and clears mLocalPath, so next saves the frame
        // instead of returning a gallery photo.
        mAdapter.setOnListClickListener((view, position, data) -> {
            mSelPos = position;
            mLocalPath = "";
            mBinding.coverImage.setImageBitmap(mList.get(mSelPos));
        });
        mBinding.coverRv.setAdapter(mAdapter);
        // The adapter gets the same list object that the thumbnail callbacks append to; it is set
        // again once all frames have arrived.
        mAdapter.setDataList(mList);
        mBinding.coverRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        mBinding.backBtn.setOnClickListener(mClick);
        mBinding.next.setOnClickListener(mClick);
        mBinding.albumImport.setOnClickListener(mClick);
        resizeLayout();
    }

    private void resizeLayout() {
        if (TextUtils.isEmpty(mVideoPath)) return;
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(mVideoPath);
        //视频宽
        int width = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        //视频高
        int height = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int rotation = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        try {
            metadataRetriever.release();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        ViewGroup.LayoutParams layoutParams = mBinding.coverImage.getLayoutParams();
        float radio;
        // A video rotated by 90 or 270 swaps the sides: 1920x1080 with rotation 90 gives 1920/1080 ≈ 1.78
        // (portrait), with rotation 0 gives 1080/1920 = 0.5625.
        if (rotation == 0 || rotation == 180) {
            radio = height / (float) width;
        } else {
            radio = width / (float) height;
        }
        // The preview spans the screen width minus 66dp and keeps the video's aspect: with a
        // 1080px screen where 66dp is 198px, the width is 882, and a 1920x1080 video at rotation 0
        // gives 882 * 0.5625 = 496.125, cut to 496.
        layoutParams.width = UnitUtil.getScreenWidth() - UnitUtil.dip2px(66.0F);
        layoutParams.height = (int) ((UnitUtil.getScreenWidth() - UnitUtil.dip2px(66.0F)) * radio);
        mBinding.coverImage.setLayoutParams(layoutParams);
    }

    private void initThumbnails() {
        // Read after layout, so these are the preview size set by resizeLayout; they go to the
        // fetcher as the frame size.
        int width = mBinding.coverImage.getWidth();
        int height = mBinding.coverImage.getHeight();
        //设置截图参数，仅作参考
        mThumbnailFetcher.setParameters(width, height, AliyunIThumbnailFetcher.CropMode.Mediate,
                VideoDisplayMode.SCALE, 8);
        //设置需要获取的缩略图数目，均匀分布从视频中抽取，必须为正整数
        int count = 8;
        long mDuration = mThumbnailFetcher.getTotalDuration();
        // Each of the count slots covers one interval: a duration of 16000 gives an interval of
        // 2000, and integer division drops any remainder.
        long interval = mDuration / count;
        // Slots run from 1 to count, which leaves 0 and count + 1 as the turning points for
        // retries.
        for (int i = 1; i <= count; i++) {
            requestFetchThumbnail(interval, i, count);
        }
    }

    private void requestFetchThumbnail(final long interval, final int position, final int count) {
        // Each slot starts with retries moving forward.
        requestFetchThumbnail(interval, position, count, 1);
    }

    private void requestFetchThumbnail(final long interval, final int position, final int count, final int direction) {
        long[] times = new long[1];
        // Samples the middle of the slot: with interval 2000, position 1 asks for 1000 and
        // position 8 for 15000, while position 0 gives -1000, before the start.
        times[0] = interval * (position - 1) + interval / 2;
        Log.d(TAG, "requestThumbnailImage() times :" + times[0] + " ,position = " + position);
        mThumbnailFetcher.requestThumbnailImage(times, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            // A slot with no usable frame requests its neighbour in the direction it is going:
            // forward at first, back from count + 1 on, forward again from 0.
            private int step = direction;

            @Override
            public void onThumbnailReady(Bitmap frameBitmap, long l, int i) {
                int newPosition;
                if (frameBitmap != null && !frameBitmap.isRecycled()) {
                    Log.i(TAG, "onThumbnailReady  put: " + position + " ,l = " + l / 1000);
                    // Frames are added in the order they arrive, not in slot order, so a list
                    // index need not match the timeline, and a retry can add a second frame from a
                    // neighbouring slot's time.
                    mList.add(frameBitmap);
                    // The refresh runs only when the size equals count exactly: with 8 slots the
                    // eighth arrival triggers it, and frames that arrive later are added without
                    // another refresh here.
                    if ((mList.size()) == count) {
                        // The view updates are routed through runOnUiThread because they run
                        // inside the fetcher callback.
                        AppUtil.runOnUiThread(() -> {
                            mAdapter.setDataList(mList);
                            mBinding.coverImage.setImageBitmap(mList.get(0));
                        });
                    }
                } else {
                    // Trace with 8 slots: a null frame at position 8 requests 9, and if 9 also
                    // fails, step turns to -1 and 8 is requested again.
                    if (position == 0) {
                        step = 1;
                    } else if (position == count + 1) {
                        step = -1;
                    }
                    newPosition = position + step;
                    Log.i(TAG, "requestThumbnailImage  failure: thisPosition = " + position
                            + "newPosition = " + newPosition);
                    requestFetchThumbnail(interval, newPosition, count, step);
                }
            }

            @Override
            public void onError(int errorCode) {
                //获取失败
                Log.w(TAG, "requestThumbnailImage error msg: " + errorCode);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreateView never ran.
        if (mThumbnailFetcher != null) {
            mThumbnailFetcher.release();
        }
    }

    /* ---------------------------------------# Listener #------------------------------------------ */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores repeated taps within 500 ms.
            ViewUtil.preventViewMultipleClick(v, 500);
            if (v == mBinding.next) {
                // A gallery photo wins over the frames and its path goes back unchanged; otherwise
                // the selected frame must first be written to a file.
                if (!TextUtils.isEmpty(mLocalPath)) {
                    NavController previousStack = NavHostFragment.findNavController(VideoCoverFragment.this);
                    previousStack.getPreviousBackStackEntry().getSavedStateHandle().set("coverPath", mLocalPath);
                    previousStack.popBackStack();
                } else {
                    saveImage();
                }
            } else if (v == mBinding.backBtn) {
                onBackEvent();
            } else if (v == mBinding.albumImport) {
                openLocalGallery();
            }
        }
    };

    /**
     * The handler is registered before the permission request because the result comes back to it
     * as a message.
     */
    public void openLocalGallery() {
        ((BaseActivity) mContext).setPermissinsHandler(storageHandler);
        ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
    }

    // what: -1 permission denied, 0 permission granted
    private Handler storageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On denial, after the toast, the dialog callback opens this app's system settings
                // page so that the permission can be granted there; a failure to start that page
                // is only printed.
                case -1:
                    Util.showToast(mContext, R.string.no_read_external_storage_permission);
                    String first_permission = mContext.getResources().getString(R.string.open_first_permission);
                    AlertUtil.showHintDialog(mContext, first_permission, new OnEvent() {
                        @Override
                        public void callback(View view, int type, Object data) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", AppUtil.getAppPackageName(), null));
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                    break;
                case 0:
                    gotoSelectPhoto();
                    break;
            }
        }
    };

    private void gotoSelectPhoto() {
        // At most one photo can be selected, so only the first returned path is used below.
        LHRouter.builder("launcher", "selectgallery")
                .query("goBackArriveMax", true)
                .query("maxSelectCount", 1)
                .query("showCamera", true)
                .startForResult(mContext, (resultCode, data) -> {
                    // Anything but RESULT_OK leaves the current cover unchanged.
                    if (resultCode != Activity.RESULT_OK) return;
                    List<String> filePaths = data.getStringArrayListExtra("selectedPhotoPathList");
                    if (Util.isEmptyList(filePaths)) return;
                    // Setting mLocalPath makes next return this photo; a later frame tap clears it
                    // again.
                    mLocalPath = filePaths.get(0);
                    mBinding.coverImage.setImageBitmap(BitmapUtils.getBitmapFormUri(mContext, Uri.fromFile(new File(mLocalPath))));
                });
    }

    private void saveImage() {
        // Does nothing while the frames have not arrived or mSelPos is past the list, so next
        // leaves the user on this screen.
        if (Util.isEmptyList(mList) || mList.size() <= mSelPos) return;
        Bitmap bitmap = mList.get(mSelPos);
        FileOutputStream fos = null;
        // A fixed file name in the app's external files directory, so each save replaces the last
        // one.
        String path = mContext.getExternalFilesDir(null) + File.separator + "thumbnail.jpeg";
        try {
            fos = new FileOutputStream(path);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Util.showToast(mContext, R.string.recorder_cover_error);
            // A failed write returns before navigation, so the previous screen gets no path.
            return;
        } finally {
            // The stream is closed on both paths; a failure to close is printed, and the success
            // path still goes on to navigate.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        NavController previousStack = NavHostFragment.findNavController(VideoCoverFragment.this);
        // The same key as the gallery branch, so the previous screen reads one coverPath whichever
        // source was used.
        previousStack.getPreviousBackStackEntry().getSavedStateHandle().set("coverPath", path);
        previousStack.popBackStack();
    }

}
