/*
 * Holds a context and the vibrator, audio and power system services fetched once in the
 * constructor. It also holds wake lock, ringtone and mode fields that callers set and read
 * directly.
 */
package com.draratro.csx.sagent.blackox.client.recipe.alert;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.os.PowerManager;
import android.os.Vibrator;

/**
 * 鳴動サービスの提供。
 */
public final class AlertServices {
    // PowerManagerが提供するWakeLock
    public PowerManager.WakeLock wakeLock;
    public int alertMode;
    public final Context mContext;
    // アラートで用いるRingtone
    public Ringtone ringtone;
    // アラートで用いるVibrator
    public Vibrator vibrator;
    // オーディオマネージャ
    public final AudioManager audioManager;
    // パワーマネージャ
    public final PowerManager powerManager;

    /**
     * The context must be non-null because all three service lookups run here; ringtone and
     * wakeLock start as null until a caller assigns them.
     */
    public AlertServices(Context context) {
        mContext = context;
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
    }
}
