/*
 * Extends the AppCompat text view so that each of the four side drawables gets an explicit pixel
 * size. Sizes come from layout attributes or from the setters, are resolved by SizeWrap, and are
 * kept in parallel per-side arrays. In the default mode each sized drawable is handed to the
 * TextView as a compound drawable. With is_center on, the drawables are kept out of the TextView.
 * onDraw then shifts the canvas so the text makes room for them, lets the superclass draw the
 * text, and finally positions and draws each drawable around the centre of the padded content
 * area.
 */
package com.evtetro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evtetro.android.base.R;

/**
 * 可以设置Drawable大小的TextView，如果相应的Drawable不存在则无效
 * <p>
 * 设置is_center可支持图标与文字同时居中显示，iconDrawable居中，文字根据图标尺寸偏移保证两者同时居中.
 */

public class IconTextView extends AppCompatTextView {
    /**
     * Assigned only in init, from is_center. The setters and onDraw branch on it, so it decides
     * whether the slot arrays or the TextView's compound drawables are what gets drawn.
     */
    private boolean mIsCenter;
    /**
     * Slots follow the setCompoundDrawables order: 0 left, 1 top, 2 right, 3 bottom. widths and
     * heights hold the resolved pixel size at the same index, and a null slot means that side is
     * absent.
     */
    private Drawable[] drawables;
    private int[] widths;
    private int[] heights;

    /**
     * Does not run init, so centring stays off. Only the attribute constructors read the
     * attributes; the slot arrays are allocated empty here.
     */
    public IconTextView(Context context) {
        super(context);
        drawables = new Drawable[4];
        widths = new int[4];
        heights = new int[4];
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        drawables = new Drawable[4];
        widths = new int[4];
        heights = new int[4];
        // Per-side size attributes default to -1 so SizeWrap can tell unset from set.
        // drawable_width and drawable_height act as a shared fallback, used only when a side sets
        // neither of its own values.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
        final int drawableWidth = array.getDimensionPixelOffset(R.styleable.IconTextView_drawable_width, -1);
        final int drawableHeight = array.getDimensionPixelOffset(R.styleable.IconTextView_drawable_height, -1);
        mIsCenter = array.getBoolean(R.styleable.IconTextView_is_center, false);
        // One SizeWrap is reused for all four sides. Each check overwrites its width and height,
        // so they are copied into the arrays before the next side is checked.
        SizeWrap sizeWrap = new SizeWrap();
        final Drawable leftDrawable = array.getDrawable(R.styleable.IconTextView_left_drawable);
        if (leftDrawable != null) {
            // Example: drawable_width 24, drawable_height 24 and no left sizes gives 24x24.
            // leftdrawable_width 30 alone, with the height still -1, fails both branches and
            // throws, so a side's own size must be given in full or not at all.
            if (sizeWrap.checkWidthAndHeight(drawableWidth, drawableHeight, array.getDimensionPixelOffset(R.styleable.IconTextView_leftdrawable_width, -1),
                    array.getDimensionPixelOffset(R.styleable.IconTextView_lefttdrawable_height, -1))) {
                drawables[0] = leftDrawable;
                widths[0] = sizeWrap.width;
                heights[0] = sizeWrap.height;
                if (!mIsCenter) {
                    // Bounds at the origin are what setCompoundDrawables needs. In centre mode
                    // onDraw sets absolute bounds on every frame instead.
                    leftDrawable.setBounds(0, 0, sizeWrap.width, sizeWrap.height);
                }
            } else {
                throw new IllegalArgumentException("error left drawable size setting");
            }
        }
        // Right goes to slot 2 and top to slot 1, matching the compound order even though the
        // attributes are read left, right, top, bottom.
        final Drawable rightDrawable = array.getDrawable(R.styleable.IconTextView_right_drawable);
        if (rightDrawable != null) {
            if (sizeWrap.checkWidthAndHeight(drawableWidth, drawableHeight, array.getDimensionPixelOffset(R.styleable.IconTextView_rightdrawable_width, -1),
                    array.getDimensionPixelOffset(R.styleable.IconTextView_rightdrawable_height, -1))) {
                drawables[2] = rightDrawable;
                widths[2] = sizeWrap.width;
                heights[2] = sizeWrap.height;
                if (!mIsCenter) {
                    rightDrawable.setBounds(0, 0, sizeWrap.width, sizeWrap.height);
                }
            } else {
                throw new IllegalArgumentException("error right drawable size setting");
            }
        }

        final Drawable topDrawable = array.getDrawable(R.styleable.IconTextView_top_drawable);
        if (topDrawable != null) {
            if (sizeWrap.checkWidthAndHeight(drawableWidth, drawableHeight, array.getDimensionPixelOffset(R.styleable.IconTextView_topdrawable_width, -1),
                    array.getDimensionPixelOffset(R.styleable.IconTextView_topdrawable_height, -1))) {
                drawables[1] = topDrawable;
                widths[1] = sizeWrap.width;
                heights[1] = sizeWrap.height;
                if (!mIsCenter) {
                    topDrawable.setBounds(0, 0, sizeWrap.width, sizeWrap.height);
                }
            } else {
                throw new IllegalArgumentException("error top drawable size setting");
            }
        }

        final Drawable bottomDrawable = array.getDrawable(R.styleable.IconTextView_bottom_drawable);
        if (bottomDrawable != null) {
            if (sizeWrap.checkWidthAndHeight(drawableWidth, drawableHeight, array.getDimensionPixelOffset(R.styleable.IconTextView_bottomdrawable_width, -1),
                    array.getDimensionPixelOffset(R.styleable.IconTextView_bottomdrawable_height, -1))) {
                drawables[3] = bottomDrawable;
                widths[3] = sizeWrap.width;
                heights[3] = sizeWrap.height;
                if (!mIsCenter) {
                    bottomDrawable.setBounds(0, 0, sizeWrap.width, sizeWrap.height);
                }
            } else {
                throw new IllegalArgumentException("error bottom drawable size setting");
            }
        }
        // In centre mode the drawables are never given to the TextView, so it reserves no space
        // for them and draws only the text. onDraw paints them itself.
        if (!mIsCenter) {
            setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        }
        array.recycle();
    }

