/*
 * Switches the speech engine to a new language from an activity. confirmAndStart asks the client
 * manager whether a change is needed. It then either reports start at once or runs a
 * TtsLanguageSetup task, going through the TTS install dialog first for Japanese. onDrop and
 * finishReinitialize choose between a download prompt, an error dialog and the callback, and the
 * dialog buttons lead on to startTtsInstall, reportError or the callback. Most methods rely on the
 * callback and title that confirmAndStart sets.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.blackox.client.history.ErrorMessageUtil;
import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechInitListener;
import com.draratro.csx.sagent.text_to_speech_ex.TtsEngine;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.Locale;

import jp.co.draratro.agent.voicecontrol2.R;

public class TtsReinitializer {
    static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(TtsReinitializer.class.getSimpleName());
    /**
     * Welcome flow callback given to confirmAndStart; it hears onStart, onSkip or onDismiss as the
     * flow ends.
     */
    WelcomeActionListener callback;
    /**
     * Latest language setup task; confirmAndStart and reportError each replace it.
     */
    TtsLanguageSetup pendingTask;
    Activity activity;
    /**
     * The single spinner dialog; it is null when none is showing, which keeps showProgressDialog
     * from stacking a second one.
     */
    ProgressDialog progressDialog;
    SAgentClientViewModel viewModel;
    /**
     * Dialog title, loaded in confirmAndStart from the download confirmation title string.
     */
    String title;


    public TtsReinitializer(Activity activity) {
        // A null activity leaves the activity and the view model unset, so only the static
        // initSpeechEngine can be used then.
        if (activity != null) {
            this.activity = activity;
            SAgentClientApplication application =
                            (SAgentClientApplication) this.activity.getApplication();
            this.viewModel = application.getViewModel();
        }
    }

    /**
     * Restarts setup for the stored language with the given state, for example CANCEL from the
     * download prompt's cancel button.
     */
    final void reportError(TtsErrorType state) {
        String language = SettingUtil.getLanguageType(this.activity);
        String message = "reInitializeClientManager() " + language + "state:" + state.toString();
        this.pendingTask = new TtsLanguageSetup(this, language, state);
        this.pendingTask.start();
    }

    /**
     * Only missing TTS data gets the download prompt; any other code shows the generic error
     * dialog.
     */
    final void onDrop(SAgentErrorCode code) {
        if (code != SAgentErrorCode.SERVICE_INITIALIZE_TTS_DATA_NOT_INSTALLED) {
            showErrorDialog(0);
        } else {
            // The spinner is closed before the prompt, so the two dialogs do not overlap.
            dismissProgressDialog();
            AlertDialog.Builder ad = new AlertDialog.Builder(this.activity);
            ad.setCancelable(false);
            ad.setTitle(this.activity.getString(R.string.main_dltts_conf_titile));
            ad.setMessage(this.activity.getString(R.string.main_dltts_conf_desc));
            ad.setPositiveButton(this.activity.getString(R.string.main_dltts_yes),
                            new ErrorRetryClickListener(this, code));
            ad.setNegativeButton(this.activity.getString(R.string.main_dltts_no),
                            new ReinitCancelClickListener(this));
            if (!this.activity.isFinishing()) {
                ad.create().show();
            }
        }
    }

    /**
     * resId 0 shows the generic unknown error text and logs the current stack. The missing-data
     * string gets a locale variant, and any other id is shown as it is. The OK button leads to the
     * callback's onDismiss.
     */
    final void showErrorDialog(int resId) {
        dismissProgressDialog();
        String message;
        if (resId == 0) {
            message =
                            ErrorMessageUtil.getErrorMessage(this.activity.getApplicationContext(),
                                            SAgentErrorCode.UNKNOWN_ERROR);
            SAgentClientViewModel model = this.viewModel;
            Thread thread = Thread.currentThread();
            com.google.common.base.Preconditions.checkNotNull(thread);
            StackTraceElement[] stackTrace = thread.getStackTrace();
            com.google.common.base.Preconditions.checkNotNull(stackTrace);
            // Frames are joined into one text, each followed by a newline, before it goes to the
            // view model log.
            StringBuilder trace = new StringBuilder();
            for (StackTraceElement element : stackTrace) {
                trace.append(element.toString()).append("\n");
            }
            String traceText = trace.toString();
            com.google.common.base.Preconditions.checkNotNull(traceText);
            com.google.common.base.Preconditions.checkArgument(true);
            // log at most 2048 characters of the stack trace
            model.logging("UI_UNKNOWN_ERROR",
                            traceText.length() > 2048 ? traceText.substring(0, 2048) : traceText);
        } else if (resId == R.string.error_history_data_missing_tts){
            // The variant is picked for the default locale string, for example ja_JP.
            message = LocalizedText.selectVariant(
                            this.activity.getApplicationContext(),
                            Locale.getDefault().toString(),
                            this.activity.getString(resId));
        } else {
            message = this.activity.getString(resId);
        }
        AlertDialog.Builder ad = new AlertDialog.Builder(this.activity);
        ad.setCancelable(false);
        ad.setTitle(this.title);
        ad.setMessage(message);
        ad.setPositiveButton(this.activity.getString(R.string.main_setting_ok),
                        new ReinitRetryClickListener(this));
        if (!this.activity.isFinishing()) {
            ad.create().show();
        }
    }

    /**
     * Tells the client manager that reinitialization is finished, then maps the state. CANCEL and
     * any unlisted state lead to onSkip. ERROR_COMMON shows the generic error, and ERROR_FULL and
     * ERROR_NETWORK show their own messages.
     */
    final void finishReinitialize(TtsErrorType state) {
        String message = "reInitializeFinish() " + state.toString();
        ((SAgentClientApplication) this.activity.getApplication()).getViewModel().getClientManager()
                        .onReinitializeFinished();
        switch (state) {
            case CANCEL:
                this.callback.onSkip();
                break;
            case ERROR_COMMON:
                showErrorDialog(0);
                break;
            case ERROR_FULL:
                showErrorDialog(R.string.main_dltts_error_memory_full);
                break;
            case ERROR_NETWORK:
                showErrorDialog(R.string.main_dltts_error_network);
                break;
            default:
                this.callback.onSkip();
                break;
        }
    }

    /**
     * Only the first call creates and shows the spinner, and a call made while it is up is
     * ignored, message included.
     */
    final void showProgressDialog(String message) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this.activity);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setTitle(this.title);
            this.progressDialog.setMessage(message);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }

    final void startTtsInstall() {
        // Passes false as the first argument, while the Japanese path in confirmAndStart passes
        // true; TtsInstallListener receives the results.
        new TtsInstallDialog(this.activity).start2(false, new TtsInstallListener(this));
    }

    /**
     * A second call finds null and does nothing; an IllegalArgumentException from dismiss is
     * ignored, and the field is still cleared.
     */
    final void dismissProgressDialog() {
        if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            }
            catch (IllegalArgumentException e) {
            }
            this.progressDialog = null;
        }
    }

    /**
     * Entry point of the flow; a null or empty language ends it at once with onDismiss, before the
     * title or the task are set.
     */
    public final void confirmAndStart(String language, WelcomeActionListener callback) {
        this.callback = callback;

        if (language == null || language.isEmpty()) {
            callback.onDismiss();
            return;
        }
        this.title = this.activity.getString(R.string.main_dltts_conf_titile);

        this.pendingTask = new TtsLanguageSetup(this, language, TtsErrorType.NOT_REINITIALIZE);
        // If no change is needed, onStart is called at once and the pending task is never started.
        boolean confirm = this.viewModel.getClientManager().needsLanguageChange(language);
        if (confirm) {
            TtsLanguageSetup settingObject = this.pendingTask;
            String message = "start confirm:" + confirm + " mLanguage:" + settingObject.mLanguage;
            // For example, ja_JP goes through the install dialog with true and a logging listener,
            // while en_US starts the setup task directly.
            if (Locale.JAPAN.toString().equals(settingObject.mLanguage)) {
                TtsReinitializer owner = settingObject.owner;
                TtsInstallDialog ttsInstall = new TtsInstallDialog(owner.activity);
                ttsInstall.start2(true, new LoggingTtsInstallListener(owner));
            }
            else {
                settingObject.start();
            }
        }
        else {
            this.callback.onStart();
        }
    }

    /**
     * The engine is chosen only by whether the stored language equals ja_JP; the application's
     * text-to-speech is then initialized with a null second argument and the given callback.
     */
    public static void initSpeechEngine(Context context, TextToSpeechInitListener callback) {
        TtsEngine engine;
        // getLanguageType must not return null here, since equals is called on its result.
        if (SettingUtil.getLanguageType(context).equals(Locale.JAPAN.toString())) {
            engine = TtsEngine.TOSHIBA;
        }
        else {
            engine = TtsEngine.GOOGLE;
        }
        SAgentClientApplication application = (SAgentClientApplication) context.getApplicationContext();
        application.getViewModel().getTextToSpeech().initialize(engine, null, callback);
    }
}
