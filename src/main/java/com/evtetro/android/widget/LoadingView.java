/*
 * Builds a loading indicator from an inflated layout and spins three parts of it: the background
 * turns one way while the logo and smile images turn the other way. The constructor inflates the
 * layout and looks up the three views before it builds the animators, since each animator is bound
 * to its target view when it is created. Callers drive it with startAnimator and stopAnimator, and
 * nothing moves until startAnimator is called.
 */
package com.evtetro.android.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtetro.android.base.R;

/**
 *  完全自定义View
 */
public class LoadingView extends LinearLayout {

    // 动画时间
    private final int animatorDuration = 3000;

    private ImageView ivLoadingLogo, ivLoadingSmile;

    private ConstraintLayout clLoadingBg;

    //动画属性
    private ObjectAnimator mBgAnimator, mLogoAnimator, mSmileAnimator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first, because initAnimator hands the looked-up views to
        // ObjectAnimator as targets and they would still be null otherwise.
        initView();
        initAnimator();
    }

    /**
     * ----------------------------------------
     * 初始化view
     */

    private void initView() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_loading, null);
        addView(view);
        setGravity(Gravity.CENTER);
        clLoadingBg = view.findViewById(R.id.cl_loading_bg);
        ivLoadingLogo = view.findViewById(R.id.iv_loading_logo);
        ivLoadingSmile = view.findViewById(R.id.iv_loading_smile);
    }

    /**
     *  ---------------------------------------
     *  属性动画设置
     *  ---------------------------------------
     */

    private void initAnimator() {
        //BG
        mBgAnimator = ObjectAnimator.ofFloat(clLoadingBg, "rotation", 0f, 359f);
        // Each animator sweeps 359 degrees in 3000 ms at a constant rate, about 120 degrees per
        // second, and repeats without end. Going from 359 back to 0 on each repeat is a one-degree
        // step.
        mBgAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mBgAnimator.setInterpolator(new LinearInterpolator());
        mBgAnimator.setDuration(animatorDuration);
        //Logo
        mLogoAnimator = ObjectAnimator.ofFloat(ivLoadingLogo, "rotation", 359f, 0f);
        mLogoAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLogoAnimator.setInterpolator(new LinearInterpolator());
        mLogoAnimator.setDuration(animatorDuration);
        //Smile
        mSmileAnimator = ObjectAnimator.ofFloat(ivLoadingSmile, "rotation", 359f, 0f);
        mSmileAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mSmileAnimator.setInterpolator(new LinearInterpolator());
        mSmileAnimator.setDuration(animatorDuration);
    }

    /**
     * 开始动画
     *
     */
    public void startAnimator() {
        mBgAnimator.start();
        mLogoAnimator.start();
        mSmileAnimator.start();
    }

    /**
     * 暂停动画
     *
     */
    public void stopAnimator() {
        // The three animators are paused where they are, not cancelled, and startAnimator calls
        // start again rather than resume.
        mBgAnimator.pause();
        mLogoAnimator.pause();
        mSmileAnimator.pause();
    }
}
