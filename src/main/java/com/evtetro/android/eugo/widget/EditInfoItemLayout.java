/*
 * Builds a horizontal settings row in code, adding three children in order: title, value and
 * arrow. Only the constructor that takes attributes can set the title, from android:text; a row
 * made with the one-argument constructor has an empty title and no way to set one. The value view
 * has zero width and weight 1, so it takes all the space left between title and arrow and cuts
 * long text with an ellipsis instead of pushing the arrow out.
 */
package com.evtetro.android.eugo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetro.android.eugo.R;

/**
 * Settings row: a title on the left (the android:text attribute), a value on the right
 * (setRightText) and a forward arrow. Built in code; clicks go to the row's OnClickListener.
 */
public class EditInfoItemLayout extends LinearLayout {
    private TextView mTitleTxt;
    private TextView mRightTxt;

    public EditInfoItemLayout(Context context) {
        super(context);
        init(null);
    }

    public EditInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * attrs is null when the row is created from code, which skips the title lookup below.
     */
    private void init(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int horizontal = dp(16);
        int vertical = dp(14);
        // 16dp left and right, 14dp top and bottom, on the row itself.
        setPadding(horizontal, vertical, horizontal, vertical);

        mTitleTxt = new TextView(getContext());
        mTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleTxt.setTextColor(0xFF333333);
        if (attrs != null) {
            // With a one-entry attribute array, index 0 is android:text; getText keeps any
            // styling, and recycle hands the TypedArray back for reuse.
            TypedArray array = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            mTitleTxt.setText(array.getText(0));
            array.recycle();
        }
        addView(mTitleTxt, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRightTxt = new TextView(getContext());
        mRightTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightTxt.setTextColor(0xFF999999);
        mRightTxt.setGravity(Gravity.END);
        mRightTxt.setSingleLine(true);
        mRightTxt.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 lets this view fill the leftover width after the title and
        // arrow are measured.
        LayoutParams rightParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        rightParams.leftMargin = dp(12);
        addView(mRightTxt, rightParams);

        ImageView arrow = new ImageView(getContext());
        // A fixed 20x20dp arrow at 40% opacity, 4dp after the value.
        arrow.setImageResource(R.drawable.material_ic_keyboard_arrow_right_black_24dp);
        arrow.setAlpha(0.4f);
        LayoutParams arrowParams = new LayoutParams(dp(20), dp(20));
        arrowParams.leftMargin = dp(4);
        addView(arrow, arrowParams);
    }

    /**
     * The only way to change the value after construction.
     */
    public void setRightText(String text) {
        mRightTxt.setText(text);
    }

    /**
     * Scales by display density and truncates to int, e.g. 16dp at density 2.75 gives 44px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
