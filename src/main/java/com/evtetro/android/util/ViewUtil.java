/*
 * Static helpers for Android views: they debounce clicks, set visibility on several views,
 * brighten images, restyle rounded backgrounds, fake bold text, animate scale and find a view's
 * offset inside an ancestor. The methods share no state, and each one works only on the views
 * passed to it.
 */
package com.evtetro.android.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtil {
    /**
     * 方法描述：preventViewMultipleClick方法, 点击之后millis毫秒内不能再点击
     */
    public static void preventViewMultipleClick(final View view, int millis) {
        if (view != null) {
            try {
                // Both flags are cleared so the view takes no taps, and the delayed task sets them
                // back after millis milliseconds. Exceptions on either side are swallowed.
                view.setClickable(false);
                view.setEnabled(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            view.setClickable(true);
                            view.setEnabled(true);
                        } catch (Exception e) {
                        }
                    }
                }, millis);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 批量设置视图的可见性
     * @param visibility
     * @param view
     */
    public static void setViewsVisibility(int visibility, View... view) {
        if (view != null) {
            for (View v : view) {
                v.setVisibility(visibility);
            }
        }
    }

    /**
     * 调节ImageView的明暗程度
     */
    public static void changeImageViewLight(ImageView imageView, int allAdd) {
        ColorMatrix cMatrix = new ColorMatrix();
        // The identity matrix plus allAdd in the offset column of the red, green and blue rows
        // adds allAdd to each of those channels, clamped to the 0–255 range. For example, 40 turns
        // red 100 into 140, a negative value darkens, and alpha is left unchanged.
        cMatrix.set(new float[]{1, 0, 0, 0, allAdd, 0, 1, 0, 0, allAdd, 0, 0, 1, 0, allAdd, 0, 0, 0, 1, 0});
        // 应用到ImageView
        imageView.setColorFilter(new ColorMatrixColorFilter(
                cMatrix));
    }

    /**
     * 修改圆角背景图形的属性
     */
    public static void setGradientBackground(View view, float corners, int solidColor, int strokesize, int strokeColor) {
        try {
            // If the background is not a GradientDrawable, or is null, the exception is caught
            // below and nothing changes.
            GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();

            // 设置4个角的半径
            if (corners > 0) {
                gradientDrawable.setCornerRadius(corners);
            }

            // 背景颜色（不透明颜色为负数，0表示不设置）
            if (solidColor != 0) {
                // Because 0 means "leave as is", fully transparent black cannot be set through
                // this method.
                gradientDrawable.setColor(solidColor);
            }

            // strokesize描边粗细，strokeColor描边颜色
            if (strokesize > 0) {
                // A stroke width of zero or less keeps the current stroke.
                gradientDrawable.setStroke(strokesize, strokeColor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * fake bold
     *
     * @param textView
     * @return
     */
    public static TextView setTextBold(TextView textView){
        textView.getPaint().setFakeBoldText(true);
        // The same view is returned for chaining.
        return textView;
    }

    /**
     * View做属性动画，缩放
     * @param view
     * @param arr
     */
    public static void startScale(final View view, int duration, Animator.AnimatorListener animatorListener, float... arr) {
        // arr holds keyframes, so 1f, 1.2f, 1f grows the view and then shrinks it back.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(arr);
        scaleAnimator.setDuration(duration);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setScaleX((Float)animation.getAnimatedValue());
                view.setScaleY((Float)animation.getAnimatedValue());
            }
        });
        if (animatorListener != null) {
            scaleAnimator.addListener(animatorListener);
        }
        scaleAnimator.start();
    }

    public static int[] getLocationInParentView(View view, View parent) {
        // The loop starts from the view's offset inside its direct parent.
        int[] location = {view.getLeft(), view.getTop()};
        while (true) {
            ViewParent viewP = view.getParent();
            if (viewP instanceof View) {
                view = (View) viewP;

                // 减去滚动的尺寸
                location[0] -= view.getScrollX();
                location[1] -= view.getScrollY();

                // Breaking before parent's own left/top is added gives coordinates within parent's
                // content. If parent is never reached, the loop stops when getParent is no longer
                // a View.
                if (view == parent) {
                    break;
                }

                location[0] += view.getLeft();
                location[1] += view.getTop();
            } else {
                break;
            }
        }

        return location;
    }
}
