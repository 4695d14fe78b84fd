/*
 * A single-line text view drawn straight on a canvas. Its width is fixed to the measured text
 * width plus left and right padding. Its color is looked up in the skin theme by resource id, so
 * it can be recolored when the theme changes. Setters update the Paint, re-measure and request
 * layout. Attaching to a BaseSkinActivity registers the view for reSkin calls, and detaching
 * unregisters it.
 */
package com.evtetro.android.eugo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evtetro.android.eugo.R;
import com.evtetro.android.utils.UnitUtil;
import com.evtetro.android.utils.Validator;
import com.zalsabex.lib.BaseSkinActivity;
import com.zalsabex.lib.ICustomSkinView;
import com.zalsabex.lib.SkinManager;
import com.zalsabex.lib.SkinTheme;

public class TitleTextView extends View implements ICustomSkinView {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bounds of the text from getTextBounds, used only to place the baseline vertically.
     */
    private Rect textRect = new Rect();
    private String textContent;
    private float textContentWidth;
    private float textPaddingLeft;
    private float textPaddingRight;
    private float paddingBottom;
    private float textSize;

    /**
     * The resource id is kept rather than the resolved color, so reSkin can resolve it again in a
     * new theme.
     */
    private int textColorResId;

    public TitleTextView(Context context) {
        this(context, null);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleTextView);
        String text = ta.getString(R.styleable.TitleTextView_android_text);
        // Defaults are 16 dp for text size and 11 dp for bottom padding.
        textSize = ta.getDimension(R.styleable.TitleTextView_android_textSize, UnitUtil.dip2px(16f));
        textColorResId = ta.getResourceId(R.styleable.TitleTextView_android_textColor, R.color.evtetro_color_4_1);
        textPaddingLeft = ta.getDimension(R.styleable.TitleTextView_textPaddingLeft, 0);
        textPaddingRight = ta.getDimension(R.styleable.TitleTextView_textPaddingRight, 0);
        paddingBottom = ta.getDimension(R.styleable.TitleTextView_paddingBottom, UnitUtil.dip2px(11f));
        ta.recycle();

        paint.setColor(SkinManager.getTheme().getColor(textColorResId));
        paint.setTextSize(textSize);
        textContent = text == null ? "" : text;
        measureText();
    }

    /**
     * 设置文字距离左、右的边距
     */
    public void setTextPaddingLR(float textLeft, float textRight) {
        // Only the width changes, so requestLayout re-measures without measuring the text again.
        textPaddingLeft = textLeft;
        textPaddingRight = textRight;
        requestLayout();
    }

    /**
     * Takes a color resource id and resolves it through the current skin theme.
     */
    public void setTextColor(int color) {
        this.textColorResId = color;
        paint.setColor(SkinManager.getTheme().getColor(color));
        requestLayout();
    }

    public void setText(String text) {
        this.textContent = text == null ? "" : text;
        measureText();
        requestLayout();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        measureText();
        requestLayout();
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is ignored and only the height uses it; e.g. text 100.4 px wide
        // with 8 px padding each side gives exactly 116 px.
        int realWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (textContentWidth + textPaddingLeft + textPaddingRight), MeasureSpec.EXACTLY);
        super.onMeasure(realWidthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void reSkin(SkinTheme skinTheme) {
        paint.setColor(skinTheme.getColor(textColorResId));
        // postInvalidate schedules the redraw on the UI thread.
        postInvalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens only when the context itself is a BaseSkinActivity; any other
        // context is not registered.
        if (getContext() instanceof BaseSkinActivity) {
            ((BaseSkinActivity) getContext()).addCustomView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getContext() instanceof BaseSkinActivity) {
            ((BaseSkinActivity) getContext()).removeCustomView(this);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int height = getHeight();
        // Nothing is drawn for empty text or before the view has a height.
        if (Validator.isEmpty(textContent) || height <= 0) {
            return;
        }
        // Places the baseline above the bottom by paddingBottom plus half of textRect height +
        // descent + ascent, where ascent is negative. E.g. height 60, paddingBottom 11, rect
        // height 20, descent 5, ascent -20 gives 60 - 11 - 2.5 = 46.5.
        float textY = height - paddingBottom - (textRect.height() + paint.getFontMetrics().descent + paint.getFontMetrics().ascent) * 0.5f;
        canvas.drawText(textContent, textPaddingLeft, textY, paint);
    }

    private void measureText() {
        if (Validator.isEmpty(textContent)) {
            return;
        }
        // The width feeds onMeasure and the bounds feed the baseline in onDraw.
        textContentWidth = paint.measureText(textContent);
        paint.getTextBounds(textContent, 0, textContent.length(), textRect);
    }

}
