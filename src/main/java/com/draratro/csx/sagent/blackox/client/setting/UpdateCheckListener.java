/*
 * One-shot audio state listener used by TtsDownloadFlow.checkForUpdate to learn whether TTS data
 * needs downloading. It maps the install state from notifyEvent onto a DownloadActions choice, and
 * treats setSpeakerOn or notifyResult as the end of the flow; each of these three paths then
 * unregisters it from the client manager so later events go elsewhere. All other callbacks are
 * ignored.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import com.draratro.csx.sagent.client.manager.AudioStateListener;
import com.draratro.csx.sagent.client.manager.ClientManager;
import com.draratro.csx.sagent.client.ttsdata.state.TtsErrorState;
import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;

final class UpdateCheckListener implements AudioStateListener {
    final TtsDownloadFlow flow;

    final DownloadActions callback;

    final ClientManager client;

    UpdateCheckListener(TtsDownloadFlow parent, DownloadActions callback, ClientManager client) {
        flow = parent;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final void setMicMuted(boolean arg0) {
    }

    @Override
    public final void setVoiceWake(boolean arg0) {
    }

    @Override
    public final void setOfflineMode(boolean arg0) {
    }

    /**
     * Reacts whatever the flag value, unlike the install dialog, which acts only on true.
     */
    @Override
    public final void setSpeakerOn(boolean arg0) {
        callback.onFlowFinished();
        client.setAudioStateListener(null);
    }

    @Override
    public final void setDuplexMode(boolean arg0) {
    }

    @Override
    public final void setAutoListen(boolean arg0) {
    }

    @Override
    public final void setEchoCancel(boolean arg0) {
    }

    @Override
    public final void setBargeIn(boolean arg0) {
    }

    @Override
    public final void setRecognitionOn(boolean arg0) {
    }

    @Override
    public final void setTtsBusy(boolean arg0) {
    }

    @Override
    public final void setTtsReady(boolean arg0) {
    }

    /**
     * Any result, success or not, ends the flow without a download choice.
     */
    @Override
    public final void notifyResult(boolean arg0, TtsErrorState arg1) {
        callback.onFlowFinished();
        client.setAudioStateListener(null);
    }

    @Override
    public final void notifyEvent(boolean arg0, TtsInstallState arg1) {        
        final TtsDownloadFlow f = flow;
        // A null state throws NullPointerException here, before the listener is unregistered.
        switch (arg1) {            
            // These four states, including NOT_INSTALLED_MUST_DOWNLOAD, skip the prompt and
            // continue without download.
            case INSTALLED_NO_DOWNLOAD:
            case NOT_INSTALLED_NO_DOWNLOAD:
            case NOT_INSTALLED_MUST_DOWNLOAD:
            case NOT_INSTALLED_MUST_UPDATE:
                callback.proceedWithoutDownload();
                break;
            // Installed data with an update or download available, optional or required, prompts
            // the user.
            case INSTALLED_CAN_UPDATE:
            case INSTALLED_CAN_DOWNLOAD:
            case INSTALLED_MUST_UPDATE:
            case INSTALLED_MUST_DOWNLOAD:
                callback.promptDownload();
                break;
            default:
                callback.proceedWithoutDownload();
                break;
        }



        client.setAudioStateListener(null);
    }

    @Override
    public final void setSpeechStatus(boolean arg0, int arg1) {
    }

    @Override
    public final void notifyStart(boolean arg0, TtsErrorState arg1) {
    }

    @Override
    public final void notifyEnd(boolean arg0, TtsErrorState arg1) {
    }

    @Override
    public final void notifyUpdate(boolean arg0, TtsErrorState arg1) {
    }

}
