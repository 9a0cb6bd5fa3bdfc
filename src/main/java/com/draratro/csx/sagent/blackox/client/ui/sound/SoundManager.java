/*
 * Plays short sounds and holds background music state. The constructor builds a SoundPoolManager
 * and loads four raw resources into arrays indexed by SoundType.mId, and playSound looks a sound
 * up by name and starts it in the effect or bgm pool. setVolume maps a 0 to 100 fade level onto a
 * logarithmic MediaPlayer volume, FadeOutTask steps that level down, and stopBgm resets the
 * player, type and start time.
 */
package com.draratro.csx.sagent.blackox.client.ui.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import java.lang.ref.WeakReference;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * This class manage sounds.
 *
 */
public final class SoundManager {

    /**
     * Held weakly so the manager does not keep the Context alive; get returns null once the
     * Context has been collected.
     */
    public final WeakReference<Context> contextRef;
    private SoundIds[] soundIds;
    private PlayingSound[] playingSounds;
    public SoundPoolManager soundPlayer;
    public MediaPlayer bgmPlayer;
    public BgmType bgmType;
    public long bgmStartTime;
    public Handler mHandler;

    /**
     * Clamped copy of the last level passed to setVolume, from 0 to 100; FadeOutTask reads it to
     * pick the next step.
     */
    int fadeLevel = 100;
    public int volumeLevel;

    private float volumeScale = 1.0f;
    public float volumeMultiplier = 1.0f;

    public SoundManager(final Context context)
    {
        this.bgmType = BgmType.BGM_TYPE_NONE;
        this.contextRef = new WeakReference<Context>(context);
        this.mHandler = new Handler();

        Context tmpcontextRef = this.contextRef.get();
        if (tmpcontextRef != null) {
            // SoundPool の生成、サウンドファイルの読み込み
            if (this.soundPlayer != null) {
                this.soundPlayer.release();
            }
            this.soundPlayer = new SoundPoolManager(tmpcontextRef);

            // Both arrays are indexed by SoundType.mId, which runs from 0 to 3 and matches the
            // number of constants.
            this.soundIds = new SoundIds[SoundType.values().length];
            this.playingSounds = new PlayingSound[SoundType.values().length];

            // loadSound returns null when a load fails, which leaves that slot null; playSound
            // then plays nothing for that sound.
            this.soundIds[SoundType.SOUND_1.mId] = this.soundPlayer.loadSound(R.raw.sound_1);
            this.soundIds[SoundType.SOUND_2.mId] = this.soundPlayer.loadSound(R.raw.sound_2);
            this.soundIds[SoundType.SOUND_ERROR.mId] = this.soundPlayer.loadSound(R.raw.error_0);
            this.soundIds[SoundType.SOUND_ANSWER.mId] = this.soundPlayer.loadSound(R.raw.answer);
        }
    }

    public final void setVolume(final int fade) {
        float vol = 0;

        this.volumeLevel = fade;

        if (fade < 0) {
            this.fadeLevel = 0;
        } else if (fade > 100) {
            this.fadeLevel = 100;
        } else {
            this.fadeLevel = fade;
        }

        // Follows a logarithmic curve: fade 0 gives 1 - 1 = 0, fade 90 gives 1 - log 10 / log 100
        // = 0.5, and fade 99 gives 1; at 100, log 0 is negative infinity and the result is clipped
        // to 1.
        vol = 1.0f - (float) Math.log(100 - this.fadeLevel) / (float) Math.log(100);

        // クリッピング
        if (vol < 0.0f) {
            vol = 0.0f;
        } else if (vol > 1.0f) {
            vol = 1.0f;
        }
        // クリッピングここまで

        if (this.bgmPlayer != null) {
            // Only a live player receives the volume; with no player the level is still recorded
            // for the next call.
            vol *= this.volumeMultiplier;
            this.bgmPlayer.setVolume(vol, vol);
        }
    }

    public final void playSound(final String soundType, final int bgmLoop) {
        SoundType type = null;
        type = SoundType.fromName(soundType);
        if (type != null) {
            // playParameter is filled from a fresh default instance, so every play starts at rate
            // 1.0, volume 1.0 and loop 0, whatever earlier calls did.
            SoundParams defaultParameter = new SoundParams();
            SoundParams playParameter = new SoundParams();

            playParameter.rate = defaultParameter.rate;
            playParameter.leftVolume = defaultParameter.leftVolume;
            playParameter.rightVolume = defaultParameter.rightVolume;
            playParameter.loop = defaultParameter.loop;

            // 範囲内の場合のみ音量スケールを適用
            final float leftVolume = playParameter.leftVolume * this.volumeScale;
            // The scaled volume is used only while it stays within 0 to 1; otherwise the unscaled
            // value is kept, so with volumeScale 1.0 the result is 1.0.
            if (0.0f <= leftVolume && leftVolume <= 1.0f) {
                playParameter.leftVolume = leftVolume;
            }

            final float rightVolume = playParameter.rightVolume * this.volumeScale;
            if (0.0f <= rightVolume && rightVolume <= 1.0f) {
                playParameter.rightVolume = rightVolume;
            }

            final SoundPoolManager player = this.soundPlayer;
            final SoundIds ids = this.soundIds[type.mId];
            PlayingSound playingSound = null;
            if (player.effectPool != null && player.bgmPool != null) {
                if (ids != null) {
                    // A bgmLoop of 0 picks the effect pool and sample id, any other value the bgm
                    // pool and sample id. Priority is 1. A stream id of 0 means play failed and
                    // nothing is tracked.
                    final int streamId = (bgmLoop == 0 ? player.effectPool : player.bgmPool).play(
                            bgmLoop == 0 ? ids.effectSoundId : ids.bgmSoundId,
                            playParameter.leftVolume, playParameter.rightVolume, 1,
                            playParameter.loop, playParameter.rate);
                    if (streamId != 0) {
                        playingSound = new PlayingSound(ids, streamId, playParameter);
                        player.playingSounds.add(playingSound);
                    }
                }
            }

            // This entry is replaced on each call for the type, and it is set to null when the
            // pools are gone, the sample is missing or play fails.
            this.playingSounds[type.mId] = playingSound;
        }
    }

    public final long getBgmPosition() {
        if (this.bgmPlayer != null)
        {
            // Returns the elapsed milliseconds since bgmStartTime by the wall clock, and 0 when no
            // player exists.
            return (System.currentTimeMillis() - this.bgmStartTime);
        }
        else
        {
            return 0;
        }
    }

    public final void stopBgm() {
        if (this.bgmPlayer != null)
        {
            this.bgmPlayer.stop();
            this.bgmPlayer.release();
            this.bgmPlayer = null;
            this.bgmType = BgmType.BGM_TYPE_NONE;
            this.bgmStartTime = 0;
        }
    }
}
