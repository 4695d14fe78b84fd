/*
 * A TextView that renders its text as HTML, either from the htmlText XML attribute at inflation or
 * from setHtmlText at runtime.
 */
package com.evtetro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evtetro.android.base.R;

/**
 * Html 文本显示
 */


public class HtmlTextView extends AppCompatTextView {


    /**
     * This constructor has no attributes, so htmlText is not read here.
     */
    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //初始化方法
    private void init(Context context, AttributeSet attributeSet) {

        // When the attribute is absent, the text set by the superclass is left as it is.
        final TypedArray attributeArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.HtmlTextView);
        String htmlText = attributeArray.getString(R.styleable.HtmlTextView_htmlText);
        attributeArray.recycle();
        if (htmlText != null) {
            setHtmlText(htmlText);
        }
    }

    /**
     * The string is converted with Html.fromHtml, so tags become styled spans.
     */
    public void setHtmlText(String htmlText) {
        setText(Html.fromHtml(htmlText));
    }
}