    /**
     * Unlike the attributes there is no shared fallback here: both width and height must be
     * positive or an IllegalArgumentException is thrown. A null drawable is ignored and leaves the
     * slot as it was.
     */
    public void setRightDrawable(Drawable drawable, int width, int height) {
        if (drawable != null) {
            SizeWrap sizeWrap = new SizeWrap();
            if (sizeWrap.checkWidthAndHeight(0, 0, width, height)) {
                drawables[2] = drawable;
                widths[2] = sizeWrap.width;
                heights[2] = sizeWrap.height;
                if (!mIsCenter) {
                    drawable.setBounds(0, 0, sizeWrap.width, sizeWrap.height);
                    // Passes null for the other three sides, so compound drawables previously
                    // shown there are removed from the TextView, though their array slots still
                    // hold them.
                    setCompoundDrawables(null, null, drawable, null);
                } else {
                    // In centre mode only a redraw is needed because onDraw reads the slot arrays
                    // directly. postInvalidate can also be called off the UI thread.
                    postInvalidate();
                }
            } else {
                throw new IllegalArgumentException("error right drawable size setting");
            }
        }
    }

    public void setTopDrawable(Drawable drawable, int width, int height) {
        if (drawable != null) {
            SizeWrap sizeWrap = new SizeWrap();
            if (sizeWrap.checkWidthAndHeight(0, 0, width, height)) {
                drawables[1] = drawable;
                widths[1] = sizeWrap.width;
                heights[1] = sizeWrap.height;
                if (!mIsCenter) {
                    drawable.setBounds(0, 0, sizeWrap.width, sizeWrap.height);
                    setCompoundDrawables(null, drawable, null, null);
                } else {
                    postInvalidate();
                }
            } else {
                throw new IllegalArgumentException("error top drawable size setting");
            }
        }
    }

