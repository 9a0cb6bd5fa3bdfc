package com.draratro.csx.sagent.client.ttsdata.state;

/**
 * Install state of the speech data and what may or must be downloaded or updated.
 */
public enum TtsInstallState {
    NOT_INSTALLED_NO_DOWNLOAD,
    NOT_INSTALLED_MUST_DOWNLOAD,
    NOT_INSTALLED_MUST_UPDATE,
    INSTALLED_NO_DOWNLOAD,
    INSTALLED_CAN_DOWNLOAD,
    INSTALLED_CAN_UPDATE,
    INSTALLED_MUST_DOWNLOAD,
    INSTALLED_MUST_UPDATE,
}
