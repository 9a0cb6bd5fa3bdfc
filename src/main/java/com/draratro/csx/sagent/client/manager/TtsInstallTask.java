/*
 * Runnable that reports a TTS install flag to the owner's audio state listener.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

final class TtsInstallTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;

    TtsInstallTask(ClientManager2 owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (owner.stateListener != null) {
            owner.stateListener.setTtsInstalled(flag);
            // A completion log event is sent only for true, and only when a listener is set, since
            // this sits inside the listener check.
            if (flag) {
                owner.logEvent(new SAgentClientLoggingLog("TTS_DATA_INSTALL_COMPLETED",
                        "ja:201408130800"));
            }
        }
    }
}
