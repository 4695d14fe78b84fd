/*
 * Base fragment that keeps the host activity, places the toolbar under the status bar, and offers
 * toolbar, back, keyboard and loading-dialog helpers. Each lifecycle callback, plus
 * setUserVisibleHint and onHiddenChanged, is forwarded after its super call to a
 * CustomLifecycleHelper built with this fragment. The helper's lifecycle is exposed through
 * getCustomLifecycle for the CustomLifecycleOwner role. Activity launches swallow any exception.
 * Subclasses assign mRootView, which setToolBarHeight reads in onActivityCreated and the toolbar
 * helpers search.
 */
package com.evtetro.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.appbar.AppBarLayout;
import com.evtetro.android.base.BaseApplication;
import com.evtetro.android.base.R;
import com.evtetro.android.dialog.LoadingDialog;
import com.evtetro.android.fragment.lifecycle.CustomLifecycleHelper;
import com.evtetro.android.fragment.lifecycle.CustomLifecycleOwner;
import com.evtetro.android.utils.StatusBarUtil;
import com.zalsabex.lib.BaseSkinFragment;

/**
 * fragment 基类
 */
public class NewBaseFragment extends BaseSkinFragment implements CustomLifecycleOwner{

    /**
     * Host activity, public here; set in onAttach and kept by onCreate if already set.
     */
    public FragmentActivity mContext;

    protected View mRootView;             //根布局
    private   boolean  toolbarMargin = true;  //状态栏高度的margin(默认有margin)
    /**
     * Built at field initialisation, so it exists before any lifecycle callback forwards to it.
     */
    private CustomLifecycleHelper lifecycleHelper = new CustomLifecycleHelper(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (mContext == null) ? getActivity() : mContext;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Toolbar height is applied here rather than in onViewCreated; mRootView must be set by
        // then, otherwise this step changes nothing.
        lifecycleHelper.handleOnActivityCreated();
        setToolBarHeight();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public Context getContext() {
        return mContext == null ? BaseApplication.getContext() : mContext;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each forwarder calls super first, so the helper receives every event after the framework
        // has handled it.
        lifecycleHelper.handleOnStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.handleOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.handleOnPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleHelper.handleOnStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lifecycleHelper.handleOnDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleHelper.handleOnDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints and hidden-state changes reach the same helper as the lifecycle events.
        lifecycleHelper.handleSetUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lifecycleHelper.handleOnHiddenChanged(hidden);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        try {
            // Any exception from the launch, such as no activity matching the intent, is dropped,
            // so the call silently does nothing.
            super.startActivity(intent, options);
        } catch (Exception ingored){}
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        try {
            super.startActivityForResult(intent, requestCode, options);
        } catch (Exception ingored){}
    }

    @Deprecated
    @Override
    public Lifecycle getLifecycle() {
        // Returns the framework lifecycle unchanged; the helper-driven lifecycle comes from
        // getCustomLifecycle.
        return super.getLifecycle();
    }

    @Override
    public Lifecycle getCustomLifecycle() {
        return lifecycleHelper.getCustomLifecycle();
    }

    @Override
    public CustomLifecycleHelper getCustomLifecycleHelper() {
        return lifecycleHelper;
    }

    protected void setToolBarHeight() {
        if (mRootView != null && mRootView.findViewById(R.id.toolbar) != null) {
            Toolbar toolbar = mRootView.findViewById(R.id.toolbar);
            ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
            ViewGroup.MarginLayoutParams newLayoutParams = (layoutParams instanceof ViewGroup.MarginLayoutParams)
                    ? (ViewGroup.MarginLayoutParams) layoutParams
                    : new ViewGroup.MarginLayoutParams(layoutParams);
            newLayoutParams.topMargin = toolbarMargin ? StatusBarUtil.getStatusBarHeight(mContext) : 0;
            toolbar.setLayoutParams(newLayoutParams);
        }
    }

    /**
     * The return type is inferred from the call site, so a view of another type throws
     * ClassCastException at the assignment.
     */
    public static <T extends View> T findViewById(View parent, @IdRes int id){
        return parent.findViewById(id);
    }

    /**
     * 重新设置toolbar，如果icon=-1表示不需要navigationicon,否则设置icon
     */
    protected void initToolBar(int icon, String title, String right, View.OnClickListener rightListener) {
        // Passes -1 so the toolbar and app bar backgrounds are left as they are.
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
        // 0 uses the default back arrow, a positive value is a drawable resource, and a negative
        // value hides leftImg; its click always goes to onBackEvent.
        if (icon == 0) {
            leftImg.setImageResource(R.drawable.ic_back_arrow_black_pressed);
        } else if(icon > 0) {
            leftImg.setImageResource(icon);
        }else{
            leftImg.setVisibility(View.GONE);
        }
        leftImg.setOnClickListener(view -> onBackEvent());
        Button rightBtn = toolbar.findViewById(R.id.rightBtn);

        // With null or empty text, rightBtn stays as the layout defined it.
        if(!TextUtils.isEmpty(right)) {
            rightBtn.setText(right);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setOnClickListener(rightListener);
        }
        // Any value other than -1 is a background resource for the toolbar and its parent, which
        // must be an AppBarLayout; the app bar also loses its elevation shadow.
        if(color!=-1){
            toolbar.setBackgroundResource(color);
            AppBarLayout appBarLayout=(AppBarLayout)toolbar.getParent();
            appBarLayout.setBackgroundResource(color);
            appBarLayout.setElevation(0f);
            appBarLayout.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }
    }

    public void onBackEvent(){
        try {
            // A null mContext or a failing back press is printed and swallowed.
            mContext.onBackPressed();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void hideInputMethod(View v) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Created on the first show and reused afterwards; dismissDialog is a no-op before that.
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

    /**
     * Empty overrides; subclasses can react to the custom paused and resumed events here.
     */
    @Override
    public void onCustomPaused() {
    }

    @Override
    public void onCustomResumed() {
    }
}
