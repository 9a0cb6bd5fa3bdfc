/*
 * Turns TTS install dialog events into UI on the flow's activity: a spinner progress dialog when
 * installation starts, its removal on dismiss, and a non-cancelable alert for memory-full, network
 * or unknown errors. The shared TtsDownloadFlow holds the activity, the title used by the dialogs
 * and the single progress dialog, which its dismissProgressDialog closes and clears.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.draratro.csx.sagent.blackox.client.history.ErrorMessageUtil;
import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import jp.co.draratro.agent.voicecontrol2.R;

final class TtsDownloadFlowCallback implements TtsDownloadListener {
    final TtsDownloadFlow flow;

    TtsDownloadFlowCallback(TtsDownloadFlow parent) {
        flow = parent;
    }

    @Override
    public final void onCheckResult(TtsInstallState result) {}

    @Override
    public final void dismissProgress() {
        flow.dismissProgressDialog();
    }

    @Override
    public final void onDone() {
        final TtsDownloadFlow f = flow;
        final FlowCompletionListener listener = f.completionListener;
    }

    @Override
    public final void onInstallStarted() {
        final TtsDownloadFlow f = flow;
        // The title changes first, so the spinner and any later error alert show the install title
        // instead of the confirmation title.
        f.title = f.activity.getString(R.string.main_dltts_install_title);

        // Only one spinner is created; a repeated start event leaves the existing dialog in place.
        if (f.progressDialog == null) {
            f.progressDialog = new ProgressDialog(f.activity);
            f.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            f.progressDialog.setTitle(f.title);
            f.progressDialog.setMessage(f.activity
                    .getString(R.string.main_setting_tts_dl_installing));
            // Not cancelable, so the spinner stays until dismissProgressDialog closes it.
            f.progressDialog.setCancelable(false);
            f.progressDialog.show();
        }
    }

    @Override
    public final void onMemoryFull() {
        final TtsDownloadFlow f = flow;
        final FlowCompletionListener listener = f.completionListener;

        // The spinner is closed and its field cleared before the alert appears, so the alert is
        // not hidden and a later install start can create a fresh spinner.
        f.dismissProgressDialog();

        final AlertDialog.Builder builder = new AlertDialog.Builder(f.activity);
        builder.setCancelable(false);
        builder.setTitle(f.title);
        builder.setMessage(f.activity.getString(R.string.main_dltts_error_memory_full));
        // A null listener means OK simply closes the alert.
        builder.setPositiveButton(f.activity
                .getString(R.string.main_setting_ok), null);
        builder.create().show();
    }

    @Override
    public final void onNetworkError() {
        final TtsDownloadFlow f = flow;
        final FlowCompletionListener listener = f.completionListener;

        f.dismissProgressDialog();

        final AlertDialog.Builder builder = new AlertDialog.Builder(f.activity);
        builder.setCancelable(false);
        builder.setTitle(f.title);
        builder.setMessage(f.activity.getString(R.string.main_dltts_error_network));
        builder.setPositiveButton(f.activity
                .getString(R.string.main_setting_ok), null);
        builder.create().show();
    }

    @Override
    public final void onUnknownError() {
        final TtsDownloadFlow f = flow;
        final FlowCompletionListener listener = f.completionListener;

        f.dismissProgressDialog();

        final AlertDialog.Builder builder = new AlertDialog.Builder(f.activity);
        builder.setCancelable(false);
        builder.setTitle(f.title);
        // The unknown-error text comes from the shared error-message lookup rather than a local
        // string resource.
        builder.setMessage(ErrorMessageUtil.getErrorMessage(f.activity.getApplicationContext(),
                SAgentErrorCode.UNKNOWN_ERROR));
        builder.setPositiveButton(f.activity
                .getString(R.string.main_setting_ok), null);
        builder.create().show();
    }
}
