/*
 * A timer task that lowers the SoundManager's fade level by one step per run and, at zero, stops
 * and releases the music player and cancels its own timer.
 */
package com.draratro.csx.sagent.blackox.client.ui.sound;

import java.util.Timer;
import java.util.TimerTask;

/**
 * FadeOutTask class
 * 
 */
public final class FadeOutTask extends TimerTask {
    final SoundManager manager;

    final Timer timer;

    public FadeOutTask(final SoundManager manager, final Timer timer) {
        super();
        this.manager = manager;
        this.timer = timer;
    }

    @Override
    public void run() {

        {
            // Starting from 100, it takes 100 runs to reach 0; setVolume clamps values below 0, so
            // fadeLevel cannot go negative.
            this.manager.setVolume(this.manager.fadeLevel - 1);

            if (this.manager.fadeLevel == 0)
            {
                // ストリーム停止
                if (this.manager.bgmPlayer != null)
                {
                    this.manager.bgmPlayer.stop();
                    this.manager.bgmPlayer.release();

                    this.manager.bgmPlayer = null;

                    this.manager.bgmType = BgmType.BGM_TYPE_NONE;
                }

                // フェードアウト完了でタイマー停止
                this.timer.cancel();
                this.timer.purge();
            }
        }
    }
}
