/*
 * A horizontal progress dialog that runs a TTS data check or install through the client manager
 * and relays its events to a TtsDownloadListener. start2 registers the dialog as the manager's
 * audio state listener and calls onTimeout; events then move the bar, ask the manager for the next
 * step, or close the dialog and report a result. The constructor locks the current screen
 * orientation and dismissSafely releases it, with true also unregistering the dialog. In
 * check-only mode the dialog is never shown.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.draratro.csx.sagent.client.manager.AudioStateListener;
import com.draratro.csx.sagent.client.manager.ClientManager;
import com.draratro.csx.sagent.client.manager.ClientManagerFactory;
import com.draratro.csx.sagent.client.ttsdata.state.TtsErrorState;
import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import jp.co.draratro.agent.voicecontrol2.R;

import org.slf4j.Logger;

/**
 * Progress dialog that checks for and installs TTS data.
 */
public class TtsInstallDialog extends ProgressDialog implements AudioStateListener {

    /**
     * The logger.
     */
    private static final Logger LOGGER = org.slf4j.LoggerFactory.getLogger(TtsInstallDialog.class.getSimpleName());

    /** Context for Android framework. */
    final Context mContext;

    /**
     * Kept beside mContext because orientation requests must go to the activity, while mContext is
     * the application context.
     */
    private final Activity activity;

    /** Listener for the result of the TTS data download. */
    private TtsDownloadListener callback;

    /** true: only check whether TTS data can be updated. */
    private boolean onlyCheckMode;

    public TtsInstallDialog(Activity activity) {
        super(activity);
        mContext = activity.getApplicationContext();
        this.activity = activity;

        // Lock the current screen orientation while the dialog is shown.
        final Configuration config = mContext.getResources().getConfiguration();
        // Only landscape and portrait are locked; any other orientation value leaves the
        // activity's request unchanged.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setCancelable(false); // prevents pressing 'back' button
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The bar runs 0 to 100, so a setSpeechStatus value of 40 fills 40 percent.
        setMax(100);
        setTitle(activity.getString(R.string.main_dltts_conf_titile));
        setMessage(activity.getString(R.string.main_setting_tts_installing));

        // A null format hides the current/max numbers under the bar.
        setProgressNumberFormat(null);
    }

    /**
     * Dismisses this dialog and unlocks the screen orientation.
     *
     * @param dismiss if true, also stops listening for download events
     */
    private void dismissSafely(boolean dismiss) {
        // Dismissal and unlock share one try block, so if dismiss throws IllegalArgumentException
        // the orientation stays locked.
        try {
            dismiss();
            unlockOrientation();
        } catch (IllegalArgumentException e) {
            // ignored
        }

        // With false the dialog stays registered, so later manager events still reach it;
        // setRecognitionOn relies on this while installation continues.
        if (dismiss) {
            // Stop listening for download events.
            ClientManagerFactory.get(mContext.getPackageName())
                    .setAudioStateListener(null);
        }
    }

    /**
     * Checks whether the error code is a TTS initialization error.
     */
    public static boolean isTtsInitializeError(SAgentErrorCode error) {
        // A null error throws NullPointerException from the enum switch; the same holds for the
        // two checks below.
        switch (error) {
            case SERVICE_INITIALIZE_TTS_DATA_NOT_INSTALLED:
            case SERVICE_INITIALIZE_TTS_DATA_INSTALL_BUSY:
            case SERVICE_INITIALIZE_INVALID_LOCALE:
                return true;
            default:
                return false;
        }
    }

    public static boolean isTtsUnsupportedError(SAgentErrorCode error) {
        switch (error) {
            case TEXT_TO_SPEECH_NOT_SUPPORTED_LOCALE:
            case TEXT_TO_SPEECH_UNSUPPORTED_PARAM:
            case TEXT_TO_SPEECH_UNSUPPORTED_ENGINE:
                return true;
            default:
                return false;
        }
    }

    public static boolean isTtsDataMissing(SAgentErrorCode error) {
        switch (error) {
            case TEXT_TO_SPEECH_DATA_MISSING:
                return true;
            default:
                return false;
        }
    }

