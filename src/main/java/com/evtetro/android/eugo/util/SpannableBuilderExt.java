package com.evtetro.android.eugo.util;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evtetro.android.utils.ContextUtil;

/**
 * Builds styled text piece by piece: each appended piece can get a color resource, a size in dp,
 * a typeface style, a click span, or be an image.
 */
public class SpannableBuilderExt {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    /**
     * A ClickableSpan that keeps the text's own color and draws no underline.
     */
    public abstract static class NoLineClickSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Null or empty text is skipped, here and in every overload.
     */
    public void append(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        mBuilder.append(text);
    }

    public void append(CharSequence text, int colorRes) {
        if (TextUtils.isEmpty(text)) return;
        int start = mBuilder.length();
        mBuilder.append(text);
        setColor(start, colorRes);
    }

    public void append(CharSequence text, int colorRes, int textSizeDp) {
        if (TextUtils.isEmpty(text)) return;
        int start = mBuilder.length();
        mBuilder.append(text);
        setColor(start, colorRes);
        setSpan(new AbsoluteSizeSpan(textSizeDp, true), start);
    }

    /**
     * The click span is set before the color, so the color wins over the span's link color.
     */
    public void append(CharSequence text, int colorRes, ClickableSpan clickSpan) {
        if (TextUtils.isEmpty(text)) return;
        int start = mBuilder.length();
        mBuilder.append(text);
        setSpan(clickSpan, start);
        setColor(start, colorRes);
    }

    /**
     * typefaceStyle is a Typeface style such as Typeface.BOLD.
     */
    public void append(CharSequence text, int colorRes, ClickableSpan clickSpan, int typefaceStyle,
                       int textSizeDp) {
        if (TextUtils.isEmpty(text)) return;
        int start = mBuilder.length();
        mBuilder.append(text);
        setSpan(clickSpan, start);
        setColor(start, colorRes);
        setSpan(new StyleSpan(typefaceStyle), start);
        setSpan(new AbsoluteSizeSpan(textSizeDp, true), start);
    }

    /**
     * Appends the drawable scaled to width x height pixels, aligned to the text bottom.
     */
    public void appendImage(int drawableRes, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(ContextUtil.getContext(), drawableRes);
        if (drawable == null) return;
        drawable.setBounds(0, 0, width, height);
        int start = mBuilder.length();
        mBuilder.append("\uFFFC");
        setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start);
    }

    public Spannable toSpannable() {
        return mBuilder;
    }

    private void setColor(int start, int colorRes) {
        int color = ContextCompat.getColor(ContextUtil.getContext(), colorRes);
        setSpan(new ForegroundColorSpan(color), start);
    }

    private void setSpan(Object span, int start) {
        mBuilder.setSpan(span, start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
