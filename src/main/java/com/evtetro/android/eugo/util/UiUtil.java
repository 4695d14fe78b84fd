/*
 * Creates KProgressHUD spinner dialogs and tracks at most one spinner through a static weak
 * reference. A second loading or loadingSpecial call made while the tracked HUD is still reachable
 * returns null instead of stacking another dialog. loading builds the HUD and leaves showing it to
 * the caller, while loadingSpecial shows it at once. Both record the HUD only when the activity is
 * non-null and not finishing. close dismisses the tracked HUD and clears the reference, and
 * loadingProgress builds a shown ring-style progress HUD that is never tracked.
 */
package com.evtetro.android.eugo.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evtetro.android.ext.log.Logger;

import java.lang.ref.WeakReference;

public class UiUtil {

    /**
     * Weak, so the HUD can be garbage-collected even if close is never called, and a collected HUD
     * no longer blocks new ones.
     */
    private static WeakReference<KProgressHUD> mWeakReference;

    public static KProgressHUD loading(Activity activity, String message) {
        if (mWeakReference != null && mWeakReference.get() != null) {
            // 弹框已使用，不生成新的弹框
            return null;
        }
        KProgressHUD hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(TextUtils.isEmpty(message) ? null : message)
                .setMaxProgress(100);
        hud.setCancellable(true);
        hud.setAutoDismiss(true);
        // A HUD built for a null or finishing activity is returned but not recorded, so it does
        // not block the next call.
        if (null != activity && !activity.isFinishing()) {
            mWeakReference = new WeakReference<>(hud);
        }
        return hud;
    }

    public static KProgressHUD loadingSpecial(Activity activity, String message) {
        if (mWeakReference != null && mWeakReference.get() != null) {
            // 弹框已使用，不生成新的弹框
            return null;
        }
        KProgressHUD hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(TextUtils.isEmpty(message) ? null : message)
                .setMaxProgress(100);
        hud.setCancellable(true);
        hud.setAutoDismiss(true);
        if (null != activity && !activity.isFinishing()) {
            hud.show();
            mWeakReference = new WeakReference<>(hud);
        }
        return hud;
    }

    public static void close(Activity activity) {
        if (mWeakReference != null) {
            KProgressHUD hud = mWeakReference.get();
            if (hud != null && hud.isShowing() && null != activity && !activity.isFinishing()) {
                hud.dismiss();// 通过dismiss()方法
            }
        } else {
            Logger.w("KProgressHUD", "KProgressHUD is recycled");
        }
        // Cleared even when nothing was dismissed, for example when the activity is finishing, so
        // the next loading call is not blocked.
        mWeakReference = null;
    }

    public static KProgressHUD loadingProgress(Context context, String message) {
        KProgressHUD hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel(message)
                .setMaxProgress(101)
                .show();
        hud.setCancellable(true);
        hud.setAutoDismiss(true);
        return hud;
    }
}
