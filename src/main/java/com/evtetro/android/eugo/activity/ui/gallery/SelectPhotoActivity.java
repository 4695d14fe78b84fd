/*
 * Lets the user pick photos from the device's albums, or take one with the camera, and returns the
 * chosen file paths to the caller as the activity result. Intent extras set the selection limit,
 * the paths already selected and the filter conditions. onCreate scans the albums on a background
 * thread, then fills a three-column grid; an album popup swaps which bucket the grid shows. Grid
 * taps add paths to or remove them from the shared selectedPhotoList, and the confirm button, the
 * auto-return rule and a successful capture each hand that list back through selectComplete.
 */
package com.evtetro.android.eugo.activity.ui.gallery;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.photo.AlbumHelper;
import com.evtetro.android.eugo.photo.AlbumPopupWindow;
import com.evtetro.android.eugo.photo.ImageBucket;
import com.evtetro.android.eugo.photo.ImageItem;
import com.evtetro.android.eugo.photo.PhotoGridAdapter;
import com.evtetro.android.eugo.util.UriUtils;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.threadpool.LHThreadFactory;
import com.evtetro.android.threadpool.ThreadPriority;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.UnitUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Registered as the adapter's selection listener, so every grid tap comes back through onSelect,
 * where a null item stands for the camera cell.
 */
public class SelectPhotoActivity extends BaseActivity implements View.OnClickListener, PhotoGridAdapter.OnSelectPhotoListener {

    private Button mBtnSelectAlbum;
    private CheckedTextView mOriginCheck;
    private RecyclerView photoRV;
    private PhotoGridAdapter photoGridAdapter;
    /**
     * Matched in onActivityResult to recognise the return from the camera app.
     */
    private static final int REQUEST_CODE_CAMERA = 9;
    /**
     * File the camera writes into: first taken from the intent extra, then replaced by the saved
     * instance state if one holds it, and otherwise defaulted under the external cache dir at the
     * first capture.
     */
    @Nullable
    private String tempCaptureFilePath;

    /**
     * Used both as the intent extra name and as the saved-state bundle key for the capture path.
     */
    public static final String IMAGE_CAPTURE_FILE_KEY = "IMAGE_CAPTURE_FILE_KEY";

    private int selectMaxCount; //可以选中的最大张数
    /**
     * This same list instance is edited by onSelect and the camera result and is the one put into
     * the result intent.
     */
    private ArrayList<String> selectedPhotoList; //已选中图片地址列表
    /**
     * Stays null until the background scan finishes. Popup position 0 means all photos, and
     * position n maps to bucketList.get(n - 1).
     */
    private List<ImageBucket> bucketList; //所有相册中图片列表数组
    private AlbumPopupWindow popupWindow;
    private ProgressBar selectPB;

    private String[] selectConditionArray; //图片选中的条件,如需要什么尺寸的图片
    public static final String SELECT_CONDITION_ARRAY_KEY = "SELECT_CONDITION_ARRAY_KEY";
    // 到达最大数量后直接返回
    private boolean isGoBackArriveMax;
    private boolean showCamera;

