/*
 * Wraps SoundManager.stopBgm in a Runnable so that stopping background music can be posted or
 * scheduled as a task.
 */
package com.draratro.csx.sagent.blackox.client.ui.sound;

/**
 * BgmStopTask class
 * 
 */
public final class BgmStopTask implements Runnable {
    final SoundManager manager;

    public BgmStopTask(final SoundManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // BGM再生を終了
        this.manager.stopBgm();
    }
}
