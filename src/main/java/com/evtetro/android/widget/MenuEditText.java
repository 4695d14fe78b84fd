/*
 * Keeps the caret at the end of the text: whenever the selection collapses to a single point, it
 * is moved to the text's length.
 */
package com.evtetro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MenuEditText extends AppCompatEditText {


    public MenuEditText(Context context) {
        super(context);
    }

    public MenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Only a collapsed selection is moved, and a range such as 1 to 3 is left as is. Tapping
        // at 1 in "abc" moves the caret to 3.
        if (selStart == selEnd) {
            if (getText() == null) {
                setSelection(0);
            } else {
                setSelection(getText().length());
            }
        }
    }
}
