package com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice;

/**
 * This enum describes action of user.
 */
public enum NoticeAction {
    /**
     * Action. A user has already done a specific action refered in the description of NoticeItem.
     */
    DONE,
    /**
     * No Action. A user has not done a specific action refered in the description of NoticeItem.
     */
    DO_NOT,
    /**
     * No Action. This action type means that there is no action such as tapping update/later button.
     */
    INACTION;
}
