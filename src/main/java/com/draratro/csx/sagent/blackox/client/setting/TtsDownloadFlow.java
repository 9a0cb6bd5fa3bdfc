package com.draratro.csx.sagent.blackox.client.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.draratro.csx.sagent.client.manager.ClientManager;
import com.draratro.csx.sagent.client.manager.ClientManagerFactory;

import jp.co.draratro.agent.voicecontrol2.R;

import org.slf4j.Logger;

/**
 * Controls sequence for Tts updates.
 */
public class TtsDownloadFlow {
    /**
     * The logger.
     */
    static final Logger LOGGER = org.slf4j.LoggerFactory.getLogger(TtsDownloadFlow.class.getSimpleName());

    Activity activity;

    String title;

    FlowCompletionListener completionListener;

    ProgressDialog progressDialog;

    /**
     * Safe to repeat. The field is cleared even when dismiss throws, so onInstallStarted builds a
     * fresh spinner next time.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // ignored
            }
            progressDialog = null;
        }
    }

    /**
     * Shows confirmation dialog for Tts download availability.
     * @param activity The {@link Activity} for which the dialog is shown.
     * @param completionListener For callbacks.
     */
    public final void showUpdateConfirm(Activity activity, FlowCompletionListener completionListener) {
        this.activity = activity;
        this.completionListener = completionListener;
        // Error alerts use this title until onInstallStarted replaces it with the install title.
        this.title = this.activity.getString(R.string.main_dltts_conf_titile);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.main_dltts_update_conf_title);
        builder.setMessage(R.string.main_dltts_update_conf_desc);
        builder.setPositiveButton(this.activity
                .getString(R.string.main_dltts_yes), new ConfirmClickListener2(this));
        builder.setNegativeButton(this.activity
                .getString(R.string.main_dltts_no), new DeclineClickListener(this));
        builder.create().show();
    }

    /**
     * Checks if Tts data is already installed or not.
     *
     * @param context {@link Context} of the app.
     * @param actionHost Callbacks result.
     */
    public final void checkForUpdate(Context context, DownloadActions actionHost) {
        // Installs a one-shot UpdateCheckListener before onTimeout, so the check result reaches
        // it.
        final ClientManager am = ClientManagerFactory.get(context.getPackageName());
        am.setAudioStateListener(new UpdateCheckListener(this, actionHost, am));
        am.onTimeout();
    }
}
