/*
 * Tracks the phase of a voice dialog (done, recognizing, processing or speaking), a recognizer
 * sub-state, and the done flag from the latest result. Event methods choose the next phase, and
 * updateState stores it. The callback fires only when the phase really changes: onDialogDone on
 * entering DONE and onDialogProcessing on entering PROCESSING. Several events (speech done, ready,
 * reset after stop) share one rule: go to DONE if the last result was done, otherwise go back to
 * RECOGNIZING.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import org.slf4j.LoggerFactory;

public class DialogStateManager {
    private static final org.slf4j.Logger mLogger = LoggerFactory.getLogger(DialogStateManager.class.getSimpleName());

    /**
     * The initial DONE phase means a reset or cancel before any other event fires no callback.
     */
    private DialogContext dialogState = DialogContext.DIALOG_CONTEXT_DONE;
    private RecognizerState recognizerState = RecognizerState.RECOGNIZER_WAITING;
    /**
     * Defaults to true until onResult sets it, so the done-or-recognizing choices pick DONE before
     * any result arrives.
     */
    private boolean done = true;
    private DialogCallback callback;

    public DialogStateManager(DialogCallback callback) {
        this.callback = callback;
    }

    private void setDialogState(DialogContext newDialogState) {
        updateState(newDialogState, RecognizerState.RECOGNIZER_WAITING);
    }

    /**
     * Both fields are set before the callback runs, so a callback that queries isIdle already sees
     * the new phase.
     */
    private void updateState(DialogContext newDialogState, RecognizerState recognizerState) {
        DialogContext previousDialogState = this.dialogState;
        RecognizerState previousRecognizerState = this.recognizerState;
        this.dialogState = newDialogState;
        this.recognizerState = recognizerState;

        // Only a real phase change notifies. Example: calling onCancel twice from PROCESSING fires
        // onDialogDone once.
        if (previousDialogState != this.dialogState) {
            String message = "DialogStateManager.setCurrentState change State, currentState = " + newDialogState.name();
            DialogContext currentDialogState = this.dialogState;
            switch (currentDialogState) {
                case DIALOG_CONTEXT_DONE:
                    this.callback.onDialogDone();
                    break;
                case DIALOG_CONTEXT_PROCESSING:
                    this.callback.onDialogProcessing();
                    break;
                case DIALOG_CONTEXT_RECOGNIZING:
                    break;
                case DIALOG_CONTEXT_SPEAKING:
                    break;
                default:
                    break;
            }
        } else if (previousRecognizerState != this.recognizerState) {
            String message = "DialogStateManager.setCurrentRecognizerState change State, currentState = " + recognizerState.name();
            RecognizerState currentRecognizerState = this.recognizerState;
            switch (currentRecognizerState) {
                case RECOGNIZER_WAITING:
                    break;
                default:
                    break;
            }
        }
    }

    public final void onResult(boolean speaking, boolean done) {
        String message = "DialogStateManager.onResult, speaking = " + speaking + " done = " + done;
        // Stored first, so later calls to onSpeechDone, onReady and resetAfterStop decide from
        // this result.
        this.done = done;
        if (speaking) {
            setDialogState(DialogContext.DIALOG_CONTEXT_SPEAKING);
        } else if (done && this.dialogState != DialogContext.DIALOG_CONTEXT_SPEAKING) {
            setDialogState(DialogContext.DIALOG_CONTEXT_DONE);
        } else {
            updateState(DialogContext.DIALOG_CONTEXT_RECOGNIZING, RecognizerState.RECOGNIZER_WAITING);
        }
    }

    public final void resetAfterStop() {
        // DONE if the last result finished the dialog, otherwise back to RECOGNIZING; onReady and
        // onSpeechDone follow the same rule.
        if (this.done) {
            setDialogState(DialogContext.DIALOG_CONTEXT_DONE);
        } else {
            updateState(DialogContext.DIALOG_CONTEXT_RECOGNIZING, RecognizerState.RECOGNIZER_WAITING);
        }
    }

    public final void onStartRecognizing() {
        updateState(DialogContext.DIALOG_CONTEXT_RECOGNIZING, RecognizerState.RECOGNIZER_WAITING);
    }

    public final void onReady() {
        if (this.done) {
            setDialogState(DialogContext.DIALOG_CONTEXT_DONE);
        } else {
            updateState(DialogContext.DIALOG_CONTEXT_RECOGNIZING, RecognizerState.RECOGNIZER_WAITING);
        }
    }

    public final void onProcessing() {
        // Entering PROCESSING from any other phase fires onDialogProcessing.
        setDialogState(DialogContext.DIALOG_CONTEXT_PROCESSING);
    }

    public final void onSpeechDone() {
        if (this.done) {
            setDialogState(DialogContext.DIALOG_CONTEXT_DONE);
        } else {
            updateState(DialogContext.DIALOG_CONTEXT_RECOGNIZING, RecognizerState.RECOGNIZER_WAITING);
        }
    }

    public final void reset() {
        setDialogState(DialogContext.DIALOG_CONTEXT_DONE);
    }

    public final void finishDialog() {
        setDialogState(DialogContext.DIALOG_CONTEXT_DONE);
    }

    public final boolean isIdle() {
        // Reads the phase, unlike isDone, which reads the last result's flag.
        return this.dialogState == DialogContext.DIALOG_CONTEXT_DONE;
    }

    public final boolean isDone() {
        return this.done;
    }

    public final void onCancel() {
        setDialogState(DialogContext.DIALOG_CONTEXT_DONE);
    }
}
