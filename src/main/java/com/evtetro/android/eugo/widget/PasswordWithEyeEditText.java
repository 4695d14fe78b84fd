/*
 * Masks input with PasswordTransformationMethod and puts the closed-eye drawable in the right slot
 * at construction; nothing in this class changes either later. A touch released within the right
 * drawable's width, just inside the right padding, goes to the listener and is consumed. Other
 * touches, and any touch while no listener is set, get normal EditText handling.
 */
package com.evtetro.android.eugo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.evtetro.android.eugo.R;

/**
 * Password EditText with an eye icon at its right end. It starts hidden with the closed eye;
 * taps on the icon go to the DrawableRightListener, which switches icon and visibility.
 */
public class PasswordWithEyeEditText extends AppCompatEditText {
    private DrawableRightListener mDrawableRightListener;

    public PasswordWithEyeEditText(Context context) {
        super(context);
        init();
    }

    public PasswordWithEyeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordWithEyeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after super in every constructor; the call with zeros clears any left, top or bottom
     * drawable set from XML.
     */
    private void init() {
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_closed, 0);
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        mDrawableRightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read on every touch, so an icon swapped by the listener is hit-tested with its current
        // bounds.
        Drawable right = getCompoundDrawables()[2];
        if (event.getAction() == MotionEvent.ACTION_UP && mDrawableRightListener != null && right != null
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            mDrawableRightListener.onDrawableRightClick(this);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The implementer receives this view and must swap the icon and transformation itself.
     */
    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }
}