    public void setLeftDrawable(Drawable drawable, int width, int height) {
        if (drawable != null) {
            SizeWrap sizeWrap = new SizeWrap();
            if (sizeWrap.checkWidthAndHeight(0, 0, width, height)) {
                drawables[0] = drawable;
                widths[0] = sizeWrap.width;
                heights[0] = sizeWrap.height;
                if (!mIsCenter) {
                    drawable.setBounds(0, 0, sizeWrap.width, sizeWrap.height);
                    setCompoundDrawables(drawable, null, null, null);
                } else {
                    postInvalidate();
                }
            } else {
                throw new IllegalArgumentException("error left drawable size setting");
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (mIsCenter) {
            int drawablePading = getCompoundDrawablePadding();
            // The translation is applied before super.onDraw so the text is shifted. It is not
            // undone afterwards, so the drawable bounds computed below are in the shifted
            // coordinates as well.
            translateText(canvas, drawablePading);
            super.onDraw(canvas);
            // Centre of the padded content area. Example: width 200 with padding 10 left and 30
            // right gives (200 + 10 - 30) / 2 = 90, which equals 10 + 160 / 2.
            int cc_x = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2;
            int cc_y = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2;
            CharSequence text = getText();
            CharSequence hint = getHint();
            // Half the measured width of the text, or of the hint when the text is empty, so the
            // side icons sit just outside it. With neither, it stays 0.
            float textW = 0;
            if (text != null && !text.toString().isEmpty()) {
                textW = getPaint().measureText(text.toString());
                textW /= 2;
            } else if (hint != null && !hint.toString().isEmpty()) {
                textW = getPaint().measureText(hint.toString());
                textW /= 2;
            }
            Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();

            // Half the line height. Ascent is negative, so descent - ascent is the full height.
            float textH = (fontMetrics.descent - fontMetrics.ascent) / 2;

            if (drawables[0] != null) {
                // The icon's right edge lands one padding gap left of the text. Example: cc_x 90,
                // padding 8, textW 30 and width 24 give left 28 and right edge 52.
                int left = (int) (cc_x - drawablePading - textW - widths[0]);
                int top = (int) (cc_y - heights[0] / 2);
                drawables[0].setBounds(left, top, left + widths[0], top + heights[0]);
                // save and restore keep any canvas state change made inside draw from carrying
                // over to the next drawable.
                canvas.save();
                drawables[0].draw(canvas);
                canvas.restore();
            }
            if (drawables[2] != null) {
                int left = (int) (cc_x + textW + drawablePading);
                int top = (int) (cc_y - heights[2] / 2);
                drawables[2].setBounds(left, top, left + widths[2], top + heights[2]);
                canvas.save();
                drawables[2].draw(canvas);
                canvas.restore();
            }

            if (drawables[1] != null) {
                int left = (int) (cc_x - widths[1] / 2);
                // The top icon's bottom edge sits one gap above the text's half height. Example:
                // cc_y 50, textH 10 and padding 8 give bottom 32, so a 20 px icon spans 12 to 32.
                int bottom = (int) (cc_y - textH - drawablePading);
                int top = bottom - heights[1];
                drawables[1].setBounds(left, top, left + widths[1], bottom);
                canvas.save();
                drawables[1].draw(canvas);
                canvas.restore();
            }
            if (drawables[3] != null) {
                int left = (int) (cc_x - widths[3] / 2);
                int top = (int) (cc_y + textH + drawablePading);
                drawables[3].setBounds(left, top, left + widths[3], top + heights[3]);
                canvas.save();
                drawables[3].draw(canvas);
                canvas.restore();
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Shifts the text by half of what the icons add on each axis, so icons and text centre
     * together. A 24 px left icon alone with padding 8 gives x = 16. Left 24 and right 16 give x =
     * 4, because the two gaps cancel. A right icon alone gives a negative shift. The vertical
     * offset follows the same rule with top and bottom heights, and integer division drops odd
     * pixels.
     */
    private void translateText(Canvas canvas, int drawablePading) {
        int x = 0;
        int y = 0;
        if (drawables[0] != null && drawables[2] != null) {
            x = (widths[0] - widths[2]) / 2;
        } else if (drawables[0] != null) {
            x = (widths[0] + drawablePading) / 2;
        } else if (drawables[2] != null) {
            x = -(widths[2] + drawablePading) / 2;
        }

        if (drawables[1] != null && drawables[3] != null) {
            y = (heights[1] - heights[3]) / 2;
        } else if (drawables[1] != null) {
            y = (heights[1] + drawablePading) / 2;
        } else if (drawables[3] != null) {
            y = -(heights[3] + drawablePading) / 2;
        }
        canvas.translate(x, y);
    }

    /**
     * Carries the size resolved by the last checkWidthAndHeight call. width and height are
     * meaningful only when that call returned true.
     */
    public static class SizeWrap {
        int width;
        int height;

        public boolean checkWidthAndHeight(int defatulW, int defaultH, int width, int height) {
            // Reset first so a failed check leaves 0x0 rather than a previous side's size.
            this.width = 0;
            this.height = 0;
            if (width > 0 && height > 0) {
                this.width = width;
                this.height = height;
                return true;
            }

            // The fallback applies only when both sizes are exactly -1, the attribute default. The
            // setters pass 0 as defaults, so for them this branch never succeeds.
            if (width == -1 && height == -1 && (defatulW > 0 && defaultH > 0)) {
                this.width = defatulW;
                this.height = defaultH;
                return true;
            }
            return false;
        }

    }
}
