/*
 * A clickable span for the expand or collapse label that forwards clicks to a listener and draws
 * its text bold, without underline, on a transparent background.
 */
package com.evtetro.android.eugo.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ShowMoreSpan extends ClickableSpan {
    private boolean isPressed = false;
    private Context context;
    private OnAllSpanClickListener clickListener;


    public ShowMoreSpan(Context context, OnAllSpanClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public void setPressed(boolean result) {
        isPressed = result;
    }


    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so ClickableSpan's default link color and underline never apply and
        // the label keeps the text view's color.
        ds.bgColor = context.getResources().getColor(android.R.color.transparent, null);
        ds.setFakeBoldText(true);
        ds.setUnderlineText(false);
    }

    public interface OnAllSpanClickListener {
        void onClick(View widget);
    }
}
