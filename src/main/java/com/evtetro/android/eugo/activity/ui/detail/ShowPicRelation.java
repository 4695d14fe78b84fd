/*
 * Bridge object handed to a WebView for its scripts. getImgArray splits a ';'-joined URL string
 * and appends each part to mUrls, which keeps growing across calls.
 */
package com.evtetro.android.eugo.activity.ui.detail;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

public class ShowPicRelation {
    private static final String TAG = "ShowPicRelation";
    private Context mContext;

    private List<String> mUrls = new ArrayList<>();

    public ShowPicRelation(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void getImgArray(String imgUrlArray) {
        // String.split drops trailing empty strings, so "a;b;" yields exactly two entries, a and
        // b.
        String src[] = imgUrlArray.split(";");
        for (String s : src) {
            mUrls.add(s);
        }
    }

    @JavascriptInterface
    public void openImg(String img) {
    }
}
