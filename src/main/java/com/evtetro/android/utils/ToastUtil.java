package com.evtetro.android.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds short and long toasts; callers call show() on the result.
 */
public class ToastUtil {
    public static final ToastUtil sToastUtil = new ToastUtil();

    private ToastUtil() {
    }

    public Toast shortDuration(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public Toast longDuration(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_LONG);
    }
}
