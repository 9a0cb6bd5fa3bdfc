/*
 * Hosts the child settings screen. It loads the preference XML and publishes its PreferenceScreen
 * and other shared state through static fields of SAgentClientChildSettingActivity. It wires
 * listener objects that each hold a back reference to this fragment and use its package-private
 * mContext and viewModel. onCreate must run first, because onStart, onResume and onPause all go
 * through the published screen. onStart attaches click and change listeners, and adds the debug
 * ones only when the debug category exists; onResume refreshes summaries, syncs two switches,
 * forces two default preferences and then listens for changes until onPause. updateSummary is
 * where summary text is computed, and for speech speed it also pushes the new rate to the speech
 * engine.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectDebugUtil;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.common.PaddedPreferenceFragment;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.UserPreference;
import com.draratro.csx.sagent.client.manager.ClientManagerFactory;
import com.draratro.csx.sagent.common.util.TaskRunner;
import com.draratro.csx.sagent.text_to_speech_ex.TtsEngine;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import java.util.Locale;

import jp.co.draratro.agent.voicecontrol2.R;

public final class ChildSettingFragment extends PaddedPreferenceFragment
{
    /**
     * Application context taken in onCreate, so it is not tied to the activity; package-private so
     * the listener classes in this package can use it.
     */
    Context mContext;

    private Resources resources;

    /**
     * Kept in a field so the same instance can be unregistered in onPause; SharedPreferences holds
     * registered listeners only weakly, so this field also keeps the listener reachable.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferenceListener(this);

    /**
     * Set in onAttach from the application object, so it exists before onCreate and before any
     * listener that reads it is created.
     */
    SAgentClientViewModel viewModel;

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.viewModel = ((SAgentClientApplication) activity.getApplication()).getViewModel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.mContext = this.getActivity().getApplicationContext();
        this.resources = getActivity().getResources();
        // Must come before findPreference and getPreferenceScreen, which find nothing until the
        // XML is inflated.
        this.addPreferencesFromResource(R.xml.sagent_child_setting);
        String packageName = this.mContext.getPackageName();
        // Published statically so onResume, onPause and updateSummary all read the same screen;
        // every later lifecycle method depends on this assignment.
        SAgentClientChildSettingActivity.preferenceScreen = this.getPreferenceScreen();
        // PreferenceManager2 must be initialized before onStart calls getInstance on it; the two
        // lines after it swap in the l_switch widget layout for two checkboxes.
        PreferenceManager2.initialize(this.mContext, packageName);
        ((CheckBoxPreference) this.findPreference("prefkey_song_title_speak_type")).setWidgetLayoutResource(R.layout.l_switch);
        ((CheckBoxPreference) this.findPreference("prefley_privacy_setting")).setWidgetLayoutResource(R.layout.l_switch);
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Mirrors the registration at the end of onResume, so summaries are not recomputed while
        // the fragment is paused.
        SAgentClientChildSettingActivity.preferenceScreen.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Fills the summary of each key in prefKeys once before the change listener is registered,
        // since no change event arrives for values already stored.
        for (String current : SAgentClientChildSettingActivity.prefKeys) {
            SharedPreferences sharedPrefs = SAgentClientChildSettingActivity.preferenceScreen.getSharedPreferences();
            updateSummary(sharedPrefs, current);
        }
        // From here until onPause every stored change reaches updateSummary; the two switches are
        // then checked from SettingUtil rather than from their own stored values.
        SAgentClientChildSettingActivity.preferenceScreen.getSharedPreferences().registerOnSharedPreferenceChangeListener(this.preferenceListener);
        ((CheckBoxPreference) SAgentClientChildSettingActivity.preferenceScreen.findPreference("prefkey_song_title_speak_type")).setChecked(SettingUtil.setMusicNotificationSwitch(mContext));
        ((CheckBoxPreference) SAgentClientChildSettingActivity.preferenceScreen.findPreference("prefley_privacy_setting")).setChecked(SettingUtil.isPrivacySettingEnabled(mContext));
        SAgentClientViewModel.isTestRunning();
        // Hides the debug category when both the main_setting screen and the category are found.
        // onStart runs before onResume, so the debug listeners are wired before this removal; if
        // the removal takes effect, a later onStart no longer finds the category and wires none.
        PreferenceScreen prefScreen = (PreferenceScreen) SAgentClientChildSettingActivity.preferenceScreen.findPreference("main_setting");
        PreferenceGroup categoryGroup = (PreferenceGroup) this.findPreference("category_debug_key");
        if ((null != prefScreen) && (null != categoryGroup)) {
            prefScreen.removePreference(categoryGroup);
        }
        Context ctx = this.mContext;
        // On every resume vibration_key is forced back to false in the default preferences; commit
        // writes synchronously, so the value is stored before onResume returns.
        boolean requested =
                PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("vibration_key", false);
        if (requested) {
            SharedPreferences.Editor editor =
                    PreferenceManager.getDefaultSharedPreferences(ctx).edit();
            editor.putBoolean("vibration_key", false);
            editor.commit();
        }
        // Likewise, when SettingUtil reports auto-stop as off, auto_stop_mode_key is written as
        // true with a synchronous commit.
        boolean sw = true == SettingUtil.isAutoStopMode(this.mContext);
        if (!sw) {
            SharedPreferences.Editor editor2 =
                    PreferenceManager.getDefaultSharedPreferences(this.mContext).edit();
            editor2.putBoolean("auto_stop_mode_key", true);
            editor2.commit();
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Re-read on every start; updateSummary reads the temperature unit from it, and onResume,
        // which calls updateSummary, runs after this.
        SAgentClientChildSettingActivity.userPreference = (UserPreference) PreferenceManager2.getInstance().getPreference(UserPreference.class);
        SAgentClientChildSettingActivity.cachedSetting = null;
        // Debug listeners are wired only while the debug category is still in the hierarchy and
        // the activity is alive.
        boolean isDebug = this.findPreference("category_debug_key") != null;
        if (isDebug && isActivityAlive()) {
            findPreference("noti_test_key").setOnPreferenceClickListener(new StopSpeechClickListener(this));
            findPreference("noti_test_reset_key").setOnPreferenceClickListener(new ResetClickListener(this));
            findPreference("noti_test_notice_key").setOnPreferenceClickListener(new TestNoticeClickListener(this));
            findPreference("noti_test_notice_id_plus_key").setOnPreferenceClickListener(new AddOffsetClickListener(this));
            findPreference("oobe_flag_reset").setOnPreferenceClickListener(new DisableSettingsClickListener(this));
            findPreference("test_battery_notification_key").setOnPreferenceClickListener(new RefreshClickListener(this));
            // Created before the layout items below are wired, because LayoutSelectListener calls
            // setLayout on this static instance.
            SAgentClientChildSettingActivity.debugUtil = new SmartConnectDebugUtil(this.mContext);
            findPreference("layout_test_next_key").setOnPreferenceClickListener(new NextLayoutClickListener(this));
            findPreference("layout_test_prev_key").setOnPreferenceClickListener(new PrevLayoutClickListener(this));
            findPreference("layout_test_list_key").setOnPreferenceClickListener(new LayoutListClickListener(this));
            findPreference("layout_test_image_list_key").setOnPreferenceClickListener(new ImagePickClickListener(this));
            findPreference("require_update_test_set_key").setOnPreferenceClickListener(new RequireUpdateClickListener(this));
            findPreference("require_update_test_release_key").setOnPreferenceClickListener(new LatestVersionClickListener(this));
            findPreference("require_re_confirme_test_set_key").setOnPreferenceClickListener(new ReConfirmSetClickListener(this));
            findPreference("require_re_confirme_test_release_key").setOnPreferenceClickListener(new ReConfirmReleaseClickListener(this));
            findPreference("error_count_reset_key").setOnPreferenceClickListener(new ErrorCountResetClickListener(this));
            findPreference("error_count_increment_key").setOnPreferenceClickListener(new ErrorCountIncrementClickListener(this));
            findPreference("telephone_function_key").setOnPreferenceChangeListener(new TelephonyChangeListener(this));
        }
        // Replaced on every start; its messages carry a TtsState in obj.
        SAgentClientChildSettingActivity.mHandler = new Handler(new SampleReadingHandlerCallback(this));
        // The sample and temperature listeners are attached without the activity check, unlike
        // those that follow; both check it themselves when triggered.
        findPreference("prefkey_speech_sample").setOnPreferenceClickListener(new SpeechSampleClickListener(this));
        ((ListPreference) this.findPreference("prefkey_temp_type")).setOnPreferenceChangeListener(new TemperatureChangeListener(this));
        if (isActivityAlive()) {
            this.findPreference("prefkey_readcontents_switch").setOnPreferenceClickListener(new AlarmSetClickListener(this));
        }
        if (isActivityAlive()) {
            this.findPreference("prefkey_song_title_speak_type").setOnPreferenceChangeListener(new SongTitleSpeakListener(this));
        }
        if (isActivityAlive()) {
            this.findPreference("prefley_privacy_setting").setOnPreferenceChangeListener(new PrivacySwitchListener(this));
        }
        if (isActivityAlive()) {
            // Speech engine setup is requested on each start, with a SpeechInitListener bound to
            // this fragment.
            new TtsReinitializer(this.getActivity());
            TtsReinitializer.initSpeechEngine(this.getActivity().getApplicationContext(), new SpeechInitListener(this));
        }
    }

    /**
     * False once the fragment is detached (getActivity returns null) or the activity is finishing;
     * SpeechSampleClickListener and TemperatureChangeListener check it before using the view
     * model.
     */
    final boolean isActivityAlive()
    {
        Activity activity = this.getActivity();
        return activity != null && !activity.isFinishing();
    }

    /**
     * Picks the config by the full string but builds the Locale from the first two characters. For
     * example, "ja_JP" gives "ja" and goes to toshibaSettingSet, and "en_US" gives "en" and goes to
     * googleSettingSet.
     */
    private void saveLocale(String localeString)
    {
        String packageName = this.mContext.getPackageName();
        // localeString must be at least two characters long, or substring throws.
        Locale locale = new Locale(localeString.substring(0, 2));
        if ("ja_JP".equals(localeString)) {
            SAgentClientChildSettingActivity.toshibaSettingSet.save(this.mContext, packageName, locale);
        } else {
            SAgentClientChildSettingActivity.googleSettingSet.save(this.mContext, packageName, locale);
        }
    }

    /**
     * Computes the summary text for one key and sets it on the matching preference; keys not on
     * the screen are ignored. Called from onResume for each key in prefKeys, from
     * SharedPreferenceListener on every stored change, and from loadAvailableLanguages.
     */
    final void updateSummary(SharedPreferences ppref, String key)
    {
        int i;
        Preference preference = SAgentClientChildSettingActivity.preferenceScreen.findPreference(key);
        if (preference != null) {
            String summary = "";
            if (key.equals("prefkey_language_type")) {
                // Falls back to the Locale.US string when nothing is stored, and to the first
                // languageType entry when the value matches no languageValues entry; the arrays
                // are parallel, so the match index picks the label.
                String value = ppref.getString("prefkey_language_type", Locale.US.toString());
                String[] ary = this.resources.getStringArray(R.array.languageValues);
                summary = this.resources.getStringArray(R.array.languageType)[0];
                for (i = 0; i < ary.length; i++) {
                    if (ary[i].equals(value)) {
                        summary = this.resources.getStringArray(R.array.languageType)[i];
                        break;
                    }
                }
            } else if (key.equals("prefkey_speech_speed")) {
                // The stored speed is matched against tts_rate_values, and the same index picks
                // the label from tts_rate_entries and the rate for the active engine. A missing
                // value defaults to 100, and a value with no match leaves the summary empty and
                // pushes no rate.
                String value2 = ppref.getString("prefkey_speech_speed", "100");
                String[] speedValues = this.resources.getStringArray(R.array.tts_rate_values);
                summary = "";
                for (i = 0; i < speedValues.length; i++) {
                    if (speedValues[i].equals(value2)) {
                        summary = this.resources.getStringArray(R.array.tts_rate_entries)[i];
                        if (isActivityAlive()) {
                            TtsEngine ttsEngine = viewModel.getTextToSpeech().getEngine();
                            // The Toshiba engine takes its rate from tts_rate_ja_values at the
                            // same index, while the Google engine uses tts_rate_values itself.
                            if (TtsEngine.TOSHIBA == ttsEngine) {
                                if (isActivityAlive()) {
                                    // Settings are loaded on demand because saveLocale writes
                                    // through the static setting sets.
                                    if (SAgentClientChildSettingActivity.toshibaSettingSet == null) {
                                        SAgentClientChildSettingActivity.loadSettings(mContext, SettingUtil.getLanguageType(mContext));
                                    }
                                    int ttsSpeechRate = Integer.parseInt(this.resources.getStringArray(R.array.tts_rate_ja_values)[i]);
                                    // Entries are percentages: for example "150" gives 1.5f and
                                    // "100" gives 1.0f.
                                    float rate = (float) ttsSpeechRate / (float) 100;
                                    SAgentClientChildSettingActivity.toshibaSpeakParam.setSpeed(rate);
                                    // The Toshiba path always saves under ja_JP, whatever the
                                    // current language.
                                    saveLocale("ja_JP");
                                    // The rate goes to the client manager only while the view
                                    // model reports it available; the local parameters and the
                                    // saved setting change either way.
                                    if (viewModel.isAvailable()) {
                                        ClientManagerFactory.get(mContext.getPackageName()).setSpeechRate(rate);
                                    }
                                }
                            } else if (TtsEngine.GOOGLE == ttsEngine) {
                                if (isActivityAlive()) {
                                    if (SAgentClientChildSettingActivity.googleSettingSet == null) {
                                        SAgentClientChildSettingActivity.loadSettings(mContext, SettingUtil.getLanguageType(mContext));
                                    }
                                    int ttsSpeechRate = Integer.parseInt(this.resources.getStringArray(R.array.tts_rate_values)[i]);
                                    float rate = (float) ttsSpeechRate / (float) 100;
                                    SAgentClientChildSettingActivity.googleSpeakParam.setSpeed(rate);
                                    // The Google path saves under the current language type, which
                                    // decides in saveLocale which setting set is written.
                                    String langType = SettingUtil.getLanguageType(mContext);
                                    saveLocale(langType);
                                    if (viewModel.isAvailable()) {
                                        ClientManagerFactory.get(mContext.getPackageName()).setSpeechRate(rate);
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            } else if (key.equals("prefkey_temp_type")) {
                // Shown from the unit stored in userPreference, not from the list's own value; any
                // unit other than CELSIUS shows the Fahrenheit label.
                int tempUnit = SAgentClientChildSettingActivity.userPreference.getIntValue("temperature_unit_key");
                TemperatureUnit tempUnitType = TemperatureUnit.fromInt(tempUnit);
                if (tempUnitType == TemperatureUnit.CELSIUS) {
                    summary = this.resources.getString(R.string.main_setting_temp_c);
                } else {
                    summary = this.resources.getString(R.string.main_setting_temp_f);
                }
            } else if (key.equals("prefkey_find_phone_ringtone")) {
                // If the stored string yields no ringtone, the summary stays empty and the old one
                // is kept.
                String ringtoneStr = SettingUtil.getFindPhoneRingtone(this.mContext);
                Uri ringtoneUri = Uri.parse(ringtoneStr);
                Ringtone ringtone = RingtoneManager.getRingtone(this.mContext, ringtoneUri);
                if (ringtone != null) {
                    summary = ringtone.getTitle(this.mContext);
                } else {
                    summary = "";
                }
            } else if (key.equals("prefkey_area_manual")) {
                summary = SettingUtil.getNickname(mContext);
            } else {
                String msg = "Preference Key error! key=" + key;
            }
            // An empty result never clears text, so the preference keeps whatever summary it
            // showed before.
            boolean isEmpty = summary.isEmpty();
            if (!isEmpty) {
                String setMsg = "setSummary! key=" + key + " summary=" + summary;
                preference.setSummary(summary);
            }
        }
    }

    /**
     * Returns FAIL without speaking once the activity is gone. PLAY only means speech was
     * requested; completion is reported to TtsStopCallback.
     */
    final TtsState startSampleSpeech(String text)
    {
        TtsState status;
        if (!isActivityAlive()) {
            status = TtsState.FAIL;
        } else {
            viewModel.speakText(text, new TtsStopCallback(this));
            status = TtsState.PLAY;
        }
        return status;
    }

    /**
     * Shows the language the engine was set up for, once it is ready. Called on a worker thread,
     * so the summary is set on the main thread.
     */
    final void loadAvailableLanguages()
    {
        new TaskRunner().post(new Runnable() {
            @Override
            public void run() {
                // Only the language summary is refreshed, read from the published screen's shared
                // preferences.
                updateSummary(SAgentClientChildSettingActivity.preferenceScreen.getSharedPreferences(), "prefkey_language_type");
            }
        });
    }

    /**
     * Delegates shutdown to the view model's deactivate; no state in this fragment is reset.
     */
    final void releaseSpeechController()
    {
        viewModel.deactivate();
    }
}
