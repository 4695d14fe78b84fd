/*
 * Builds GradientDrawable backgrounds in code, as rectangles with rounded corners or as ovals,
 * filled with one colour, a gradient or no fill, with an optional stroke. Every factory creates a
 * fresh drawable, so callers can change one without affecting another. Single radius and oval size
 * values go through UnitUtil.dip2px before use, while float[] radii and every stroke width are
 * applied as given.
 */
package com.evtetro.android.eugo.util;

import android.graphics.drawable.GradientDrawable;

import com.evtetro.android.utils.UnitUtil;

public class DrawableUtils {

    /**
     * Solid rectangle with the same converted radius on every corner.
     */
    public static GradientDrawable createGradientDrawable(float radius,
                                                          int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(UnitUtil.dip2px(radius));
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * Rectangle filled with the gradientColor colours laid out along the given orientation, with a
     * converted corner radius.
     */
    public static GradientDrawable createGradientDrawable(float radius, GradientDrawable.Orientation angle,
                                                          int[] gradientColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(UnitUtil.dip2px(radius));
        gradientDrawable.setOrientation(angle);
        gradientDrawable.setColors(gradientColor);
        return gradientDrawable;
    }

    /**
     * Gradient rectangle with square corners, since no corner radius is set.
     */
    public static GradientDrawable createGradientDrawable(GradientDrawable.Orientation angle,
                                                          int[] gradientColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(angle);
        gradientDrawable.setColors(gradientColor);
        return gradientDrawable;
    }

    /**
     * r goes straight to setCornerRadii, which reads eight values as x and y radius pairs for
     * top-left, top-right, bottom-right and bottom-left, so the values must already be in pixels
     * and r must hold at least eight entries.
     */
    public static GradientDrawable createGradientDrawable(float[] r,
                                                          int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadii(r);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * Gradient counterpart of the solid float[] overload, with the same eight-value radii rule.
     */
    public static GradientDrawable createGradientDrawable(float[] r, GradientDrawable.Orientation angle,
                                                          int[] gradientColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadii(r);
        gradientDrawable.setOrientation(angle);
        gradientDrawable.setColors(gradientColor);
        return gradientDrawable;
    }

    //创建边框及背景圆角
    public static GradientDrawable createGradientDrawableWithStroke(float radius,
                                                                    int bdcolor, int strokewidth, int strokecolor) {
        // Reuses the solid rounded-rectangle overload and then adds the stroke, which gives the
        // same drawable as the four-argument overload with radius, solidColor, strokeWidth and
        // strokeColor.
        GradientDrawable gradientDrawable = createGradientDrawable(radius, bdcolor);
        gradientDrawable.setStroke(strokewidth, strokecolor);
        return gradientDrawable;
    }

    /**
     * @param radius      圆角
     * @param strokeWidth 外边框
     * @param bdcolor     外边框颜色
     */
    public static GradientDrawable createGradientDrawable(float radius, int strokeWidth, int bdcolor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(UnitUtil.dip2px(radius));
        gradientDrawable.setStroke(strokeWidth, bdcolor);
        return gradientDrawable;
    }

    /**
     * The intrinsic width and height both come from size, so the oval is a circle unless a view
     * stretches it, and with no fill only the stroke ring is drawn.
     */
    public static GradientDrawable createOvalBgDrawable(float size, int strokeWidth, int strokeColor) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.OVAL);
        shapeDrawable.setSize(UnitUtil.dip2px(size), UnitUtil.dip2px(size));
        shapeDrawable.setStroke(strokeWidth, strokeColor);
        return shapeDrawable;
    }

    /**
     * Filled circle of the same converted diameter with no stroke.
     */
    public static GradientDrawable createOvalBgDrawableNoStroke(float size, int sSolid) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.OVAL);
        shapeDrawable.setSize(UnitUtil.dip2px(size), UnitUtil.dip2px(size));
        shapeDrawable.setColor(sSolid);
        return shapeDrawable;
    }

    public static GradientDrawable createGradientDrawable(float leftTopRadius, float leftBottomRadius,
                                                          float rightTopRadius, float rightBottomRadius, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The parameters arrive as left-top, left-bottom, right-top, right-bottom, but the array
        // must go clockwise from top-left, so left-bottom is placed last; each corner repeats one
        // value for its x and y radius.
        float[] rs = new float[]{
                UnitUtil.dip2px(leftTopRadius), UnitUtil.dip2px(leftTopRadius),//左上角
                UnitUtil.dip2px(rightTopRadius), UnitUtil.dip2px(rightTopRadius),//右上角
                UnitUtil.dip2px(rightBottomRadius), UnitUtil.dip2px(rightBottomRadius),//右下角
                UnitUtil.dip2px(leftBottomRadius), UnitUtil.dip2px(leftBottomRadius),//左下角
        };
        gradientDrawable.setCornerRadii(rs);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * Rounded rectangle with both a solid fill and a stroke; the stroke width is in pixels while
     * the radius is converted.
     */
    public static GradientDrawable createGradientDrawable(float radius, int solidColor, int strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(UnitUtil.dip2px(radius));
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }
}
