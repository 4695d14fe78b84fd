/*
 * Measures four bars 3dp wide with 2dp gaps (18dp) by 16dp, plus padding, and redraws them from
 * the uptime clock on every frame. Each onDraw derives every bar's height from a sine of the
 * current time and asks for the next frame only while isShown is true. Once the view or an
 * ancestor is hidden the loop stops, and it starts again only when something draws the view again.
 */
package com.evtetro.android.eugo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Small animated equalizer: four bars rising and falling out of phase, marking the music that is
 * playing. It animates only while it is shown.
 */
public class MusicWaveView extends View {
    private static final int BAR_COUNT = 4;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarWidth;
    private final float mGap;
    private final int mDefaultHeight;

    public MusicWaveView(Context context) {
        this(context, null);
    }

    public MusicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBarWidth = 3 * density;
        mGap = 2 * density;
        mDefaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mPaint.setColor(0xFFDDB305);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (BAR_COUNT * mBarWidth + (BAR_COUNT - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = mDefaultHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent override the desired width and
        // height.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bars fill the height between top and bottom padding and share the bottom padding edge as
        // their base.
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float bottom = getHeight() - getPaddingBottom();
        // One full rise and fall takes about 0.8 s; each bar trails the previous one.
        double phase = SystemClock.uptimeMillis() / 800.0 * Math.PI;
        float left = getPaddingLeft();
        for (int i = 0; i < BAR_COUNT; i++) {
            // Level stays between 0.25 and 1, so a bar never falls below a quarter of the height,
            // e.g. a sine of 0 with 16px of content gives a 4px bar; each bar is 0.9 rad behind
            // the one before.
            float level = 0.25f + 0.75f * (float) Math.abs(Math.sin(phase + i * 0.9));
            canvas.drawRect(left, bottom - contentHeight * level, left + mBarWidth, bottom, mPaint);
            left += mBarWidth + mGap;
        }
        if (isShown()) {
            // Schedules the next frame on the display's animation timing rather than at once.
            postInvalidateOnAnimation();
        }
    }
}
