/*
 * Wraps two SoundPools of up to 10 streams each, one on the voice call stream for effects and one
 * on the music stream. loadSound loads a raw resource into both pools and returns the pair of
 * sample ids, and release frees both pools.
 */
package com.draratro.csx.sagent.blackox.client.ui.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * SoundPoolManager class
 * 
 */
public final class SoundPoolManager {

    SoundPool effectPool;
    SoundPool bgmPool;
    private WeakReference<Context> contextRef = null;
    private final List<SoundIds> sounds = new ArrayList<SoundIds>();
    /**
     * Filled by SoundManager.playSound and emptied only by release.
     */
    final List<PlayingSound> playingSounds = new ArrayList<PlayingSound>();

    public SoundPoolManager(final Context context) {

        this.contextRef = new WeakReference<Context>(context);
        effectPool = new SoundPool(10, AudioManager.STREAM_VOICE_CALL, 0);
        bgmPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * Returns null when a pool has been released, the Context was collected, or either load
     * returns 0; only a pair where both loads succeed is kept in sounds.
     */
    public final SoundIds loadSound(final int resid) {
        SoundIds soundIds = null;

        // Expect effectPool,bgmPool isn't null and context isn't released.
        if (effectPool != null && bgmPool != null) {
            final Context context = contextRef.get();
            if (context != null) {
                int effectId = effectPool.load(context, resid, 1);
                int bgmId = bgmPool.load(context, resid, 1);

                // Expect effectId,bgmId isn't error code( 0 ).
                if (effectId != 0 && bgmId != 0) {
                    soundIds = new SoundIds(effectId, bgmId, resid);
                    sounds.add(soundIds);
                }
            }

        }

        return soundIds;
    }

    public final void release() {
        this.sounds.clear();
        this.playingSounds.clear();
        // After release both pools are null, so loadSound returns null and SoundManager.playSound
        // skips playing.
        this.effectPool.release();
        this.effectPool = null;
        this.bgmPool.release();
        this.bgmPool = null;
        this.contextRef = null;
    }
}
