/*
 * Lets the user browse media from MediaStorage by directory and pick one video, returning its file
 * path to the calling screen. MediaStorage drives the screen through three listeners. A directory
 * change or a finished fetch updates the title and makes GalleryMediaChooser show that directory.
 * Choosing an item ends the activity with the path as its result. All listeners are registered
 * before startFetchMedias is called.
 */
package com.evtetro.android.eugo.media;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vod.jasonparse.JSONSupportImpl;
import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.util.Util;

public class SelectVideoActivity extends BaseActivity {

    private static final String TAG = "SelectVideoActivity";

    private GalleryMediaChooser galleryMediaChooser;
    private MediaStorage mMediaStorage;
    private ThumbnailGenerator mThumbnailGenerator;
    private TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        initToolBar(R.drawable.ic_close_white, getResources().getString(R.string.single_videos), "", null);
        initData();
        init();
    }

    private void initData() {
    }

    private void init() {
        mTitleTv = findViewById(R.id.gallery_title);
        mMediaStorage = new MediaStorage(this, new JSONSupportImpl());
        mMediaStorage.setSortMode(0);
        mThumbnailGenerator = new ThumbnailGenerator(this);
        // The directory chooser sits in the top panel and shares the same MediaStorage and
        // ThumbnailGenerator with the media list, so both work on one current directory.
        GalleryDirChooser galleryDirChooser = new GalleryDirChooser(this, findViewById(R.id.topPanel), mThumbnailGenerator, mMediaStorage);
        RecyclerView galleryMedia = findViewById(R.id.gallery_media);
        galleryMediaChooser = new GalleryMediaChooser(galleryMedia, galleryDirChooser, mMediaStorage, mThumbnailGenerator);
        mMediaStorage.setOnMediaDirChangeListener(() -> {
            MediaDir currentDir = mMediaStorage.getCurrentDir();
            // A directory whose id is -1 gets the fixed title "Photos" instead of its own name.
            if (currentDir.id == -1) {
                mTitleTv.setText("Photos");
            } else {
                mTitleTv.setText(currentDir.dirName);
            }
            galleryMediaChooser.changeMediaDir(currentDir);
        });
        mMediaStorage.setOnCompletionListener(() -> {
            MediaDir currentDir = mMediaStorage.getCurrentDir();
            // Unlike the directory-change listener, this checks for null and skips the -1
            // directory, so after a fetch only a named directory updates the title and list.
            if (currentDir != null && currentDir.id != -1) {
                mTitleTv.setText(currentDir.dirName);
                galleryMediaChooser.changeMediaDir(currentDir);
            }
        });
        // Selecting a video returns its path to the caller and closes the screen
        mMediaStorage.setOnCurrentMediaInfoChangeListener(mediaInfo -> {
            Log.i(TAG, "log_editor_video_path : " + mediaInfo.filePath);
            Intent intent = new Intent();
            // Callers must read the path from the "selectedVideoPath" extra when the result is
            // RESULT_OK.
            intent.putExtra("selectedVideoPath", mediaInfo.filePath);
            setResult(RESULT_OK, intent);
            finish();
        });
        try {
            mMediaStorage.startFetchMedias();
        } catch (SecurityException e) {
            Util.showToast(SelectVideoActivity.this, R.string.no_permission);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
