/*
 * Placeholder layout shown in place of content, for example when a result is empty, with an image,
 * up to three hint lines and an action button. When XML attributes are given, initView reads them
 * into fields, inflates the holder layout, and shows each text view only if its text was supplied.
 * The button forwards clicks to whatever listener setCallback last stored. The setters change the
 * hint and button afterwards.
 */
package com.evtetro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetro.android.base.R;
import com.evtetro.android.util.UIEvent;

/**
 * Empty view
 * Usage:
 * <com.evtetro.android.widget.HolderView
 * android:id="@+id/holderview"
 * android:layout_width="match_parent"
 * android:layout_height="match_parent"
 * android:visibility="gone"
 * app:show_btn="true"
 * app:btn_msg="按钮提示"
 * app:hint_img="@mipmap/ic_logo"
 * app:hint_msg="提示消息" />
 */
public class HolderView extends LinearLayout {

    //查询为空布局类型，包括：TYPE_EMPTY空数据  和  TYPE_NETERR网络不给力
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_NETERR = 1;

    private LinearLayout mItem;
    private TextView mBtnTxt, mHintTxt, mSearchHintTxt, mSearchRemindTxt;
    private ImageView mHolderImg;
    private View.OnClickListener mCallback;
    /**
     * Set from the constructor argument or the view_type attribute and stored for callers.
     */
    private int mViewType = TYPE_EMPTY;
    private boolean mShowBtn = true;
    private String mBtnMsg, mHintMsg, mSearchHintMsg, mRemindMsg;
    private Drawable mHintDrawable;
    /**
     * Background colour of the inner item. It is white when the attribute is missing, and 0
     * (transparent) when the view is built in code without attributes.
     */
    private int mBg;

    public HolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HolderView(Context context, int viewType) {
        super(context);
        this.mViewType = viewType;
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attr) {
        if (null != attr) {
            TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.HolderViewType);
            mViewType = typedArray.getInt(R.styleable.HolderViewType_view_type, TYPE_EMPTY);
            // In XML the button defaults to hidden, while mShowBtn starts as true for the
            // code-only constructor.
            mShowBtn = typedArray.getBoolean(R.styleable.HolderViewType_show_btn, false);
            mBtnMsg = typedArray.getString(R.styleable.HolderViewType_btn_msg);
            mHintMsg = typedArray.getString(R.styleable.HolderViewType_hint_msg);
            mSearchHintMsg = typedArray.getString(R.styleable.HolderViewType_search_hint_msg);
            mRemindMsg = typedArray.getString(R.styleable.HolderViewType_search_remind_msg);
            mHintDrawable = typedArray.getDrawable(R.styleable.HolderViewType_hint_img);
            mBg = typedArray.getColor(R.styleable.HolderViewType_bg, 0xffffffff);
            typedArray.recycle();
        }

        // Because the holder layout is inflated with no parent, the explicit MATCH_PARENT params
        // on the next line give it its size inside this layout.
        View v = LayoutInflater.from(context).inflate(R.layout.holder_empty, null);

        this.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBtnTxt = v.findViewById(R.id.holder_btn);
        mHolderImg = v.findViewById(R.id.holder_img);
        mHintTxt = v.findViewById(R.id.holder_hint_txt);
        mSearchHintTxt = v.findViewById(R.id.holder_search_hint_txt);
        mSearchRemindTxt = v.findViewById(R.id.holder_search_remind_txt);
        mItem = v.findViewById(R.id.item);

        // The callback field is read at click time, so setCallback may be called before or after
        // inflation.
        mBtnTxt.setOnClickListener(UIEvent.click(v1 -> {
            if (null != mCallback) {
                mCallback.onClick(v1);
            }
        }));
        // The btn_msg check below sets the button's visibility again, so at inflation time the
        // button ends up visible only when btn_msg is set.
        showBtn(mShowBtn);

        if (null != mHintDrawable) {
            mHolderImg.setImageDrawable(mHintDrawable);
        }

        if (null != mBtnMsg) {
            mBtnTxt.setText(mBtnMsg);
            mBtnTxt.setVisibility(View.VISIBLE);
        } else {
            mBtnTxt.setVisibility(View.GONE);
        }

        if (null != mHintMsg) {
            mHintTxt.setVisibility(View.VISIBLE);
            mHintTxt.setText(mHintMsg);
        } else {
            mHintTxt.setVisibility(View.GONE);
        }

        if (null != mSearchHintMsg) {
            mSearchHintTxt.setVisibility(View.VISIBLE);
            mSearchHintTxt.setText(mSearchHintMsg);
        } else {
            mSearchHintTxt.setVisibility(View.GONE);
        }

        if (null != mRemindMsg) {
            mSearchRemindTxt.setVisibility(View.VISIBLE);
            mSearchRemindTxt.setText(mRemindMsg);
        } else {
            mSearchRemindTxt.setVisibility(View.GONE);
        }


        // Applied to the inner item, not to this layout itself.
        mItem.setBackgroundColor(mBg);

    }

    public void setCallback(View.OnClickListener callback) {
        this.mCallback = callback;
    }

    /**
     * Makes the hint visible even if it was hidden at inflation for lack of hint_msg.
     */
    public void setHintTxt(String hint) {
        mHintTxt.setVisibility(View.VISIBLE);
        mHintTxt.setText(hint);
    }


    /**
     * Visibility is left unchanged, so a button hidden at inflation also needs showBtn(true).
     */
    public void setBtnTxt(String text) {
        mBtnTxt.setText(text);
    }

    public void showBtn(boolean show) {
        mBtnTxt.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