    /**
     * Handed to the base class in onCreate. A message whose what is 0 launches the camera, and any
     * other value is ignored.
     */
    @Nullable
    private Handler mCameraHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0){
                doGetFromCamera();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        setPermissinCameraHandler(mCameraHandler);
        getIntentData();
        // Read after getIntentData, so a path saved before recreation overrides the one from the
        // intent.
        if (savedInstanceState != null && savedInstanceState.getString(IMAGE_CAPTURE_FILE_KEY) != null) {
            tempCaptureFilePath = savedInstanceState.getString(IMAGE_CAPTURE_FILE_KEY);
        }
        initToolBar(0, "", "", null);
        initView();

        // The album scan runs off the main thread. The second lambda receives the bucket list in
        // message.obj and fills the grid with every photo.
        LHThreadFactory.newThread(ThreadPriority.IMMEDIATE).start(new Callable<List<ImageBucket>>() {
            @Override
            public List<ImageBucket> call() {
                return AlbumHelper.init(ContextUtil.getContext(), selectedPhotoList, selectConditionArray).getImageBucketList(true);
            }
        }, (message) -> {
            selectPB.setVisibility(View.GONE);
            bucketList = (List<ImageBucket>) message.obj;
            List<ImageItem> photoList = AlbumHelper.getPhotoList(bucketList);
            photoGridAdapter.setData(photoList);
            // The album button only gets its listener here, so the popup can never be built while
            // bucketList is still null.
            mBtnSelectAlbum.setOnClickListener(this);
            displaySelectNum();
            return false;
        });
    }

    private void getIntentData(){
        // Defaults to one photo when the caller sets no limit.
        selectMaxCount = getIntent().getIntExtra("maxSelectCount",1);
        selectedPhotoList = getIntent().getStringArrayListExtra("selectedPhotoPathList");
        if (selectedPhotoList == null) {
            selectedPhotoList = new ArrayList<>();
        }
        // The caller's preselection must fit the limit. If it does not, a toast is shown and
        // finish is called without setResult.
        if (selectedPhotoList.size() > selectMaxCount) {
            Toast.makeText(this,"已选中图片张数比本次可以选中最多张数还要大",Toast.LENGTH_SHORT).show();
            this.finish();
        }
        selectConditionArray = getIntent().getStringArrayExtra(SELECT_CONDITION_ARRAY_KEY);
        isGoBackArriveMax = getIntent().getBooleanExtra("goBackArriveMax",false);
        // Whether the grid shows a camera cell; it defaults to true and is passed to the adapter.
        showCamera = getIntent().getBooleanExtra("showCamera", true);
        tempCaptureFilePath = getIntent().getStringExtra(SelectPhotoActivity.IMAGE_CAPTURE_FILE_KEY);
    }

    private void initView() {
        selectPB = findViewById(R.id.pb_select);
        selectPB.setVisibility(View.VISIBLE);
        mBtnSelectAlbum = findViewById(R.id.btn_select_album);

        photoRV = findViewById(R.id.rv_select_photo);
        // Three columns. The item decoration below hard-codes the same 3, so both must change
        // together.
        photoRV.setLayoutManager(new GridLayoutManager(this, 3));
        Paint mPaint = new Paint();
        //RecycleView添加分隔线
        photoRV.addItemDecoration(getItemDecoration(UnitUtil.dip2px(2.0F), mPaint));
        photoGridAdapter = new PhotoGridAdapter(this, this, showCamera);

        photoRV.setAdapter(photoGridAdapter);
        mOriginCheck = findViewById(R.id.checkedTextView);
        mOriginCheck.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view.
        int i = v.getId();
        if (i == R.id.btn_select_album) {
            clickSelectAlbum();

        } else if (i == R.id.btn_confirm) {
            selectComplete(selectedPhotoList);

        } else if (i == R.id.checkedTextView) {
            // CheckedTextView does not toggle itself, so the state is flipped here and the icon
            // swapped. Bounds must be set because setCompoundDrawables draws nothing without them.
            // The checked state is not put into the result intent.
            mOriginCheck.setChecked(!mOriginCheck.isChecked());
            if (mOriginCheck.isChecked()){
                Drawable drawable = getResources().getDrawable(R.drawable.ic_cb_checked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mOriginCheck.setCompoundDrawables(drawable, null, null, null);
            }else{
                Drawable drawable = getResources().getDrawable(R.drawable.ic_cb_enable);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mOriginCheck.setCompoundDrawables(drawable, null, null, null);
            }
            Logger.d("cxd", "onClick: " + mOriginCheck.isChecked());
        }
    }

    /**
     * 选择相册
     */
    private void clickSelectAlbum() {
        // The popup is built once and reused; each click toggles it between shown and dismissed.
        if (popupWindow == null) {
            popupWindow = new AlbumPopupWindow(bucketList);
            popupWindow.setOnItemClick(new AlbumPopupWindow.OnItemClickListener() {
                @Override
                public void clickAlbum(int position) {
                    // Index 0 is the all-photos entry. For example, position 3 shows
                    // bucketList.get(2) and labels the button with that bucket's name and count.
                    if (position == 0) {
                        List<ImageItem> imageItemList = AlbumHelper.getPhotoList(bucketList);
                        mBtnSelectAlbum.setText("相册  (" + imageItemList.size() + ")");
                        photoGridAdapter.setData(imageItemList);
                    } else {
                        ImageBucket imageBucket = bucketList.get(position - 1);
                        mBtnSelectAlbum.setText(imageBucket.bucketName + "  (" + imageBucket.imageList.size() + ")");
                        photoGridAdapter.setData(imageBucket.imageList);
                    }
                }
            });
        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(mBtnSelectAlbum, 0, 0);
        }
    }

    @Override
    public void onSelect(@Nullable ImageItem imageItem){
        if (imageItem != null){
            // Only new selections are blocked when full, and deselecting is still allowed. With a
            // limit of 3 and 3 selected, tapping an unselected photo shows the toast, while
            // tapping a selected one drops the count to 2.
            if (!imageItem.isSelected && selectedPhotoList.size() >= selectMaxCount){
                Toast.makeText(this,"最多选择"+selectMaxCount+"张图片",Toast.LENGTH_SHORT).show();
                return;
            }
            imageItem.isSelected = !imageItem.isSelected;
            if (imageItem.isSelected) {
                selectedPhotoList.add(imageItem.imagePath);
            }else {
                // Removes the first list entry equal to this path.
                selectedPhotoList.remove(imageItem.imagePath);
            }
            // With the auto-return flag set and a limit of 1, the first selection returns to the
            // caller at once.
            if (isGoBackArriveMax && selectedPhotoList.size()>=selectMaxCount){
                selectComplete(selectedPhotoList);
                return;
            }
            // Finds the tapped item's adapter position by identity and notifies only that cell,
            // passing the item as payload.
            int count = photoGridAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                ImageItem temp = photoGridAdapter.getItemPo(i);
                if(temp == null)
                    continue;
                if (imageItem == temp) {
                    photoGridAdapter.notifyItemChanged(i, imageItem);
                    break;
                }
            }
            displaySelectNum();
        }else{ //相机
            // The camera opens only if one more photo fits, because a capture is appended to the
            // list.
            if (selectedPhotoList.size() >= selectMaxCount){
                Toast.makeText(this,"最多选择"+selectMaxCount+"张图片",Toast.LENGTH_SHORT).show();
            }else{
                insertCameraPermissionWrapper();
            }
        }
    }

    private void displaySelectNum() {
        selectedPhotoList.size();
    }

    /**
     * 打开相机拍照
     */
    private void doGetFromCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The default path is fixed, so each capture overwrites the previous temp file.
            if (TextUtils.isEmpty(tempCaptureFilePath)) {
                tempCaptureFilePath = getExternalCacheDir() + "/capture" + "/tempPic.jpg";
            }
            File file = new File(tempCaptureFilePath);
            File dir = file.getParentFile();
            // The camera app cannot write the file unless its parent directory exists.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //将拍摄的结果保存到临时文件中
            intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.getUriFromFilePath(getApplicationContext(), tempCaptureFilePath));
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path must survive if this activity is destroyed while the camera app is in front;
        // onCreate reads it back.
        outState.putString(IMAGE_CAPTURE_FILE_KEY, tempCaptureFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with an existing file counts. The capture is appended, and the
        // activity returns immediately without staying in the grid.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            File file = new File(tempCaptureFilePath);
            if (file.exists()) {
                selectedPhotoList.add(tempCaptureFilePath);
                selectComplete(selectedPhotoList);
            }
        }
    }

    /**
     * The result uses the same extra name as the input, so a caller can pass the returned list
     * back in as the preselection.
     */
    private void selectComplete(ArrayList<String> selectPhotoPathList) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("selectedPhotoPathList", selectPhotoPathList);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * RecycleView添加分隔线
     *
     * @param dividerWidth 线的宽度
     * @param mPaint       画笔
     */
    @NonNull
    private RecyclerView.ItemDecoration getItemDecoration(final int dividerWidth, final Paint mPaint) {
        return new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                int count = parent.getAdapter().getItemCount();
                // Edge cells get double gaps. With dividerWidth 4 px, position 0 gets top 8 and
                // left 8, and position 2 gets right 8. The last position also gets right 8, and
                // with count 7, positions 4, 5 and 6 get bottom 8.
                outRect.top = (itemPosition < 3) ? dividerWidth * 2 : dividerWidth;
                outRect.bottom = (itemPosition >= count - 3) ? dividerWidth * 2 : dividerWidth;
                outRect.left = ((itemPosition % 3) == 0) ? dividerWidth * 2 : dividerWidth;
                outRect.right = ((itemPosition % 3) == 2 || (itemPosition == count - 1)) ? dividerWidth * 2 : dividerWidth;
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = parent.getChildAt(i);
                    int itemPosition = parent.getChildAdapterPosition(childView);
                    int count = parent.getAdapter().getItemCount();

                    int top = (itemPosition < 3) ? dividerWidth * 2 : dividerWidth;
                    int bottom = (itemPosition >= count - 3) ? dividerWidth * 2 : dividerWidth;
                    int left = ((itemPosition % 3) == 0) ? dividerWidth * 2 : dividerWidth;
                    int right = ((itemPosition % 3) == 2 || (itemPosition == count - 1)) ? dividerWidth * 2 : dividerWidth;

                    // Each strip extends sideways by left and right so that corners are covered as
                    // well.
                    if (top > 0) {
                        c.drawRect(childView.getLeft() - left, childView.getTop() - top, childView.getRight() + right, childView.getTop(), mPaint);
                    }
                    if (bottom > 0) {
                        c.drawRect(childView.getLeft() - left, childView.getBottom(), childView.getRight() + right, childView.getBottom() + bottom, mPaint);
                    }
                    if (left > 0) {
                        c.drawRect(childView.getLeft() - left, childView.getTop(), childView.getLeft(), childView.getBottom(), mPaint);
                    }
                    if (right > 0) {
                        c.drawRect(childView.getRight(), childView.getTop(), childView.getRight() + right, childView.getBottom(), mPaint);
                    }
                }
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Relabels the shared right-hand menu item as Cancel.
        getMenuInflater().inflate(R.menu.right, menu);
        menu.findItem(R.id.action_right).setTitle(R.string.common_cancel);
        menu.findItem(R.id.action_right);
        return true;
    }

    /**
     * 选项菜单项的回调
     *
     * @param item 菜单项Item
     * @return 处理结果
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Cancel finishes without calling setResult, so the caller receives no path list.
        if (item.getItemId() == R.id.action_right) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
