package com.evtetro.android.widget.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The article editor: a WebView showing assets/editor/editor.html, whose script
 * (rich_editor.js) edits a contenteditable block with document.execCommand. Java calls the
 * script's RE.* functions; the script reports the content and the decorations at the cursor back
 * through the "RichEditorBridge" interface. Calls made before the page has loaded wait for it.
 */
public class RichEditor extends WebView {

    /** Decoration names the page reports at the cursor (joined with "@", with the colour as rgb(...)). */
    public enum Type {
        BOLD, ITALIC, STRIKETHROUGH, UNDERLINE, H3, H4, BLOCKQUOTE, ORDEREDLIST, UNORDEREDLIST,
        JUSTIFYFULL, JUSTIFYLEFT, JUSTIFYCENTER, JUSTIFYRIGHT
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String stateList, String html);
    }

    private static final String EDITOR_URL = "file:///android_asset/editor/editor.html";

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private List<String> mPending = new ArrayList<>();
    private boolean mReady;
    private String mContents;
    private OnDecorationStateListener mDecorationListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageReady();
            }
        });
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        loadUrl(EDITOR_URL);
    }

    /** What the page's script calls; these run on a WebView thread, so they hop to the main thread. */
    public class Bridge {
        @JavascriptInterface
        public void onTextChange(String html) {
            mMain.post(() -> mContents = html);
        }

        @JavascriptInterface
        public void onDecorationChange(String stateList, String html) {
            mMain.post(() -> {
                mContents = html;
                if (mDecorationListener != null) {
                    mDecorationListener.onStateChangeListener(stateList, html);
                }
            });
        }
    }

    private void pageReady() {
        if (mReady) {
            return;
        }
        mReady = true;
        List<String> pending = mPending;
        mPending = new ArrayList<>();
        for (String js : pending) {
            evaluateJavascript(js, null);
        }
    }

    /** Runs one RE.* call with its arguments quoted as JSON strings or numbers. */
    private void exec(String function, Object... args) {
        StringBuilder js = new StringBuilder("RE.").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            Object a = args[i];
            js.append(a instanceof Number ? a.toString() : JSONObject.quote(a == null ? "" : a.toString()));
        }
        js.append(");");
        if (mPending == null) {
            return; // called from WebView's own constructor, before this editor is set up
        }
        if (mReady) {
            evaluateJavascript(js.toString(), null);
        } else {
            mPending.add(js.toString());
        }
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        mDecorationListener = listener;
    }

    public void setHtml(String contents) {
        if (contents == null) {
            contents = "";
        }
        mContents = contents;
        exec("setHtml", contents);
    }

    public String getHtml() {
        return mContents;
    }

    public void setEditorFontSize(int px) {
        exec("setBaseFontSize", px + "px");
    }

    /** colour as "#rrggbb" */
    public void setEditorFontColor(String color) {
        exec("setBaseTextColor", color);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        exec("setPadding", left + "px", top + "px", right + "px", bottom + "px");
    }

    public void setPlaceholder(String placeholder) {
        exec("setPlaceholder", placeholder);
    }

    public void focusEditor() {
        requestFocus();
        exec("focus");
    }

    /** colour as "#rrggbb", for the text typed or selected next */
    public void setTextColor(String color) {
        exec("setTextColor", color);
    }

    public void setBold() {
        exec("setBold");
    }

    public void setItalic() {
        exec("setItalic");
    }

    public void setUnderline() {
        exec("setUnderline");
    }

    public void setStrikeThrough() {
        exec("setStrikeThrough");
    }

    public void setHeading(int heading) {
        exec("setHeading", heading);
    }

    public void setNormalText() {
        exec("setNormalText");
    }

    public void setBlockquote() {
        exec("setBlockquote");
    }

    public void setNumbers() {
        exec("setNumbers");
    }

    public void setBullets() {
        exec("setBullets");
    }

    public void setAlignJustify() {
        exec("setJustifyFull");
    }

    public void setAlignLeft() {
        exec("setJustifyLeft");
    }

    public void setAlignCenter() {
        exec("setJustifyCenter");
    }

    public void setAlignRight() {
        exec("setJustifyRight");
    }

    public void setInputHorizontalRule() {
        exec("insertHorizontalRule");
    }

    public void insertLink(String href, String title) {
        exec("insertLink", href, title);
    }

    /** An image at the given width (e.g. "100%"); id marks the element. */
    public void insertImage(String url, String alt, long id, String width) {
        exec("insertImage", url, alt, id, width);
    }

    /** A video with controls at the given width (e.g. "100%"). */
    public void insertVideo(String url, String width) {
        exec("insertVideo", url, width);
    }
}
