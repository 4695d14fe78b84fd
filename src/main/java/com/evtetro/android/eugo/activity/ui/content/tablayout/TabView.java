/*
 * Binds one Tab to one view that is built on request. createView asks the subclass for the view,
 * makes it focusable, sends its clicks to this object and then calls initView. setTab, update and
 * reset keep the view in step with the bound tab: update copies content through the subclass's
 * update and mirrors the tab's selected flag onto the view. A click selects the bound tab.
 */
package com.evtetro.android.eugo.activity.ui.content.tablayout;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class TabView implements View.OnClickListener {
    protected Tab mTab;
    private View mView;
    private Context mContext;

    public TabView(Context context) {
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
        if (null != mTab) {
            mTab.select();
        }
    }

    public Tab getTab() {
        return mTab;
    }

    public View getView() {
        return mView;
    }

    void createView() {
        mView = onCreateView(mContext);
        mView.setFocusable(true);
        mView.setOnClickListener(this);
        initView(mView);
    }

    void setTab(Tab tab) {
        mTab = tab;
    }

    /**
     * reset calls getView without a null check, so createView must have run first.
     */
    void reset() {
        setTab(null);
        getView().setSelected(false);
    }

    /**
     * update does nothing while no tab is bound or before createView has built the view.
     */
    void update() {
        if (mTab == null) {
            return;
        }

        final View view = mView;
        if (view == null) {
            return;
        }

        update(view, mTab);
        getView().setSelected(mTab.isSelected());
    }

    protected void initView(View view) {

    }

    protected abstract View onCreateView(Context context);

    protected void onTabSelected() {

    }

    protected void onTabUnselected() {

    }

    protected void onTabReselected() {

    }

    protected abstract void update(@NonNull View view, Tab tab);

    public interface TabViewFactory {
        TabView onCreateTabView(Context context);
    }

}
