/*
 * On a spinner pick, takes the language code from the raw adapter item and asks for confirmation
 * through a new TtsReinitializer; LanguageChangeCallback applies the language on start.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draratro.csx.sagent.blackox.client.setting.TtsReinitializer;

/**
 * Listener for a language select.
 *
 */
final class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
    final DebugSettingActivity activity;

    LanguageSelectListener(final DebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Raw items hold fields separated by '|' and the second field is the language, so
        // "label|en" yields "en"; an item with no '|' throws ArrayIndexOutOfBoundsException at
        // s[1].
        final String[] s = this.activity.languageAdapter.getRawItem(position).split("\\|", -1);
        final String language = s[1];

        TtsReinitializer reinitializer = new TtsReinitializer(this.activity);
        reinitializer.confirmAndStart(language, new LanguageChangeCallback(this, this.activity, language));

    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
        // Do nothing.
    }
}
