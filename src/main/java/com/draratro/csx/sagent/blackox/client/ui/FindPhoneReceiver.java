/*
 * Maps three broadcast actions to alert control on the local service: start, stop and mute call
 * startAlert, stopAlert and muteAlert. Any other action, including null, changes nothing.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * FindPhone向けのレシーバ. start, stop, muteに反応するのみ
 */
final class FindPhoneReceiver extends BroadcastReceiver {

    FindPhoneReceiver(final SAgentClientLocalService service) {
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        final String message = "Received intent: " + action;
        // Calling equals on the constants keeps a null action from throwing, and at most one
        // branch runs per intent.
        if ("com.sonyericsson.extras.liveware.extension.findphone.start".equals(action)) {
            this.service.startAlert();
        } else if ("com.sonyericsson.extras.liveware.extension.findphone.stop".equals(action)) {
            this.service.stopAlert();
        } else if ("com.sonyericsson.extras.liveware.extension.findphone.mute".equals(action)) {
            this.service.muteAlert();
        }
    }

    private final SAgentClientLocalService service;
}
