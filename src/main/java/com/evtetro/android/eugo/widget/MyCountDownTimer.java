package com.evtetro.android.eugo.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60-second countdown for a "send verification code" button: while running the TextView shows the
 * seconds left (e.g. "59s") and is disabled; at the end its original text comes back and it is
 * enabled again.
 */
public class MyCountDownTimer extends CountDownTimer {
    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long INTERVAL_MILLIS = 1000;

    private final TextView mTextView;
    private final CharSequence mOriginalText;

    public MyCountDownTimer(Context context, TextView textView) {
        super(TOTAL_MILLIS, INTERVAL_MILLIS);
        mTextView = textView;
        mOriginalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mOriginalText);
        mTextView.setEnabled(true);
    }
}
