/*
 * This fragment is the second step of posting an article: the user picks a cover layout, uploads
 * cover images, sets an optional scheduled time, then saves a draft or publishes. It shares the
 * activity-scoped ArticlePostViewModel, reading and changing the draft entity held in its LiveData
 * in place. initView reads the draft title without a null check, so the draft is expected to be
 * loaded before this view is built. Picking an image runs from a slot callback that sets imgIndex,
 * through a camera/gallery dialog and a permission Handler, to the upload manager, whose success
 * writes the uploaded path into the matching coverImageUrl field. When publishing succeeds, either
 * here or from the preview, the fragment sets "success" on the previous back stack entry and pops
 * back.
 */
package com.evtetro.android.eugo.activity.ui.post;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.FragmentPostArticleNextBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.AliyunUploadManager;
import com.evtetro.android.eugo.util.DateManageUtil;
import com.evtetro.android.eugo.util.LocalFileUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.widget.pickerview.builder.TimePickerBuilder;
import com.evtetro.android.widget.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Date;

public class ArticlePostNextFragment extends NewBaseFragment {
    private FragmentPostArticleNextBinding mBinding;
    private ArticlePostViewModel mViewModel;

    /**
     * The value is also passed to apiPostOrDraft, and every layout check compares against 0, 1 or
     * 3, so the value 2 never occurs.
     */
    private int type = 0; // 0:无图 1:1图 3:3图

    private TimePickerView mTimePicker;

    private AliyunUploadManager aliyunUploadManager;

    /**
     * Set by mOnEvent before the picker opens and read only when an upload succeeds, so it decides
     * which coverImageUrl field gets the result. The single-image slot shares index 1 with the
     * left slot of the three-image layout.
     */
    private int imgIndex = 1; // 1:左 2:中 3:右

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = FragmentPostArticleNextBinding.inflate(inflater, container, false);
        mViewModel = new ViewModelProvider(getActivity()).get
                (ArticlePostViewModel.class);
        mRootView = mBinding.getRoot();

        initToolBar();
        initView();

        // Clears any "success" flag left from an earlier visit, so going back without posting does
        // not report success to the previous screen.
        NavHostFragment.findNavController(this).getPreviousBackStackEntry().
                getSavedStateHandle().remove("success");
        // When a later destination writes "preview_success" into this entry's saved state, the
        // flag is passed on to the previous entry and this screen is popped as well, so the user
        // returns past both screens.
        NavHostFragment.findNavController(this).getCurrentBackStackEntry().getSavedStateHandle()
                .getLiveData("preview_success").observe(getViewLifecycleOwner(), o -> {
                    NavController navController = NavHostFragment.findNavController(this);
                    navController.getPreviousBackStackEntry().getSavedStateHandle().set("success", true);
                    navController.popBackStack();
                });

