/*
 * Holds the text-to-speech setup shared across the settings code and hosts the child settings
 * screen. Static fields keep one setting set and speak parameter per engine. loadSettings fills
 * the Toshiba fields for "ja_JP" and the Google fields for any other language type. getSpeakParam
 * returns the matching parameter, so loadSettings, loadCurrentSettings or applyLanguage must run
 * first, or it returns the last stored value (null if none). The activity inflates the settings
 * layout, adds a ChildSettingFragment once and closes on the home item.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceScreen;
import android.view.Menu;
import android.view.MenuItem;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectDebugUtil;
import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.UserPreference;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex.google.GoogleTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex_setting.google.GoogleTextToSpeechExSetting;
import com.draratro.csx.sagent.text_to_speech_ex_setting.google.GoogleTextToSpeechExSettingSet;
import com.draratro.csx.sagent.text_to_speech_ex_setting.toshiba.ToshibaTextToSpeechExSetting;
import com.draratro.csx.sagent.text_to_speech_ex_setting.toshiba.ToshibaTextToSpeechExSettingSet;

import java.util.Locale;

import jp.co.draratro.agent.voicecontrol2.R;
import org.slf4j.Logger;

public class SAgentClientChildSettingActivity extends BaseActivity {

    static final Logger LOGGER = org.slf4j.LoggerFactory.getLogger( SAgentClientSettingActivity.class.getSimpleName() );

    // デバッグ用ユーティリティ
    static SmartConnectDebugUtil debugUtil;

    // UI関連
    static AlertDialog.Builder dialogBuilder;
    static PreferenceScreen preferenceScreen;
    static Handler mHandler;
    static TtsState speechStatus = TtsState.STOP;

    static UserPreference userPreference;

    static int defaultSpeed = 100;

    // デバッグ用: テスト通知のID
    static int noticeIdOffset;

    // Cleared on every start of the settings fragment.
    static Object cachedSetting;

    static final String[] prefKeys = { "prefkey_language_type", "prefkey_speech_speed", "prefkey_temp_type",
            "prefkey_find_phone_ringtone", "prefkey_readcontents_switch" };

    // TTSの設定
    static ToshibaTextToSpeechExSettingSet toshibaSettingSet;
    static GoogleTextToSpeechExSettingSet googleSettingSet;

    // TTSのSpeakパラメータ
    static ToshibaTextToSpeechExSpeakParam toshibaSpeakParam;
    static GoogleTextToSpeechExSpeakParam googleSpeakParam;

    /**
     * Only the exact string "ja_JP" selects the Toshiba parameter; "ja", "ja_jp" or null all fall
     * to the Google one, since equals on the literal is false for them.
     */
    public static TextToSpeechExSpeakParam getSpeakParam(final String languageType) {
        if ("ja_JP".equals(languageType)) {
            return toshibaSpeakParam;
        } else {
            return googleSpeakParam;
        }
    }

    /**
     * Each call replaces only one engine's fields; the other engine's setting set and parameter
     * keep their earlier values.
     */
    public static void loadSettings(final Context context, final String languageType) {

        // Locale
        final String packageName = context.getPackageName();
        // Takes the first two characters as the language, e.g. "en_US" gives "en"; a value shorter
        // than two characters throws. The Japanese branch ignores this and uses Locale.JAPANESE.
        final Locale locale = new Locale(languageType.substring(0, 2));

        // Load setting set
        if ("ja_JP".equals(languageType)) {
            toshibaSettingSet = ToshibaTextToSpeechExSettingSet.load(context, packageName, Locale.JAPANESE);
            // Index 0 is selected before reading the selected setting, so Japanese always uses the
            // first setting, while the Google branch keeps whichever one the loaded set reports as
            // selected.
            toshibaSettingSet.selectIndex(0);
            // Class.cast throws ClassCastException if the selected setting is of another type,
            // instead of yielding a wrongly typed value.
            final ToshibaTextToSpeechExSetting setting = ToshibaTextToSpeechExSetting.class.cast(toshibaSettingSet
                    .getSelectedSetting());
            toshibaSpeakParam = setting.getSpeakParam();
        } else {
            googleSettingSet = GoogleTextToSpeechExSettingSet.load(context, packageName, locale);
            final GoogleTextToSpeechExSetting setting = GoogleTextToSpeechExSetting.class.cast(googleSettingSet
                    .getSelectedSetting());
            googleSpeakParam = setting.getSpeakParam();
        }
    }

    /**
     * Makes the language current: loads its speech settings and restarts the app's launcher screen
     * in a new task, so every screen is built again in that language.
     */
    public static void applyLanguage(final Context context, final String languageType) {
        loadSettings(context, languageType);
        // Returns null when the package has no launcher activity; then the settings are loaded but
        // nothing restarts.
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK allows starting from a non-activity context, and together with CLEAR_TASK
            // it removes the existing task's activities before the launcher screen starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    public static void loadCurrentSettings(final Context context) {
        loadSettings(context, SettingUtil.getLanguageType(context));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Lifecycle */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        configureActionBar(0, true);

        // 表示を変更
        setContentView(R.layout.sagent_main_setting);

        // Only on first creation; after recreation the restored fragment is already in the
        // container.
        if ( savedInstanceState == null ) {

            getFragmentManager().beginTransaction()
                .add(R.id.container, new ChildSettingFragment() )
                .commit();

        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {

        boolean ret;

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                ret = true;
                break;

            default:
                // Items other than home are reported as unhandled here without being passed to the
                // base class.
                ret = false;
                break;
        }

        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
