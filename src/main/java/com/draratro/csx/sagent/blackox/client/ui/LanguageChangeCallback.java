/*
 * Applies a new language once the user confirms it: on start it stores the language and restarts
 * with it, while skip and dismiss leave the setting as it was.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.app.Activity;

import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.setting.WelcomeActionListener;

/**
 * Callback for language change with TTS confirmation.
 * 
 */
final class LanguageChangeCallback implements WelcomeActionListener {
    final LanguageSelectListener parent;
    final Activity activity;
    final String language;

    LanguageChangeCallback(final LanguageSelectListener parent, Activity activity, String language) {
        this.parent = parent;
        this.activity = activity;
        this.language = language;
    }
    @Override
    public final void onStart() {
        // The language is stored before the restart call, so it is already saved when
        // restartWithLanguage runs.
        SettingUtil.setLanguageType(this.activity, this.language);
        SettingUtil.restartWithLanguage(this.activity);
    }

    @Override
    public final void onSkip() {
        // Do nothing.
    }

    @Override
    public final void onDismiss() {
        // Do nothing.
    }
}
