/*
 * Completion listener passed to the speech update confirmation; it stores the notification view
 * and declares no methods itself.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.notification;

import com.draratro.csx.sagent.blackox.client.setting.FlowCompletionListener;

final class SettingCallback implements FlowCompletionListener {

    final NotificationView notificationView;

    SettingCallback(NotificationView view) {
        this.notificationView = view;
    }
}
