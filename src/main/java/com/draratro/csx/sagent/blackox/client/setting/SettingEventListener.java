/*
 * Declares a pair of callbacks, onSettingStart and onSettingStop, for the start and end of a
 * setting.
 */
package com.draratro.csx.sagent.blackox.client.setting;

public interface SettingEventListener {
    void onSettingStart();

    void onSettingStop();
}
