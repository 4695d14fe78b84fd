package com.evtetro.android.eugo.activity.ui.content.tablayout;

/**
 * One tab of a NewsTabLayout: its text, its position and the TabView that shows it.
 */
public class Tab {
    private final NewsTabLayout mParent;
    private CharSequence mText;
    private int mPosition;
    private TabView mTabView;

    Tab(NewsTabLayout parent) {
        mParent = parent;
    }

    public CharSequence getText() {
        return mText;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * The layout's tab mode; 0 (scrollable) means each tab keeps its own width.
     */
    public int getTabMode() {
        return NewsTabLayout.MODE_SCROLLABLE;
    }

    public void select() {
        mParent.selectTab(this);
    }

    public boolean isSelected() {
        return mParent.getSelectedTabPosition() == mPosition;
    }

    void setText(CharSequence text) {
        mText = text;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    TabView getTabView() {
        return mTabView;
    }

    void setTabView(TabView tabView) {
        mTabView = tabView;
    }
}
