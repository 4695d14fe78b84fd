/*
 * Draws a grey round logo and fills it from the bottom up with a solid colour. It does this by
 * painting a rectangle over the logo in SRC_IN mode inside a saved layer, so only the logo's
 * opaque pixels take the colour. The fill height is mOrangeRect.top, which invalidateProgressView
 * sets from a 0 to 100 value. In STATE_LOAD callers drive the fill through updateProgress. In
 * STATE_LOOP a ValueAnimator refills it from 0 to 100 over one second, again and again, until the
 * state changes or the view is detached.
 */
package com.android.ui.ptrlayout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.evtetro.android.ui.R;

public class LHRefreshIndicator extends View {

    /**
     * States passed to setState; any value other than STATE_LOAD is treated as STATE_LOOP.
     */
    public final static int STATE_LOAD = 0;
    public final static int STATE_LOOP = 1;
    private int mCurrentState = STATE_LOAD;
    /**
     * Last animated fill percentage, rounded. The next loop animation starts from it, and setState
     * or a finished loop resets it to 0.
     */
    private int currentProgress = 0;

    // 画笔
    private Paint mPaint;
    // 橙色在上，灰色在下，框
    private Rect mOrangeRect;
    private Rect mGrayLogoSrcRect;
    private Rect mGrayLogoDestRect;
    private Xfermode mPorterDuffXfermode;

    /**
     * Shared update and lifecycle listener attached to every ValueAnimator this view creates.
     */
    private FloatAnimation mFloatAnimation;
    private DecelerateInterpolator mDecelerateInterpolator;
    private ValueAnimator mAnimation;

    // bitmap
    private Bitmap mGrayLogoBitmap;
    private int mGrayLogoWidth;
    private int mGrayLogoHeight;

    /**
     * Colour resource id; 0 selects the default refresh_indicator colour.
     */
    private int mPaintColorId;

    public LHRefreshIndicator(Context context) {
        super(context);
        init();
    }

    public LHRefreshIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LHRefreshIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Only accepted while in STATE_LOAD and for values 0 to 100. In STATE_LOOP the animation owns
     * the fill, so calls are ignored.
     */
    public void updateProgress(int progress) {
        if (mCurrentState == STATE_LOAD && isValidProgress(progress)) {
            invalidateProgressView(progress);
        }
    }

    /**
     * Any running animation is cancelled first, so its listener cannot restart the loop or
     * overwrite the fill after the switch.
     */
    public void setState(int state) {
        stopAnimation();
        currentProgress = 0;
        if (state == STATE_LOAD) {
            mCurrentState = state;
            invalidateProgressView(0);
        } else {
            mCurrentState = STATE_LOOP;
            floatWithAnimation(100, 1000);
        }
    }

    /**
     * Decodes the logo once; its size drives measuring, centring and the fill height.
     */
    private void init() {
        initPaint();
        initXfermode();
        mGrayLogoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_gray_logo_round);
        mGrayLogoWidth = mGrayLogoBitmap.getWidth();
        mGrayLogoHeight = mGrayLogoBitmap.getHeight();
        mDecelerateInterpolator = new DecelerateInterpolator();
        mFloatAnimation = new FloatAnimation();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        // mPaintColorId is still 0 at this point, so the default colour is applied.
        setPaintColor(mPaintColorId);
    }

    private void initXfermode() {
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Each dimension is the logo size when the mode is AT_MOST or UNSPECIFIED. Otherwise it is the
     * given size but never smaller than the logo, e.g. EXACTLY 40 with a 60-pixel logo measures
     * 60.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            width = mGrayLogoWidth;
        } else {
            width = widthSize < mGrayLogoWidth ? mGrayLogoWidth : widthSize;
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = mGrayLogoHeight;
        } else {
            height = heightSize <= mGrayLogoHeight ? mGrayLogoHeight : heightSize;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centres the logo: for w=120 and an 80-wide logo, l=20. mOrangeRect starts with zero
        // height at the logo's bottom edge, meaning an empty fill.
        mGrayLogoSrcRect = new Rect(0, 0, mGrayLogoWidth, mGrayLogoHeight);
        int l = (w - mGrayLogoWidth) / 2;
        int t = (h - mGrayLogoHeight) / 2;
        mGrayLogoDestRect = new Rect(l, t, l + mGrayLogoWidth, t + mGrayLogoHeight);
        mOrangeRect = new Rect(l, t + mGrayLogoHeight, l + mGrayLogoWidth, t + mGrayLogoHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layer confines SRC_IN compositing to the logo. The rect replaces grey with colour
        // only where the logo is opaque, and grey stays above the rect.
        int sc = canvas.saveLayer(mGrayLogoDestRect.left, mGrayLogoDestRect.top,
                mGrayLogoDestRect.right, mGrayLogoDestRect.bottom, mPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(mGrayLogoBitmap, mGrayLogoSrcRect, mGrayLogoDestRect, mPaint);
        mPaint.setXfermode(mPorterDuffXfermode);
        canvas.drawRect(mOrangeRect, mPaint);
        // Cleared so the next bitmap draw uses normal blending.
        mPaint.setXfermode(null);
        canvas.restoreToCount(sc);
    }

    private class FloatAnimation implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

        private boolean isCanceled = false;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (!isCanceled) {
                float v = (float) animation.getAnimatedValue();
                // Rounds to the nearest integer, e.g. 49.6 becomes 50.
                currentProgress = (int) (v + 0.5F);
                invalidateProgressView(v);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            isCanceled = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // cancel() also ends the animator, so the isCanceled check keeps a stopped loop from
            // restarting itself.
            if (mCurrentState == STATE_LOOP && !isCanceled) {
                currentProgress = 0;
                floatWithAnimation(100, 1000);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isCanceled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Animates from the current fill to value with deceleration. The previous animator is
     * cancelled first, so only one animator drives the fill.
     */
    private void floatWithAnimation(int value, int duration) {
        stopAnimation();
        mAnimation = ValueAnimator.ofFloat(currentProgress, value);
        mAnimation.setInterpolator(mDecelerateInterpolator);
        mAnimation.addListener(mFloatAnimation);
        mAnimation.addUpdateListener(mFloatAnimation);
        mAnimation.setDuration(duration);
        mAnimation.start();
    }

    public void stopAnimation() {
        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }
    }

    private void invalidateProgressView(float v) {
        if (mOrangeRect != null) {
            // Converts a percentage into pixels measured up from the bottom: with an 80-pixel
            // logo, v=50 puts top 40 pixels above bottom. Before onSizeChanged the rect is null
            // and the update is dropped.
            mOrangeRect.top = mOrangeRect.bottom - (int) (v * mGrayLogoHeight / 100);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so it does not keep invalidating a detached view.
        stopAnimation();
    }

    public void setPaintColor(int colorId) {
        mPaintColorId = colorId;
        if (mPaintColorId == 0) {
            mPaint.setColor(getResources().getColor(R.color.refresh_indicator));
        } else {
            mPaint.setColor(getResources().getColor(colorId));
        }
    }

    private boolean isValidProgress(int progress) {
        return progress >= 0 && progress <= 100;
    }
}
