/*
 * Receives the outcome of a TtsDownloadFlow update check started from a notification tap. Each
 * callback first enables again the view that the click listener disabled. promptDownload then
 * opens the update confirmation with a SettingCallback, and proceedWithoutDownload tells the user
 * the speech data is already current.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.draratro.csx.sagent.blackox.client.setting.DownloadActions;
import com.draratro.csx.sagent.blackox.client.setting.TtsDownloadFlow;

import jp.co.draratro.agent.voicecontrol2.R;

final class TtsUpdateCallback implements DownloadActions {

    final NotificationView notificationView;
    final View view;
    final Activity activity;

    TtsUpdateCallback(NotificationView notificationView, View view, Activity activity) {
        this.notificationView = notificationView;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void promptDownload() {
        this.view.setEnabled(true);
        (new TtsDownloadFlow()).showUpdateConfirm(this.activity, new SettingCallback(this.notificationView));
    }

    @Override
    public final void proceedWithoutDownload() {
        this.view.setEnabled(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(R.string.main_history_already_latest_tts);
        // The OK button has no listener, so tapping it only dismisses the dialog.
        builder.setPositiveButton(this.activity.getString(R.string.main_setting_ok), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public final void onFlowFinished() {
        this.view.setEnabled(true);
    }
}
