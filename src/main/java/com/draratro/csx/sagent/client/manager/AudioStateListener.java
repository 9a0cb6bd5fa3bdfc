/*
 * Defines the callbacks through which voice and speech-output state reaches a listener: plain
 * boolean setters for toggles, and notify methods that pair a flag with an error or install state
 * object. The setTtsInstalled default fans one call out to two optional hooks, so an implementer
 * overrides whichever hook it needs.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.ttsdata.state.TtsErrorState;
import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;

/**
 * Listener interface to listen to voice and audio state.
 */
public interface AudioStateListener {
    void setMicMuted(boolean flag);

    void setSpeakerOn(boolean flag);

    void setVoiceWake(boolean flag);

    void setEchoCancel(boolean flag);

    void setBargeIn(boolean flag);

    void setRecognitionOn(boolean flag);

    /**
     * Listeners implement this under the name setTtsBusy or setUpdateCompleted.
     */
    default void setTtsInstalled(boolean flag) {
        // Both hooks get the same flag; with neither overridden the call does nothing.
        setTtsBusy(flag);
        setUpdateCompleted(flag);
    }

    default void setTtsBusy(boolean flag) {
    }

    default void setUpdateCompleted(boolean flag) {
    }

    void setTtsReady(boolean flag);

    void setOfflineMode(boolean flag);

    void setDuplexMode(boolean flag);

    void setAutoListen(boolean flag);

    void setSpeechStatus(boolean flag, int index);

    void notifyResult(boolean flag, TtsErrorState info);

    void notifyEvent(boolean flag, TtsInstallState state);

    void notifyStart(boolean flag, TtsErrorState info);

    void notifyEnd(boolean flag, TtsErrorState info);

    void notifyUpdate(boolean flag, TtsErrorState info);
}
