/*
 * Shows the signed-in user's profile and lets each row be edited. On creation it puts the cached
 * user into the view model, whose observer fills the rows. Tapping a row opens a picker or a
 * navigation target. Each picker stores its choice in the view model and calls apiModifyUserInfo
 * with an action type, and the message LiveData that follows each reply redraws the rows from the
 * UserInfo singleton. An avatar change runs through a permission request on the host BaseActivity,
 * a handler message, a camera or gallery pick, an upload, and the same modify call;
 * isHandleUploadImage lets only one grant message per dialog choice start that chain.
 */
package com.evtetro.android.eugo.activity.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.FragmentEditInformationBinding;
import com.evtetro.android.eugo.entity.CodeNameEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.AliyunUploadManager;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.DateManageUtil;
import com.evtetro.android.eugo.util.LocalFileUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.AppUtil;
import com.evtetro.android.widget.pickerview.builder.OptionsPickerBuilder;
import com.evtetro.android.widget.pickerview.builder.TimePickerBuilder;
import com.evtetro.android.widget.pickerview.view.OptionsPickerView;
import com.evtetro.android.widget.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Date;

public class EditInformationFragment extends NewBaseFragment implements View.OnClickListener {
    private FragmentEditInformationBinding mBinding;
    private EditInformationViewModel mViewModel;
    private AliyunUploadManager aliyunUploadManager;
    private final static String TAG = "EditInformationFragment";
    private boolean isHandleUploadImage = false;
    private OptionsPickerView mRegionPicker = null;
    private OptionsPickerView mSexPicker = null;
    private TimePickerView mBirthPicker = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the picker state and region list live as long as the
        // fragment, not just its view.
        mViewModel = new ViewModelProvider(this).get(EditInformationViewModel.class);
        mBinding = FragmentEditInformationBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(R.string.profile_title), "", null, R.color.transparent);

        mBinding.nickname.setOnClickListener(this);
        mBinding.brief.setOnClickListener(this);
        mBinding.sex.setOnClickListener(this);
        mBinding.birth.setOnClickListener(this);
        mBinding.location.setOnClickListener(this);
        mBinding.school.setOnClickListener(this);
        mBinding.career.setOnClickListener(this);
        mBinding.topCl.setOnClickListener(this);

        User user = CacheUtil.getUser();
        // Posting the cached user into the LiveData is what draws the rows: the observer
        // registered in substribeUi runs buildUserInfo once the view lifecycle starts.
        mViewModel.getmUserInfo().setValue(user);
        mViewModel.apiGetRatio();

        // The region list is fetched only while it is empty, so a view model that outlives a view
        // recreation reuses the earlier list. The fetch is asynchronous; a region picker opened
        // before the reply arrives shows an empty list.
        if (mViewModel.getmRegionList() == null || mViewModel.getmRegionList().size() == 0) {
            mViewModel.apiGetRegion();
        }
        substribeUi();
        return mRootView;
    }

    private void substribeUi() {
        // All observers use the view lifecycle owner, so they stop before onDestroyView clears
        // mBinding.
        mViewModel.getmUserInfo().observe(getViewLifecycleOwner(), (user) -> {
            buildUserInfo(user);
        });
        // The message text is ignored here. Both success and error replies from apiModifyUserInfo
        // post to it, and the rows are redrawn from UserInfo, which the success path updates
        // before it posts.
        mViewModel.getMessage().observe(getViewLifecycleOwner(), (s) -> {
            buildUserInfo(UserInfo.getInstance().getmUser());
        });
        mViewModel.getmUserRatio().observe(getViewLifecycleOwner(), (ratio) -> {
            mBinding.completeTxt.setText(mContext.getResources().getString(R.string.me_rate, ratio));
            mBinding.completePb.setProgress(ratio);
        });
    }

    /**
     * An empty field leaves the row's earlier text in place rather than clearing it, so a redraw
     * never blanks a row.
     */
    private void buildUserInfo(User user) {
        if (user == null) return;
        ImageUtil.loadToImageView(R.drawable.ic_default, user.avatarUrl, mBinding.headerImg);

        if (!TextUtils.isEmpty(user.nickName)) {
            mBinding.nickname.setRightText(user.nickName);
        }
        if (!TextUtils.isEmpty(user.memo)) {
            mBinding.brief.setRightText(user.memo);
        }

        // 1 = male, 2 = female
        if (user.sex == 1 || user.sex == 2) {
            mBinding.sex.setRightText(mContext.getResources().getString(user.sex == 1
                    ? R.string.profile_gender_male : R.string.profile_gender_female));
            mViewModel.setSex(user.sex);
        }

        // Slashes become dashes before parsing, e.g. "1990/05/12" becomes "1990-05-12", which
        // parses with yyyy-MM-dd and makes the birth picker open on the stored date instead of
        // today.
        if (!TextUtils.isEmpty(user.birthday)) {
            mBinding.birth.setRightText(user.birthday);
            mViewModel.setBirthday(DateManageUtil.formatDateFromStr("yyyy-MM-dd",
                    user.birthday.replaceAll("\\/", "-")));
        }
        if (!TextUtils.isEmpty(user.regionName)) {
            mBinding.location.setRightText(user.regionName);
        }

        if (!TextUtils.isEmpty(user.job)) {
            mBinding.career.setRightText(user.job);
        }
    }

    @Override
    public void onClick(View view) {
        // Rows are matched by identity against the binding's views; a tap on any other view does
        // nothing.
        if (view == mBinding.nickname) {
            Navigation.findNavController(view).navigate(R.id.navigation_edit_nick);
        } else if (view == mBinding.sex) {
            showSexSelectDialog();
        } else if (view == mBinding.birth) {
            showBirthSelectDialog();
        } else if (view == mBinding.brief) {
            // Memo and career share one edit destination; the isMemo flag tells it which field to
            // edit.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMemo", true);
            Navigation.findNavController(view).navigate(R.id.navigation_edit_memo, bundle);
        } else if (view == mBinding.career) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMemo", false);
            Navigation.findNavController(view).navigate(R.id.navigation_edit_memo, bundle);
        } else if (view == mBinding.location) {
            showRegionSelectDialog();
        } else if (view == mBinding.topCl) {
            showUploadImgDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view; the observers above are already inactive by this
        // point.
        mBinding = null;
    }

    private void showRegionSelectDialog() {
        // The picker is built once and reused, but its data is set again on every show, so a
        // region list that arrived after the first build still appears.
        if (mRegionPicker == null) {
            mRegionPicker = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
                // Guards against an index outside the list, such as a confirm on an empty list,
                // before regionIndex is used by ACTION_TYPE_REGION.
                if (mViewModel.getmRegionList() == null || options1 < 0
                        || options1 >= mViewModel.getmRegionList().size()) return;
                mViewModel.setRegionIndex(options1);
                mBinding.location.setRightText(mViewModel.getmRegionList().get(options1).regionName);
                mViewModel.apiModifyUserInfo(EditInformationViewModel.ACTION_TYPE_REGION);
            }).setCyclic(true, false, false)
                    .setSubmitText(mContext.getResources().getString(R.string.common_sure))
                    .build();
        }

        mRegionPicker.setNPicker(mViewModel.getmRegionList(), null, null);
        // regionIndex is -1 until the user has picked a region once.
        mRegionPicker.setSelectOptions(mViewModel.getRegionIndex());
        mRegionPicker.setTitleText("");
        mRegionPicker.show();
    }

    private void showSexSelectDialog() {
        if (mSexPicker == null) {
            mSexPicker = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
                // options1 indexes the two-entry list built by initSex: 0 is male with code 1, and
                // 1 is female with code 2.
                CodeNameEntity codeNameEntity = mViewModel.getmSexList().get(options1);
                mViewModel.setSex(codeNameEntity.code);
                mBinding.sex.setRightText(codeNameEntity.name);
                mViewModel.apiModifyUserInfo(EditInformationViewModel.ACTION_TYPE_SEX);
            }).setCyclic(false, false, false)
                    .setSubmitText(mContext.getResources().getString(R.string.confirm))
                    .build();
        }

        mSexPicker.setNPicker(mViewModel.getmSexList(), null, null);
        // Maps the stored code back to a row: sex 2 selects row 1, and any other value, including
        // an unset 0, selects row 0.
        mSexPicker.setSelectOptions(mViewModel.getSex() == 2 ? 1 : 0);
        mSexPicker.setTitleText(mContext.getResources().getString(R.string.profile_gender));
        mSexPicker.show();
    }

    private void showBirthSelectDialog() {
        String yearStr = mContext.getResources().getString(R.string.profile_birthday_year);
        String monthStr = mContext.getResources().getString(R.string.profile_birthday_month);
        String dayStr = mContext.getResources().getString(R.string.profile_birthday_day);
        // Unlike the other pickers, this one is rebuilt on every tap. It shows year, month and day
        // only, limited to the range from 1975-01-01 to now. The confirm callback does not touch
        // the birth row; the row changes when a successful reply updates UserInfo and the message
        // observer redraws it.
        mBirthPicker = new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调
            mViewModel.setBirthday(date);
            mViewModel.apiModifyUserInfo(EditInformationViewModel.ACTION_TYPE_BIRTH);
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(DateManageUtil.dateToCal(
                        DateManageUtil.formatDateFromStr("yyyy-MM-dd", "1975-01-01")),
                        DateManageUtil.dateToCal(new Date()))
                .setSubmitText(mContext.getResources().getString(R.string.confirm))
                .setLabel("", "", "",
                        "", "", "").build();

        mBirthPicker.setTitleText(yearStr, monthStr, dayStr);
        // Opens on the view model's birthday, which is the time the view model was created unless
        // buildUserInfo parsed a stored date.
        mBirthPicker.setDate(DateManageUtil.dateToCal(mViewModel.getBirthday()));
        mBirthPicker.show();
    }

    /**
     * Position 0 is the camera and position 1 is the gallery. The flag is reset so that the next
     * permission grant message is acted on.
     */
    private void showUploadImgDialog() {
        AlertUtil.showCustomDialog(mContext, mContext.getResources().getStringArray(R.array.select_pohto_gallery),
                (position, name) -> {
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
     * The permission result comes back as a message on cameraHandler. mContext must be a
     * BaseActivity, otherwise the cast throws.
     */
    public void openLocalCamera() {
        ((BaseActivity) mContext).setPermissinCameraHandler(cameraHandler);
        ((BaseActivity) mContext).insertCameraPermissionWrapper();
    }

    public void openLocalGallery() {
        ((BaseActivity) mContext).setPermissinsHandler(storageHandler);
        ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
    }

    /**
     * Paths of the images to upload; apiUploadImg sends only the first one.
     */
    private ArrayList<String> strings = new ArrayList<>();

    private void gotoSelectPhoto() {
        // Opens the gallery for one photo, with no preselection and no camera tile. On RESULT_OK
        // the returned paths replace strings and the upload starts.
        LHRouter.builder("launcher", "selectgallery")
                .query("goBackArriveMax", true)
                .query("maxSelectCount", 1)
                .query("selectedPhotoPathList", new ArrayList<>())
                .query("showCamera", false)
                .startForResult(mContext, (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        strings = data.getStringArrayListExtra("selectedPhotoPathList");
                        apiUploadImg();
                    }
                });
    }

    // what: 0 = permission granted, -1 = permission denied
    private Handler cameraHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is 0 when permission is granted and -1 when it is denied; other values are
            // ignored.
            switch (msg.what) {
                case 0:
                    // Repeated grant messages after the first are ignored until the dialog choice
                    // resets the flag.
                    if (isHandleUploadImage) return;
                    isHandleUploadImage = true;
                    gotoCamera();
                    break;
                case -1:
                    Util.showToast(mContext, R.string.no_read_external_storage_permission);
                    AlertUtil.showHintDialog(mContext,
                            mContext.getResources().getString(R.string.open_first_permission), new OnEvent() {
                                @Override
                                public void callback(View v, int type, Object data) {
                                    // The hint dialog's callback opens this app's system details
                                    // screen so the user can grant the permission there; any
                                    // exception from startActivity is caught and only printed.
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", AppUtil.getAppPackageName(), null));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    break;
            }
        }

    };

    private void gotoCamera() {
        // Only getFromCamera is acted on. An empty path means no photo was taken, and nothing is
        // uploaded.
        LocalFileUtil.openLocalCamera(mContext, LocalFileUtil.IMDGE_FILEPATH, false,
                new LocalFileUtil.onActivityResultListener() {
                    @Override
                    public void getFromCamera(boolean isSuccess, String path, boolean isCompress) {
                        if (!TextUtils.isEmpty(path)) {
                            // Cleared first so that only the new photo sits at index 0, the one
                            // apiUploadImg sends.
                            strings.clear();
                            strings.add(path);
                            apiUploadImg();
                        }
                    }

                    @Override
                    public void getFromGallery(boolean isSuccess, String path) {
                    }
                });
    }

    // what: 0 = permission granted, -1 = permission denied
    private Handler storageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Same protocol as cameraHandler, but a grant opens the gallery picker instead of the
            // camera.
            switch (msg.what) {
                case 0:
                    if (isHandleUploadImage) return;
                    isHandleUploadImage = true;
                    gotoSelectPhoto();
                    break;
                case -1:
                    Util.showToast(mContext, R.string.no_read_external_storage_permission);
                    AlertUtil.showHintDialog(mContext,
                            mContext.getResources().getString(R.string.open_first_permission), new OnEvent() {
                                @Override
                                public void callback(View v, int type, Object data) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", AppUtil.getAppPackageName(), null));
                                        startActivity(intent);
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
     * 上传图片
     */
    private void apiUploadImg() {
        // With no path there is nothing to upload, so this returns without doing anything.
        if (strings.size() == 0) return;
        if (aliyunUploadManager == null) {
            // Created lazily with the application context and reused for later uploads.
            aliyunUploadManager = new AliyunUploadManager(mContext.getApplicationContext());
        }
        aliyunUploadManager.prepareImageUpload(AliyunUploadManager.VOD_CATE_ID_HEADER, strings.get(0),
                new AliyunUploadManager.MyComposeListener() {
                    @Override
                    public void onUploadSucceed(String videoId, String imageUrl, String imageId) {
                        // The uploaded image's URL becomes the pending avatar, and
                        // ACTION_TYPE_HEADER saves it and also updates the chat profile. The
                        // header image is redrawn by the message observer.
                        mViewModel.setAvatarUrl(imageUrl);
                        mViewModel.apiModifyUserInfo(EditInformationViewModel.ACTION_TYPE_HEADER);
                    }

                    @Override
                    public void onUploadFailed(String code, String message, boolean isImage) {
                        // Failures are only logged. isHandleUploadImage stays true until the next
                        // dialog choice resets it.
                        Logger.d(TAG, "onUploadFailed: " + code + "==message==" + message);
                    }

                    @Override
                    public void onComposeError(int code) {
                        Logger.d(TAG, "onComposeError: " + code);
                    }

                    @Override
                    public void onComposeProgress(int progress) {
                    }

                    @Override
                    public void onComposeCompleted() {
                    }

                    @Override
                    public void onUploadAuthExpired(boolean isImageUpload, String videoId) {
                    }

                    @Override
                    public void onUploadProgress(long uploadedSize, long totalSize) {
                    }

                    @Override
                    public void onComposeStart() {
                    }

                    @Override
                    public void onUploadStart() {
                    }
                });
    }
}
