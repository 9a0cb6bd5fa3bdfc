package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.model.audio.AudioInfo;
import com.draratro.csx.sagent.client.model.audio.AudioState;

/**
 * Listener interface to listen to voice and audio state.
 */
public interface AudioStateListener {
    /**
     * Every method here is called by a task only when the manager's state listener is non-null at
     * run time.
     */
    void setMicMuted(boolean flag);

    void setSpeakerOn(boolean flag);

    void setVoiceWake(boolean flag);

    void setEchoCancel(boolean flag);

    void setBargeIn(boolean flag);

    void setRecognitionOn(boolean flag);

    void setTtsInstalled(boolean flag);

    void setTtsReady(boolean flag);

    void setOfflineMode(boolean flag);

    void setDuplexMode(boolean flag);

    void setAutoListen(boolean flag);

    void setSpeechStatus(boolean flag, int index);

    void notifyResult(boolean flag, AudioInfo info);

    void notifyEvent(boolean flag, AudioState state);

    void notifyStart(boolean flag, AudioInfo info);

    void notifyEnd(boolean flag, AudioInfo info);

    void notifyUpdate(boolean flag, AudioInfo info);
}
