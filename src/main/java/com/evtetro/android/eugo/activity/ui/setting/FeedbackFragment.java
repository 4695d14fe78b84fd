/*
 * Runs a feedback form where the user picks a reason type, writes a description and a contact,
 * attaches up to three images and one video, and submits. Image and video picks hand a Handler to
 * the host BaseActivity before asking for permission, and the three Handlers share the
 * isHandleUploadImage guard. A picked image is uploaded at once, its returned URL is stored in the
 * view model's mImgList, and buildImgs redraws the row. A picked video is only checked and
 * previewed until submit, when checkData builds the fields, apiUploadVideo runs first if needed,
 * and apiFeedback posts.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.UploadFile;
import com.evtetro.android.eugo.databinding.FragmentFeedbackBinding;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.LocalFileUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.BaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.util.ViewUtil;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.CustomDeviceId;
import com.evtetro.android.utils.ToastUtil;
import com.evtetro.android.utils.UnitUtil;
import com.evtetro.android.utils.Validator;
import com.evtetro.android.widget.pickerview.builder.OptionsPickerBuilder;
import com.evtetro.android.widget.pickerview.view.OptionsPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackFragment extends BaseFragment {
    private FragmentFeedbackBinding mBinding;
    private FeedbackViewModel mViewModel;
    /**
     * Built on the first showReasonDialog call and reused afterwards; its selection callback
     * writes mTypeIndex and shows the chosen label.
     */
    OptionsPickerView mOptionsPicker;
    /**
     * Loaded in initView; the picker lists it, and checkData sends the entry at mTypeIndex as
     * questionType.
     */
    private String[] mReasonTypes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the picked type, images and video survive view recreation
        // such as rotation.
        mViewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);

        mBinding = FragmentFeedbackBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, Util.getResourceString(mContext, R.string.feedback_title), "", null);
        initView();
        return mRootView;
    }

    private void initView(){
        mReasonTypes = mContext.getResources().getStringArray(R.array.reason_types);
        // Every tile is 64dp square; buildImgs uses this size for each tile's layout params.
        mViewModel.mImgSize = UnitUtil.dip2px(64);

        mBinding.typeView.setOnClickListener(mClick);
        mBinding.videoImg.setOnClickListener(mClick);
        mBinding.confirmBtn.setOnClickListener(mClick);

        mBinding.reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the whole field after each edit, so pasting or deleting text also
                // updates the counter.
                String v = Util.getEditText(mBinding.reasonEdit);
                mBinding.wordCountTxt.setText(mContext.getResources().getString(R.string.feedback_count_word, v.length()));
            }
        });

        // Draws the first row, which with an empty mImgList holds only the add tile.
        buildImgs();
    }

    /** 选择反馈类型
     *
     */
    private void showReasonDialog() {

        // Opens on the saved choice, or on the first entry while nothing is picked and mTypeIndex
        // is still -1.
        int settingIndex = mViewModel.mTypeIndex > -1 ? mViewModel.mTypeIndex : 0;

        if (mOptionsPicker == null) {
            // Built only once; later calls just reset its list and selection below.
            mOptionsPicker = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
                mViewModel.mTypeIndex = options1;
                mBinding.typeView.setRightTxt(mReasonTypes[options1]);
            })
                    .setCyclic(false, false, false)
                    .setSubmitText(mContext.getResources().getString(R.string.common_sure))
                    .build();
        }
        mOptionsPicker.setPicker(Arrays.asList(mReasonTypes));
        mOptionsPicker.setSelectOptions(settingIndex);
        mOptionsPicker.setTitleText("");
        mOptionsPicker.show();
    }

    /** 构建图片
     */
    private void buildImgs() {

        // The add tile shows while fewer than three images are attached; after a third upload it
        // goes away, and a delete brings it back.
        boolean showAdd = true;
        if(!Util.isEmptyList(mViewModel.mImgList)){
            if(mViewModel.mImgList.size() >= 3){
                showAdd = false;
            }
        }

        // The row is rebuilt from mImgList on every call, so the indices stored as view tags
        // always match list positions.
        mBinding.imgLt.removeAllViews();
        mBinding.imgTitleTxt.setText(mContext.getResources().getString(R.string.feedback_pic_upload, mViewModel.mImgList.size()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mViewModel.mImgSize, mViewModel.mImgSize);
        params.rightMargin = UnitUtil.dip2px(8);
        params.bottomMargin = UnitUtil.dip2px(8);

        if(showAdd){
            View itemView = View.inflate(mContext, R.layout.item_icon_txt, null);
            ImageView emptyImg = itemView.findViewById(R.id.empty_txt);

            // A pick from the add tile: mSelImgIndex -1 means the uploaded URL is appended instead
            // of replacing an entry.
            itemView.setOnClickListener((v)->{
                ViewUtil.preventViewMultipleClick(v, 2000);
                mViewModel.mSelImgIndex = -1;
                mViewModel.mImgPath = "";
                showCustomPhotoDialog();
            });

            mBinding.imgLt.addView(itemView, params);
        }

        int imgIndex = 0;
        for(int loop = 0; loop < mViewModel.mImgList.size(); loop++){
            String url = mViewModel.mImgList.get(loop);
            // The suffix is added only to the URL used for display; mImgList keeps the plain URL
            // that is sent with the feedback.
            url += "!640w_0c_0l.webp";

            View itemView = View.inflate(mContext, R.layout.item_img, null);

            ImageView imgImageView = itemView.findViewById(R.id.img);
            // The image and its delete icon both carry the list index as a tag, so the click
            // lambdas know which entry they act on.
            imgImageView.setTag(imgIndex);

            ImageView delImageView = itemView.findViewById(R.id.icon_img);
            delImageView.setTag(imgIndex);
            delImageView.setOnClickListener((v)->{
                ViewUtil.preventViewMultipleClick(v, 10000);
                Object tag = v.getTag();
                if(tag instanceof Integer){
                    int tagInt = (int)tag;
                    // The unboxed int makes remove take a list position, not an element; removing
                    // index 1 of [a, b, c] leaves [a, c], and the rebuild tags c as 1.
                    mViewModel.mImgList.remove(tagInt);
                    buildImgs();
                }
            });

            imgImageView.setOnClickListener((v)->{
                ViewUtil.preventViewMultipleClick(v, 2000);
                Object tag = v.getTag();
                if(tag instanceof Integer){
                    int tagInt = (int)tag;
                    // Tapping an existing image starts a pick whose upload replaces that slot.
                    mViewModel.mSelImgIndex = tagInt;
                    mViewModel.mImgPath = "";
                    showCustomPhotoDialog();
                }
            });


            mBinding.imgLt.addView(itemView, params);
            ImageUtil.loadToImageView(url, imgImageView, 5);

            imgIndex += 1;
        }
    }

    /** 构建视频
     */
    private void buildVideo(boolean defIcon, Bitmap thumbBm){
        // True shows the camera placeholder with 20dp padding; false shows the video thumbnail
        // edge to edge, or a placeholder when no thumbnail could be made.
        if(defIcon){
            mBinding.videoImg.setImageResource(R.drawable.ic_camera);
            int padding = UnitUtil.dip2px(20);
            mBinding.videoImg.setPadding(padding, padding, padding, padding);
        }
        else{
            if(thumbBm != null){
                mBinding.videoImg.setImageBitmap(thumbBm);
                mBinding.videoImg.setPadding(0, 0, 0, 0);
            }
            else{
                mBinding.videoImg.setImageResource(R.drawable.ic_empty_picture);
                mBinding.videoImg.setPadding(20, 20, 20, 20);
            }
        }
    }

    /**
     * One listener serves the type row, the video tile and the submit button, told apart by view
     * identity.
     */
    private View.OnClickListener mClick = (v)->{
        if (v == mBinding.typeView) {
            showReasonDialog();
        }
        else if(v == mBinding.videoImg){
            openLocalVideo();
        }
        else if (v == mBinding.confirmBtn) {
            Map<String, String> paramMap = checkData();
            // Null means validation failed and a toast has already been shown.
            if (paramMap == null) {
                return;
            }
            // The dialog stays up through the optional video upload and the feedback post, and
            // their callbacks dismiss it.
            showLoadingDialog();
            // 本地视频尚未上传时先上传视频
            if (!TextUtils.isEmpty(mViewModel.videoLocalUrl) && TextUtils.isEmpty(mViewModel.videoUrl)) {
                apiUploadVideo(paramMap);
            }
            else {
                // The video was uploaded on an earlier attempt, so its URL is sent without
                // uploading again.
                if (!TextUtils.isEmpty(mViewModel.videoLocalUrl) && !TextUtils.isEmpty(mViewModel.videoUrl)) {
                    Util.putmapIfValid(paramMap, "videoUrl", mViewModel.videoUrl);
                }
                apiFeedback(paramMap);
            }
        }
    };

    private void showCustomPhotoDialog() {
        // Cleared before each request, so the next message 0 from a Handler is acted on once.
        isHandleUploadImage = false;
        openLocalGallery();
    }


    /**
     * Shared by all three Handlers. The first message 0 after a reset acts and sets it, and later
     * ones are ignored until showCustomPhotoDialog or openLocalVideo clears it.
     */
    private boolean isHandleUploadImage = false;
    /**
     * Set on the activity by openLocalCamera; on message 0 it opens the camera with
     * LocalFileUtil.IMDGE_FILEPATH.
     */
    private Handler cameraHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    if (isHandleUploadImage) {
                        return;
                    }
                    isHandleUploadImage = true;
                    LocalFileUtil.openLocalCamera(mContext, LocalFileUtil.IMDGE_FILEPATH, false);
                    break;
            }
        }
    };

    /**
     * Set on the activity by openLocalGallery; on message 0 it opens the photo picker.
     */
    private Handler storageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    if (isHandleUploadImage) {
                        return;
                    }
                    isHandleUploadImage = true;

                    gotoSelectPhoto();
                    break;
            }
        }
    };

    /**
     * Set on the activity by openLocalVideo; on message 0 it opens the local video chooser.
     */
    private Handler storageVideoHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    if (isHandleUploadImage) {
                        return;
                    }
                    isHandleUploadImage = true;
                    LocalFileUtil.openLocalVideo(mContext);
                    break;
            }
        }
    };

    //调相机
    public void openLocalCamera() {
        ((BaseActivity) mContext).setPermissinCameraHandler(cameraHandler);
        ((BaseActivity) mContext).insertCameraPermissionWrapper();
    }

    //调相册
    public void openLocalGallery() {
        ((BaseActivity) mContext).setPermissinsHandler(storageHandler);
        ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
    }

    /** 去调选择照片界面
     */
    private void gotoSelectPhoto(){
        // Asks the gallery screen for at most one photo and offers a camera option.
        LHRouter.builder("launcher", "selectgallery")
                .query("goBackArriveMax", true)
                .query("maxSelectCount", 1)
                .query("showCamera", true)
                .startForResult(mContext, (resultCode, data) -> {
                    // A cancelled pick leaves the image list as it is.
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }

                    ArrayList<String> pathList = data.getStringArrayListExtra("selectedPhotoPathList");
                    // Only the first path is used. An empty result leaves mImgPath empty, and
                    // apiUploadImageAndVideo then returns without uploading.
                    mViewModel.mImgPath = Util.isEmptyList(pathList) ? "" : pathList.get(0);

                    // A path that already has a URL in mImgPathUrlMap reuses it instead of
                    // uploading again.
                    if (!TextUtils.isEmpty(mViewModel.mImgPath) && mViewModel.mImgPathUrlMap.containsKey(mViewModel.mImgPath)) {
                        String imgUrl = mViewModel.mImgPathUrlMap.get(mViewModel.mImgPath);
                        if (mViewModel.mSelImgIndex > -1) {
                            mViewModel.mImgList.set(mViewModel.mSelImgIndex, imgUrl);
                        } else {
                            mViewModel.mImgList.add(imgUrl);
                        }
                        buildImgs();

                        // Reset, so the next pick is an append unless an image is tapped again.
                        mViewModel.mImgPath = "";
                        mViewModel.mSelImgIndex = -1;
                    } else {
                        apiUploadImageAndVideo();
                    }
                });
    }

    //调视频相册
    public void openLocalVideo() {
        // Clears the shared guard so that storageVideoHandler acts on its next message 0.
        isHandleUploadImage = false;
        ((BaseActivity) mContext).setPermissinsHandler(storageVideoHandler);
        ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback acts only when LocalFileUtil hands it a non-empty String path.
        LocalFileUtil.onActivityResult(mContext, requestCode, resultCode, data, new OnEvent() {
            @Override
            public void callback(View v, int action, Object params) {
                if (params != null && params instanceof String) {
                    String newUrl = (String) params;
                    if (!TextUtils.isEmpty(newUrl)) {
                        try {
                            //判断大小
                            long videoSize = Util.getFileSize(new File(newUrl));
                            // Accepts 1 byte up to 50 MiB (52,428,800 bytes). A 60 MB clip or a
                            // zero-size file is refused, and the earlier video stays selected.
                            if(videoSize <= 0 || videoSize > 50 * 1024 * 1024){
                                //大小不在大小范围
                                Util.showToast(mContext, R.string.feedback_video_upload_size);
                                return;
                            }
                            mViewModel.videoLocalUrl = newUrl;
                            // Clearing the uploaded URL makes the next submit upload this new
                            // file.
                            mViewModel.videoUrl = "";

                            Bitmap thumbBm = Util.getVideoThumb(newUrl);
                            buildVideo(false, thumbBm);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /** 字段校验
     */
    private Map<String, String> checkData() {
        // Returns null after a toast when validation fails; otherwise returns the fields that
        // apiFeedback sends.
        final Map<String, String> paramMap = new HashMap<>();

        boolean valid = true;
        String reason = Util.getEditText(mBinding.reasonEdit);
        String contact = Util.getEditText(mBinding.contactEdit);

        // Type, description and contact are all required; mTypeIndex stays -1 until the picker is
        // confirmed.
        if (mViewModel.mTypeIndex < 0 || TextUtils.isEmpty(reason) || TextUtils.isEmpty(contact)) {
            valid = false;
        }

        if(!valid){
            Util.showToast(mContext, R.string.common_company_data);
        }
        else{
            boolean isMobile = Validator.isPhoneNo(contact);
            boolean isEmail = Validator.isEmail(contact);
            // A contact with "@" is taken for an email, anything else for a phone number.
            if(!isMobile && !isEmail){
                if (!contact.contains("@")) {
                    ToastUtil.sToastUtil.shortDuration(ContextUtil.getContext(), getString(R.string.tips_phone_number_wrong_format)).show();
                }
                else if(!isEmail){
                    ToastUtil.sToastUtil.shortDuration(ContextUtil.getContext(), getString(R.string.tips_email_wrong_format)).show();
                }
                return null;
            }

            List<String> imgList = mViewModel.mImgList;
            StringBuilder imgUrls = new StringBuilder();
            // Each URL gets a trailing comma, so [u1, u2] becomes "u1,u2," and no images give an
            // empty string.
            for(String imgUrl : imgList){
                imgUrls.append(imgUrl);
                imgUrls.append(",");
            }

            String reasonType = "";
            if(mReasonTypes != null){
                // Bounds the array read; mTypeIndex is already known to be non-negative here.
                if(mViewModel.mTypeIndex < mReasonTypes.length){
                    reasonType = String.valueOf(mReasonTypes[mViewModel.mTypeIndex]);
                }
            }

            Util.putmapIfValid(paramMap, "question", reason);
            Util.putmapIfValid(paramMap, "askerContact", contact);
            Util.putmapIfValid(paramMap, "deviceNo", CustomDeviceId.getEUID(mContext));
            Util.putmapIfValid(paramMap, "questionType", reasonType);
            Util.putmapIfValid(paramMap, "imageUrl", imgUrls.toString());
            // Empty until a video upload succeeds; the submit path adds it later in that case.
            Util.putmapIfValid(paramMap, "videoUrl", mViewModel.videoUrl);
            Util.putmapIfValid(paramMap, "askerName", "");
        }

        return !valid ? null : paramMap;
    }

    /** 反馈接口
     *
     */
    private void apiFeedback(Map<String, String> paramMap){
        // A key missing from the map passes null for that argument.
        if(paramMap == null){
            return;
        }

        String question = paramMap.get("question");
        String askerContact = paramMap.get("askerContact");
        String deviceNo = paramMap.get("deviceNo");
        String questionType = paramMap.get("questionType");
        String imageUrl = paramMap.get("imageUrl");
        String videoUrl = paramMap.get("videoUrl");
        String askerName = paramMap.get("askerName");

        HttpUtil.post(RetrofitService.getInstance().userFeedback(question,
                        askerContact,
                        deviceNo,
                        questionType,
                        imageUrl,
                        videoUrl,
                        askerName), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onFailure() {
                // Every outcome dismisses the loading dialog that was opened on submit.
                dismissDialog();
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                ToastUtil.sToastUtil.shortDuration(mContext, msg).show();
            }

            @Override
            public void onSuccess(String data) {
                dismissDialog();
                Util.showSuccessToast(mContext);
                // On success it leaves the screen through the navigation controller that owns the
                // submit button.
                Navigation.findNavController(mBinding.confirmBtn).popBackStack();
            }
        });
    }

    /*
     * 图片和视频上传
     */

    /**
     * 上传图片
     */
    private void apiUploadImageAndVideo() {

        // Nothing to upload, and the loading dialog is not shown in this case.
        if (TextUtils.isEmpty(mViewModel.mImgPath)) {
            return;
        }

        showLoadingDialog();

        String imgPath = mViewModel.mImgPath;
        File imgFile = new File(imgPath);
        // The file is always sent as image/jpeg under the form field "file", with the full local
        // path as its file name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), imgFile);
        MultipartBody.Part requestFile = MultipartBody.Part.createFormData("file", imgPath, fileBody);

        HttpUtil.post(RetrofitService.getInstance().uploadImageAndVideo(requestFile), new HttpUtil.HttpCallBack<UploadFile>() {
            @Override
            public void onFailure() {
                dismissDialog();

                // Failures reset the pending pick, so a later add is not taken as a replacement.
                mViewModel.mImgPath = "";
                mViewModel.mSelImgIndex = -1;
                ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.common_fail)).show();
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                mViewModel.mImgPath = "";
                mViewModel.mSelImgIndex = -1;
                ToastUtil.sToastUtil.shortDuration(mContext, msg).show();
            }

            @Override
            public void onSuccess(UploadFile uploadFile) {

                dismissDialog();
                if (uploadFile != null) {
                    String picPath = uploadFile.getPicPath();
                    if (!TextUtils.isEmpty(picPath)) {
                        ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.common_success)).show();

                        // Replaces the tapped image when the pick began from it, otherwise
                        // appends.
                        if (mViewModel.mSelImgIndex > -1) {
                            mViewModel.mImgList.set(mViewModel.mSelImgIndex, picPath);
                        } else {
                            mViewModel.mImgList.add(picPath);
                        }

                        buildImgs();

                    } else {
                        ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.common_fail)).show();
                    }
                }

                // Cleared after any success reply, including one that has no path.
                mViewModel.mImgPath = "";
                mViewModel.mSelImgIndex = -1;
            }
        });
    }

    /**
     * 上传视频
     */
    private void apiUploadVideo(Map<String, String> paramMap) {
        // Called only from submit, which has already shown the loading dialog.
        if (TextUtils.isEmpty(mViewModel.videoLocalUrl)) {
            return;
        }

        String videoPath = mViewModel.videoLocalUrl;
        File videoFile = new File(videoPath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("video/mp4"), videoFile);
        MultipartBody.Part requestFile = MultipartBody.Part.createFormData("file", videoPath, fileBody);

        HttpUtil.post(RetrofitService.getInstance().uploadImageAndVideo(requestFile), new HttpUtil.HttpCallBack<UploadFile>() {
            @Override
            public void onFailure() {
                dismissDialog();
                ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.common_fail)).show();
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                ToastUtil.sToastUtil.shortDuration(mContext, msg).show();
            }

            @Override
            public void onSuccess(UploadFile uploadFile) {

                // When a path is returned the loading dialog stays open and is dismissed by
                // apiFeedback's callbacks.
                if (uploadFile != null) {
                    String picPath = uploadFile.getPicPath();
                    if (!TextUtils.isEmpty(picPath)) {
                        ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.common_success)).show();
                        // Kept in the view model, so if the feedback post then fails, a retry
                        // skips the video upload.
                        mViewModel.videoUrl = picPath;
                        Util.putmapIfValid(paramMap, "videoUrl", picPath);
                        apiFeedback(paramMap);
                    } else {
                        dismissDialog();
                        ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.common_fail)).show();
                    }
                } else {
                    dismissDialog();
                    ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.common_fail)).show();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding = null;
    }

}
