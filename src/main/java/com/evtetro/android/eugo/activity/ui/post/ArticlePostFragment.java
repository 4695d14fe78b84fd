/*
 * Drives an article-composing screen made of a title field and a rich HTML editor, with toolbar
 * buttons that open size, style, alignment and link dialogs and insert rules, pictures and videos.
 * Draft state lives in an ArticlePostViewModel scoped to the host activity, so the title and HTML
 * carry over to the next posting step and are written back into the views whenever the draft
 * LiveData changes. Pictures and videos go through the activity's storage-permission check, a
 * router-launched picker, then AliyunUploadManager, and the returned URL is inserted into the
 * editor. The editor reports its decorations as an "@"-separated string that seeds the dialogs and
 * the text color. When a later destination reports success, this screen flags the previous
 * back-stack entry and pops itself.
 */
package com.evtetro.android.eugo.activity.ui.post;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.evtetro.android.banner.WeakHandler;
import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.dialog.FontAlignDialog;
import com.evtetro.android.eugo.activity.ui.dialog.FontSizeDialog;
import com.evtetro.android.eugo.activity.ui.dialog.FontStyleDialog;
import com.evtetro.android.eugo.activity.ui.dialog.InsertLinkDialog;
import com.evtetro.android.eugo.databinding.FragmentPostArticleBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.listener.SoftKeyBoardListener;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.AliyunUploadManager;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.utils.AppUtil;
import com.evtetro.android.widget.richeditor.RichEditor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ArticlePostFragment extends NewBaseFragment {
    private static final String TAG = "ArticlePostFragment";
    private FragmentPostArticleBinding mBinding;
    private ArticlePostViewModel mViewModel;
    private FontSizeDialog mFontSizeDialog;
    private FontStyleDialog mFontStyleDialog;
    private FontAlignDialog mFontAlignDialog;
    private InsertLinkDialog mInsertLinkDialog;
    /**
     * Style names picked in the style dialog. They are reapplied each time the soft keyboard
     * appears and cleared when it hides, so they affect only the next typing session.
     */
    private List<String> mClickType = new ArrayList<>();
    /**
     * Decoration tokens last reported by the editor for the caret position. They are handed to the
     * dialogs through initData so each dialog opens showing the current state.
     */
    private List<String> mOrgType = new ArrayList<>();
    /**
     * Color chosen by the user. It is reapplied on every touch-down and keyboard show, while
     * mOrgColor holds the color parsed from the editor's own state for the style dialog.
     */
    private String mSelColor = "#000000";
    private String mOrgColor = "#000000";
    private WeakHandler mHandler = new WeakHandler();
    /**
     * Created lazily on the first upload with the application context, then shared by picture and
     * video uploads.
     */
    private AliyunUploadManager aliyunUploadManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = FragmentPostArticleBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        if (mViewModel == null) {
            // The provider is the activity, so the same ViewModel instance is shared with other
            // fragments of that activity. The null check keeps the existing instance when only the
            // view is recreated, and ADJUST_RESIZE makes the window shrink above the keyboard.
            mViewModel = new ViewModelProvider(getActivity()).get(ArticlePostViewModel.class);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        initToolBar();
        initView();
        // Removes a stale "post_success" flag before a new one can be set. The previous back-stack
        // entry is dereferenced directly, so this screen must not be the start destination.
        NavHostFragment.findNavController(this).getPreviousBackStackEntry().getSavedStateHandle().remove("post_success");
        // Any value written to "success" in this entry's saved state sets post_success=true on the
        // previous entry, pops this screen and, inside HomeActivity, switches to tab index 4.
        NavHostFragment.findNavController(this)
                .getCurrentBackStackEntry()
                .getSavedStateHandle().getLiveData("success").observe(
                getViewLifecycleOwner(),
                o -> {
                    NavController controller = NavHostFragment.findNavController(this);
                    controller.getPreviousBackStackEntry().getSavedStateHandle().set("post_success", true);
                    controller.popBackStack();
                    if (getActivity() != null && getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).switchTab(4);
                    }
                });
        // Without arguments the screen is treated as a draft (true) with draftId -1; the ViewModel
        // decides what these values mean.
        boolean bDraft = getArguments() != null ? getArguments().getBoolean("isDraft", true) : true;
        long draftId = getArguments() != null ? getArguments().getLong("draftId", -1) : -1;
        mViewModel.setmDraftId(bDraft, draftId);
        substribeUi();
        // The result reaches the authentication observer in substribeUi, which shows or hides the
        // authentication banner.
        mViewModel.apiAuthenticationInfo();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initToolBar() {
        mBinding.appBarLayout.setOutlineProvider(null);
        mBinding.leftImg.setOnClickListener((v) -> {
            mContext.onBackPressed();
        });
        // Requires login first. The title is read untrimmed, so a title of only spaces passes the
        // isEmpty check, while a null or empty HTML from the editor stops here.
        mBinding.rightBtn.setOnClickListener((v) -> {
            if (!UserInfo.getInstance().isLogin()) {
                gotoLogin();
                return;
            }
            String strTitle = Util.getEditTextWithNoTrim(mBinding.articleTitleEt);
            String strContent = mBinding.richEditor.getHtml();
            if (TextUtils.isEmpty(strTitle)) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.post_empty_title));
                return;
            }
            if (TextUtils.isEmpty(strContent)) {
                Util.showToast(mContext, mContext.getResources().getString(R.string.post_empty_content));
                return;
            }
            // The existing draft entity is reused when present, so fields set elsewhere survive
            // and only title and content change. setValue also fires the substribeUi observer,
            // which writes the same values back into the views.
            NewsColumnEntity entity = new NewsColumnEntity();
            if (mViewModel.getmDraftInfo().getValue() != null) {
                entity = mViewModel.getmDraftInfo().getValue();
            }
            entity.title = strTitle;
            entity.content = strContent;
            Log.d(TAG, "content" + strContent);
            mViewModel.getmDraftInfo().setValue(entity);
            Navigation.findNavController(mBinding.actionPicture).navigate(R.id.navigation_post_article_next);
            Logger.d(strContent);
        });
    }

    private void initView() {
        // Starting editor state: font size 14, the selected color, justified text, a placeholder
        // and padding of 12 on every side.
        mBinding.richEditor.setEditorFontSize(14);
        mBinding.richEditor.setEditorFontColor(mSelColor);
        mBinding.richEditor.setAlignJustify();
        mBinding.richEditor.setPlaceholder(mContext.getResources().getString(R.string.post_enter_hint));
        mBinding.richEditor.setPadding(12, 12, 12, 12);
        // Restores a draft still held by the shared ViewModel, for example when returning from the
        // next step.
        if (mViewModel.getmDraftInfo() != null && mViewModel.getmDraftInfo().getValue() != null) {
            Log.d(TAG, "initView" + mViewModel.getmDraftInfo().getValue().toString());
            mBinding.articleTitleEt.setText(mViewModel.getmDraftInfo().getValue().title);
            mBinding.richEditor.setHtml(mViewModel.getmDraftInfo().getValue().content);
        }
        mBinding.actionAuthenticate.setOnClickListener(mClick);
        mBinding.actionPicture.setOnClickListener(mClick);
        mBinding.actionLink.setOnClickListener(mClick);
        mBinding.actionTypeface.setOnClickListener(mClick);
        mBinding.actionAlign.setOnClickListener(mClick);
        mBinding.actionStyle.setOnClickListener(mClick);
        mBinding.actionLine.setOnClickListener(mClick);

        mBinding.actionVideo.setOnClickListener(mClick);
        // For a state string such as "BOLD@rgb(255, 0, 0)", mOrgType becomes [BOLD, rgb(255, 0,
        // 0)] and mOrgColor becomes "#FF0000". An empty string splits into one empty token, which
        // leaves mOrgColor equal to mSelColor.
        mBinding.richEditor.setOnDecorationChangeListener((stateList, html) -> {
            String[] typeArr = stateList.split("@");
            List<String> typeList = Arrays.asList(typeArr);
            mOrgType.clear();
            mOrgType.addAll(typeList);
            Log.d(TAG, stateList + "= 111= " + mSelColor);
            mOrgColor = getTextColor(typeList);

            // Only dialogs that have already been created are refreshed here; the style dialog
            // gets fresh state each time it is shown.
            if (mFontAlignDialog != null) {
                mFontAlignDialog.initData(typeList);
            }
            if (mFontSizeDialog != null) {
                mFontSizeDialog.initData(typeList);
            }
            Log.d(TAG, "111" + mSelColor);
        });
        // Action 0 is ACTION_DOWN. Each press focuses the editor and reapplies the chosen color,
        // and returning false lets the editor still handle the touch itself.
        mBinding.richEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == 0) {
                    mBinding.richEditor.focusEditor();
                    Log.d(TAG, "222" + mSelColor);
                    mBinding.richEditor.setTextColor(mSelColor);
                }
                return false;
            }
        });
        // On show, the chosen color and every pending style in mClickType are applied to the
        // editor. On hide, the pending list is emptied.
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.d(TAG, "333" + mSelColor);
                if (mBinding != null && mBinding.richEditor == null)
                    return;
                try {
                    mBinding.richEditor.setTextColor(mSelColor);
                    for (String type : mClickType) {
                        if (type.equals(RichEditor.Type.BOLD.name()))
                            mBinding.richEditor.setBold();
                        if (type.equals(RichEditor.Type.UNDERLINE.name()))
                            mBinding.richEditor.setUnderline();
                        if (type.equals(RichEditor.Type.ITALIC.name()))
                            mBinding.richEditor.setItalic();
                        if (type.equals(RichEditor.Type.STRIKETHROUGH.name()))
                            mBinding.richEditor.setStrikeThrough();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void keyBoardHide(int height) {
                mClickType.clear();
            }
        });

    }

    private void substribeUi() {
        // LiveData delivers its current value when an observer registers, so these views are
        // filled again right after initView. A null draft, as set in onDestroy, is ignored.
        mViewModel.getmDraftInfo().observe(getViewLifecycleOwner(), draftInfo -> {
            if (draftInfo != null) {
                mBinding.richEditor.setHtml(draftInfo.content);
                mBinding.articleTitleEt.setText(draftInfo.title);
            }
        });
        mViewModel.getmAuthenInfo().observe(getViewLifecycleOwner(), authenModel -> {
            // The banner is hidden only when authStatus is 1; a null model or any other status
            // shows it.
            mBinding.authenticationRl.setVisibility((authenModel != null && authenModel.authStatus == 1) ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * One listener serves every toolbar button and dispatches by comparing the clicked view with
     * the binding's views.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBinding.actionLink) {
                mBinding.richEditor.focusEditor();
                showLinkDialog();
            } else if (v == mBinding.actionPicture) {
                mBinding.richEditor.focusEditor();
                // Resets the guard in storageHandler so the coming permission result opens the
                // picture picker once.
                isHandleUploadImage = false;
                openLocalGallery();
            } else if (v == mBinding.actionTypeface) {
                showFontSizeDialog();
            } else if (v == mBinding.actionStyle) {
                showFontStyleDialog();
            } else if (v == mBinding.actionAlign) {
                showFontAlignDialog();
            } else if (v == mBinding.actionLine) {
                mBinding.richEditor.focusEditor();
                mBinding.richEditor.setInputHorizontalRule();
            } else if (v == mBinding.actionVideo) {
                ((BaseActivity) mContext).setPermissinsHandler(permissionHandler);
                ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
            } else if (v == mBinding.actionAuthenticate) {
                Navigation.findNavController(v).navigate(R.id.navigation_authentication);
            }
        }
    };

    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that builds the fragment. On denial it shows a toast and a hint dialog whose callback opens
     * this app's settings page through a "package:" URI.
     */
    private Handler permissionHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    Util.showToast(mContext, R.string.no_read_external_storage_permission);
                    AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.open_first_permission), new OnEvent() {
                        @Override
                        public void callback(View v, int event, Object object) {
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
                case 0:
                    //权限检查成功
                    gotoVideoSelectPage();
                    break;
            }
        }
    };

    private void gotoVideoSelectPage() {
        // A result other than RESULT_OK is ignored, as is an empty "selectedVideoPath"; only a
        // non-empty path is uploaded.
        LHRouter.builder("launcher", "selectgvideo").startForResult(mContext, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            String selectedVideoPath = data.getStringExtra("selectedVideoPath");
            if (!TextUtils.isEmpty(selectedVideoPath)) {
                apiUploadVideo(selectedVideoPath);
            }
        });
    }

    private void gotoLogin() {
        // The result callback is empty, so after logging in the user has to press the button again
        // to continue.
        LHRouter.builder("launcher", "login").query("isCrossApp", true).startForResult(mContext, (resultCode, data) -> {

        });
    }

    private void showFontStyleDialog() {
        if (mFontStyleDialog == null) {
            // The dialog is built once and reused. eventId 1 carries a color string that is stored
            // and applied at once; any other eventId carries a style name that waits in mClickType
            // until the keyboard shows.
            mFontStyleDialog = new FontStyleDialog(mContext, (eventId, obj) -> {
                if (eventId == 1) {
                    mSelColor = obj;
                    mBinding.richEditor.setTextColor(mSelColor);
                } else {
                    mClickType.add(obj);
                }
            });
        }
        // The dialog is refreshed with the latest editor state on every show, not only on the
        // first.
        mFontStyleDialog.initData(mOrgType, mOrgColor);
        mFontStyleDialog.show();
    }

    private void showFontSizeDialog() {
        if (mFontSizeDialog == null) {
            // Event ids map as 1 heading 3, 2 heading 4, 3 normal text, 4 blockquote, 5 numbered
            // list and 6 bullets; other ids do nothing.
            mFontSizeDialog = new FontSizeDialog(mContext, (eventId, obj) -> {
                if (eventId == 1) {
                    mBinding.richEditor.setHeading(3);
                } else if (eventId == 2) {
                    mBinding.richEditor.setHeading(4);
                } else if (eventId == 3) {
                    mBinding.richEditor.setNormalText();
                } else if (eventId == 4) {
                    mBinding.richEditor.setBlockquote();
                } else if (eventId == 5) {
                    mBinding.richEditor.setNumbers();
                } else if (eventId == 6) {
                    mBinding.richEditor.setBullets();
                }
            });
        }
        mFontSizeDialog.initData(mOrgType);
        mFontSizeDialog.show();
    }

    private void showFontAlignDialog() {
        if (mFontAlignDialog == null) {
            // Event ids map as 1 justify, 2 left, 3 center and 4 right; other ids do nothing.
            mFontAlignDialog = new FontAlignDialog(mContext, (eventId, obj) -> {
                if (eventId == 1) {
                    mBinding.richEditor.setAlignJustify();
                } else if (eventId == 2) {
                    mBinding.richEditor.setAlignLeft();
                } else if (eventId == 3) {
                    mBinding.richEditor.setAlignCenter();
                } else if (eventId == 4) {
                    mBinding.richEditor.setAlignRight();
                }
            });
        }
        mFontAlignDialog.initData(mOrgType);
        mFontAlignDialog.show();
    }

    private void showLinkDialog() {
        if (mInsertLinkDialog == null) {
            // After the link is inserted the editor takes focus back so typing can continue.
            mInsertLinkDialog = new InsertLinkDialog(mContext, (view, link, title) -> {
                mBinding.richEditor.insertLink(link, title);
                mBinding.richEditor.requestFocus();
            });
        }
        mInsertLinkDialog.show();
    }

    /**
     * Returns the first token that starts with "rgb" or "RGB" as a hex string. For "rgb(255, 0,
     * 0)", substring(4, length-1) gives "255, 0, 0", and the trimmed parts format to "#FF0000". A
     * null or empty list, no match or a parse failure falls back to mSelColor.
     */
    private String getTextColor(List<String> typeList) {
        if (Util.isEmptyList(typeList)) {
            return mSelColor;
        }
        try {
            for (String text : typeList) {
                if (text.startsWith("RGB") || text.startsWith("rgb")) {
                    // strip the leading "rgb(" and the trailing ")"
                    String values = text.substring(4, text.length() - 1);
                    String[] vv = values.split(",");
                    text = String.format("#%02X%02X%02X", Integer.parseInt(vv[0].trim()), Integer.parseInt(vv[1].trim()), Integer.parseInt(vv[2].trim()));
                    return text;

                }
            }
        } catch (Exception e) {
            Logger.e("RGBTO16", e.getMessage());
        }
        return mSelColor;
    }

    /**
     * Same denial path as permissionHandler. On grant, the isHandleUploadImage flag lets the
     * picker open at most once per picture-button press, because only the click handler resets it.
     */
    private Handler storageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    Util.showToast(mContext, R.string.no_read_external_storage_permission);
                    AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.open_first_permission), new OnEvent() {
                        @Override
                        public void callback(View v, int event, Object object) {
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
                case 0:
                    //权限检查成功
                    if (isHandleUploadImage)
                        return;
                    isHandleUploadImage = true;
                    gotoSelectPhoto();
                    break;
            }
        }
    };
    private boolean isHandleUploadImage = false;

    /**
     * Replaces whatever permission handler the activity held with storageHandler, then triggers
     * the activity's storage permission check.
     */
    public void openLocalGallery() {
        ((BaseActivity) mContext).setPermissinsHandler(storageHandler);
        ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
    }

    private void gotoSelectPhoto() {
        // The picker is limited to one file and offers the camera; only the first returned path is
        // uploaded.
        LHRouter.builder("launcher", "selectgallery").query("goBackArriveMax", true)
                .query("maxSelectCount", 1).query("showCamera", true).startForResult(mContext, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            ArrayList<String> selectedFiles = data.getStringArrayListExtra("selectedPhotoPathList");
            if (!Util.isEmptyList(selectedFiles)) {
                apiUploadImg(selectedFiles.get(0));
            }
        });
    }

    private void apiUploadImg(String picPath) {
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        // The loading dialog is dismissed only in onUploadSucceed and onUploadFailed; the other
        // callbacks leave it as is.
        showLoadingDialog();
        if (aliyunUploadManager == null) {
            aliyunUploadManager = new AliyunUploadManager(mContext.getApplicationContext());//aliyunUploadManager为私有变量
        }
        aliyunUploadManager.prepareImageUpload(AliyunUploadManager.VOD_CATE_ID_NEWS_IMG, picPath, new AliyunUploadManager.MyComposeListener() {
            @Override
            public void onUploadSucceed(String imageId, String imageUrl, String describe) {
                dismissDialog();
                Logger.d(TAG, "imageuploadsuccess:" + imageUrl);
                // The callback can arrive after onDestroy has cleared mBinding, so insertion is
                // skipped in that case.
                if (mBinding == null) {
                    return;
                }
                // Inserts the uploaded URL at full width, passing the current time in milliseconds
                // as the third argument.
                mBinding.richEditor.insertImage(imageUrl, "img here", new Date().getTime(), "100%");
            }

            @Override
            public void onUploadFailed(String code, String message, boolean isImageUploadError) {
                dismissDialog();
            }

            @Override
            public void onUploadStart() {
            }

            @Override
            public void onUploadAuthExpired(boolean isImageUpload, String contentPath) {

            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {

            }

            @Override
            public void onComposeProgress(int index) {

            }

            @Override
            public void onComposeStart() {

            }

            @Override
            public void onComposeCompleted() {
            }

            @Override
            public void onComposeError(int errorCode) {
            }
        });
    }

    private void apiUploadVideo(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // Mirrors apiUploadImg but prepares a video upload under the news-video category.
        showLoadingDialog();
        if (aliyunUploadManager == null) {
            aliyunUploadManager = new AliyunUploadManager(mContext.getApplicationContext());//aliyunUploadManager为私有变量
        }
        aliyunUploadManager.prepareVideoUpload(AliyunUploadManager.VOD_CATE_ID_NEWS_VIDEO, videoPath, new AliyunUploadManager.MyComposeListener() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl, String describe) {
                dismissDialog();
                Logger.d(TAG, "videouploadsuccess:" + imageUrl);
                if (mBinding == null) {
                    return;
                }
                // The video is inserted from the URL passed in the second callback parameter, at
                // full width.
                mBinding.richEditor.insertVideo(imageUrl, "100%");
            }

            @Override
            public void onUploadFailed(String code, String message, boolean isImageUploadError) {
                dismissDialog();
            }

            @Override
            public void onUploadStart() {

            }

            @Override
            public void onUploadAuthExpired(boolean isImageUpload, String contentPath) {

            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {

            }

            @Override
            public void onComposeProgress(int index) {

            }

            @Override
            public void onComposeStart() {

            }

            @Override
            public void onComposeCompleted() {
            }

            @Override
            public void onComposeError(int errorCode) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding = null;
        // The ViewModel belongs to the activity, so clearing its publish time and draft here means
        // the next instance of this screen starts empty. Setting mViewModel to null makes the next
        // onCreateView fetch it again.
        mViewModel.setmPublishTime(null);
        mViewModel.setmDraftInfo(null);
        mViewModel = null;
    }
}
