/*
 * Puts the enabled image back on the read-out button. SpeechCallback posts it through the button,
 * so it runs on the UI thread.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import jp.co.draratro.agent.voicecontrol2.R;

final class EnableButtonRunnable implements Runnable {
    final SpeechCallback callback;

    EnableButtonRunnable(SpeechCallback outer) {
        this.callback = outer;
    }

    @Override
    public void run() {
        callback.button.setImageResource(R.drawable.croft_rename_enable);
    }
}
