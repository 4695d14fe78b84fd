/*
 * A link movement method that highlights a TextClickSpans under the finger on down. It clicks that
 * span on up and clears the highlight on up or on any action other than move. Every event is then
 * passed to Touch.onTouchEvent for scrolling. isSpanClick records whether the last down hit such a
 * span, for callers to read.
 */
package com.evtetro.android.eugo.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 描述:自定义textspan处理方法
 */
public class TextMovementMethods extends LinkMovementMethod {

    private boolean isSpanClick;
    private TextClickSpans mTextClickSpan;

    public boolean isSpanClick() {
        return isSpanClick;
    }

    public void setSpanClick(boolean spanClick) {
        isSpanClick = spanClick;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // LinkMovementMethod's own onTouchEvent is never called, so ClickableSpans that are not
        // TextClickSpans get no clicks here.
        if (action == MotionEvent.ACTION_DOWN) {
            mTextClickSpan = getTextSpan(widget, buffer, event);
            if (mTextClickSpan != null) {
                setSpanClick(true);
                mTextClickSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(mTextClickSpan), buffer
                        .getSpanEnd(mTextClickSpan));
            } else {
                setSpanClick(false);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // 移动时保持按下状态
        } else if (action == MotionEvent.ACTION_UP) {
            // The click fires even if the finger moved off the span, since move keeps it pressed.
            // The span is clicked before it is unpressed.
            if (mTextClickSpan != null) {
                mTextClickSpan.onClick(widget);
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
            }
            Selection.removeSelection(buffer);
        } else {
            // Other actions, such as cancel, clear the press without clicking.
            if (mTextClickSpan != null) {
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
            }
            Selection.removeSelection(buffer);
        }
        // The return value comes from Touch alone and does not reflect whether a span was clicked.
        return Touch.onTouchEvent(widget, buffer, event);
    }

    /**
     * 获取textclickspans
     */
    private TextClickSpans getTextSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // The touch point is moved into layout coordinates before the line and character offset
        // are looked up.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        TextClickSpans[] link = buffer.getSpans(off, off, TextClickSpans.class);
        // When several spans cover the offset, the first returned is used.
        return link.length > 0 ? link[0] : null;
    }

}
