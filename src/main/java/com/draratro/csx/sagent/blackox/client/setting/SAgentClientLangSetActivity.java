/*
 * Lets the user pick the app language from a single-choice list. Its labels come from
 * languageType, and its stored codes come from languageValues at the same positions. OK with an
 * unchanged choice just closes the screen. A changed choice locks the list, both buttons and the
 * back key, then passes the choice to TtsReinitializer.confirmAndStart with a LangSetCallback that
 * holds this activity and the pressed button. restoreLanguageView lifts the lock and rechecks the
 * current language. While started, the activity registers itself with the application's view
 * model.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;

import jp.co.draratro.agent.voicecontrol2.R;
import org.slf4j.Logger;

/**
 * Language setting
 */
public class SAgentClientLangSetActivity extends BaseActivity {

    /**
     * logger
     */
    static final Logger LOGGER = org.slf4j.LoggerFactory.getLogger(SAgentClientLangSetActivity.class.getSimpleName());

    /**
     * Application context
     */
    Context mContext;

    /**
     * True if ok/cancel is enabled
     */
    private boolean enabled;

    /**
     * List of language
     */
    private ListView languageList;

    /**
     * アプリケーションレイヤーのControlsの有効・無効を切り替える
     * @param view
     * @param isEnabled enable if true
     */
    final void setControlsEnabled(final View view, final boolean isEnabled) {

        // The view may be null; the list and both buttons are still switched either way.
        if (view != null) {
            view.setEnabled(isEnabled);
        }

        // dispatchKeyEvent reads this flag to decide whether the back key is swallowed.
        enabled = isEnabled;
        languageList.setEnabled(isEnabled);
        this.findViewById(R.id.btn_cancel_lang_set).setClickable(isEnabled);
        this.findViewById(R.id.btn_ok_lang_set).setClickable(isEnabled);
    }

    /**
     * Enables the controls again and checks the language in use, after a change that did not
     * happen.
     */
    final void restoreLanguageView(final View view) {
        setControlsEnabled(view, true);
        // The user's tap moved the check to the new language, so the one still in use is checked
        // again.
        languageList.setItemChecked(getCurrentLanguageIndex(), true);
    }

    /**
     * 現在設定されている言語のindexを返す
     */
    private int getCurrentLanguageIndex() {

        // Get current language type
        final String currentLanguageType = SettingUtil.getLanguageType(mContext);

        final String[] languageTypeValues = getResources().getStringArray(R.array.languageValues);

        for (int index = 0; index < languageTypeValues.length; index++) {

            if (languageTypeValues[index].equals(currentLanguageType)) {
                return index;
            }
        }
        return 0;
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {

        // Only the press of back is consumed while locked; its release still goes to the base
        // class. Swallowing the press keeps the screen from closing mid-change.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (!enabled) {
                    return true;
                }
                break;
            default:
                break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final void onClickCancelButton(final View view) {
        finish();
    }

    public final void onClickOkButton(final View view) {

        setControlsEnabled(view, false);

        // Get selected language type
        final int selectedIndex = languageList.getCheckedItemPosition();
        final String selectedLanguage = getResources().getStringArray(R.array.languageValues)[selectedIndex];
        // Only a code that differs from the stored one starts a reinitialization; the same code
        // just closes the screen.
        if (!SettingUtil.getLanguageType(mContext).equals(selectedLanguage)) {
            final TtsReinitializer reInit = new TtsReinitializer(this);
            final LangSetCallback callback =
                    new LangSetCallback(this, selectedLanguage, view);
            reInit.confirmAndStart(selectedLanguage, callback);
        } else {
            finish();
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        enabled = true;

        configureActionBar(0, true);
        setContentView(R.layout.sagent_lang_setting);

        languageList = (ListView) findViewById(R.id.language_select);

        // ここでリスト表示させる
        final String[] sLanguage = getResources().getStringArray(R.array.languageType);
        final ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(this, R.layout.sagent_list_row, sLanguage);
        languageList.setAdapter(languageAdapter);
        languageList.setItemChecked(getCurrentLanguageIndex(), true);
    }

    @Override
    public final boolean onOptionsItemSelected( final MenuItem item ) {

        // home（戻る）ナビゲーションボタン押下
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onStart() {
        // Registration lasts from onStart to onStop, and onStop clears it, so the view model holds
        // no reference to a stopped activity.
        super.onStart();
        ((SAgentClientApplication)getApplication()).getViewModel().setActivity(this);
    }

    @Override
    protected final void onStop() {
        super.onStop();
        ((SAgentClientApplication) getApplication()).getViewModel().setActivity(null);
    }
}
