/*
 * Inflates view_left_right_text into this LinearLayout and keeps references to its parts: an
 * optional left image, a flag view, the left title, a line view, the right text and an optional
 * right image. init runs first in each constructor because the attribute constructor configures
 * those child views right after it. Layout attributes set padding, sizes, colours, text styles and
 * visibilities once. After that, the public setters change only the left title, the right text and
 * its colour.
 */
package com.evtetro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetro.android.base.R;

/**
 * 左右都有文本
 */

public class LeftRightTextView extends LinearLayout {
    /**
     * Receives the innerPadding attributes rather than this view itself.
     */
    private LinearLayout mContainer;
    private ImageView mLeftImg;
    private View mLeftIcon;
    private TextView mLeftTxt;
    private View mLine;
    private TextView mRightTxt;
    private ImageView mRightImg;

    public LeftRightTextView(Context context) {
        super(context);
        init();
    }

    public LeftRightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LeftRightTextView);
        float paddingLeft = array.getDimension(R.styleable.LeftRightTextView_innerPaddingLeft, 0);
        // Top and bottom inner padding default to dimen_13dp, left and right to 0. These are
        // floats that are truncated to int when applied below.
        float paddingTop = array.getDimension(R.styleable.LeftRightTextView_innerPaddingTop, getContext().getResources().getDimension(R.dimen.dimen_13dp));
        float paddingRight = array.getDimension(R.styleable.LeftRightTextView_innerPaddingRight, 0);
        float paddingBottom = array.getDimension(R.styleable.LeftRightTextView_innerPaddingBottom, getContext().getResources().getDimension(R.dimen.dimen_13dp));
        int leftImg = array.getResourceId(R.styleable.LeftRightTextView_leftImgRes, -1);
        // Visibility attributes are compared with ViewVisible ordinals, 0 for VISIBLE and 1 for
        // GONE, and any value other than 0 hides the view. The left and right images default to
        // gone, while the flag view and the line default to visible.
        int leftImgVisible = array.getInt(R.styleable.LeftRightTextView_leftImgVisible, ViewVisible.GONE.ordinal());
        int leftImgWidth = array.getDimensionPixelSize(R.styleable.LeftRightTextView_leftImgWidth, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_26dp));
        int leftImgHeight = array.getDimensionPixelSize(R.styleable.LeftRightTextView_leftImgHeight, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_26dp));
        int leftImgMarginR = array.getDimensionPixelSize(R.styleable.LeftRightTextView_leftImgMarginR, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12dp));
        boolean isHtmlTitle = array.getBoolean(R.styleable.LeftRightTextView_isHtmlTitle, false);
        String leftText = array.getString(R.styleable.LeftRightTextView_leftText);
        int leftTextColor = array.getColor(R.styleable.LeftRightTextView_leftTextColor, getContext().getResources().getColor(R.color.text_black9));
        float leftTextSize = array.getDimension(R.styleable.LeftRightTextView_leftTextSize, getContext().getResources().getDimension(R.dimen.font_size_15));
        // Text style 0 selects the normal typeface and any other value bold, so the default of 1
        // makes both texts bold.
        int leftTextStyle = array.getInt(R.styleable.LeftRightTextView_leftTextStyle, 1);
        int leftTextWidth = array.getDimensionPixelSize(R.styleable.LeftRightTextView_leftTextWidth, 0);
        int leftIconVisible = array.getInt(R.styleable.LeftRightTextView_leftIconVisible, ViewVisible.VISIBLE.ordinal());
        int lineVisible = array.getInt(R.styleable.LeftRightTextView_lineVisible, ViewVisible.VISIBLE.ordinal());
        String rightHint = array.getString(R.styleable.LeftRightTextView_rightTextHint);
        String rightText = array.getString(R.styleable.LeftRightTextView_rightText);
        int rightTextColor = array.getColor(R.styleable.LeftRightTextView_rightTextColor, getContext().getResources().getColor(R.color.text_gray16));
        float rightTextSize = array.getDimension(R.styleable.LeftRightTextView_rightTextSize, getContext().getResources().getDimension(R.dimen.font_size_15));
        int rightTextStyle = array.getInt(R.styleable.LeftRightTextView_rightTextStyle, 1);
        // Gravity value 0, the default, aligns the right text to the right; any other value aligns
        // it left.
        int textRightGravity = array.getInt(R.styleable.LeftRightTextView_rightTextGravity, 0);
        int rightTextMarginL = array.getDimensionPixelSize(R.styleable.LeftRightTextView_rightTextMarginL, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4dp));
        int rightImgVisible = array.getInt(R.styleable.LeftRightTextView_rightImgVisible, ViewVisible.GONE.ordinal());
        int rightImgWidth = array.getDimensionPixelSize(R.styleable.LeftRightTextView_rightImgWidth, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_16dp));
        int rightImgHeight = array.getDimensionPixelSize(R.styleable.LeftRightTextView_rightImgHeight, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_16dp));
        int rightImg = array.getResourceId(R.styleable.LeftRightTextView_rightImgRes, -1);
        mContainer.setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight, (int) paddingBottom);
        final boolean leftImgLV = leftImgVisible == ViewVisible.VISIBLE.ordinal();
        mLeftImg.setVisibility(leftImgLV ? VISIBLE : GONE);
        // Size, margin and image are applied only when the image is visible and a resource was
        // given; otherwise the inflated layout's values stay. The cast requires the child's params
        // to be LinearLayout.LayoutParams.
        if (leftImgLV && leftImg != -1) {
            LayoutParams lp = (LayoutParams) mLeftImg.getLayoutParams();
            lp.width = leftImgWidth;
            lp.height = leftImgHeight;
            lp.rightMargin = leftImgMarginR;
            mLeftImg.setLayoutParams(lp);
            mLeftImg.setImageResource(leftImg);
        }
        mLeftTxt.setTextColor(leftTextColor);
        mLeftTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        mLeftTxt.setTypeface(leftTextStyle == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        // The default width of 0 keeps the layout's own width for the title.
        if (leftTextWidth > 0) {
            LayoutParams lp = (LayoutParams) mLeftTxt.getLayoutParams();
            lp.width = leftTextWidth;
            mLeftTxt.setLayoutParams(lp);
        }
        // With isHtmlTitle the title string is parsed by Html.fromHtml before display.
        if (isHtmlTitle) {
            mLeftTxt.setText(Html.fromHtml(leftText));
        } else {
            mLeftTxt.setText(leftText);
        }
        mLeftIcon.setVisibility(leftIconVisible == ViewVisible.VISIBLE.ordinal() ? VISIBLE : GONE);
        mLine.setVisibility(lineVisible == ViewVisible.VISIBLE.ordinal() ? VISIBLE : GONE);
        mRightTxt.setHint(rightHint);
        mRightTxt.setText(rightText);
        mRightTxt.setTextColor(rightTextColor);
        mRightTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        mRightTxt.setTypeface(rightTextStyle == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        mRightTxt.setGravity(textRightGravity == 0 ? Gravity.RIGHT : Gravity.LEFT);
        // The left margin is applied to the right text in every case, defaulting to dimen_4dp.
        LayoutParams lp = (LayoutParams) mRightTxt.getLayoutParams();
        lp.leftMargin = rightTextMarginL;
        mRightTxt.setLayoutParams(lp);
        final boolean rightImgLV = rightImgVisible == ViewVisible.VISIBLE.ordinal();
        mRightImg.setVisibility(rightImgLV ? VISIBLE : GONE);
        if (rightImgLV && rightImg != -1) {
            LayoutParams lpr = (LayoutParams) mRightImg.getLayoutParams();
            lpr.width = rightImgWidth;
            lpr.height = rightImgHeight;
            mRightImg.setLayoutParams(lpr);
            mRightImg.setImageResource(rightImg);
        }
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // after this call.
        array.recycle();
    }

    private void init() {
        // Inflated with no parent, so the root's own layout attributes are not applied. It is then
        // added with -1 (MATCH_PARENT) width and -2 (WRAP_CONTENT) height.
        View view = inflate(getContext(), R.layout.view_left_right_text, null);
        addView(view, new LayoutParams(-1, -2));
        mContainer = view.findViewById(R.id.container);
        mLeftImg = view.findViewById(R.id.left_img);
        mLeftIcon = view.findViewById(R.id.flag_view);
        mLeftTxt = view.findViewById(R.id.left_txt);
        mLine = view.findViewById(R.id.line);
        mRightTxt = view.findViewById(R.id.right_txt);
        mRightImg = view.findViewById(R.id.right_img);
    }

    /**
     * Sets plain text even when isHtmlTitle was set, so markup passed here is not parsed.
     */
    public void setLeftText(String title) {
        mLeftTxt.setText(title);
    }

    public void setRightTxt(CharSequence text) {
        mRightTxt.setText(text);
    }

    public void setRightTxtColor(int color) {
        mRightTxt.setTextColor(color);
    }

    /**
     * Only the ordinals are used, serving as the integer values of the visibility attributes.
     */
    enum ViewVisible {
        VISIBLE, GONE;
    }
}
