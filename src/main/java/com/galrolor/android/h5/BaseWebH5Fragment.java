/*
 * Shows one web page inside a fragment. onCreate reads the arguments (url, cookie, zoom, button
 * types). onCreateView builds and configures the WebView, and onActivityCreated then applies zoom,
 * stores the cookie and starts the load, so that lifecycle order matters. The WebViewClient and
 * WebChromeClient callbacks call protected hook methods that subclasses may override, then drive
 * shared state: the isError flag, the error layout, the progress bar and the refresh spinner. The
 * IH5WebView methods let other code run scripts, navigate, reload, show a dialog and close the
 * hosting activity, with an optional onWebCloseListenr deciding whether closing happens here.
 */
package com.galrolor.android.h5;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galrolor.android.h5.ui.SmoothProgressBar;
import com.galrolor.android.h5.util.H5Log;
import com.galrolor.android.h5.util.WebJsUtil;
import com.evtetro.android.ext.log.Logger;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseWebH5Fragment extends Fragment implements IH5WebView {

    /**
     * WebView，显示H5
     */
    private WebView mWebView;

    /**
     * 菊花动画
     */
    private RotateAnimation mRotateAnimation;

    /**
     * Reset to false at each page start and set by enableWebErrorLayout; while true, loadFinish
     * leaves the page hidden and the error layout showing.
     */
    private boolean isError = false;    // 当前链接是否错误

    /**
     * 根视图
     */
    private View mRootView;

    /**
     * 当前网页顶部进度条
     */
    protected SmoothProgressBar mProgressBar;

    /**
     * H5加载失败时显示布局
     */
    private RelativeLayout mErrorLayout;

    /**
     * 左侧标题
     */
    protected String mLeftTitleStr;

    /**
     * 右侧按钮类型
     */

    protected String mRightBtnStr;

    /**
     * Read from the "leftbtn" argument with "Close" as the default; setBtnOnClickListener matches
     * the type strings "Share", "Close" and "Refresh".
     */
    protected String mLeftBtnStr;
    /**
     * 网页接收到网页标题时是否为入参类型
     */
    protected boolean isSetReceiveTitle = false;

    /**
     * 上传回调
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Set by onShowFileChooser, while the openFileChooser overloads store theirs in mUploadMessage
     * instead.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Arguments are read here, before any view exists, so that mUrl, mCookie and mSupportZoom are
     * ready when onActivityCreated uses them.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化数据
        initIntentData();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化界面
        mRootView = inflater.inflate(R.layout.fragment_h5, null);
        // initView looks up children of mRootView, so it must run after the inflate and before the
        // view is returned.
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so mWebView already exists. The cookie is stored before
        // loadurl so that the first request already carries it.
        super.onActivityCreated(savedInstanceState);
        // 设置WebView
        mWebView.getSettings().setSupportZoom(mSupportZoom);
        // 设置Cookie
        loadCookie(mUrl, mCookie);
        // 加载链接
        loadurl(mUrl);
        // Gives the hosting activity result code 4096 with an empty Intent for whoever started it.
        getRootActivity().setResult(4096, new Intent());
    }

    /**
     * 参数
     */
    private String mCookie;
    /**
     * These defaults stay in effect when the fragment has no arguments bundle; an empty mUrl makes
     * loadurl return without loading anything.
     */
    private boolean mSupportZoom = false;
    private boolean isShowTitle = true;
    protected String mUrl = "";
    protected boolean isShowRefreshAnim = false;

    private void initIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each key falls back to its default when it is missing from the bundle, so a missing
            // "url" becomes "" rather than null.
            mUrl = bundle.getString("url", "");
            // 设置左侧按钮标题内容
            mLeftTitleStr = bundle.getString("lefttitle", "");
            // 设置左侧按钮类型
            mLeftBtnStr = bundle.getString("leftbtn", "Close");
            // 设置右侧按钮类型
            mRightBtnStr = bundle.getString("rightbtn", "");
            // 设置是否支持缩放
            mSupportZoom = bundle.getBoolean("supportzoom", false);
            // 设置是否显示 titleBar
            isShowTitle = bundle.getBoolean("isShowTitle", true);
            // 设置cookie
            mCookie = bundle.getString("cookie", "");
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // 初始化加载状态条
        mProgressBar = mRootView.findViewById(R.id.current_progress);
        // 加载出错时显示的页面
        mErrorLayout = mRootView.findViewById(R.id.error);
        // 初始化刷新动画
        mRefreshView = mRootView.findViewById(R.id.refreshLayout);
        mWebView = mRootView.findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Pages loaded from file URLs still run scripts, but those scripts cannot read other files
        // or other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Compatibility mode lets the WebView decide which insecure subresources an https page may
        // still load.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 自定义uA向H5标明身份
        String manner = "Mozilla/6.0 (Windows NT 6.2; WOW64; rv:16.0.1) Gecko/20121011 Firefox/16.0.1";
        // The fixed string is set first so the next line can append to it. With the two calls
        // swapped, the suffix would be overwritten. With the base suffix the result is the fixed
        // string followed by ";evtetro_android".
        webSettings.setUserAgentString(manner);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + getCustomUserAgent());
        // 0 is View.SCROLLBARS_INSIDE_OVERLAY, so the scroll bars are drawn over the content.
        mWebView.setScrollBarStyle(0);
        // Every load goes to the network and ignores cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置 缓存模式
        webSettings.setBuiltInZoomControls(true); // 显示放大缩小 controler
        webSettings.setUseWideViewPort(true); // 可以缩放
        webSettings.setLoadWithOverviewMode(true);// 自适应屏幕
        webSettings.setDatabaseEnabled(true);
        //H5 local storage
        webSettings.setDomStorageEnabled(true);
        // 支持Geo定位
        webSettings.setGeolocationEnabled(true);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        mWebView.setHorizontalScrollBarEnabled(false);

        // 以上是一些WebView常用的设置
        try {
            // Calls setLoadWithOverviewMode(true) again, this time through reflection; any lookup
            // or invoke failure is printed and swallowed, so view setup carries on.
            Class<?> clazz = Class.forName("android.webkit.WebSettings");
            Method method = clazz.getMethod("setLoadWithOverviewMode", Boolean.TYPE);
            if (method != null) {
                method.invoke(webSettings, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ====修复webview漏洞
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        // 移除android h5 3.0 后的本地接口开始
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                BaseWebH5Fragment.this.onPageStarted(view, url, favicon);
                H5Log.log("onPageStarted  url:" + url);
                // loading() hides the WebView and resets the progress bar until onPageFinished
                // shows the page again.
                loading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                BaseWebH5Fragment.this.onPageFinished(view, url);
                H5Log.log("onPageFinished  url:" + url);
                loadFinish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The hook returns nothing. Returning the base result (false) lets the WebView
                // load the URL itself.
                BaseWebH5Fragment.this.onShouldOverrideUrlLoading(view, url);
                H5Log.log("shouldOverrideUrlLoading  url:" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                BaseWebH5Fragment.this.onReceivedError(view, errorCode, description, failingUrl);
                // Setting isError here makes the onPageFinished that follows leave the page hidden
                // behind the error layout.
                enableWebErrorLayout(true);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the request, so the page fails to load and the
                // certificate is only logged. Catching Throwable also covers a null certificate.
                super.onReceivedSslError(view, handler, error);
                try {
                    SslCertificate sslCertificate = error.getCertificate();
                    String certificateinfo = sslCertificate.toString();
                    Logger.e("onReceivedSslError " + certificateinfo);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

        // Download links start no action, because the listener body is empty.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                BaseWebH5Fragment.this.onReceivedTitle(view, title);
            }

            // These overloads are not overrides of the current WebChromeClient API. Each one
            // stores its callback in mUploadMessage and calls toOpenFileChooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                H5Log.log("openFileChoose(ValueCallback<Uri> uploadMsg)");
                mUploadMessage = uploadMsg;
                toOpenFileChooser();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                H5Log.log("openFileChoose( ValueCallback uploadMsg, String acceptType )");
                mUploadMessage = uploadMsg;
                toOpenFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                H5Log.log("openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
                mUploadMessage = uploadMsg;
                toOpenFileChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that this code now owns filePathCallback and
                // must answer it.
                mFilePathCallback = filePathCallback;
                toOpenFileChooser();
                return true;
            }

            private void toOpenFileChooser() {
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                BaseWebH5Fragment.this.onProgressChanged(webView, newProgress);
                // Forwards the 0–100 value to the bar as a target, after the subclass hook has
                // seen it.
                showProgress(newProgress);
                H5Log.log("onProgressChanged  newProgress:" + newProgress);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                // The hook cannot change the outcome; super returns false, so the WebView shows
                // its default prompt dialog.
                BaseWebH5Fragment.this.onJsPrompt(view, url, message, defaultValue, result);
                H5Log.log("onJsPrompt message:" + message + " defaultValue:" + defaultValue);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        // 关闭过度滚动效果
        setNeverScrollShadow(mWebView);

        // 禁用硬件加速
        disableHardwareAcc();
        // The dialog is created here while the activity is attached; showProgressDialog only shows
        // or dismisses it later.
        mProgressDialog = new ProgressDialog(getRootActivity());
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setTitle("提示");
        mProgressDialog.setMessage("正在启动，请稍候...");
    }

    /**
     * 继承自此类时重写此方法改变User-Agent
     */
    protected String getCustomUserAgent() {
        // Appended directly to the fixed User-Agent string, so an override should start with its
        // own separator, as this ";" does.
        return ";evtetro_android";
    }

    /**
     * 禁用硬件加速
     */
    protected void disableHardwareAcc() {
        try {
            // LAYER_TYPE_NONE drops any offscreen layer for the WebView; any exception is ignored.
            mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        } catch (Exception e) {
        }
    }

    /**
     * 通过反射关闭过度滚动效果
     *
     * @param view
     */
    private void setNeverScrollShadow(View view) {
        try {
            // Build.VERSION.SDK is parsed as a string. The value 2 is View.OVER_SCROLL_NEVER, and
            // a reflection failure is only printed.
            if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
                Method setOverScrollMode = view.getClass().getMethod("setOverScrollMode", Integer.TYPE);
                setOverScrollMode.invoke(view, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void loadurl(final String url) {
        H5Log.log("url:" + url);
        // A missing view or an empty url loads nothing.
        if (mWebView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The encoding setting stays on the WebView for later loads. For example, "a.txt" switches
        // to gbk, but "a.txt?x=1" does not end with ".txt" and leaves the encoding unchanged.
        if (url.endsWith(".txt")) {
            mWebView.getSettings().setDefaultTextEncodingName("gbk");
        }
        // An empty header map, so the request carries no extra headers.
        Map<String, String> extraHeaders = new HashMap<String, String>();

        mWebView.loadUrl(url, extraHeaders);
    }

    /**
     * 设置cookie
     *
     * @param url
     * @param cookie
     */
    private void loadCookie(String url, String cookie) {
        // Both the url and the cookie must be non-empty. setCookie stores the string for that url,
        // and flush writes it to persistent storage before the page loads.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cookie))
            return;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }

    /**
     * 设置控件点击事件
     *
     * @param btn
     * @param type
     * @param resbg
     */
    private void setBtnOnClickListener(final TextView btn, String type, int resbg, int visable) {
        // The type match is case-sensitive; an empty type, or any type other than "Share", "Close"
        // or "Refresh", leaves the button untouched.
        if (TextUtils.isEmpty(type))
            return;
        if (type.equals("Share")) {
            btn.setTag("Share");
            btn.setVisibility(visable);
            btn.setText("Share");
            btn.setOnClickListener(shareOnClickListener);
            //新增外部点击事件
            setClickView("Share", shareOnClickListener, resbg, visable);

        } else if (type.equals("Close")) {
            btn.setTag("Close");
            btn.setVisibility(visable);
            btn.setText("Close");
            btn.setOnClickListener(closeOnClickListener);
            //新增外部点击事件
            setClickView("Close", closeOnClickListener, resbg, visable);
        } else if (type.equals("Refresh")) {
            btn.setTag("Refresh");
            btn.setVisibility(visable);
            btn.setText("");
            // Refresh shows a drawable with no text. Its "Refresh" tag is what startRotateAnim
            // checks before spinning.
            btn.setBackgroundResource(R.drawable.shape_web_refresh);
            btn.setOnClickListener(reFreshOnClickListener);
            //新增外部点击事件
            setClickView("Refresh", reFreshOnClickListener, resbg, visable);
        }
    }

    /**
     * Close 按钮的点击事件
     */
    private View.OnClickListener closeOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            closeActivity();
        }
    };

    /**
     * 刷新布局
     */
    private LinearLayout mRefreshView;

    /**
     * 初始化菊花动画
     */
    private void initRotateAnim() {
        // Rotates about the view's centre, one full turn every 600 ms, forever, at constant speed.
        // onInitRotateAnim runs last, so subclass changes override these values.
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(600);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        onInitRotateAnim(mRotateAnimation);
    }

    /**
     * 允许被重写，来修改，菊花的动画效果
     *
     * @param mRotateAnimation
     */
    protected void onInitRotateAnim(RotateAnimation mRotateAnimation) {

    }

    /**
     * Share 按钮的点击事件
     */
    private View.OnClickListener shareOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onStatisticsPageShareClick();
        }
    };

    protected void onStatisticsPageShareClick() {

    }

    /**
     * Refresh 按钮的点击事件
     */
    private View.OnClickListener reFreshOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            reload(v);
        }
    };

    /**
     * Hook that receives each configured button's type, listener, background and visibility, so a
     * subclass can attach the same action to its own views.
     */
    protected void setClickView(String type, View.OnClickListener listener, int id, int visable) {
        // 可根据需要设置新的点击事件
    }

    /**
     * 开启菊花动画
     *
     * @param view
     */
    private void startRotateAnim(View view) {
        // 如果是开启
        if (!isShowRefreshAnim)
            return;
        // The spinner only runs when isShowRefreshAnim is true and the view is tagged "Refresh";
        // reload() passes null and so never spins.
        if (view == null || view.getTag() == null || !view.getTag().equals("Refresh"))
            return;
        // 如果null
        if (mRotateAnimation == null)
            initRotateAnim();
        // 清楚动画
        view.clearAnimation();
        // 设置菊花动画
        view.setAnimation(mRotateAnimation);
        // 开启动画
        mRotateAnimation.startNow();
    }

    /**
     * 关闭菊花动画
     */
    private void stopRotateAnim() {
        if (mRotateAnimation != null) {
            // Cancelling ends the spin; the view stays at its cancelled state.
            mRotateAnimation.cancel();
        }
    }

    /**
     * 网页开始加载，显示链接和进度条
     */
    private void loading() {
        // Each new page start clears a previous error before the load result is known.
        isError = false;
        mWebView.setVisibility(View.INVISIBLE);
        mProgressBar.reset();
    }

    /**
     * 网页加载结束
     */
    private void loadFinish() {
        // After an error the page stays hidden and the error layout stays visible.
        if (isError)
            return;
        // 关闭出错显示
        enableWebErrorLayout(isError);
        mWebView.setVisibility(View.VISIBLE);
        // 菊花消失
        stopRotateAnim();
    }

    @Override
    public Activity getRootActivity() {
        return getActivity();
    }

    /**
     * 关闭页面
     */

    @Override
    public void closeActivity() {
        try {
            if (mWebView != null) {
                // History is cleared first so that a failure there does not stop the activity from
                // finishing below.
                mWebView.clearHistory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // The activity is finished when no listener is set or the listener returns false; a
            // listener returning true leaves closing to the caller.
            if (mOnWebCloseListenr != null ? !mOnWebCloseListenr.isHandleCloseOutSide() : true) {
                if (null != getActivity()) {
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void executeJS(String script) {
        try {
            // Any exception from WebJsUtil is logged and dropped, so callers get no signal that
            // the script failed.
            WebJsUtil.executeJavascript(mWebView, script);
        } catch (Exception ex) {
            H5Log.log("executeJS error");
        }
    }

    @Override
    public void doWebViewNativeGoBack() {
        // Goes back one page in the WebView's history when possible and closes otherwise; with no
        // WebView it does nothing.
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                closeActivity();
            }
        }
    }

    /**
     * 显示 ToastUtil
     *
     * @param text
     */
    @Override
    public void showToast(String text) {
        if (null != getActivity()) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 是否显示WEBVIEW 错误页面
     */
    @Override
    public void enableWebErrorLayout(boolean show) {
        // Also the single place where isError changes to true; showing the error stops the spinner
        // as well.
        mErrorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        isError = show;
        if (show) {
            stopRotateAnim();
        }
    }

    /**
     * 获取当前正在浏览的网址
     */
    @Override
    public String getCurrentUrl() {
        if (mWebView != null) {
            // WebView.getUrl may return null before any page loads; "" is returned only when the
            // view itself is missing.
            return mWebView.getUrl();
        }
        return "";
    }

    @Override
    public void showProgress(int newProgress) {
        // Requires the view to have been created, since mProgressBar is used without a null check.
        mProgressBar.setTargetProgress(newProgress);
    }

    @Override
    public void showOrHideProgressBar(boolean visable) {
    }

    @Override
    public void setTitleBar(String title, String leftBtnType) {
    }

    /**
     * 重新加载当前WebView里面的页面
     */
    @Override
    public void reload(View v) {
        // Hides the error layout first, so the reload's own loading and loadFinish decide what is
        // shown next.
        if (mWebView != null) {
            enableWebErrorLayout(false);
            mWebView.reload();
            startRotateAnim(v);
        }
    }

    public void reload() {
        // A null view means the reload runs without the spinner.
        reload(null);
    }

    /**
     * 通过H5界面获取当前视图宽高
     */

    @Override
    public int getViewWidth() {
        // These are the full display metrics, not the size of the fragment's view.
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 通过H5界面获取当前视图宽高
     */

    @Override
    public int getViewHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 清楚浏览器记录
     */
    @Override
    public void clearWebHistory() {
        if (mWebView != null) {
            mWebView.clearHistory();
        }
    }

    /**
     * ProgressDialog
     */
    private ProgressDialog mProgressDialog;

    /**
     * @param type    dialog  show =0  hide != 0
     * @param message if type == 0  必须传入message = 要显示出来的内容
     */
    @Override
    public void showProgressDialog(int type, String message) {
        // Type 0 sets the message and shows the dialog; any other value dismisses it.
        if (mProgressDialog == null) return;
        if (type == 0) {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 根据网址跳转到当前界面
     */
    @Override
    public void loadUrl(String url) {
        if (mWebView != null) {
            // Unlike loadurl, this applies no empty check, no encoding rule and no headers.
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Assumes the view was created, since mWebView is used without a null check.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Child views are removed before destroy so the WebView is released without any
            // attached children.
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public void jumpToNewUrl(String url) {
        if (mWebView != null) {
            if (!TextUtils.isEmpty(url)) {
                // An empty url is ignored; otherwise the history is cleared before the new url
                // loads.
                mWebView.clearHistory();
                mWebView.loadUrl(url);
            }
        }
    }

    @Override
    public void onFragmentBack() {
        try {
            // If the parent stack has entries and the child stack has none, the parent stack is
            // popped and the method ends. For example, parent 1 and child 0 pops the parent.
            // Parent 1 and child 2 pops one child immediately, then calls onHiddenChanged(false).
            int stackChildEntryCount = this.getChildFragmentManager().getBackStackEntryCount();
            int stackEntryCount = this.getFragmentManager().getBackStackEntryCount();
            if (stackEntryCount > 0 && stackChildEntryCount == 0) {
                this.getFragmentManager().popBackStack();
                return;
            }
            if (stackChildEntryCount > 0) {
                this.getChildFragmentManager().popBackStackImmediate();
            }
            onHiddenChanged(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bundle getFragmentArguments() {
        return this.getArguments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void enableShareLayout(boolean enable) {

    }

    public boolean isCanBack() {
        // Only true when the view exists and has a previous page.
        if (null != mWebView && mWebView.canGoBack()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The hooks from here down default to no-ops and run from the matching WebView callback,
     * before this class's own handling.
     */
    protected void onProgressChanged(WebView view, int newProgress) {
        // Subclass Override Method
    }

    protected void onReceivedTitle(WebView view, String title) {
        // Subclass Override Method
    }

    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Subclass Override Method
    }

    protected void onPageFinished(WebView view, String url) {
        // Subclass Override Method
    }

    protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Subclass Override Method
    }

    protected void onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Subclass Override Method
    }

    /**
     * 增加一个在url过滤中添加也可以处理
     *
     * @param view
     * @param url
     */
    protected void onShouldOverrideUrlLoading(WebView view, String url) {
    }

    /**
     * When this is null, closeActivity always finishes the activity.
     */
    private onWebCloseListenr mOnWebCloseListenr;

    public interface onWebCloseListenr {
        /**
         * Returning true makes closeActivity skip finishing the activity.
         */
        boolean isHandleCloseOutSide();
    }

    public void setWebFragmentCloseListener(onWebCloseListenr onWebCloseListenr) {
        // Replaces any earlier listener; passing null restores the default of finishing the
        // activity.
        mOnWebCloseListenr = onWebCloseListenr;
    }
}
