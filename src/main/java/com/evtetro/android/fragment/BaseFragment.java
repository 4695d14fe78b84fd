/*
 * Base for fragments that keep the host activity, place a toolbar under the status bar, and offer
 * shared helpers for a placeholder holder view, a loading view and dialog, permissions and the
 * soft keyboard. Subclasses must assign mRootView, because the toolbar, holder and loading helpers
 * all search within it. setToolBarHeight runs from onViewCreated and does nothing while mRootView
 * is null. The holder view is cached until onDestroyView clears it, and its callbacks are routed
 * through mHolderClick to the onNetErrClick hook. Permission results are folded into one
 * all-granted flag for afterRequestPermission.
 */
package com.evtetro.android.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.evtetro.android.base.BaseApplication;
import com.evtetro.android.base.R;
import com.evtetro.android.dialog.LoadingDialog;
import com.evtetro.android.utils.StatusBarUtil;
import com.evtetro.android.widget.HolderView;
import com.evtetro.android.widget.LoadingView;
import com.zalsabex.lib.BaseSkinFragment;

/**
 * fragment 基类
 */
@Deprecated
public abstract class BaseFragment extends BaseSkinFragment {

    /**
     * Host activity, set in onAttach and kept by onCreate if already set; used for resources,
     * dialogs, system services and back navigation.
     */
    protected FragmentActivity mContext;

