/*
 * A text view that, once its text has been laid out, cuts the text to a set number of lines and
 * appends "..." plus a tappable "more" label, or appends a "close" label when every line is shown.
 * setMyText sets the full text and posts the trimming step, so the step runs only after layout has
 * produced line counts. maxShowLines and the listener must be set before that posted step runs,
 * because the span captures the listener when it is created. onTouchEvent handles taps on those
 * labels itself: it finds the ShowMoreSpan under the finger on down, drops it if the finger moves
 * off, and clicks it on up.
 */
package com.evtetro.android.eugo.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evtetro.android.eugo.R;
import com.evtetro.android.utils.ContextUtil;

public class ShowMoreTextView extends AppCompatTextView {
    /**
     * 最大显示行數
     */
    private int maxShowLines = 0;

    private ShowMoreSpan.OnAllSpanClickListener onAllSpanClickListener;

    public ShowMoreTextView(Context context) {
        super(context);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyText(final CharSequence txt) {
        super.setText(txt);
        // Deferred with post so that getLineCount and getLayout reflect the text just set.
        post(new Runnable() {
            @Override
            public void run() {
                addEllipsisAndAllAtEnd();
            }
        });
    }

    public void setMyText(final int res) {
        setMyText(getContext().getResources().getText(res));
    }


    /**
     * Chooses a case from the line count: at 3 lines or fewer nothing changes. With 6 lines and
     * maxShowLines 4 the text is cut to 4 lines plus "...more". With 5 lines and maxShowLines 5
     * "close" is appended. Collapsing needs at least 1 kept line, but a close label needs
     * maxShowLines above 3.
     */
    private void addEllipsisAndAllAtEnd() {
        if (getLineCount() > 3) {
            if (maxShowLines > 0 && maxShowLines < getLineCount()) {

                // Any exception leaves the text as set so far, without the label.
                try {
                    // Measured with the view's own paint so the width matches how the label is
                    // drawn.
                    int moreWidth = getTheTextNeedWidth(getPaint(), ContextUtil.getContext().getResources().getString(R.string.more));
                    // Right edge of the last line to keep, index maxShowLines - 1.
                    float lastLineWidth = getLayout().getLineRight(maxShowLines - 1);
                    if (moreWidth + lastLineWidth >= getLayout().getWidth()) {
                        // 末行放不下“更多”时截短文本
                        setText(getText().subSequence(0, Math.max(0, getLayout().getLineEnd(maxShowLines - 1) - 5)));
                        Layout current = getLayout();
                        // Second pass on the layout read after the first cut. The line-count guard
                        // keeps getLineRight from being asked for a line the shorter text no
                        // longer has. If the label still overflows, 4 more characters are dropped
                        // from that line's end.
                        if (current != null && current.getLineCount() >= maxShowLines
                                && moreWidth + current.getLineRight(maxShowLines - 1) >= current.getWidth()) {
                            setText(getText().subSequence(0, Math.max(0, current.getLineEnd(maxShowLines - 1) - 4)));
                        }
                    } else {
                        // The label fits, so the text is cut exactly at the end of the last kept
                        // line.
                        setText(getText().subSequence(0, getLayout().getLineEnd(maxShowLines - 1)));
                    }
                    // A kept line ending in a newline would push "..." onto a new line, so one
                    // trailing newline is removed.
                    if (getText().toString().endsWith("\n")) {
                        if (getText().length() >= 1) {
                            setText(getText().subSequence(0, getText().length() - 1));
                        }
                    }
                    append("...");
                    SpannableString str = new SpannableString(ContextUtil.getContext().getResources().getString(R.string.more));
                    ShowMoreSpan span = new ShowMoreSpan(getContext(), onAllSpanClickListener);
                    // The span covers the whole label, so a hit at any offset inside it finds the
                    // span.
                    str.setSpan(span, 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    append(str);
                } catch (Exception e) {

                }

            } else if (maxShowLines > 3 && maxShowLines >= getLineCount()) {
                try {
                    // In the fully shown case only the close label is appended, with no ellipsis.
                    SpannableString str = new SpannableString(ContextUtil.getContext().getResources().getString(R.string.close));
                    ShowMoreSpan span = new ShowMoreSpan(getContext(), onAllSpanClickListener);
                    str.setSpan(span, 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    append(str);
                } catch (Exception e) {
                }
            }
        }
    }

    public void setOnAllSpanClickListener(ShowMoreSpan.OnAllSpanClickListener onAllSpanClickListener) {
        this.onAllSpanClickListener = onAllSpanClickListener;
    }

    public int getMaxShowLines() {
        return maxShowLines;
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
    }

    /**
     * Span hit by the current gesture's down event; it is cleared when the finger leaves it or
     * lifts.
     */
    private ClickableSpan mPressedSpan = null;

    // 按下时是否命中了span，后续事件沿用该结果
    private boolean result = false;

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        CharSequence text = getText();
        Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Sets result, which decides whether this view keeps receiving the rest of the
                // gesture.
                mPressedSpan = getPressedSpan(this, stext, event);
                if (mPressedSpan != null) {
                    if (mPressedSpan instanceof ShowMoreSpan) {
                        ((ShowMoreSpan) mPressedSpan).setPressed(true);
                    }
                    Selection.setSelection(stext, stext.getSpanStart(mPressedSpan), stext.getSpanEnd(mPressedSpan));
                    result = true;
                } else {
                    result = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                ClickableSpan touchedSpan = getPressedSpan(this, stext, event);
                // Moving off the pressed span cancels the press. result stays true, so the rest of
                // the gesture is still consumed, but up then clicks nothing.
                if (mPressedSpan != null && touchedSpan != mPressedSpan) {
                    if (mPressedSpan instanceof ShowMoreSpan) {
                        ((ShowMoreSpan) mPressedSpan).setPressed(false);
                    }
                    mPressedSpan = null;
                    Selection.removeSelection(stext);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mPressedSpan != null) {
                    if (mPressedSpan instanceof ShowMoreSpan) {
                        ((ShowMoreSpan) mPressedSpan).setPressed(false);
                    }
                    // The click fires on up only if the finger never left the span it pressed.
                    mPressedSpan.onClick(this);
                }
                mPressedSpan = null;
                Selection.removeSelection(stext);
                break;
        }
        // TextView's own touch handling is never called. A false result on down means no further
        // events of that gesture arrive here.
        return result;
    }


    /**
     * 获取点击的span
     */
    private ClickableSpan getPressedSpan(TextView widget, Spannable spannable, MotionEvent event) {

        // Converts the touch point to layout coordinates: padding is subtracted and scroll is
        // added.
        int x = (int) event.getX();
        int y = (int) event.getY();
        x = x - widget.getTotalPaddingLeft();
        y = y - widget.getTotalPaddingTop();
        x = x + widget.getScrollX();
        y = y + widget.getScrollY();
        Layout layout = getLayout();
        int top = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(top, x);
        // Only ShowMoreSpan is looked up, so other ClickableSpans in the text are ignored; if
        // spans overlap, the first is used.
        ShowMoreSpan[] link = spannable.getSpans(off, off, ShowMoreSpan.class);
        ClickableSpan touchedSpan = null;
        if (link != null && link.length > 0) {
            touchedSpan = link[0];
        }
        return touchedSpan;
    }


    /**
     * 字符串所占宽度
     */
    public int getTheTextNeedWidth(Paint thePaint, String text) {
        // Sums the widths of the individual characters. int += float truncates at each step; e.g.
        // widths 10.6 and 10.6 give (int)10.6 = 10, then (int)20.6 = 20.
        int len = text.length();
        float[] widths = new float[len];
        thePaint.getTextWidths(text, widths);
        int renturnLength = 0;
        for (int t = 0; t < len; t++) {
            renturnLength += widths[t];
        }
        return renturnLength;
    }

}
