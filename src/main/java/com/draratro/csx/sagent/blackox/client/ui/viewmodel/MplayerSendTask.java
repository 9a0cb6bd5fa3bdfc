/*
 * Runnable that checks the view model's active flag every 100 ms for up to 300 tries, about 30
 * seconds, then sends the music player type through SmartConnectUtil whether or not the model
 * became active.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerType;

final class MplayerSendTask implements java.lang.Runnable {
    final SAgentClientViewModel viewModel;

    final MplayerType mplayerType;

    MplayerSendTask(SAgentClientViewModel viewModel, MplayerType mplayerType) {
        this.viewModel = viewModel;
        this.mplayerType = mplayerType;
    }

    @Override
    public final void run() {
        // Wait at most 300 x 100 ms for the view model to become active
        int i = 0;
        do {
            if (viewModel.isActive())
                break;
            try {
                Thread.sleep(100L);
            } catch (InterruptedException interruptedexception) {
                // Sets the interrupt flag again, so each later sleep throws at once and the
                // remaining tries pass without delay before the send.
                Thread.currentThread().interrupt();
            }
        } while (++i < 300);
        SmartConnectUtil.sendMplayer(viewModel.mContext, mplayerType);
    }
}
