/*
 * Header view for an article detail screen that inflates its binding into itself and fills it from
 * a NewsColumnEntity. setDetail shows either a WebView with the article's HTML or a video player,
 * and sets the follow buttons from followStatus. It wires clicks to the OnEvent set through
 * setmOnEvent: 1 for the author, 2 for follow, and 3 for video controller events. When the page
 * finishes loading, an injected script reports image URLs and clicks to a ShowPicRelation bridge,
 * and then LoadWebListener is told.
 */
package com.evtetro.android.eugo.activity.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.evtetro.android.eugo.databinding.LayoutHeaderNewsDetailBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.videoplayer.StandardVideoController;

public class NewsDetailHeaderView extends RelativeLayout {
    /**
     * This is the name the bridge is registered under. The script built in addJs calls
     * window.imenu000 directly, so the two must stay identical.
     */
    private static final String NICK = "imenu000";

    private Context mContext;
    private LayoutHeaderNewsDetailBinding mBinding;

    private OnEvent mOnEvent;
    private LoadWebListener mWebListener;

    public void setmOnEvent(OnEvent mOnEvent) {
        this.mOnEvent = mOnEvent;
    }

    public LayoutHeaderNewsDetailBinding getmBinding() {
        return mBinding;
    }

    public NewsDetailHeaderView(Context context) {
        this(context, null);
    }

    public NewsDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Passing this with attachToRoot true makes the inflated layout a child of this view, so
        // no separate addView is needed.
        mBinding = LayoutHeaderNewsDetailBinding.inflate(LayoutInflater.from(mContext), this, true);
    }

    /**
     * Expects detail to be non-null. The listener may be null and is kept for the page-finished
     * callback. Click listeners are set again on every call, each replacing the previous one.
     */
    public void setDetail(NewsColumnEntity detail, LoadWebListener listener) {
        this.mWebListener = listener;
        mBinding.titleTxt.setText(detail.title);
        // When nickName is null, the whole author row is hidden and its avatar, name and time are
        // left as they were.
        if (detail.nickName == null) {
            mBinding.rlAuthor.setVisibility(GONE);
        } else {
            mBinding.headerImg.setUserAvatar(detail.avatarUrl, detail.grade);
            mBinding.authorTxt.setText(detail.nickName);
            mBinding.publishTime.setText(detail.distanceTime);
        }
        // A followStatus of 1 or 2 shows the followed button and hides follow. Any other value,
        // including 0, does the reverse, so exactly one of the two is visible.
        mBinding.following.setVisibility(detail.followStatus == 2 ||
                detail.followStatus == 1 ? VISIBLE : GONE);
        mBinding.follow.setVisibility(detail.followStatus == 2 ||
                detail.followStatus == 1 ? GONE : VISIBLE);
        if (detail.articleType == 0) { // 图文
            mBinding.wvContent.setVisibility(VISIBLE);
            mBinding.playerCv.setVisibility(GONE);
            // Null or empty content hides the WebView again, although the HTML wrapper below is
            // still loaded into it.
            if (TextUtils.isEmpty(detail.content)) {
                mBinding.wvContent.setVisibility(GONE);
            }
            // 启用 javascript支持，在js中拿到图片链接
            mBinding.wvContent.getSettings().setJavaScriptEnabled(true);
            mBinding.wvContent.addJavascriptInterface(new ShowPicRelation(mContext), NICK);
            // The content goes inside a minimal page whose viewport locks scale to the device
            // width and whose style stretches every img to full width with proportional height.
            String html = "<!DOCTYPE HTML html>\n<head><meta charset=\"utf-8\"/>\n<meta name=\"viewport\" " +
                    "content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                    "</head>\n<body>\n<style> \nimg{width:100%!important;height:auto!important}\n " +
                    "</style>" + detail.content + "</body></html>";
            mBinding.wvContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            mBinding.wvContent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The script runs only after the page finishes, so getElementsByTagName sees
                    // every img in the loaded content.
                    addJs(view);
                    if (mWebListener != null) {
                        mWebListener.onLoadFinished();
                    }
                }
            });
        } else {
            mBinding.wvContent.setVisibility(GONE);
            mBinding.playerCv.setVisibility(VISIBLE);
            // With no video URL, the player card stays visible but is never given a source or
            // started.
            if (!TextUtils.isEmpty(detail.videoUrl)) {
                StandardVideoController controller = new StandardVideoController(mContext);
                controller.addDefaultControlComponent(detail.title, false);
                // Any controller callback is reported as type 3; the controller's own type and
                // object are dropped.
                controller.setOnCallback((v, type, obj) ->
                        doCallback(v, 3));
                mBinding.playerView.setVideoController(controller);
                mBinding.playerView.setUrl(detail.videoUrl);
                mBinding.playerView.start();
            }
        }

        mBinding.follow.setOnClickListener(v -> doCallback(v, 2));
        mBinding.following.setOnClickListener(v -> doCallback(v, 2));
        mBinding.authorTxt.setOnClickListener(v -> doCallback(v, 1));
        mBinding.headerImg.setOnClickListener(v -> doCallback(v, 1));
    }

    /**
     * Without a listener the click is ignored. Otherwise the object argument is always an empty
     * string.
     */
    private void doCallback(View v, int type) {
        if (mOnEvent != null) {
            mOnEvent.callback(v, type, "");
        }
    }

    /**
     * Updates only the time and follow buttons; title, author, content and player keep what
     * setDetail put there.
     */
    public void refreshDetail(NewsColumnEntity detail) {
        mBinding.publishTime.setText(detail.distanceTime);
        mBinding.following.setVisibility(detail.followStatus == 2 ||
                detail.followStatus == 1 ? VISIBLE : GONE);
        mBinding.follow.setVisibility(detail.followStatus == 2 ||
                detail.followStatus == 1 ? GONE : VISIBLE);
    }

    /**
     * 监听图片js，添加点击事件
     */
    private void addJs(WebView wv) {
        // Builds a javascript: URL that joins every img src into one string, each followed by ';'
        // (two images give "a;b;"). It sets each image's onclick to call openImg with its src,
        // then hands the string to getImgArray.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("javascript:(function  pic()")
                .append("{var imgList = \"\";var imgs = document.getElementsByTagName(\"img\");")
                .append("for(var i=0;i<imgs.length;i++){var img = imgs[i];")
                .append("imgList = imgList + img.src +\";\";")
                .append("img.onclick = function(){window.imenu000.openImg(this.src);}")
                .append("}window.imenu000.getImgArray(imgList);})()");

        wv.loadUrl(stringBuilder.toString());
    }

    public void onPauseVideo() {
        if (mBinding.playerView != null) {
            mBinding.playerView.pause();
        }
    }

    public void onReleaseVideo() {
        if (mBinding.playerView != null) {
            mBinding.playerView.release();
        }
    }

    public interface LoadWebListener {
        void onLoadFinished();
    }
}
