package com.evtetro.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Base for the app's custom-layout dialogs: a title-less Dialog that is its own click listener,
 * so subclasses register their views with setOnClickListener(this) and override onClick.
 */
public class AlertDialog extends Dialog implements View.OnClickListener {

    public AlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onClick(View v) {
    }
}
