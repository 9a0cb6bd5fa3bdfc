/*
 * Stop-button handler: it asks the alert activity to broadcast the stop request and then finishes
 * that activity.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.view.View;

/**
 * リスナー: FindPhoneアラートストップボタンクリック時
 */
final class FindPhoneStopClickListener implements View.OnClickListener {

    /** Constructor. */
    FindPhoneStopClickListener(final FindPhoneAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.sendStopFindPhoneBroadcast();
        this.activity.finish();
    }

    private final FindPhoneAlertActivity activity;
}
