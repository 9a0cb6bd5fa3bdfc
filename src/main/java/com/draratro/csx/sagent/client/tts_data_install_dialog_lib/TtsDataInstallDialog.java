/*
 * Shows TTS data install, download and update progress by repainting one inflated layout that
 * holds two texts, a progress circle, a percent bar, and OK and cancel buttons. Most
 * AudioStateListener callbacks and notify methods act only when their flag is true, and they then
 * pass string ids, progress and button handlers to updateViews; four of them ignore their
 * arguments. notifyEvent stores the latest TtsInstallState for setBargeIn. The error callbacks map
 * a TtsErrorState to a message and to handlers built from this dialog and a ClientManager fetched
 * by package name. Each dismiss() call goes through the override, which also clears the manager's
 * audio state listener.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draratro.csx.sagent.client.manager.AudioStateListener;
import com.draratro.csx.sagent.client.manager.ClientManager;
import com.draratro.csx.sagent.client.manager.ClientManagerFactory;
import com.draratro.csx.sagent.client.ttsdata.state.TtsErrorState;
import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

public final class TtsDataInstallDialog extends Dialog implements AudioStateListener {

    /**
     * This is the last state received by notifyEvent and stays null until the first such event.
     * setBargeIn(true) switches on it, so it needs an earlier notifyEvent(true, ...) call, because
     * a switch on null throws NullPointerException.
     */
    private TtsInstallState installState;

    /**
     * The field is package-private so that the dismiss listeners in this package can read it after
     * closing the dialog.
     */
    TtsDataInstallController controller;

    /**
     * When true, an INSTALLED_NO_DOWNLOAD event closes the dialog instead of showing the installed
     * message with an OK button. As a boolean field it starts false.
     */
    private boolean dismissOnInstalled;

    /**
     * Set by the constructor; its package name keys every ClientManagerFactory lookup and its
     * resources resolve the state and suggestion string ids.
     */
    Context mContext;

    private org.slf4j.Logger mLogger;

    // Fills in the texts, progress indicators and buttons; a button without an action is hidden.
    private void updateViews(int state, int suggestion, boolean showProgress,
            Integer progress, View.OnClickListener positiveAction,
            View.OnClickListener negativeAction) {
        // This listener is set on any hidden button instead of null, so a hidden button never
        // keeps a handler from an earlier state; a new one is made on each call.
        MuteTimeout mute = new MuteTimeout(this);

        // state and suggestion are string resource ids and are resolved through the constructor's
        // context.
        Resources res = mContext.getResources();

        TextView textState = (TextView) findViewById(R.id.text_state);
        textState.setText(res.getString(state));

        TextView textSuggestion = (TextView) findViewById(R.id.text_suggestion);

        textSuggestion.setText(res.getString(suggestion));

        ProgressBar progressCircle = (ProgressBar) findViewById(R.id.progress_circle);
        // showProgress only toggles the circle; GONE also frees the circle's layout space, where
        // INVISIBLE would not.
        progressCircle.setVisibility(showProgress ? View.VISIBLE : View.GONE);

        ProgressBar progressPercents = (ProgressBar) findViewById(R.id.progress_percents);
        // A null progress hides the percent bar and resets it to 0. For example, setVoiceWake
        // passes 0, which shows the bar empty, while most other calls pass null.
        progressPercents.setVisibility(progress == null ? View.GONE : View.VISIBLE);
        progressPercents.setProgress(progress == null ? 0 : progress);

        Button buttonOk = (Button) findViewById(R.id.button_ok);
        // A button is shown only when its action is non-null, so passing null for both, as
        // setSpeakerOn does before dismissing, leaves no buttons at all.
        buttonOk.setVisibility(positiveAction == null ? View.GONE : View.VISIBLE);
        buttonOk.setOnClickListener(positiveAction == null ? mute : positiveAction);

        Button buttonCancel = (Button) findViewById(R.id.button_cancel);
        buttonCancel.setVisibility(negativeAction == null ? View.GONE : View.VISIBLE);
        buttonCancel.setOnClickListener(negativeAction == null ? mute : negativeAction);
    }

    /**
     * Reports whether a code is one of the three SERVICE_INITIALIZE_* codes for an invalid locale,
     * a busy TTS data install or TTS data not installed. Any other code gives false, and a null
     * code throws NullPointerException at the switch.
     */
    public static boolean isInitializeError(SAgentErrorCode errorCode) {
        switch (errorCode) {
        case SERVICE_INITIALIZE_INVALID_LOCALE:
        case SERVICE_INITIALIZE_TTS_DATA_INSTALL_BUSY:
        case SERVICE_INITIALIZE_TTS_DATA_NOT_INSTALLED:
            return true;
        default:
            return false;
        }
    }

    /**
     * When state is true, shows the checking message with the circle and only a cancel button
     * wired to CheckingCancelListener; false leaves the dialog untouched, as it does in every
     * repainting callback here.
     */
    @Override
    public void setMicMuted(boolean state) {
        Long.valueOf(Thread.currentThread().getId());
        Boolean.valueOf(state);
        if (state) {
            // The manager is looked up on each call by package name instead of being kept in a
            // field.
            ClientManager dataManager = ClientManagerFactory.get(mContext.getPackageName());

            updateViews(R.string.state_tts_data_checking,
                    R.string.suggestion_please_wait, true, null, null,
                    new CheckingCancelListener(this, dataManager));
        }
    }

    /**
     * When state is true, clears the texts and buttons, closes the dialog (which also unregisters
     * it from the manager), and then checks whether the manager is initialized.
     */
    @Override
    public void setSpeakerOn(boolean state) {
        Long.valueOf(Thread.currentThread().getId());
        Boolean.valueOf(state);
        if (state) {
            ClientManager dataManager = ClientManagerFactory.get(mContext.getPackageName());

            // Views are blanked before dismissing, so showing the dialog again starts from empty
            // texts and no buttons.
            updateViews(R.string.state_empty, R.string.suggestion_empty, false, null, null, null);
            dismiss();
            if (dataManager.isInitialized()) {
                TtsDataInstallController readyController = controller;
            } else {
                TtsDataInstallController notReadyController = controller;
            }
        }
    }

    /**
     * When state is true, starts the downloading view with the circle on, the percent bar shown at
     * 0 and a cancel button wired to DownloadingCancelListener. setSpeechStatus redraws the same
     * view with a real percentage.
     */
    @Override
    public void setVoiceWake(boolean state) {
        Long.valueOf(Thread.currentThread().getId());
        Boolean.valueOf(state);
        if (state) {
            ClientManager dataManager = ClientManagerFactory.get(mContext.getPackageName());
            updateViews(R.string.state_tts_data_downloading,
                    R.string.suggestion_please_wait, true, 0, null,
                    new DownloadingCancelListener(this, dataManager));
        }
    }

    /**
     * When state is true, shows the downloaded state that asks for OK to start the update. OK is
     * wired to DownloadedOkListener, which receives only the dialog, and cancel to
     * DownloadedCancelListener.
     */
    @Override
    public void setEchoCancel(boolean state) {
        Long.valueOf(Thread.currentThread().getId());
        Boolean.valueOf(state);
        if (state) {
            ClientManager dataManager = ClientManagerFactory.get(mContext.getPackageName());
            updateViews(R.string.state_tts_data_downloaded,
                    R.string.suggestion_press_ok_to_start_update, false, null,
                    new DownloadedOkListener(this), new DownloadedCancelListener(this, dataManager));
        }
    }

    /**
     * When state is true, blanks and closes the dialog, then branches on installState.
     * INSTALLED_NO_DOWNLOAD and INSTALLED_CAN_DOWNLOAD check the manager's initialized state, and
     * every other state takes the default branch.
     */
    @Override
    public void setBargeIn(boolean state) {
        Long.valueOf(Thread.currentThread().getId());
        Boolean.valueOf(state);
        if (state) {
            ClientManager dataManager = ClientManagerFactory.get(mContext.getPackageName());

            updateViews(R.string.state_empty, R.string.suggestion_empty, false, null, null, null);
            dismiss();
            switch (installState) {
            case INSTALLED_NO_DOWNLOAD:
            case INSTALLED_CAN_DOWNLOAD:
                if (dataManager.isInitialized()) {
                    TtsDataInstallController readyController = controller;
                } else {
                    TtsDataInstallController notReadyController = controller;
                }

                break;
            default:
                TtsDataInstallController otherController = controller;
                break;
            }
        }
    }

    /**
     * When state is true, shows the updating message with the circle and no buttons, so nothing on
     * screen can be pressed. No manager lookup is needed because no handler is built.
     */
    @Override
    public void setRecognitionOn(boolean state) {
        Long.valueOf(Thread.currentThread().getId());
        Boolean.valueOf(state);
        if (state) {
            updateViews(R.string.state_tts_data_updating,
                    R.string.suggestion_please_wait, true, null, null, null);
        }
    }

    /**
     * When state is true, shows the update-completed message with only an OK button wired to
     * UpdateCompletedOkListener, which takes the dialog alone.
     */
    @Override
    public void setUpdateCompleted(boolean state) {
        Long.valueOf(Thread.currentThread().getId());
        Boolean.valueOf(state);
        if (state) {
            updateViews(R.string.state_tts_data_update_completed,
                            R.string.suggestion_empty, false, null, new UpdateCompletedOkListener(this), null);
        }
    }

    /**
     * When state is true, does the same as setSpeakerOn: it blanks the views, closes the dialog
     * and checks whether the manager is initialized.
     */
    @Override
    public void setTtsReady(boolean state) {
        Long.valueOf(Thread.currentThread().getId());
        Boolean.valueOf(state);
        if (state) {
            ClientManager dataManager = ClientManagerFactory.get(mContext.getPackageName());

            updateViews(R.string.state_empty, R.string.suggestion_empty, false, null, null, null);
            dismiss();
            if (dataManager.isInitialized()) {
                TtsDataInstallController readyController = controller;
            } else {
                TtsDataInstallController notReadyController = controller;
            }
        }
    }

    /**
     * Has no effect on the dialog's views or visibility for either value, and the same holds for
     * setDuplexMode and setAutoListen.
     */
    @Override
    public void setOfflineMode(boolean state) {
        Long.valueOf(Thread.currentThread().getId());
        Boolean.valueOf(state);
    }

    @Override
    public void setDuplexMode(boolean state) {
        Long.valueOf(Thread.currentThread().getId());
        Boolean.valueOf(state);
    }

    @Override
    public void setAutoListen(boolean state) {
        Long.valueOf(Thread.currentThread().getId());
        Boolean.valueOf(state);
    }

    /**
     * When speechStarted is true, redraws the downloading view with the circle, a cancel button
     * wired to DownloadProgressCancelListener and the bar set to progress; for example, 40 sets
     * the bar to 40. False leaves the view as it is.
     */
    @Override
    public void setSpeechStatus(boolean speechStarted, int progress) {
        Object[] logArgs = {Thread.currentThread().getId(), speechStarted, progress};
        if (speechStarted) {
            ClientManager dataManager = ClientManagerFactory.get(mContext.getPackageName());
            // Because progress is an int, it boxes to a non-null Integer, so this call always
            // shows the percent bar.
            updateViews(R.string.state_tts_data_downloading,
                    R.string.suggestion_please_wait,
                    true, progress, null, new DownloadProgressCancelListener(this, dataManager));
        }
    }

    /**
     * When resultAvailable is true, maps the error to a message with retry and dismiss buttons,
     * and BUSY, NETWORK_DISCONNECTED and NETWORK_ACCESS_TIMEOUT each get their own pair of
     * handlers. Any other state still redraws the dialog with empty texts and no buttons, and a
     * null errorState throws NullPointerException at the switch.
     */
    @Override
    public void notifyResult(boolean resultAvailable, TtsErrorState errorState) {
        Object[] logArgs = {Thread.currentThread().getId(), resultAvailable, errorState};
        if (resultAvailable) {
            ClientManager dataManager = ClientManagerFactory.get(mContext.getPackageName());
            // These are the defaults drawn when no case matches: blank texts and, with both
            // actions null, both buttons hidden.
            int text = R.string.state_empty;
            int suggestion = R.string.suggestion_empty;
            View.OnClickListener okAction = null;
            View.OnClickListener cancelAction = null;

            switch (errorState) {
            case BUSY:
                text = R.string.state_tts_data_install_busy;
                suggestion = R.string.suggestion_press_ok_to_retry;
                okAction = new BusyRetryListener(this, dataManager);
                cancelAction = new BusyDismissListener(this, dataManager);
                break;
            case NETWORK_DISCONNECTED:
                text = R.string.state_network_disconnected;
                suggestion = R.string.suggestion_press_ok_to_retry;
                okAction = new NetworkRetryListener(this, dataManager);
                cancelAction = new NetworkTimeoutDismissListener(this, dataManager);
                break;
            case NETWORK_ACCESS_TIMEOUT:
                text = R.string.state_network_access_timeout;
                suggestion = R.string.suggestion_press_ok_to_retry;
                okAction = new TimeoutRetryListener(this, dataManager);
                cancelAction = new TimeoutDismissListener(this, dataManager);
                break;
            default:
                break;
            }

            updateViews(text, suggestion, false, null, okAction, cancelAction);
        }
    }

    /**
     * When eventOccured is true, maps the install state to a message and handlers.
     * NOT_INSTALLED_NO_DOWNLOAD and a non-dismissing INSTALLED_NO_DOWNLOAD get only OK, and the
     * other five cases get both OK and cancel.
     */
    @Override
    public void notifyEvent(boolean eventOccured, TtsInstallState eventState) {
        Object[] logArgs = {Thread.currentThread().getId(), eventOccured, eventState};
        if (eventOccured) {
            // The state is stored before the switch, so setBargeIn sees the newest state even when
            // this call dismisses the dialog.
            installState = eventState;

            ClientManager dataManager = ClientManagerFactory.get(mContext.getPackageName());

            int text = R.string.state_empty;
            int suggestion = R.string.suggestion_empty;
            View.OnClickListener okAction = null;
            View.OnClickListener cancelAction = null;

            switch (installState) {
            case NOT_INSTALLED_NO_DOWNLOAD:
                text = R.string.state_tts_data_not_installed_download_not_available;
                suggestion = R.string.suggestion_sorry;
                okAction = new NotInstalledOkListener(this, dataManager);
                break;
            case NOT_INSTALLED_MUST_DOWNLOAD:
                text = R.string.state_tts_data_not_installed_download_available;
                suggestion = R.string.suggestion_press_ok_to_start_download;
                okAction = new NotInstalledDownloadListener(this, dataManager);
                cancelAction = new NotInstalledDownloadCancelListener(this, dataManager);
                break;
            case NOT_INSTALLED_MUST_UPDATE:
                text = R.string.state_tts_data_not_installed_install_data_downloaded;
                suggestion = R.string.suggestion_press_ok_to_start_update;
                okAction = new NotInstalledUpdateListener(this, dataManager);
                cancelAction = new NotInstalledUpdateCancelListener(this, dataManager);
                break;
            case INSTALLED_NO_DOWNLOAD:
                // For example, with dismissOnInstalled true the dialog closes, yet updateViews
                // below still runs and blanks the views, because text and suggestion keep their
                // empty defaults.
                if (dismissOnInstalled) {
                    dismiss();
                    if (dataManager.isInitialized()) {
                        TtsDataInstallController readyController = controller;
                    } else {
                        TtsDataInstallController notReadyController = controller;
                    }
                } else {
                    text = R.string.state_tts_data_installed_download_not_available;
                    suggestion = R.string.suggestion_empty;
                    okAction = new InstalledDismissListener(this, dataManager);
                }
                break;
            case INSTALLED_CAN_DOWNLOAD:
                text = R.string.state_tts_data_download_available;
                suggestion = R.string.suggestion_press_ok_to_start_download;
                okAction = new DownloadClickListener(this, dataManager);
                cancelAction = new DownloadDismissListener(this, dataManager);
                break;
            case INSTALLED_CAN_UPDATE:
                text = R.string.state_tts_data_downloaded;
                suggestion = R.string.suggestion_press_ok_to_start_update;
                okAction = new UpdateClickListener(this, dataManager);
                cancelAction = new UpdateDismissListener(this, dataManager);
                break;
            case INSTALLED_MUST_DOWNLOAD:
                text = R.string.state_tts_data_download_is_required;
                suggestion = R.string.suggestion_press_ok_to_start_download;
                okAction = new MustDownloadClickListener(this, dataManager);
                cancelAction = new MustDownloadDismissListener(this, dataManager);
                break;
            case INSTALLED_MUST_UPDATE:
                text = R.string.state_tts_data_update_is_required;
                suggestion = R.string.suggestion_press_ok_to_start_update;
                okAction = new MustUpdateClickListener(this, dataManager);
                cancelAction = new MustUpdateDismissListener(this, dataManager);
                break;
            }

            updateViews(text, suggestion, false, null, okAction, cancelAction);
        }
    }

    /**
     * When eventOccured is true, maps a download error. BUSY, a network disconnect and a network
     * timeout get retry and cancel handlers, FILE_SPACE_FULL gets only OK, and six archive or
     * config failure codes share one download-error message handled by DownloadErrorListener.
     */
    @Override
    public void notifyStart(boolean eventOccured, TtsErrorState errorState) {
        Object[] logArgs = {Thread.currentThread().getId(), eventOccured, errorState};
        if (eventOccured) {
            ClientManager dataManager = ClientManagerFactory.get(mContext.getPackageName());

            int text = R.string.state_empty;
            int suggestion = R.string.suggestion_empty;
            View.OnClickListener okAction = null;
            View.OnClickListener cancelAction = null;

            switch (errorState) {
            case BUSY:
                text = R.string.state_tts_data_install_busy;
                suggestion = R.string.suggestion_press_ok_to_retry;
                okAction = new DownloadBusyRetryListener(this, dataManager);
                cancelAction = new DownloadBusyCancelListener(this, dataManager);
                break;
            case NETWORK_DISCONNECTED:
                text = R.string.state_network_disconnected;
                suggestion = R.string.suggestion_press_ok_to_retry;
                okAction = new DownloadNetworkRetryListener(this, dataManager);
                cancelAction = new DownloadNetworkCancelListener(this, dataManager);
                break;
            case NETWORK_ACCESS_TIMEOUT:
                text = R.string.state_network_access_timeout;
                suggestion = R.string.suggestion_press_ok_to_retry;
                okAction = new DownloadTimeoutRetryListener(this, dataManager);
                cancelAction = new DownloadTimeoutCancelListener(this, dataManager);
                break;
            // Only OK is offered here: cancelAction stays null, so the cancel button is hidden.
            case FILE_SPACE_FULL:
                text = R.string.state_tts_data_download_file_space_full;
                suggestion = R.string.suggestion_empty;
                okAction = new DownloadSpaceFullListener(this, dataManager);
                break;
            // These stacked labels fall through to one body, so a code added here gets the generic
            // download-error screen.
            case ARCHIVE_NOT_DOWNLOADED:
            case CONFIG_NOT_DOWNLOADED:
            case DOWNLOADED_ARCHIVE_CONTENTS_NOT_EXTRACTED:
            case DOWNLOADED_CONFIG_ARCHIVE_NOT_SPECIFIED:
            case NEW_DOWNLOADED_CONFIG_FILE_NOT_SAVED:
            case OLD_DOWNLOADED_CONFIG_FILE_NOT_DELETED:
                text = R.string.state_tts_data_download_error;
                suggestion = R.string.suggestion_empty;
                okAction = new DownloadErrorListener(this, dataManager);
                break;
            default:
                break;
            }

            updateViews(text, suggestion, false, null, okAction, cancelAction);
        }
    }

    /**
     * When eventOccured is true, maps update errors. BUSY gets retry and cancel, FILE_SPACE_FULL
     * gets only OK, and six install or config failures share the update-error message. Network
     * errors take the default and blank the dialog.
     */
    @Override
    public void notifyEnd(boolean eventOccured, TtsErrorState errorState) {
        Object[] logArgs = {Thread.currentThread().getId(), eventOccured, errorState};
        if (eventOccured) {
            ClientManager dataManager = ClientManagerFactory.get(mContext.getPackageName());

            int text = R.string.state_empty;
            int suggestion = R.string.suggestion_empty;
            View.OnClickListener okAction = null;
            View.OnClickListener cancelAction = null;

            switch (errorState) {
            case BUSY:
                text = R.string.state_tts_data_install_busy;
                suggestion = R.string.suggestion_press_ok_to_retry;
                okAction = new UpdateBusyRetryListener(this, dataManager);
                cancelAction = new UpdateBusyCancelListener(this, dataManager);
                break;
            case FILE_SPACE_FULL:
                text = R.string.state_tts_data_update_file_space_full;
                suggestion = R.string.suggestion_empty;
                okAction = new UpdateSpaceFullListener(this, dataManager);
                break;
            case NEW_INSTALLED_CONFIG_FILE_NOT_SAVED:
            case OLD_INSTALLED_CONFIG_FILE_NOT_DELETED:
            // This code also appears in notifyStart, where it shows the download-error message
            // instead.
            case OLD_DOWNLOADED_CONFIG_FILE_NOT_DELETED:
            case DOWNLOADED_CONFIG_FILE_NOT_LOADED:
            case INSTALL_CONTENT_FILES_NOT_COPIED:
            case DOWNLOADED_CONTENT_FILES_NOT_DELETED:
                text = R.string.state_tts_data_update_error;
                suggestion = R.string.suggestion_empty;
                okAction = new UpdateErrorListener(this, dataManager);
                break;
            default:
                break;
            }

            updateViews(text, suggestion, false, null, okAction, cancelAction);
        }
    }

    /**
     * Leaves the dialog unchanged for any arguments.
     */
    @Override
    public void notifyUpdate(boolean success, TtsErrorState errorState) {
        Object[] logArgs = {Thread.currentThread().getId(), success, errorState};
    }

    /**
     * Closes the dialog first and then sets the manager's audio state listener to null, so every
     * path that calls dismiss(), in the listeners or in the callbacks, drops this dialog as the
     * listener.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ClientManagerFactory.get(mContext.getPackageName()).setAudioStateListener(null);
    }

    /**
     * Builds the dialog with its layout on the given context, which also becomes mContext, the
     * context every callback reads.
     */
    public TtsDataInstallDialog(Context context) {
        // setContentView inflates the layout that holds every id updateViews looks up; without it,
        // those findViewById calls would return null.
        super(context);
        mContext = context;
        setContentView(R.layout.tts_data_install_dialog);
    }
}
