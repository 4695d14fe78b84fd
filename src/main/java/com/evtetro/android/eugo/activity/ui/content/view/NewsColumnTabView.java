/*
 * Tab view for news columns that inflates a layout with a name label and a red dot. The label's
 * text size comes from AppSizeContentUtil.getParam(16, 20), and its colors come from two skin
 * colors that reSkin applies again. update sets the label text and also hides the red dot, so
 * showRedDot has to be called again after each update for the dot to stay visible. Selection
 * switches the label between bold and normal type. The nested factory creates one instance for
 * each tab a layout asks for.
 */
package com.evtetro.android.eugo.activity.ui.content.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.content.tablayout.NewsTabLayout;
import com.evtetro.android.eugo.activity.ui.content.tablayout.Tab;
import com.evtetro.android.eugo.activity.ui.content.tablayout.TabView;
import com.evtetro.android.eugo.util.AppSizeContentUtil;
import com.zalsabex.lib.ICustomSkinView;
import com.zalsabex.lib.SkinManager;
import com.zalsabex.lib.SkinTheme;

public class NewsColumnTabView extends TabView implements ICustomSkinView {
    private View redDotView;
    private TextView mNameTV;

    public NewsColumnTabView(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(Context context) {
        // With a null root, the layout's root attributes are not turned into layout params at this
        // point.
        View view = LayoutInflater.from(context).inflate(R.layout.view_news_column_tabview, null);
        mNameTV = view.findViewById(R.id.tv_name);
        // The result is cast to Integer and used as a dip size; whether 16 or 20 is chosen is
        // decided inside AppSizeContentUtil.
        mNameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (Integer) AppSizeContentUtil.getParam(16, 20));
        redDotView = view.findViewById(R.id.v_red_pot);
        ColorStateList colorStateList = NewsTabLayout.createColorStateList(SkinManager.getTheme().getColor(R.color.evtetro_color_28),
                SkinManager.getTheme().getColor(R.color.evtetro_color_16));
        mNameTV.setTextColor(colorStateList);
        return view;
    }

    @Override
    protected void update(@NonNull View view, Tab tab) {
        hideRedDot();
        if (null != mNameTV) {
            mNameTV.setText(tab.getText());
        }
    }

    @Override
    protected void onTabSelected() {
        // mNameTV is set only in onCreateView, so these hooks expect the view to exist already.
        mNameTV.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onTabUnselected() {
        mNameTV.setTypeface(Typeface.DEFAULT);
    }

    public void showRedDot() {
        // When the dot is absent or already in the wanted state, the call does nothing.
        if (null != redDotView && redDotView.getVisibility() == View.GONE) {
            redDotView.setVisibility(View.VISIBLE);
        }
    }

    public void hideRedDot() {
        if (null != redDotView && redDotView.getVisibility() == View.VISIBLE) {
            redDotView.setVisibility(View.GONE);
        }
    }

    @Override
    public void reSkin(SkinTheme skinTheme) {
        if (null != mNameTV) {
            ColorStateList colorStateList = NewsTabLayout.createColorStateList(SkinManager.getTheme().getColor(R.color.evtetro_color_28),
                    SkinManager.getTheme().getColor(R.color.evtetro_color_16));
            mNameTV.setTextColor(colorStateList);
        }
    }

    public static class NewsTabChildTabViewFactory implements TabViewFactory {

        @Override
        public TabView onCreateTabView(Context context) {
            return new NewsColumnTabView(context);
        }
    }
}
