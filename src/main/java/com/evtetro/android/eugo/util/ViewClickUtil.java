/*
 * Keeps a view from taking repeated taps by disabling it for a given delay, and fires a view's
 * click from code without its click sound, turning the sound back on 1000 ms later. Both helpers
 * catch every exception, including a null view in performClick, so a caller never sees a failure.
 */
package com.evtetro.android.eugo.util;

import android.view.View;

import com.evtetro.android.utils.AppUtil;

public class ViewClickUtil {

    /**
     * 防止控件连续多次点击触发
     *
     * @param view 点击的view
     * @param delayTime 代表默认点击事件间隔时间
     */
    public static void preventViewMultipleClick(final View view, int delayTime) {
        if (view != null) {
            try {
                // Clickable and enabled are both cleared, and the posted runnable restores both
                // after delayTime milliseconds.
                view.setClickable(false);
                view.setEnabled(false);
                view.postDelayed(() -> {
                    try {
                        view.setClickable(true);
                        view.setEnabled(true);
                    } catch (Exception ignored) {
                    }
                }, delayTime);
            } catch (Exception ignored) {
            }
        }
    }

    public static void performClick(final View view){
        try{
            // The original flag is kept so sound is switched back on only if it was on before the
            // click.
            boolean soundEffectsEnabled = view.isSoundEffectsEnabled();
            if(soundEffectsEnabled) {
                view.setSoundEffectsEnabled(false);
            }
            view.performClick();
            if(soundEffectsEnabled) {
                // The sound flag is restored through AppUtil.postDelayed after 1000 ms rather than
                // right after performClick returns.
                AppUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            view.setSoundEffectsEnabled(true);
                        }catch(Throwable e){

                        }
                    }
                },1000);
            }
        }catch(Throwable e){

        }
    }
}
