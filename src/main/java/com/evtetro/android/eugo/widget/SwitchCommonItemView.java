/*
 * A settings row that inflates a layout holding left text, right text and a Switch. It fills them
 * from XML attributes when they are given. Each change of the switch is reported to an OnEvent
 * callback. Setters change the right text, its color, the switch state and its visibility after
 * construction.
 */
package com.evtetro.android.eugo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evtetro.android.eugo.R;
import com.evtetro.android.listener.OnEvent;

public class SwitchCommonItemView extends LinearLayout {

    private Switch mSwitch;

    private TextView mRightTxt;

    private TextView mLeftTxt;

    /**
     * Null until setCallback is called; switch changes made before that are not reported.
     */
    private OnEvent mOnEvent;

    public SwitchCommonItemView(Context context) {
        super(context);

        initView();
    }

    public SwitchCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchCommonItemView);
            String leftStr = typedArray.getString(R.styleable.SwitchCommonItemView_leftText);
            // Both text colors default to the 333333 color resource when the attribute is absent.
            int leftColor = typedArray.getColor(R.styleable.SwitchCommonItemView_leftTextColor,
                    getContext().getResources().getColor(R.color.evtetro_color_text_333333));

            String rightStr = typedArray.getString(R.styleable.SwitchCommonItemView_rightText);
            int rightColor = typedArray.getColor(R.styleable.SwitchCommonItemView_rightTextColor,
                    getContext().getResources().getColor(R.color.evtetro_color_text_333333));

            // Passed straight to setVisibility, so the attribute must hold a VISIBLE, INVISIBLE or
            // GONE value; the switch is hidden by default.
            int visible = typedArray.getInt(R.styleable.SwitchCommonItemView_switchVisible, GONE);

            mLeftTxt.setText(leftStr);
            mLeftTxt.setTextColor(leftColor);

            mRightTxt.setText(rightStr);
            mRightTxt.setTextColor(rightColor);

            mSwitch.setVisibility(visible);
            typedArray.recycle();
        }
    }

    private void initView() {
        // Inflated with a null root, so the row's width and height come from the MATCH_PARENT by
        // WRAP_CONTENT params added here.
        View view = inflate(getContext(), R.layout.view_switch_common_item, null);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, layoutParams);

        mLeftTxt = view.findViewById(R.id.left_txt);
        mRightTxt = view.findViewById(R.id.right_txt);
        mSwitch = view.findViewById(R.id.but_switch);

        // Reports the switch with code 1 and its new state. setChecked also triggers this listener
        // when the state changes, so setSwitch can report too.
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mOnEvent != null) {
                mOnEvent.callback(buttonView, 1, isChecked);
            }
        });
    }

    public void setSwitch(boolean mark) {
        mSwitch.setChecked(mark);
    }

    public void setSwitchVisible(int visible) {
        mSwitch.setVisibility(visible);
    }

    public void setRightTxt(CharSequence text) {
        mRightTxt.setText(text);
    }

    /**
     * The value goes straight to setTextColor, so it must be a color int, not a color resource id.
     */
    public void setRightTxtColor(int res) {
        mRightTxt.setTextColor(res);
    }

    public void setCallback(OnEvent onEvent) {
        mOnEvent = onEvent;
    }

}
