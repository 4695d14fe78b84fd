/*
 * Builds a list-style row from a layout with a left image and label and an optional right label
 * and right image, filled from XML attributes. The two-argument constructor reads the four
 * attributes into fields and then inflates the layout, which applies them. The getters expose the
 * inflated child views so callers can change them after construction.
 */
package com.evtetro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetro.android.base.R;

public class MyItemLayout extends FrameLayout {

    private View mRootView;
    private ImageView leftImageView;
    private TextView leftTextView,rightTextView;
    private String leftString,rightString;
    private ImageView rightImageView;
    private Drawable leftDrawable,rightDrawable;
    private LayoutInflater mInflater;
    private View dividerLine;

    /**
     * No attributes are read and initView is not called here, so the getters return null for a row
     * built this way.
     */
    public MyItemLayout(Context context) {
        super(context);
    }

    public MyItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        //设置TypedArray
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MyItemLayout);
        leftString = arr.getString(R.styleable.MyItemLayout_left_text );
        rightString = arr.getString(R.styleable.MyItemLayout_right_text );
        leftDrawable =  arr.getDrawable(R.styleable.MyItemLayout_left_image );
        rightDrawable =  arr.getDrawable(R.styleable.MyItemLayout_right_image );
        // The TypedArray is recycled only after every value has been copied into fields, since
        // initView reads the fields, not the array.
        arr.recycle();
        initView(context);
    }

    private void initView(Context context) {
        //取得LayoutInflater服务
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 获取自定的xml布局文件
        mRootView = mInflater.inflate(R.layout.ui_listview_custom_item,
                this, true);
        leftImageView = mRootView.findViewById(R.id.iv_left_image);
        leftImageView.setImageDrawable(leftDrawable);
        leftTextView = mRootView.findViewById(R.id.tv_left_text);
        leftTextView.setText(leftString);
        rightTextView = mRootView.findViewById(R.id.tv_right_text);
        rightTextView.setText(rightString);
        // The right label takes no space when right_text is missing or empty.
        if(!TextUtils.isEmpty(rightString)){
            rightTextView.setVisibility(VISIBLE);
        }else{
            rightTextView.setVisibility(GONE);
        }
        rightImageView = mRootView.findViewById(R.id.iv_right_image);
        // Unlike the left image, a missing right_image leaves whatever image the layout already
        // sets on that view.
        if (rightDrawable != null) {
            rightImageView.setImageDrawable(rightDrawable);
        }
        dividerLine = mRootView.findViewById(R.id.divider_line);
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public View getDividerLine() {
        return dividerLine;
    }
}
