/*
 * Keeps a clear icon in the right compound drawable slot in step with focus and text length, and
 * empties the field when a touch ends over that icon. Every constructor runs init after super, and
 * both text changes and focus changes go through updateClearIcon. The left, top and bottom
 * drawables are carried over unchanged each time the right one is set.
 */
package com.evtetro.android.eugo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

import com.evtetro.android.eugo.R;

/**
 * EditText showing a clear icon at its right end while it has focus and text; tapping the icon
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Loads the icon, then updates once so the icon matches the text and focus the view already
     * has after construction.
     */
    private void init() {
        mClearDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.abc_ic_clear_material);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Called from the TextView constructor through onTextChanged, before init has run.
        if (mClearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right slot; the identity comparison resets the drawables only when
        // visibility must flip, so typing a second character leaves them untouched.
        if (show != (drawables[2] == mClearDrawable)) {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip is the icon's width just inside the right padding, e.g. width 300, padding
        // 10, icon 24 gives x >= 266; only ACTION_UP is tested, and setText("") re-enters
        // onTextChanged, which hides the icon again.
        if (event.getAction() == MotionEvent.ACTION_UP && mClearDrawable != null
                && getCompoundDrawables()[2] == mClearDrawable
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            setText("");
            // Consuming the event keeps the base class from handling this tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
