/*
 * A ScrollView whose touch scrolling can be switched off with setIsScroll. While it is off, the
 * view neither intercepts nor consumes touch events.
 */
package com.evtetro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    /**
     * 滚动控制标志
     */
    private boolean isScroll = true;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置滚动控制标志
     *
     * @param isScroll 标志
     */
    public void setIsScroll(boolean isScroll){
        this.isScroll = isScroll;
    }

    /**
     * 判断，如果设置了不可滚动，就不允许ScrollView接收TouchEvent
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When isScroll is false the && short-circuits and super is never called, so the gesture
        // passes on to the children and the view does not scroll on touch.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }

}