        return mRootView;
    }

    private void initToolBar() {
        mBinding.appBar.leftImg.setImageResource(R.drawable.ic_back_arrow_black_pressed);
        // The back arrow goes through the activity's back handling, the same as the system back
        // key.
        mBinding.appBar.leftImg.setOnClickListener(v -> {
            mContext.onBackPressed();
        });
        mBinding.appBar.rightBtn.setText(mContext.getResources().getString(R.string.post_preview));
        mBinding.appBar.rightBtn.setBackground(mContext.getResources().getDrawable(R.drawable
                .yellow_bg_radius60));
        mBinding.appBar.rightBtn.setVisibility(View.VISIBLE);
        mBinding.appBar.rightBtn.setOnClickListener(v -> {
            // The preview destination is reached through the nav graph, so the "preview_success"
            // observer above receives its result on return.
            Navigation.findNavController(v).navigate(R.id.navigation_post_article_preview);
        });
    }

    /**
     * Picks the initial layout from the cover URLs that are filled. An empty url1 gives 0; url1
     * set with url2 empty gives 1; url1 and url2 both set gives 3, and url3 is not checked. For
     * example, a draft with only url1 and url3 set opens in the one-image layout. A null draft
     * leaves type at 0.
     */
    private void initView() {
        if (mViewModel.getmDraftInfo().getValue() != null) {
            if (TextUtils.isEmpty(mViewModel.getmDraftInfo().getValue().coverImageUrl1)) {
                type = 0;
            } else if (!TextUtils.isEmpty(mViewModel.getmDraftInfo().getValue().coverImageUrl1) &&
                    TextUtils.isEmpty(mViewModel.getmDraftInfo().getValue().coverImageUrl2)) {
                type = 1;
            } else if (!TextUtils.isEmpty(mViewModel.getmDraftInfo().getValue().coverImageUrl1) &&
                    !TextUtils.isEmpty(mViewModel.getmDraftInfo().getValue().coverImageUrl2)) {
                type = 3;
            }
        }
        // buildPage runs before the titles are set. It only toggles containers and images, so the
        // order does not affect the titles.
        buildPage();
        // All three layout previews get the same title and author, so switching layouts keeps the
        // preview consistent.
        mBinding.noTitle.setText(mViewModel.getmDraftInfo().getValue().title);
        mBinding.singleTitle.setText(mViewModel.getmDraftInfo().getValue().title);
        mBinding.threeTitle.setText(mViewModel.getmDraftInfo().getValue().title);

        // The scheduled label is overwritten only when the draft has a publish time; otherwise the
        // layout's default text stays.
        if (!TextUtils.isEmpty(mViewModel.getmDraftInfo().getValue().publishTime))
            mBinding.scheduledTxt.setText(mViewModel.getmDraftInfo().getValue().publishTime);

        User user = UserInfo.getInstance().getmUser();
        mBinding.noHeaderImg.setUserAvatar(user.avatarUrl, user.grade);
        mBinding.singleHeaderImg.setUserAvatar(user.avatarUrl, user.grade);
        mBinding.threeHeaderImg.setUserAvatar(user.avatarUrl, user.grade);
        if (!TextUtils.isEmpty(user.nickName)) {
            mBinding.noAuthorName.setText(user.nickName);
            mBinding.singleAuthorName.setText(user.nickName);
            mBinding.threeAuthorName.setText(user.nickName);
        }

        mBinding.coverImgNo.setOnClickListener(mClick);
        mBinding.coverImgSingle.setOnClickListener(mClick);
        mBinding.coverImgThree.setOnClickListener(mClick);
        mBinding.scheduled.setOnClickListener(mClick);
        mBinding.singleImg.setOnClickListener(mClick);
        mBinding.threeImgL.setOnClickListener(mClick);
        mBinding.threeImgM.setOnClickListener(mClick);
        mBinding.threeImgR.setOnClickListener(mClick);
        mBinding.btnSaveDraft.setOnClickListener(mClick);
        mBinding.btnSubmit.setOnClickListener(mClick);

        // Image slots report taps through OnEvent with a string tag rather than a click listener.
        // mOnEvent uses the tag to tell the slots apart.
        mBinding.singleImg.setCallback(mOnEvent);
        mBinding.threeImgL.setCallback(mOnEvent);
        mBinding.threeImgM.setCallback(mOnEvent);
        mBinding.threeImgR.setCallback(mOnEvent);

        // buildPage already called buildCoverImg above. This second call repeats the same null
        // guard and refills the slots after the listeners are set.
        if (mViewModel.getmDraftInfo().getValue() != null)
            buildCoverImg();
    }

    /**
     * Maps the tag of the tapped slot to imgIndex, then opens the camera/gallery chooser. Tags
     * that match none of the four are ignored. The lambda's type parameter hides the layout field
     * inside this body.
     */
    private OnEvent mOnEvent = (v, type, content) -> {
        if (content.toString().equals("three_img_r")) {
            imgIndex = 3;
            showUploadImgDialog();
        } else if (content.toString().equals("three_img_m")) {
            imgIndex = 2;
            showUploadImgDialog();
        } else if (content.toString().equals("three_img_l")) {
            imgIndex = 1;
            showUploadImgDialog();
        } else if (content.toString().equals("single_img")) {
            imgIndex = 1;
            showUploadImgDialog();
        }
    };

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each layout button rebuilds the page only when the layout actually changes, so
            // tapping the current choice again does nothing.
            if (view == mBinding.coverImgNo) { // 无图
                if (type != 0) {
                    type = 0;
                    buildPage();
                }
            } else if (view == mBinding.coverImgSingle) { // 1图
                if (type != 1) {
                    type = 1;
                    buildPage();
                }
            } else if (view == mBinding.coverImgThree) { // 3图
                if (type != 3) {
                    type = 3;
                    buildPage();
                }
            } else if (view == mBinding.btnSubmit) {
                // Publishing needs authentication info with authStatus 1. Missing info counts as
                // not authenticated, and the dialog offers to open the authentication screen.
                // Saving a draft skips this check.
                if (mViewModel.getmAuthenInfo().getValue() != null &&
                        mViewModel.getmAuthenInfo().getValue().authStatus == 1) {
                    requestPostApi(false);
                } else {
                    AlertUtil.showHintDialog(mContext, "",
                            mContext.getResources().getString(R.string.post_authentication_first_hint),
                            mContext.getResources().getString(R.string.post_authentication_single),
                            true, mContext.getResources().getString(R.string.post_no_authentication),
                            true, (view1, type, content1) -> {
                                Navigation.findNavController(mBinding.btnSubmit)
                                        .navigate(R.id.navigation_authentication);
                            });
                }
            } else if (view == mBinding.btnSaveDraft) {
                requestPostApi(true);
            } else if (view == mBinding.scheduled) {
                showTimeSel();
            }
        }
    };

    /**
     * Exactly one preview container is visible for type 0, 1 or 3, and the matching layout button
     * shows as selected. The method then refreshes the cover images and the submit button state,
     * which both depend on type.
     */
    private void buildPage() {
        mBinding.coverImgNo.setSelected(type == 0);
        mBinding.clNoImg.setVisibility(type == 0 ? View.VISIBLE : View.GONE);

        mBinding.coverImgSingle.setSelected(type == 1);
        mBinding.clSingleImg.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        mBinding.coverImgThree.setSelected(type == 3);
        mBinding.clThreeImg.setVisibility(type == 3 ? View.VISIBLE : View.GONE);

        buildCoverImg();

        buildPublishBtn();
    }

    /**
     * url1 fills both the single slot and the left three-image slot, so switching between the one-
     * and three-image layouts keeps the first cover. An empty URL leaves its slot showing what it
     * already had.
     */
    private void buildCoverImg() {
        NewsColumnEntity tmpEntity = mViewModel.getmDraftInfo().getValue();
        if (tmpEntity == null)
            return;
        if (!TextUtils.isEmpty(tmpEntity.coverImageUrl1)) {
            mBinding.singleImg.setmImg(tmpEntity.coverImageUrl1);
            mBinding.threeImgL.setmImg(tmpEntity.coverImageUrl1);
        }
        if (!TextUtils.isEmpty(tmpEntity.coverImageUrl2)) {
            mBinding.threeImgM.setmImg(tmpEntity.coverImageUrl2);
        }
        if (!TextUtils.isEmpty(tmpEntity.coverImageUrl3)) {
            mBinding.threeImgR.setmImg(tmpEntity.coverImageUrl3);
        }

        // Runs after each upload too, so the submit button is re-enabled as soon as the last
        // required cover arrives.
        buildPublishBtn();
    }

    /**
     * Submit is enabled for type 0 always; type 1 needs url1; type 3 needs all three URLs. For
     * example, type 3 with url1 and url2 set but url3 empty gives b = false, grey text and a
     * disabled button. When the draft is null, the button keeps its current state.
     */
    private void buildPublishBtn() {
        NewsColumnEntity item = mViewModel.getmDraftInfo().getValue();
        if (item != null) {
            boolean b = true;
            if (type == 1) {
                b = !TextUtils.isEmpty(item.coverImageUrl1);
            } else if (type == 3) {
                b = !(TextUtils.isEmpty(item.coverImageUrl1) || TextUtils.isEmpty(item.coverImageUrl2)
                        || TextUtils.isEmpty(item.coverImageUrl3));
            }
            mBinding.btnSubmit.setTextColor(mContext.getResources().getColor(b ?
                    R.color.evtetro_color_text_333333 : R.color.evtetro_color_text_6D6D6D));
            mBinding.btnSubmit.setEnabled(b);
            mBinding.btnSubmit.setClickable(b);
        }
    }

    private void requestPostApi(boolean bSaveDraft) {
        showLoadingDialog();
        // The callback's type is the result code from the view model: 1 is success and -1 is
        // failure. On failure only the loading dialog closes and the screen stays open.
        mViewModel.apiPostOrDraft(bSaveDraft, type, (v, type, content) -> {
            dismissDialog();
            // 1:成功 -1:失败
            if (type != 1)
                return;
            Util.showToast(mContext, R.string.common_success);

            NavController navController = NavHostFragment.findNavController(ArticlePostNextFragment.this);
            // The previous screen reads "success" from its saved state to learn that the article
            // was posted or saved.
            navController.getPreviousBackStackEntry().getSavedStateHandle().set("success", true);
            navController.popBackStack();
        });
    }

    /**
     * The picker shows year, month, day, hour and minute with no seconds column. It starts at the
     * current time and has no upper limit. The chosen date is stored in the view model, which
     * sends it as planPublishTime, and is shown in the same pattern the request uses.
     */
    private void showTimeSel() {
        String tmpString = mContext.getResources().getString(R.string.post_scheduled);
        mTimePicker = new TimePickerBuilder(mContext, (date, v) -> {
            mViewModel.setmPublishTime(date);
            mBinding.scheduledTxt.setText(DateManageUtil.formatDate("yyyy-MM-dd HH:mm:ss", date));
        })
                .setType(new boolean[]{true, true, true, true, true, false}).setRangDate
                        (DateManageUtil.dateToCal(new Date()), null)
                .setSubmitText(mContext.getResources().getString(R.string.confirm))
                .setLabel("", "", "", "", "", "")
                .build();
        mTimePicker.setTitleText(tmpString);
        // The picker opens at the time already chosen, or at Util.getTime(1) when none has been
        // set yet.
        mTimePicker.setDate(DateManageUtil.dateToCal(mViewModel.getmPublishTime() == null ?
                Util.getTime(1) : mViewModel.getmPublishTime()));
        mTimePicker.show();
    }

    /**
     * Option 0 opens the camera and option 1 opens the gallery. Either choice resets
     * isHandleUploadImage, so the next permission message for this pick is acted on.
     */
    private void showUploadImgDialog() {
        AlertUtil.showCustomDialog(mContext,
                mContext.getResources().getStringArray(R.array.select_pohto_gallery),
                (position, label) -> {
                    if (position == 0) {
                        isHandleUploadImage = false;
                        openLocalCamera();
                    } else if (position == 1) {
                        isHandleUploadImage = false;
                        openLocalGallery();
                    }
                });
    }

    /**
     * Registers cameraHandler with the activity before asking for the permission, so the
     * activity's message reaches this fragment.
     */
    public void openLocalCamera() {
        ((BaseActivity) mContext).setPermissinCameraHandler(cameraHandler);
        ((BaseActivity) mContext).insertCameraPermissionWrapper();
    }

    /**
     * Same pattern as openLocalCamera, with the storage permission and storageHandler.
     */
    public void openLocalGallery() {
        ((BaseActivity) mContext).setPermissinsHandler(storageHandler);
        ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
    }

    /**
     * Shared by both handlers. After the first what == 0 message starts the camera or gallery,
     * later messages are ignored until showUploadImgDialog resets the flag. This stops a repeated
     * message from opening the picker twice.
     */
    private boolean isHandleUploadImage = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage runs on that thread.
     */
    private Handler cameraHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (isHandleUploadImage)
                    return;

                isHandleUploadImage = true;

                gotoCamera();
            }
        }

    };

    private Handler storageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (isHandleUploadImage)
                    return;

                isHandleUploadImage = true;

                gotoSelectPhoto();
            }
        }

    };

    private void gotoCamera() {
        LocalFileUtil.openLocalCamera(mContext, LocalFileUtil.IMDGE_FILEPATH, false,
                new LocalFileUtil.onActivityResultListener() {

                    @Override
                    public void getFromCamera(boolean isSuccess, String imagePath, boolean isCompress) {
                        // Only a non-empty path is uploaded; the isSuccess flag is not consulted.
                        if (!TextUtils.isEmpty(imagePath))
                            apiUploadImg(imagePath);
                    }

                    @Override
                    public void getFromGallery(boolean isSuccess, String imagePath) {

                    }

                });
    }

    /**
     * Holds the first path from the last gallery pick, or an empty string when nothing was
     * returned.
     */
    public String mImgPath = "";

    private void gotoSelectPhoto() {
        // Opens the app's own gallery screen through the router, limited to one photo, with a
        // camera option inside it.
        LHRouter.builder("launcher", "selectgallery")
                .query("goBackArriveMax", true)
                .query("maxSelectCount", 1)
                .query("showCamera", true)
                .startForResult(mContext, (resultCode, data) -> {
                    // A cancelled pick changes nothing.
                    if (resultCode != Activity.RESULT_OK)
                        return;
                    ArrayList<String> imgsPath = data.getStringArrayListExtra("selectedPhotoPathList");
                    mImgPath = Util.isEmptyList(imgsPath) ? "" : imgsPath.get(0);
                    // An empty result list yields "", which apiUploadImg ignores.
                    apiUploadImg(Util.isEmptyList(imgsPath) ? "" : imgsPath.get(0));
                });
    }

    /**
     * Uploads one local image and, on success, stores the remote path for the slot chosen in
     * imgIndex. The upload manager is created once, from the application context, and reused for
     * later picks.
     */
    private void apiUploadImg(String path) {
        if (TextUtils.isEmpty(path))
            return;

        showLoadingDialog();

        if (aliyunUploadManager == null)
            aliyunUploadManager = new AliyunUploadManager(mContext.getApplicationContext());
        aliyunUploadManager.prepareImageUpload(AliyunUploadManager.VOD_CATE_ID_NEWS_IMG,
                path, new AliyunUploadManager.MyComposeListener() {
                    @Override
                    public void onUploadStart() {

                    }

                    @Override
                    public void onUploadSucceed(String videomId, String ossPath, String mImage) {
                        dismissDialog();
                        // The path goes into both the cover map and the draft entity.
                        // apiPostOrDraft builds its request from the entity fields, so those are
                        // what reach the server.
                        mViewModel.setmCoverMap(imgIndex, ossPath);
                        if (imgIndex == 1) {
                            mViewModel.getmDraftInfo().getValue().coverImageUrl1 = ossPath;
                        } else if (imgIndex == 2) {
                            mViewModel.getmDraftInfo().getValue().coverImageUrl2 = ossPath;
                        } else if (imgIndex == 3) {
                            mViewModel.getmDraftInfo().getValue().coverImageUrl3 = ossPath;
                        }
                        buildCoverImg();
                    }

                    @Override
                    public void onUploadFailed(String s, String s1, boolean b) {
                        // A failed upload only closes the loading dialog; the slot and the draft
                        // stay unchanged.
                        dismissDialog();
                    }

                    @Override
                    public void onUploadProgress(long l, long l1) {
                    }

                    @Override
                    public void onUploadAuthExpired(boolean b, String s) {
                    }

                    @Override
                    public void onComposeProgress(int progress) {

                    }

                    @Override
                    public void onComposeStart() {

                    }

                    @Override
                    public void onComposeCompleted() {

                    }

                    @Override
                    public void onComposeError(int code) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding so views are not kept after the fragment is destroyed.
        mBinding = null;
    }

}
