/*
 * Draws an image view as a square with 4 dp rounded corners. onMeasure lets the superclass
 * measure, then forces the height to equal the measured width, so a height set by the layout is
 * ignored. onDraw renders the image into an offscreen layer, then paints the area outside a
 * rounded rectangle with a DST_OUT paint. That clears those pixels in the layer before it is
 * composited back.
 */
package com.evtetro.android.eugo.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Square ImageView (height follows the measured width) with rounded corners; the image is
 * center-cropped into it.
 */
public class RoundSquareView extends AppCompatImageView {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final float mRadius;

    public RoundSquareView(Context context) {
        this(context, null);
    }

    public RoundSquareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        // DST_OUT removes destination pixels wherever this paint draws, so the paint's color does
        // not matter.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Converts 4 dp to pixels; at density 3 this is 12 px.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn into a layer and the corners outside the rounded square are erased.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        mMaskPath.reset();
        mMaskPath.addRoundRect(0, 0, getWidth(), getHeight(), mRadius, mRadius, Path.Direction.CW);
        // INVERSE_WINDING fills everything outside the rounded rectangle, which is only the four
        // corner areas.
        mMaskPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(mMaskPath, mMaskPaint);
        // Restoring the layer composites the image, with its corners cleared, onto the canvas.
        canvas.restoreToCount(layer);
    }
}
