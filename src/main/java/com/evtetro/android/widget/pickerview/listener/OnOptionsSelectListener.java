package com.evtetro.android.widget.pickerview.listener;

import android.view.View;

/**
 * Receives the chosen index of each column of an OptionsPickerView; hidden columns report 0.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
