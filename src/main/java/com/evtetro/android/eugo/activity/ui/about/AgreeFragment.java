/*
 * Shows a bundled HTML page from the app's assets in a WebView, under a toolbar title.
 * onCreateView reads the "webname" and "title" arguments before calling initView, so the page name
 * is known when initView configures the WebView and loads the page. Without arguments the title is
 * empty and no page is loaded.
 */
package com.evtetro.android.eugo.activity.ui.about;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.FragmentAgreeBinding;
import com.evtetro.android.fragment.NewBaseFragment;

import java.lang.reflect.Method;

public class AgreeFragment extends NewBaseFragment {
    /**
     * Asset base name without the ".html" extension; it stays null when there are no arguments,
     * and then nothing is loaded.
     */
    private String	webname;
    private FragmentAgreeBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentAgreeBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        String titletext;
        Bundle b = getArguments();
        if (b != null) {
            webname = b.getString("webname");
            // Whenever arguments are passed, "title" must hold a valid string resource id, because
            // it is resolved directly through getString.
            titletext	= mContext.getResources().getString(b.getInt("title"));
        } else {
            titletext	= "";
        }
        // Must run after webname is read above, since initView decides from it whether to load a
        // page.
        initView();
        initToolBar(0, titletext, "", null);
        return mRootView;
    }

    private void initView() {
        WebView textWebView = mRootView.findViewById(R.id.agreetext);
        WebSettings webSettings = textWebView.getSettings();

        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        textWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        textWebView.setHorizontalScrollBarEnabled(false);

        // 设置自适应屏幕
        try {
            Class<?> clazz = Class.forName("android.webkit.WebSettings");
            Method method = clazz.getMethod("setLoadWithOverviewMode", boolean.class);
            method.invoke(webSettings, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Removes these named JavaScript interfaces from the WebView if they are present.
        textWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        textWebView.removeJavascriptInterface("accessibilityTraversal");
        textWebView.removeJavascriptInterface("accessibility");

        if (!TextUtils.isEmpty(webname)) {
            textWebView.loadUrl("file:///android_asset/" + webname+".html");
        }
    }
}
