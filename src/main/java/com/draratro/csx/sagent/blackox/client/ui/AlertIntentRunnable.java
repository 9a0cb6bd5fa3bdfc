/*
 * Runs intent handling on the local service. When run on any thread, it passes the Intent held by
 * IntentRunnable to handleIntent.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.content.Intent;

/**
 * 受け取ったIntentをサービスに渡して処理させる
 */
final class AlertIntentRunnable extends IntentRunnable {

    AlertIntentRunnable(final SAgentClientLocalService service, final Intent intent) {
        super(service, intent);
        // This class keeps its own copy of the service because the base class stores it in a
        // private field.
        this.service = service;
    }

    @Override
    public void run() {
        this.service.handleIntent(this.intent);
    }

    private final SAgentClientLocalService service;
}
