package com.draratro.csx.sagent.blackox.client.ui.viewmodel.help;

/**
 *
 * It is categorization of help items.
 *
 */
public enum HelpType {

    /**
     * Help type used in Help screen that is shown from menu
     */
    DEFAULT,

    /**
     * Help type used in timeline
     */
    TIMELINE,

    /**
     * Help type used in tutorial
     */
    TUTORIAL,

    /**
     * Help type used in Introduction
     */
    INTRODUCTION;
}
