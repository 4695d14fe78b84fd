package com.evtetro.android.widget.pickerview.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evtetro.android.widget.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog picking a date and time with one wheel per shown field (year, month, day, hour,
 * minute, second). The value is kept inside the range given to the builder; hidden fields keep
 * the value passed to setDate. Submit reports the date to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener mListener;
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    private final String[] mLabels;
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final TextView[] mHeaders = new TextView[3];
    /** Lowest value shown on each wheel, so that a wheel index maps back to a field value. */
    private final int[] mMins = new int[6];
    private Calendar mDate = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, String submitText, boolean[] type,
                          Calendar startDate, Calendar endDate, String[] labels) {
        super(context, submitText);
        mListener = listener;
        mStartDate = startDate;
        mEndDate = endDate;
        mLabels = labels;
        for (int i = 0; i < mWheels.length; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            if (i < mHeaders.length) {
                mHeaders[i] = new TextView(context);
                mHeaders[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mHeaders[i].setTextColor(0xFF999999);
                mHeaders[i].setVisibility(View.GONE);
                column.addView(mHeaders[i]);
            }
            mWheels[i] = createWheel();
            mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
            column.addView(mWheels[i]);
            column.setVisibility(type[i] ? View.VISIBLE : View.GONE);
            mWheelLayout.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        clampAndRefresh();
    }

    /**
     * Headings shown above the year, month and day wheels.
     */
    public void setTitleText(String year, String month, String day) {
        String[] titles = {year, month, day};
        for (int i = 0; i < mHeaders.length; i++) {
            mHeaders[i].setText(titles[i]);
            mHeaders[i].setVisibility(View.VISIBLE);
        }
    }

    public void setDate(Calendar date) {
        mDate = (Calendar) date.clone();
        clampAndRefresh();
    }

    @Override
    protected void onSubmit(View v) {
        mListener.onTimeSelect(mDate.getTime(), v);
    }

    private void onWheelChanged() {
        Calendar date = (Calendar) mDate.clone();
        int day = mMins[2] + mWheels[2].getValue();
        // Day 1 first, so a month change does not roll a too-large day into the next month.
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.YEAR, mMins[0] + mWheels[0].getValue());
        date.set(Calendar.MONTH, mMins[1] + mWheels[1].getValue());
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < FIELDS.length; i++) {
            date.set(FIELDS[i], mMins[i] + mWheels[i].getValue());
        }
        mDate = date;
        clampAndRefresh();
    }

    private void clampAndRefresh() {
        if (mStartDate != null && mDate.before(mStartDate)) {
            mDate = (Calendar) mStartDate.clone();
        }
        if (mEndDate != null && mDate.after(mEndDate)) {
            mDate = (Calendar) mEndDate.clone();
        }
        int yearMin = mStartDate != null ? mStartDate.get(Calendar.YEAR) : 1900;
        int yearMax = mEndDate != null ? mEndDate.get(Calendar.YEAR) : 2100;
        updateWheel(0, yearMin, yearMax);
        updateWheel(1, 0, 11);
        updateWheel(2, 1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        updateWheel(3, 0, 23);
        updateWheel(4, 0, 59);
        updateWheel(5, 0, 59);
    }

    /**
     * Shows min..max on the wheel, rebuilding its entries only when the range changed, and
     * selects the current value of its field.
     */
    private void updateWheel(int index, int min, int max) {
        NumberPicker wheel = mWheels[index];
        int value = mDate.get(FIELDS[index]);
        if (mMins[index] != min || wheel.getMaxValue() != max - min || wheel.getDisplayedValues() == null) {
            String[] values = new String[max - min + 1];
            for (int i = 0; i < values.length; i++) {
                int shown = index == 1 ? min + i + 1 : min + i;
                values[i] = (index < 3 ? String.valueOf(shown) : String.format(Locale.US, "%02d", shown)) + mLabels[index];
            }
            mMins[index] = min;
            setValues(wheel, values, value - min);
        } else if (wheel.getValue() != value - min) {
            wheel.setValue(value - min);
        }
    }
}
