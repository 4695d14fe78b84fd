/*
 * Shows load-more state in a single footer view. Each onUI callback goes through show(), which
 * records the status, puts the message on the button and toggles the progress bar. The button's
 * click listener reads that recorded status to decide whether a tap counts as a retry. Only the
 * loading state shows the progress bar.
 */
package com.android.ui.ptrlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.android.ui.ptrlayout.base.FooterUIHandler;
import com.evtetro.android.ui.databinding.PtrDefaultFooterBinding;

/**
 * Load-more footer for ListView content: a button carrying the message and a progress bar shown
 * while loading. The button is clickable (retry) only after a failure.
 */
public class LHDefaultFooter extends FrameLayout implements FooterUIHandler {

    /**
     * The status is read by the button's click listener and returned by getFooterStatus.
     */
    public enum FooterStatus {
        RESET, PREPARE, LOADING, FAILED, NO_MORE
    }

    private final PtrDefaultFooterBinding mBinding;
    private FooterStatus mFooterStatus = FooterStatus.RESET;
    private View.OnClickListener mRetryClickListener;

    public LHDefaultFooter(Context context) {
        super(context);
        mBinding = PtrDefaultFooterBinding.inflate(LayoutInflater.from(context), this, true);
        // Hidden at construction, so a new footer shows only the button until onUILoading runs.
        mBinding.defaultFooterProgressbar.setVisibility(View.GONE);
        mBinding.defaultFooterBtn.setOnClickListener(v -> {
            // A tap in any state other than FAILED, or with no retry listener set, does nothing.
            if (mFooterStatus == FooterStatus.FAILED && mRetryClickListener != null) {
                mRetryClickListener.onClick(v);
            }
        });
    }

    public FooterStatus getFooterStatus() {
        return mFooterStatus;
    }

    @Override
    public void onUIPrepare(View footer, String msg) {
        show(FooterStatus.PREPARE, msg, false);
    }

    @Override
    public void onUILoading(View footer) {
        show(FooterStatus.LOADING, "正在加载...", true);
    }

    @Override
    public void onUIFailed(View footer, String msg) {
        show(FooterStatus.FAILED, msg, false);
    }

    @Override
    public void onUINoMore(View footer, String msg) {
        show(FooterStatus.NO_MORE, msg, false);
    }

    @Override
    public void setOnRetryClickListener(View.OnClickListener listener) {
        mRetryClickListener = listener;
    }

    private void show(FooterStatus status, String msg, boolean loading) {
        // The status is written before the views change, so the click listener always sees the
        // state whose text is on the button.
        mFooterStatus = status;
        mBinding.defaultFooterBtn.setText(msg);
        mBinding.defaultFooterProgressbar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
