/*
 * Base Runnable that carries an Intent and a service reference. Its run does nothing, so
 * subclasses override run to act on the intent.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.content.Intent;

/**
 * Intentを保持するRunnableの基底クラス
 */
class IntentRunnable implements Runnable {

    /**
     * Protected and non-final so subclasses can read it; AlertIntentRunnable passes it to the
     * service.
     */
    protected Intent intent;

    IntentRunnable(final SAgentClientLocalService service, final Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
    }

    private final SAgentClientLocalService service;

}
