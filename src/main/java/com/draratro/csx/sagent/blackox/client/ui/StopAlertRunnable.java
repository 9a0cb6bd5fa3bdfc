/*
 * Runnable that calls the local service's stopAlert, for code that needs the stop as a Runnable.
 */
package com.draratro.csx.sagent.blackox.client.ui;

/**
 * アラートを停止する処理。
 */
final class StopAlertRunnable implements Runnable {
    StopAlertRunnable(final SAgentClientLocalService service) {
        this.service = service;
    }

    @Override
    public void run() {
        this.service.stopAlert();
    }
    private final SAgentClientLocalService service;
}
