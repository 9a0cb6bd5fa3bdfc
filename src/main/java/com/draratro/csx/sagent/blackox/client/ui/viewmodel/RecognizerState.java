/*
 * Recognizer sub-states that DialogStateManager stores alongside the dialog phase.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

public enum RecognizerState {
    RECOGNIZER_WAITING,
    RECOGNIZER_SPEAKING,
    RECOGNIZER_ANALYSING;

    private RecognizerState() {
    }
}
