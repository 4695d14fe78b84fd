package com.evtetro.android.widget.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.evtetro.android.widget.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Bottom dialog with up to three independent wheels of items, shown by their toString(). Submit
 * reports the selected index of each wheel to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener mListener;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private final boolean[] mCyclic;
    private int mSelectOption1;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String submitText, boolean[] cyclic) {
        super(context, submitText);
        mListener = listener;
        mCyclic = cyclic;
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i] = createWheel();
            mWheels[i].setVisibility(View.GONE);
            mWheelLayout.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * One wheel with the given items.
     */
    public void setPicker(List<T> options) {
        setNPicker(options, null, null);
    }

    /**
     * Up to three unlinked wheels; a null or empty list hides its wheel.
     */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        setWheel(0, options1);
        setWheel(1, options2);
        setWheel(2, options3);
        setSelectOptions(mSelectOption1);
    }

    /**
     * Selects an index of the first wheel; values outside the items select the nearest end.
     */
    public void setSelectOptions(int option1) {
        mSelectOption1 = option1;
        NumberPicker wheel = mWheels[0];
        if (wheel.getVisibility() == View.VISIBLE) {
            wheel.setValue(Math.max(wheel.getMinValue(), Math.min(option1, wheel.getMaxValue())));
        }
    }

    private void setWheel(int index, List<T> options) {
        NumberPicker wheel = mWheels[index];
        if (options == null || options.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] values = new String[options.size()];
        for (int i = 0; i < values.length; i++) {
            T item = options.get(i);
            values[i] = item == null ? "" : item.toString();
        }
        setValues(wheel, values, 0);
        wheel.setWrapSelectorWheel(mCyclic[index]);
        wheel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSubmit(View v) {
        mListener.onOptionsSelect(selected(0), selected(1), selected(2), v);
    }

    private int selected(int index) {
        return mWheels[index].getVisibility() == View.VISIBLE ? mWheels[index].getValue() : 0;
    }
}