    private void unlockOrientation() {
        this.activity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public final void setMicMuted(boolean enabled) {
        if (enabled) {
        }
    }

    @Override
    public final void setVoiceWake(boolean enabled) {
        if (enabled) {
        }
    }

    @Override
    public final void setOfflineMode(boolean enabled) {
        // nothing to do
    }

    /**
     * A true value ends the run: the dialog closes and unregisters before completion is reported.
     * callback is set only by start2, so these events before start2 throw NullPointerException.
     */
    @Override
    public final void setSpeakerOn(boolean enabled) {
        if (enabled) {
            dismissSafely(true);
            callback.onDone();
        }
    }

    @Override
    public final void setDuplexMode(boolean enabled) {
        // nothing to do
    }

    @Override
    public final void setAutoListen(boolean enabled) {
        // nothing to do
    }

    /**
     * Asks the manager to show an error but keeps the dialog open and registered.
     */
    @Override
    public final void setEchoCancel(boolean enabled) {
        if (enabled) {
            ClientManagerFactory.get(mContext.getPackageName()).showError();
        }
    }

    @Override
    public final void setBargeIn(boolean enabled) {
        if (enabled) {
            dismissSafely(true);
            callback.onDone();
        }
    }

    @Override
    public final void setRecognitionOn(boolean enabled) {
        // Installation has begun: the dialog closes but stays registered, and the callback's
        // onInstallStarted takes over the progress display.
        if (enabled) {
            dismissSafely(false);

            callback.onInstallStarted();
        }
    }

    @Override
    public final void setTtsBusy(boolean enabled) {
        // Closes and unregisters, then only asks the callback to dismiss progress; no completion
        // or error is reported.
        if (enabled) {
            dismissSafely(true);
            callback.dismissProgress();
        }
    }

    @Override
    public final void setTtsReady(boolean enabled) {
        if (enabled) {
            dismissSafely(true);
            callback.onDone();
        }
    }

    @Override
    public final void setSpeechStatus(boolean arg0, int percent) {
        if (arg0) {
            final String message = "onDownloadProgress() " + percent;
            setProgress(percent);
        }
    }

    /**
     * Starts checking whether the TTS data is up to date.
     *
     * @param isOnlyCheckMode If this is true, check only whether updating TTS data is possible.
     * @param callback Callbacks while downloading TTS data.
     */
    public final void start2(boolean isOnlyCheckMode, TtsDownloadListener callback) {
        final String message = "start() isOnlyCheckMode = " + isOnlyCheckMode;
        // The cancel button is set on every call, even when the call is rejected below.
        setButton(ProgressDialog.BUTTON_NEGATIVE,
                mContext.getString(R.string.main_setting_cancel_caps),
                new CancelClickListener(this));

        this.onlyCheckMode = isOnlyCheckMode;
        // A showing dialog means a run is active, so the new callback is ignored and only an error
        // is logged; a check-only run never shows the dialog, so this guard does not block a
        // second check-only call.
        if (!isShowing()) {
            this.callback = callback;

            // only display the progress when start to install
            if (!onlyCheckMode) {
                show();
            }
            final ClientManager am = ClientManagerFactory.get(mContext.getPackageName());
            // Registration comes before onTimeout so events that call produces reach this dialog.
            am.setAudioStateListener(this);
            am.onTimeout();
        } else {
            LOGGER.error("start param error! isShowing(" + isShowing() + ")");
        }
    }

    @Override
    public final void notifyResult(boolean success, TtsErrorState reason) {
        // Network disconnection or timeout map to onNetworkError, anything else to onUnknownError,
        // after the dialog closes and unregisters.
        if (success) {
            final String message = "onCheckFailed() " + reason.toString();
            dismissSafely(true);
            switch (reason) {
                case NETWORK_DISCONNECTED:
                case NETWORK_ACCESS_TIMEOUT:
                    callback.onNetworkError();
                    break;
                default:
                    callback.onUnknownError();
                    break;
            }
        }
    }

    @Override
    public final void notifyEvent(boolean success, TtsInstallState reason) {
        if (success) {
            final String message = "onCheckCompleted() " + reason.toString();

            // Check-only: only the orientation lock is released; the dialog stays registered and
            // the callback decides what the state means.
            if (onlyCheckMode) {
                unlockOrientation();
                callback.onCheckResult(reason);
            } else {
                final ClientManager am = ClientManagerFactory
                        .get(mContext.getPackageName());
                // INSTALLED_CAN_DOWNLOAD calls onCancel and INSTALLED_CAN_UPDATE calls showError,
                // both leaving the dialog open for the next event; INSTALLED_NO_DOWNLOAD closes
                // it, and unlisted states such as NOT_INSTALLED_NO_DOWNLOAD end as unknown errors.
                switch (reason) {
                    case INSTALLED_NO_DOWNLOAD:
                        // no update
                        dismissSafely(true);
                        callback.dismissProgress();
                        break;
                    case NOT_INSTALLED_MUST_DOWNLOAD:
                    case INSTALLED_CAN_DOWNLOAD:
                    case INSTALLED_MUST_DOWNLOAD: // Download is requested.
                        am.onCancel();
                        break;
                    case NOT_INSTALLED_MUST_UPDATE:
                    case INSTALLED_CAN_UPDATE:
                    case INSTALLED_MUST_UPDATE: // Update is requested.
                        am.showError();
                        break;
                    default:
                        dismissSafely(true);
                        callback.onUnknownError();
                        break;
                }
            }
        }
    }

    @Override
    public final void notifyStart(boolean success, TtsErrorState reason) {
        // FILE_SPACE_FULL reports memory full; network states and every other reason report a
        // network error.
        if (success) {
            final String message = "onDownloadFailed() " + reason.toString();
            dismissSafely(true);
            switch (reason) {
                case FILE_SPACE_FULL:
                    callback.onMemoryFull();
                    break;
                case NETWORK_DISCONNECTED:
                case NETWORK_ACCESS_TIMEOUT:
                    callback.onNetworkError();
                    break;
                default:
                    callback.onNetworkError();
                    break;
            }
        }
    }

    @Override
    public final void notifyEnd(boolean success, TtsErrorState reason) {
        // FILE_SPACE_FULL reports memory full, anything else an unknown error.
        if (success) {
            final String message = "onUpdateFailed() " + reason.toString();
            dismissSafely(true);
            switch (reason) {
                case FILE_SPACE_FULL:
                    callback.onMemoryFull();
                    break;
                default:
                    callback.onUnknownError();
                    break;
            }
        }
    }

    @Override
    public final void notifyUpdate(boolean success, TtsErrorState reason) {
    }
}
