package com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice;

/**
 * This enum describes a type of Notice.
 */
public enum NoticeType {

    /**
     * TTS is different version.
     */
    TTS_UPDATE,
    /**
     * App is different version.
     */
    APP_UPDATE,
    /**
     * Error situation.
     */
    ERROR,
    /**
     * Plain notice.
     */
    NOTICE
}
