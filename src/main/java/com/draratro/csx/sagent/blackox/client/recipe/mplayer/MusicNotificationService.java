/*
 * Base listener service that ignores notification events. It holds the state DelayedSendTask
 * reads: the sending and waiting flags, plus the item and sentence to send, which a subclass sets
 * before starting a task.
 */
package com.draratro.csx.sagent.blackox.client.recipe.mplayer;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import org.slf4j.Logger;

public abstract class MusicNotificationService extends NotificationListenerService {

    private static final Logger logger = org.slf4j.LoggerFactory.getLogger(MusicNotificationService.class.getSimpleName());

    // 送信中か
    boolean sending = false;
    // 送信待ちが生じているか
    boolean waiting = false;
    // 送信内容
    MplayerContainerItem mMplayerContainerItem;
    String mSentence;

    @Override
    public void onNotificationPosted(final StatusBarNotification sbn) {
    }

    @Override
    public void onNotificationRemoved(final StatusBarNotification sbn) {
    }
}
