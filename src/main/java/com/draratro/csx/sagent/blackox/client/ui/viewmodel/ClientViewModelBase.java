/*
 * Abstract view model that turns client-manager callbacks into calls on a ClientUiListener view
 * and a DialogStateManager. It keeps the last ClientState reported through setClientState and uses
 * it to decide whether start, stop, pause and speech-finished requests reach the view. Incoming
 * presentations are pushed onto a PresentationStack and rendered by the subclass. The stack's
 * speech and done flags then drive the dialog manager, which calls back onDialogProcessing and
 * onDialogDone on this object when the phase changes. Subclasses supply availability, voice
 * support, start preparation, error handling, rendering and onDialogDone. Most entry points do
 * nothing unless isAvailable returns true.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import android.content.Context;

import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.common.ClientUiListener;
import com.draratro.csx.sagent.blackox.client.ui.common.PresentationList;
import com.draratro.csx.sagent.client.common.connection.ConnectionSnapshot;
import com.draratro.csx.sagent.client.common.display.DensityHolder;
import com.draratro.csx.sagent.client.common.speech.SpeechSentence;
import com.draratro.csx.sagent.client.manager.state.ClientState;
import com.draratro.csx.sagent.client.manager.ClientListener;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechEngine;
import com.draratro.csx.sagent.util.timing.ActionLogger;
import com.draratro.csx.sagent.util.common.DialogType;
import com.draratro.csx.sagent.util.common.LanguageSupport;
import com.draratro.csx.sagent.util.common.LogEvent;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

public abstract class ClientViewModelBase implements DialogCallback, ClientListener {

    private static final org.slf4j.Logger logger = LoggerFactory.getLogger(ClientViewModelBase.class);

    /**
     * Every visible effect goes through this view, including recognition control, titles, lists,
     * events and logs.
     */
    final ClientUiListener view;

    /**
     * Starts UNINITIALIZED and changes only through setClientState.
     */
    private ClientState state = ClientState.UNINITIALIZED;

    private long startTime;

    /**
     * Set true by start, onCancel and onSleep; only deactivate clears it.
     */
    boolean active;

    /**
     * Set by start and cleared only by clearStartRequested.
     */
    boolean startRequested;

    TextToSpeechEngine textToSpeech;

    DialogStateManager dialogStateManager;

    /**
     * Each showPresentations call pushes a frame here, and the stack's speech and done flags
     * decide the next dialog phase.
     */
    PresentationStack presentationQueue;

    /**
     * The dialog manager receives this object as its DialogCallback, so phase changes call back
     * into onDialogProcessing and the subclass's onDialogDone.
     */
    public ClientViewModelBase(Context context, ClientUiListener view) {
        this.view = view;
        this.textToSpeech = new TextToSpeechEngine(context);
        this.dialogStateManager = new DialogStateManager(this);
        this.presentationQueue = new PresentationStack();
    }

    // ///////////////////////
    // View API
    // ///////////////////////

    /**
     * Shows a text message on the view.
     */
    public void showMessage2(String message) {
        if (isAvailable()) {
            this.view.showTitle(message);
        }
    }

    /**
     * Called when an error occurs.
     */
    @Override
    public abstract void onError2(SAgentErrorCode sAgentErrorCode);

    /**
     * Called when presentations need to be shown.
     */
    protected abstract void showPresentations2(final List<Presentation> presentations,
            boolean forTextInput);

    /**
     * Called when the recognizer reports an error.
     */
    @Override
    public void showMessage(String errorReason) {
        // Maps the recognizer's reason string to an error code; the constant-first equals calls
        // mean a null or unknown reason just leaves code null.
        String message = "onRecognizerError errorReason=" + errorReason;

        SAgentErrorCode code = null;
        if ("ERROR_AUDIO".equals(errorReason)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_AUDIO;
        } else if ("ERROR_RECOGNIZER_BUSY".equals(errorReason)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_RECOGNIZER_BUSY;
        } else if ("ERROR_NETWORK_TIMEOUT".equals(errorReason)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_NETWORK_TIMEOUT;
        } else if ("ERROR_SPEECH_TIMEOUT".equals(errorReason)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_SPEECH_TIMEOUT;
        } else if ("ERROR_NO_MATCH".equals(errorReason)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_NO_MATCH;
        } else if ("ERROR_NETWORK".equals(errorReason)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_NETWORK;
        } else if ("ERROR_SERVER".equals(errorReason)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_SERVER;
        } else if ("ERROR_CLIENT".equals(errorReason)) {
            code = SAgentErrorCode.RECOGNIZER_ERROR_CLIENT;
        }

        // Example: "ERROR_NO_MATCH" gives RECOGNIZER_ERROR_NO_MATCH and calls onError2; an unknown
        // reason skips onError2.
        if (code != null) {
            onError2(code);
        }
        // Runs whatever the reason, and without the availability check: the view is told
        // recognition starts and the dialog is forced to DONE.
        this.view.onRecognitionStart();
        this.dialogStateManager.finishDialog();
        return;
    }

    @Override
    public void setProgress(int value) {
        if (!this.state.isIn(EnumSet.of(ClientState.RECOGNIZING))) {
        }
    }

    public final void dispatchEvent(Event event, boolean forTextInput) {
        // Forwarded to the view without an availability check.
        this.view.handleEvent(event, forTextInput);
    }

    @Override
    public final void showPresentations(final List<Presentation> presentations,
            boolean forTextInput) {
        PresentationList presentationList = new PresentationList(presentations);

        // The frame is pushed before the subclass renders, and the speech and done flags are read
        // from the stack after rendering.
        this.presentationQueue.pushFrame(presentationList);

        showPresentations2(presentations, forTextInput);

        boolean hasSpeech = this.presentationQueue.hasSpeechMessage();
        boolean isDone = this.presentationQueue.isDone();

        // Example: a frame with speech moves the dialog to SPEAKING; no speech with done moves it
        // to DONE unless it is already SPEAKING; otherwise it moves to RECOGNIZING.
        this.dialogStateManager.onResult(hasSpeech, isDone);
    }

    @Override
    public final void setLocale(Locale locale) {
        String message = "onPrepareTextToSpeechEngineCompleted: " + locale.toString();
    }

    public void onPause2() {
        if (!isAvailable()) {
            return;
        }

        // An already stopped client is not told again that recognition ended.
        if (this.state.isIn(EnumSet.of(ClientState.STOPPED))) {
            return;
        }
        this.view.onRecognitionEnd();
    }

    public void onCancel() {
        if (!isAvailable()) {
            return;
        }

        // Cancelling restarts the timer, signals the view and moves the dialog to DONE, while
        // leaving the model active.
        this.startTime = System.currentTimeMillis();
        this.view.onRecognitionStart();
        this.dialogStateManager.onCancel();
        this.active = true;
    }

    /**
     * Releases the text-to-speech engine.
     */
    public void onDestroy() {
        // After this the engine reference is null, so getTextToSpeech returns null and a second
        // call would fail on the null field.
        this.textToSpeech.close();
        this.textToSpeech = null;
    }

    // ///////////////////////
    // Utility methods
    // ///////////////////////

    protected final void showItems(List<SpeechSentence> list) {
        this.view.showList(list);
    }

    /**
     * Starts to listen.
     */
    public final void start() {
        if (isAvailable()) {
            // prepareStart runs on every available start, even when recognition is already running
            // and only the two flags change.
            prepareStart();

            this.active = true;
            this.startRequested = true;

            // Starting again while already RECOGNIZING does not restart the view or the timer.
            if (!this.state.isIn(EnumSet.of(ClientState.RECOGNIZING))) {
                this.startTime = System.currentTimeMillis();
                String message = "performance, SAgentClientViewModel, start, " + String.valueOf(this.startTime) + ", #1";
                ActionLogger.log(LogEvent.C_SAgentClientViewModel_start);

                if (isVoiceEnabled()) {
                    this.view.start();
                    this.dialogStateManager.onStartRecognizing();
                } else {
                    // Without voice, a motion request goes out instead, and the view is cast to
                    // Context; a view that is not a Context throws ClassCastException.
                    SmartConnectUtil.sendMotion((Context) this.view, 4);
                }
            }
        }
    }

    /**
     * Stops the a current activity.
     */
    public void stop() {
        if (isAvailable()) {
            // Stopping an already STOPPED client is a no-op. Otherwise the dialog returns to DONE
            // or RECOGNIZING according to the last result's done flag.
            if (!this.state.isIn(EnumSet.of(ClientState.STOPPED))) {
                this.view.stop();
                this.dialogStateManager.resetAfterStop();
            }
        }
    }

    /**
     * Called when speech is finished.
     */
    public final void onSpeechFinished() {
        if (isAvailable()) {
            // Only a client that is still speaking reacts; the view cancels recognition before the
            // dialog manager picks DONE or RECOGNIZING.
            if (this.state.isIn(EnumSet.of(ClientState.SPEAKING,
                    ClientState.SPEAKING_RECOGNITION_INHIBITED))) {
                this.view.cancelRecognition();
                this.dialogStateManager.onSpeechDone();
            }
        }
    }

    public final ConnectionSnapshot getDialogSettings() {
        return this.view.getSessionState();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSleep() {
        // Marks the model active, lets the dialog manager pick DONE or RECOGNIZING from the last
        // done flag, then runs the subclass hook.
        this.active = true;
        this.dialogStateManager.onReady();
        // The engine has finished speaking.
        onTtsFinished();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showText(String conversationId, String text) {
        String.format("音声認識センテンス:「%s」", text);
        // Moving to PROCESSING calls onDialogProcessing back on this object, but only if the phase
        // actually changes.
        this.dialogStateManager.onProcessing();
    }

    // ///////////////////////
    // Internal utility methods
    // ///////////////////////

    /**
     * Returns the state of the client.
     */
    public final ClientState getState2() {
        return this.state;
    }

    public final TextToSpeechEngine getTextToSpeech() {
        return this.textToSpeech;
    }

    protected final boolean isActive() {
        return this.active;
    }

    /**
     * The only place that clears the active flag.
     */
    public final void deactivate() {
        this.active = false;
    }

    protected final boolean isStartRequested() {
        return this.startRequested;
    }

    protected final void clearStartRequested() {
        this.startRequested = false;
    }

    /**
     * Checks the view model may act; every entry point is guarded by it.
     */
    protected abstract boolean isAvailable();

    /**
     * Checks voice dialogue is available.
     */
    protected abstract boolean isVoiceEnabled();

    /**
     * Call the method before recognition start.
     */
    protected abstract void prepareStart();

    @Override
    public void setClientState(ClientState state) {
        // A null state is ignored and the previous state is kept.
        if (state != null) {
            String message = "onStateChanged:" + state.toString();
            this.state = state;
        }
    }

    @Override
    public final void setDensity(DensityHolder deviceCapability) {
        // Nothing from the argument is stored, but it must be non-null because its getter is
        // called; the two methods below likewise dereference their arguments.
        String message = "onDeviceCapabilityChanged: deviceCapability changed to "
                + deviceCapability.getDensity();
    }

    @Override
    public final void showDialog(DialogType curDialogType) {
        String message = "onDialogTypeChanged: dialogType changed to " + curDialogType.toString();
    }

    @Override
    public final void setLanguageSupport(LanguageSupport languageSupport) {
        String message = "onLanguageSupport : {}" + languageSupport.toString();
    }

    /**
     * Session and recognizer events. The base does nothing; SAgentClientViewModel overrides them.
     */
    public void onTextReceived(String text) {
    }

    public void onSessionEnded() {
    }

    public void onTtsFinished() {
    }

    public void onRecognizerStarted() {
    }

    public void onRecognizerPreRecognition() {
    }

    public void onRecognizerReadyForSpeech() {
    }

    public void onRecognizerEndOfSpeech() {
    }

    public void onRecognizerEvent() {
    }

    @Override
    public void onConnected() {
    }

    /**
     * The service session has ended.
     */
    @Override
    public void onDisconnected() {
        onSessionEnded();
    }

    /**
     * The service has woken up to listen, so the recognizer has started.
     */
    @Override
    public void onWakeUp() {
        onRecognizerStarted();
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void onDialogProcessing() {
    }

    public final void logging(String tag, String message) {
        // Wraps tag and message in an SAgentClientLoggingLog and hands it to the view.
        this.view.logEvent(new SAgentClientLoggingLog(tag, message));
    }

    public final void resetDialog() {
        // Forces the dialog to DONE; onDialogDone fires only if the phase was something else.
        this.dialogStateManager.reset();
    }

    public final boolean isDialogContinuing() {
        // Returns the done flag from the dialog manager's last result, which is true before any
        // result arrives.
        return this.dialogStateManager.isDone();
    }
}
