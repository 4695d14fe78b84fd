// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.model;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for EaseIMKit's notifier: on an incoming message it vibrates (when the app may) and
 * plays the default notification tone (when the ringer is on), at most once a second.
 */
public class EaseNotifier {
    private static final long MIN_INTERVAL_MS = 1000;
    private final Context context;
    private long lastNotifyTime;

    public EaseNotifier(Context context) {
        this.context = context;
    }

    public synchronized void vibrateAndPlayTone(EMMessage message) {
        if (message != null && message.direct() == EMMessage.Direct.SEND) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime < MIN_INTERVAL_MS) {
            return;
        }
        lastNotifyTime = now;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(180);
            }
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }
}
