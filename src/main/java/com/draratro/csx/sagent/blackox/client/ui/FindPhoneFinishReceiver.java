/*
 * Broadcast receiver bound to the alert activity. On the finish action it closes that activity and
 * then sends a content update through SmartConnectUtil; intents with any other action are ignored.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;

/**
 * レシーバ. FindPhoneアラート表示時のFinish処理
 */
final class FindPhoneFinishReceiver extends BroadcastReceiver {

    /** Constructor. */
    FindPhoneFinishReceiver(final FindPhoneAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The constant is on the left, so a null action yields false instead of throwing.
        if ("com.sonyericsson.extras.liveware.extension.findphone.finish".equals(intent.getAction())) {
            this.activity.finish();
            // This still runs in the same call, because finish() only requests that the activity
            // close.
            SmartConnectUtil.sendContent(context, Integer.toString(32770), 5);
        }
    }

    private final FindPhoneAlertActivity activity;
}
