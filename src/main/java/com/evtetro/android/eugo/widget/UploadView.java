/*
 * Wraps an inflated upload item (a hint text, a clickable upload area and an image) and shows
 * either an image or nothing, depending on the string passed in. The two-argument constructor
 * reads the hint text and an upload type from XML attributes. A tap on the upload area is reported
 * through the OnEvent set with setCallback, with code 1 and the type, or "face" when no type was
 * given. setmImg chooses how to load the picture from the string's prefix and remembers the string
 * for getmImgUrl.
 */
package com.evtetro.android.eugo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetro.android.eugo.R;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.BitmapUtil;

import java.io.File;

public class UploadView extends LinearLayout {

    private LinearLayout mUpload;
    private TextView mUploadTxt;
    private ImageView mImg;
    /**
     * Starts empty and changes only when setmImg gets a non-empty string, so hiding the image with
     * an empty value still leaves the previous string here.
     */
    private String mImgUrl = "";
    private OnEvent mOnEvent;
    /**
     * Stays null when the view is built from code or the attribute is missing; the click handler
     * then reports "face".
     */
    private String mType;

    public UploadView(Context context) {
        super(context);
        initView();
    }

    public UploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the attributes are read, because the hint branch below writes to
        // mUploadTxt, which initView assigns.
        initView();

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UploadView);
            String hintTxt = ta.getString(R.styleable.UploadView_hintTxt);
            mType = ta.getString(R.styleable.UploadView_uploadType);
            if (!TextUtils.isEmpty(hintTxt)) {
                mUploadTxt.setVisibility(VISIBLE);
                mUploadTxt.setText(hintTxt);
            } else {
                // A missing or empty hint hides the text with GONE, so it takes no space in the
                // layout.
                mUploadTxt.setVisibility(GONE);
            }
            ta.recycle();
        }
    }

    private void initView() {
        // The view is inflated without a parent and then added with explicit params, so it fills
        // the width and wraps its content in height.
        View rootView = View.inflate(getContext(), R.layout.view_upload_item, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(rootView, lp);

        mUploadTxt = rootView.findViewById(R.id.upload_hint);
        mUpload = rootView.findViewById(R.id.upload_ll);
        mImg = rootView.findViewById(R.id.img);

        // The lambda reads mOnEvent and mType at tap time, so a callback set after construction
        // still takes effect; with no callback set, taps are ignored.
        mUpload.setOnClickListener(v -> {
            if (mOnEvent != null) {
                mOnEvent.callback(v, 1, TextUtils.isEmpty(mType) ? "face" : mType);
            }
        });
    }

    public void setmImg(String card) {
        setmImg(card, "");
    }

    public void setmImg(String card, String hintTxt) {
        if (!TextUtils.isEmpty(card)) {
            mImgUrl = card;
            mImg.setVisibility(VISIBLE);
            // Also matches "https" strings, which are loaded as they are.
            if (card.startsWith("http")) {
                ImageUtil.loadToImageView(card, mImg);
            } else if (card.startsWith("auth/image")) {
                // A relative server path, for example "auth/image/a.png", gets a fixed host prefix
                // and is then loaded like a full URL.
                ImageUtil.loadToImageView("https://images.example/" + card, mImg);
            } else if (card.startsWith("data:image/png;base64")) {
                mImg.setImageBitmap(BitmapUtil.base64ToBitmap(card));
            } else {
                // Any other non-empty string is treated as a local file path.
                ImageUtil.loadToAndFitImageView(Uri.fromFile(new File(card)), mImg);
            }
        } else {
            // Hides the image but leaves mImgUrl unchanged.
            mImg.setVisibility(GONE);
        }
    }

    public String getmImgUrl() {
        return mImgUrl;
    }

    public void setCallback(OnEvent onEvent) {
        mOnEvent = onEvent;
    }
}
