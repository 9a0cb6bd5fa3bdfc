/*
 * Runs on its own thread and sends the service's current sentence and item to the local client
 * service as a "mplayer:"-prefixed JSON event. The service's sending and waiting flags keep these
 * sends one at a time.
 */
package com.draratro.csx.sagent.blackox.client.recipe.mplayer;

import android.content.Intent;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.google.gson.Gson;

final class DelayedSendTask implements Runnable {
    private static final Object SEND_LOCK = new Object();

    final MusicNotificationService service;

    DelayedSendTask(MusicNotificationService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Waiting and claiming the send are one step, so two tasks never send at once.
        synchronized (SEND_LOCK) {
            // A task that finds a send in progress sets waiting, which makes notifyTrackChange
            // skip starting new tasks. It then polls every 100 ms until sending clears, still
            // holding the lock, so any further task blocks on the lock meanwhile.
            if (service.sending) {
                service.waiting = true;
                while (service.sending) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                service.waiting = false;
            }

            service.sending = true;
        }

        // The fields are read at send time, not when the task was created, so a track change
        // recorded while this task waited is the one that gets sent.
        final String sentence = service.mSentence;

        final MplayerContainerItem item = service.mMplayerContainerItem;
        item.setAttribute(sentence);

        {
            Intent intent = new Intent("com.draratro.csx.sagent.client.action.EVENT");
            // Common Intent 送信
            intent.putExtra("com.draratro.csx.sagent.client.action.EVENT_PARAM", "mplayer:" + new Gson().toJson(item));

            intent.setClass(service, SAgentClientLocalService.class);
            service.startService(intent);

        }

        service.sending = false;
    }
}
