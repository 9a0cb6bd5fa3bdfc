/*
 * Callback for one chosen language and the view it came from. On start it stores the language,
 * restarts with it and closes the activity. On skip or dismiss it only restores the view.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.view.View;

final class LangSetCallback implements WelcomeActionListener {
    final SAgentClientLangSetActivity activity;
    final String language;
    final View view;


    LangSetCallback(SAgentClientLangSetActivity activity, String language, View view) {
        this.activity = activity;
        this.language = language;
        this.view = view;
    }

    @Override
    public void onStart() {
        // The language is stored first, because restartWithLanguage takes only the context.
        SettingUtil.setLanguageType(this.activity.mContext, this.language);
        SettingUtil.restartWithLanguage(this.activity.mContext);
        this.activity.finish();
    }

    @Override
    public void onSkip() {
        // Skip and dismiss do the same thing, and neither stores anything.
        this.activity.restoreLanguageView(this.view);
    }

    @Override
    public void onDismiss() {
        this.activity.restoreLanguageView(this.view);
    }
}