    /**
     * Root of the inflated layout, assigned by subclasses; every toolbar, holder and loading-view
     * lookup in this class searches under it.
     */
    protected View     mRootView;             //根布局
    private   boolean  toolbarMargin = true;  //状态栏高度的margin(默认有margin)
    private HolderView mViewHolder;//缺省页

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a context already set by onAttach and falls back to the activity only when it is
        // still null.
        mContext = (mContext == null) ? getActivity() : mContext;
    }

    @Override
    public Context getContext() {
        // Before attach, callers get the application context instead of null.
        return mContext == null ? BaseApplication.getContext() : mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached holder so the next view's holder_view is looked up afresh by
        // checkHolderView.
        mViewHolder = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists; if the subclass has not stored mRootView yet, the call
        // changes nothing.
        setToolBarHeight();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    protected void setToolBarHeight() {
        if (mRootView != null && mRootView.findViewById(R.id.toolbar) != null) {
            Toolbar toolbar = mRootView.findViewById(R.id.toolbar);
            ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
            // Reuses the toolbar's params when they already carry margins, otherwise wraps them so
            // a top margin can be set.
            ViewGroup.MarginLayoutParams newLayoutParams = (layoutParams instanceof ViewGroup.MarginLayoutParams)
                    ? (ViewGroup.MarginLayoutParams) layoutParams
                    : new ViewGroup.MarginLayoutParams(layoutParams);
            // With the margin on, the toolbar is pushed down by the status bar height, e.g. a 72
            // px status bar gives topMargin 72; with it off, the margin is reset to 0.
            newLayoutParams.topMargin = toolbarMargin ? StatusBarUtil.getStatusBarHeight(mContext) : 0;
            toolbar.setLayoutParams(newLayoutParams);
        }
    }

    /**
     * 设置toolbar是否有上边距进行高度补齐
     */
    protected void setToolbarMargin(boolean toolbarMargin) {
        this.toolbarMargin = toolbarMargin;
        // Reapplies at once, so the change also takes effect after the view is already laid out.
        setToolBarHeight();
    }

    /**
     * 重新设置toolbar，如果icon=-1表示不需要navigationicon,否则设置icon
     */
    protected void initToolBar(int icon) {
        Toolbar toolbar = mRootView.findViewById(R.id.toolbar);
        // 0 picks the default back arrow, a positive value is used as a drawable resource, and a
        // negative value leaves the current navigation icon alone; the back listener is set in
        // every case.
        if (icon == 0) {
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow_black_pressed);
        } else if(icon > 0) {
            toolbar.setNavigationIcon(icon);
        }
        toolbar.setNavigationOnClickListener(view -> onBackEvent());
    }

    protected void initToolBar(int icon,Toolbar toolbar){
        initToolBar(icon,"","",null);
    }

    /**
     * 重新设置toolbar，如果icon=-1表示不需要navigationicon,否则设置icon
     */
    protected void initToolBar(int icon, String title, String right, View.OnClickListener rightListener) {
        initToolBar(icon,title,right,rightListener,-1);
    }

    /**
     * 重新设置toolbar，如果icon=-1表示不需要navigationicon,否则设置icon
     */
    protected void initToolBar(int icon, String title, String right, View.OnClickListener rightListener,int color) {
        Toolbar toolbar = mRootView.findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        ImageView leftImg = toolbar.findViewById(R.id.leftImg);
        leftImg.setVisibility(View.VISIBLE);
        textView.setText(title);
        // Same icon rule, applied to the leftImg view instead, which is hidden for a negative
        // icon.
        if (icon == 0) {
            leftImg.setImageResource(R.drawable.ic_back_arrow_black_pressed);
        } else if(icon > 0) {
            leftImg.setImageResource(icon);
        }else{
            leftImg.setVisibility(View.GONE);
        }
        leftImg.setOnClickListener(view -> onBackEvent());
        Button rightBtn = toolbar.findViewById(R.id.rightBtn);

        // The right button is only touched when text is given; with null or empty text its
        // visibility and listener stay as the layout had them.
        if(!TextUtils.isEmpty(right)) {
            rightBtn.setText(right);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setOnClickListener(rightListener);
        }
        // -1 keeps the existing backgrounds; any other value is a background resource for both the
        // toolbar and its parent, which must be an AppBarLayout or the cast throws.
        if(color!=-1){
            toolbar.setBackgroundResource(color);
            AppBarLayout appBarLayout=(AppBarLayout)toolbar.getParent();
            appBarLayout.setBackgroundResource(color);
            // Zero elevation removes the app bar's drop shadow, and the outline then follows the
            // background.
            appBarLayout.setElevation(0f);
            appBarLayout.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }
    }

    /**
     * 重新设置toolbar，如果icon=-1表示不需要navigationicon,否则设置icon
     */
    protected void initToolBar(int icon, int title, int right, View.OnClickListener rightListener, View.OnClickListener MiddleRightListener) {
        Toolbar toolbar = mRootView.findViewById(R.id.toolbar);
        if (icon == 0) {
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow_black_pressed);
        } else if(icon > 0) {
            toolbar.setNavigationIcon(icon);
        }
        toolbar.setNavigationOnClickListener(view -> onBackEvent());
    }

    public void onBackEvent(){
        try {
            // Any exception here, including one from a null mContext before attach, is printed and
            // swallowed, so a back tap does not crash the fragment.
            mContext.onBackPressed();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示空view holder
     *
     * @param isShow 是否显示 holder
     */
    protected void showEmptyHolder(boolean isShow, View mRootView) {
        showEmptyHolder(isShow, mRootView, false);
    }

    /**
     * 显示空view holder
     *
     * @param isShow 是否显示 holder
     */
    protected void showEmptyHolder(boolean isShow, View mRootView, boolean showbtn) {
        if (!checkHolderView(mRootView)) {
            return;
        }
        // The empty-data hint and button state are applied only when showing; hiding just changes
        // visibility and leaves the last hint in place.
        if (isShow) {
            setHolderViewHint(mContext.getResources().getString(R.string.holder_data_empty), mRootView);
            mViewHolder.showBtn(showbtn);
        }
        mViewHolder.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 判断mViewHolder是否初始化
     */
    protected boolean checkHolderView(View mRootView) {
        // A null root means the view is gone, so every holder method returns early. The first
        // holder_view found is cached and kept even if a different root is passed later, until
        // the view is destroyed.
        if (mRootView == null) {
            System.out.println("-------------fragment finish");
            return false;
        }
        if (mViewHolder == null) {
            mViewHolder = mRootView.findViewById(R.id.holder_view);
        }
        if (mViewHolder != null) {
            mViewHolder.setCallback(mHolderClick);
        }
        return mViewHolder != null;
    }

    /**
     * 设置view holder的提示语
     *
     * @param hint value
     */
    protected void setHolderViewHint(String hint, View mRootView) {
        if (!checkHolderView(mRootView)) {
            return;
        }
        mViewHolder.setHintTxt(hint);
    }

    /**
     * 设置view holder按钮的文字
     *
     * @param hint value
     */
    protected void setHolderViewBtnHint(String hint, View mRootView) {
        if (!checkHolderView(mRootView)) {
            return;
        }
        mViewHolder.setBtnTxt(hint);
    }

    /**
     * 更新view holder
     *
     * @param isShow 是否显示
     */
    protected void showNetErrHolder(boolean isShow, View mRootView) {
        if (!checkHolderView(mRootView)) {
            return;
        }
        // Visibility is set before the button and the network-error hint, the reverse of
        // showEmptyHolder; both end in the same visible state.
        mViewHolder.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow){
            mViewHolder.showBtn(true);
            setHolderViewHint(mContext.getResources().getString(R.string.holder_neterr), mRootView);
        }
    }

    protected void hideHolderView(View mRootView) {
        if (!checkHolderView(mRootView)) {
            return;
        }
        mViewHolder.setVisibility(View.GONE);
    }

    /**
     * Created together with the fragment, so checkHolderView can hand it to the holder as its
     * callback; holder clicks reach onNetErrClick.
     */
    View.OnClickListener mHolderClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onNetErrClick();
        }
    };

    /**
     * Called through mHolderClick; empty here, so holder clicks do nothing unless a subclass
     * overrides it.
     */
    protected void onNetErrClick() {

    }

    /**
     * @param permissions return {true} when all permissions have been granted.
     */
    protected boolean checkPermissions(String[] permissions) {
        // Null or empty input counts as all granted.
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        boolean allRight = true;
        for (String permission : permissions) {
            // &= checks every permission without short-circuiting; e.g. one denied out of three
            // leaves the result false.
            allRight &= ContextCompat.checkSelfPermission(mContext, permission)
                == PackageManager.PERMISSION_GRANTED;
        }
        return allRight;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allRight = true;
        // [GRANTED, DENIED] yields false; an empty grantResults array leaves allRight true, so
        // afterRequestPermission receives true.
        for (int grantResult : grantResults) {
            allRight = allRight && grantResult == PackageManager.PERMISSION_GRANTED;
        }
        afterRequestPermission(requestCode, allRight);
    }

    /**
     * Receives the request code and whether every returned result was granted; empty here.
     */
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

    protected void hideInputMethod(View v) {
        // The keyboard is hidden for the window that v belongs to, with flag 0 requesting no
        // special behaviour.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    protected void showLoadingView() {
        // Looked up on each call; a layout without loading_view makes this a no-op, but mRootView
        // itself must be set.
        LoadingView loadingView = mRootView.findViewById(R.id.loading_view);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startAnimator();
        }
    }

    protected void hideLoadingView() {
        LoadingView loadingView = mRootView.findViewById(R.id.loading_view);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            // Stops the animation as well as hiding the view, so the hidden view does not keep
            // animating.
            loadingView.stopAnimator();
        }
    }
    /**
     * Created lazily on the first show and reused afterwards; dismissDialog does nothing if it was
     * never shown.
     */
    private LoadingDialog mLoadingDialog;
    protected void showLoadingDialog() {
        if(mLoadingDialog==null)
            mLoadingDialog=new LoadingDialog(mContext);
        mLoadingDialog.show();
    }
    protected void dismissDialog() {
        if(mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
    }
}
