package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

/**
 * Literals for Startup Actions.
 * 
 */
public enum StartupAction {
    /**
     * Do nothing.
     */
    NOTHING,
    /**
     * Delivered to StartupActionListener.onStartupAction; listeners decide the handling.
     */
    INITIALIZE,
    BLUETOOTH_SCO_ON,
    START,
    ;
}
