/*
 * An abstract clickable span, also usable as a click listener, that draws its text in a fixed
 * color without underline and with a grey background while marked pressed; TextMovementMethods
 * sets and clears that flag during a touch.
 */
package com.evtetro.android.eugo.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evtetro.android.eugo.R;
import com.evtetro.android.utils.ContextUtil;

/**
 * 描述 ： 自定义clickableSpan
 */
public abstract class TextClickSpans extends ClickableSpan implements View.OnClickListener {
    private boolean mPressed;

    public void setPressed(boolean pressed) {
        mPressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);

        if (mPressed) {
            ds.bgColor = ContextUtil.getContext().getResources().getColor(R.color.evtetro_color_text_999999);
        } else {
            // A bgColor of 0 draws no background behind the span.
            ds.bgColor = 0;
        }

        ds.setColor(ContextUtil.getContext().getResources().getColor(R.color.evtetro_color_7285FF));
        ds.setUnderlineText(false);
    }
}
