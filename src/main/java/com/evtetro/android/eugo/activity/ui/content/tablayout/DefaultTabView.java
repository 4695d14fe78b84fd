/*
 * Tab view that shows the tab's text in a centered text view, at a caller-given size and in two
 * skin colors combined through NewsTabLayout.createColorStateList. TabView builds the view through
 * onCreateView and fills in the text through update, which also sets the view's selected flag. The
 * selection hooks do nothing here, so the selected flag on the view is the only visible change on
 * selection. reSkin builds the color list again and applies it to the existing text view.
 */
package com.evtetro.android.eugo.activity.ui.content.tablayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.evtetro.android.eugo.R;
import com.evtetro.android.utils.UnitUtil;
import com.zalsabex.lib.ICustomSkinView;
import com.zalsabex.lib.SkinManager;
import com.zalsabex.lib.SkinTheme;

public class DefaultTabView extends TabView implements ICustomSkinView {
    private final static String TAG = "DefaultTabView";
    private final float mTextSize;
    private int PADDING = UnitUtil.dip2px(12.0F);

    public DefaultTabView(Context context,float textSize) {
        super(context);
        mTextSize = textSize;
    }

    @Override
    protected View onCreateView(Context context) {
        final AppCompatTextView textView = new AppCompatTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(NewsTabLayout.createColorStateList(
                SkinManager.getTheme().getColor(R.color.evtetro_color_6_1),
                SkinManager.getTheme().getColor(R.color.evtetro_color_27)
        ));
        // mTextSize is taken as dip, so the pixel size grows with screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
        final Tab tab = getTab();
        // tab mode 0: add horizontal padding around the text
        if (null != tab && tab.getTabMode() == 0) {
            textView.setPadding(PADDING, 0, PADDING, 0);
        }
        return textView;
    }

    @Override
    protected void onTabSelected() {

    }

    @Override
    protected void onTabUnselected() {

    }

    @Override
    protected void update(@NonNull View view, Tab tab) {
        ((AppCompatTextView) getView()).setText(tab.getText());
    }

    /**
     * getView returns null until createView has run, so reSkin must come after view creation.
     */
    @Override
    public void reSkin(SkinTheme skinTheme) {
        ((AppCompatTextView) getView()).setTextColor(NewsTabLayout.createColorStateList(
                SkinManager.getTheme().getColor(R.color.evtetro_color_6_1),
                SkinManager.getTheme().getColor(R.color.evtetro_color_27)
        ));
    }
}
