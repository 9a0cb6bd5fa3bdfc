/*
 * Writes the state of the development recognition server checkbox as a boolean DebugPreference.
 * The write goes through the injected PreferenceWriter on every toggle.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.CompoundButton;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;

final class DevelopmentServerListener implements CompoundButton.OnCheckedChangeListener {

    DevelopmentServerListener(final DebugSettingActivity debugWidgetSettingActivity,
            final PreferenceWriter preferenceWriter) {
        this.activity = debugWidgetSettingActivity;
        this.preferenceWriter = preferenceWriter;
    }

    /**
     * DEV認識サーバ選択チェック時のイベントハンドラ
     */
    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Both checking and unchecking write, storing true or false respectively under the same
        // key.
        this.preferenceWriter.write(DebugPreference.class, "speech_recognizer_use_development_server_key",
                isChecked);
    }

    private final DebugSettingActivity activity;

    private final PreferenceWriter preferenceWriter;

}
