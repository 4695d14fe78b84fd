package com.galrolor.android.h5;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Page-level operations a host can call. BaseWebH5Fragment implements them.
 */
public interface IH5WebView {

    /**
     * 获取根Activity
     */
    Activity getRootActivity();

    /**
     * 执行JS方法
     *
     * @param script JS 方法
     */
    void executeJS(String script);

    /**
     * 是否启用网络错误提示布局
     *
     * @param enable
     */
    void enableWebErrorLayout(boolean enable);

    /**
     * 是否启用分享UI
     *
     * @param enable
     */
    void enableShareLayout(boolean enable);

    /**
     * 设置标题
     *
     * @param title
     * @param leftBtnType
     */
    void setTitleBar(String title, String leftBtnType);

    /**
     * 显示吐司
     *
     * @param product 显示内容
     */
    void showToast(String product);

    /**
     * 获取当前H5的url
     *
     * @return 当前H5的url
     */
    String getCurrentUrl();

    /**
     * 关闭H5
     */
    void closeActivity();

    /**
     * 显示进度条上的进度
     */
    void showProgress(int newProgress);

    /**
     * 显示或隐藏进度条
     *
     * @param visable fales 隐藏，true 显示
     */
    void showOrHideProgressBar(boolean visable);

    /**
     * 获取Activity上能用的宽高
     */
    int getViewWidth();

    /**
     * Counterpart of getViewWidth. The base implementation returns the full display height in
     * pixels.
     */
    int getViewHeight();

    /**
     * 返回上一个界面
     */
    void doWebViewNativeGoBack();

    /**
     * 清除H5历史记录
     */
    void clearWebHistory();

    /**
     * 重新加载当前H5
     *
     * @param v 触发刷新的控件
     */
    void reload(View v);

    /**
     * 显示或隐藏进度对话框
     *
     * @param type 0 show 1 hide
     */
    void showProgressDialog(int type, String message);

    /**
     * 根据URL跳转到新界面
     *
     * @param url
     */
    void loadUrl(String url);

    /**
     * 清除历史记录并加载新的url
     *
     * @param url
     */
    void jumpToNewUrl(String url);

    /**
     * Fragment 返回
     */
    void onFragmentBack();

    /**
     * 获取H5 界面入参
     */
    Bundle getFragmentArguments();

}
