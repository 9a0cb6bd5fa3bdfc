/*
 * Phases of a voice dialog that DialogStateManager switches between.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

public enum DialogContext {
    DIALOG_CONTEXT_DONE,
    DIALOG_CONTEXT_RECOGNIZING,
    DIALOG_CONTEXT_PROCESSING,
    DIALOG_CONTEXT_SPEAKING;

    private DialogContext() {
    }
}
