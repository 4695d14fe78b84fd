package com.evtetro.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.evtetro.android.widget.LoadingView;

/**
 * Modal loading indicator: a LoadingView on a transparent window that animates while shown and
 * can only be closed by dismiss() or the back key.
 */
public class LoadingDialog extends Dialog {
    private final LoadingView mLoadingView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLoadingView = new LoadingView(context);
        setContentView(mLoadingView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        mLoadingView.startAnimator();
    }

    @Override
    public void dismiss() {
        mLoadingView.stopAnimator();
        super.dismiss();
    }
}
