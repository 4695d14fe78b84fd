package com.evtetro.android.widget.pickerview.builder;

import android.content.Context;

import com.evtetro.android.widget.pickerview.listener.OnOptionsSelectListener;
import com.evtetro.android.widget.pickerview.view.OptionsPickerView;

/**
 * Collects the settings of an OptionsPickerView; build() creates the picker.
 */
public class OptionsPickerBuilder {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private boolean mCyclic1;
    private boolean mCyclic2;
    private boolean mCyclic3;
    private String mSubmitText;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Whether each column's wheel wraps around from last to first.
     */
    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mCyclic1 = cyclic1;
        mCyclic2 = cyclic2;
        mCyclic3 = cyclic3;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String submitText) {
        mSubmitText = submitText;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mContext, mListener, mSubmitText,
                new boolean[]{mCyclic1, mCyclic2, mCyclic3});
    }
}
