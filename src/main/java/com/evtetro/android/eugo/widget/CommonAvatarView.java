/*
 * Draws the round avatar through CircleImageView and, when the last grade given to setUserAvatar
 * is not 1, paints a gold disc with a bold white "V" over its lower right. setUserAvatar passes
 * the URL to ImageUtil and calls invalidate, so onDraw sees the new badge flag.
 */
package com.evtetro.android.eugo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.widget.clipview.CircleImageView;

/**
 * Round user avatar. Users whose grade is not 1 get a small VIP badge ("V" on a gold disc) at the
 * bottom right.
 */
public class CommonAvatarView extends CircleImageView {
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowBadge;

    public CommonAvatarView(Context context) {
        this(context, null);
    }

    public CommonAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBadgePaint.setColor(0xFFDDB305);
        mBadgeTextPaint.setColor(Color.WHITE);
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        mBadgeTextPaint.setFakeBoldText(true);
    }

    public void setUserAvatar(String avatarUrl, int grade) {
        ImageUtil.loadToImageView(avatarUrl, this);
        // Only a grade of exactly 1 hides the badge; 0, 2 or any other value shows it.
        mShowBadge = grade != 1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowBadge) {
            // The disc touches the right and bottom edges of the centred square, e.g. a 120x120
            // view gives size 120, radius 20 and centre (100, 100).
            float size = Math.min(getWidth(), getHeight());
            float radius = size / 6;
            float cx = getWidth() / 2f + size / 2 - radius;
            float cy = getHeight() / 2f + size / 2 - radius;
            canvas.drawCircle(cx, cy, radius, mBadgePaint);
            mBadgeTextPaint.setTextSize(radius * 1.3f);
            Paint.FontMetrics metrics = mBadgeTextPaint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the glyph vertically on
            // cy; the text size is 1.3 times the radius.
            canvas.drawText("V", cx, cy - (metrics.ascent + metrics.descent) / 2, mBadgeTextPaint);
        }
    }
}
