package com.draratro.csx.sagent.blackox.client.setting;

import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;

/**
 * Callbacks return the status of download to activity.
 */
public interface TtsDownloadListener {
    /**
     * When checking finished.
     *
     * @param result
     *            download status.
     */
    void onCheckResult(TtsInstallState result);

    /**
     * When progress is dismissed.
     */
    void dismissProgress();

    /**
     * When download is finished.
     */
    void onDone();

    /**
     * On any other error.
     *
     */
    void onUnknownError();

    /**
     * On network error.
     */
    void onNetworkError();

    /**
     * When memory is full.
     */
    void onMemoryFull();

    /**
     * When download is started.
     */
    void onInstallStarted();
}
