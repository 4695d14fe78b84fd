package com.android.ui.ptrlayout.indicator;

/**
 * Tracks a pull gesture: the finger's last point, the move since the previous event (vertical
 * moves are damped by the resistance), and how far the header is pulled out compared with its
 * height and the refresh line.
 */
public class LHIndicator {

    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;

    private float mLastMoveX;
    private float mLastMoveY;
    private float mOffsetX;
    private float mOffsetY;
    private boolean mIsUnderTouch = false;

    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mHeaderHeight;
    private int mOffsetToRefresh = 0;

    public void onPressDown(float x, float y) {
        mIsUnderTouch = true;
        mLastMoveX = x;
        mLastMoveY = y;
        mOffsetX = 0;
        mOffsetY = 0;
    }

    public void onMove(float x, float y) {
        mOffsetX = x - mLastMoveX;
        mOffsetY = (y - mLastMoveY) / mResistance;
        mLastMoveX = x;
        mLastMoveY = y;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
        mOffsetToRefresh = (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh);
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    public void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == 0;
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos > 0;
    }

    public boolean hasJustLeftStartPosition() {
        return mLastPos == 0 && mCurrentPos > 0;
    }

    public boolean hasJustBackToStartPosition() {
        return mLastPos != 0 && mCurrentPos == 0;
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= mOffsetToRefresh;
    }

    /**
     * How far the header is out, as a share of its height (1 = fully shown).
     */
    public float getCurrentPercent() {
        return mHeaderHeight == 0 ? 0 : mCurrentPos * 1f / mHeaderHeight;
    }
}
