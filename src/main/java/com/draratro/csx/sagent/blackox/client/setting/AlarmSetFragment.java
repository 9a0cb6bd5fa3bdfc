/*
 * Shows the alarm read-out settings: three preference entries (name, weather, schedule) under a
 * switch that turns reading of contents on or off, inside a custom inline layout. State is shared
 * through static fields of SAgentClientAlarmSetActivity. onCreateView installs the playback
 * Handler, the list view and the start and select types; the listeners it creates write the touch
 * X and the playback state, which other classes read. onResume registers the activity's
 * shared-preference listener and refreshes summaries, and onPause unregisters it, so the listener
 * runs only while the screen is in the foreground.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

import jp.co.draratro.agent.voicecontrol2.R;

public final class AlarmSetFragment extends PreferenceFragment {
    /**
     * The keys refreshSummaries walks; a key missing from sagent_alarm_set is skipped there,
     * because its preference is null.
     */
    private final String[] alarmPreferenceKeys = new String[] {
            "prefkey_alarm_set_name",
            "prefkey_alarm_set_weather",
            "prefkey_alarm_set_schedule"
    };

    /**
     * The location screen is not opened while a sample is being read out.
     */
    static boolean isLocationSetBlocked() {
        // Reads the shared playback state written by AlarmSetHandlerCallback and
        // NameButtonClickListener; it is true only while that state is PLAY.
        return SAgentClientAlarmSetActivity.playState == PlaybackState.PLAY;
    }

    /**
     * Reapplies each entry's summary and enabled state from SettingUtil. It runs on resume and
     * after the name dialog closes by OK or Cancel. Every entry is enabled only while reading of
     * contents is on.
     */
    final void refreshSummaries() {
        Activity activity = getActivity();
        boolean readContents = SettingUtil.isReadContentsEnabled(activity.getApplication());

        for (String key : alarmPreferenceKeys) {
            String summary = "";
            Preference pref = findPreference(key);
            if (pref != null) {
                if ("prefkey_alarm_set_name".equals(key)) {
                    // An empty saved name forces the name entry unchecked.
                    if (SettingUtil.getSetName(activity.getApplication()).isEmpty()) {
                        ((TwoStatePreference) pref).setChecked(false);
                    }
                    // Shows the saved name, or the default nickname string when no name is saved.
                    summary = SettingUtil.getSetName(activity.getApplication());
                    if (summary.isEmpty()) {
                        summary = getResources().getString(R.string.main_setting_set_nickname_default);
                    }
                } else if ("prefkey_alarm_set_weather".equals(key)) {
                    // The weather entry's summary is the nickname. The schedule entry keeps an
                    // empty summary here, so its XML summary is left in place.
                    summary = SettingUtil.getNickname(activity.getApplication());
                }

                // An empty summary leaves the entry's current summary as it is rather than
                // clearing it.
                if (!summary.isEmpty()) {
                    pref.setSummary(summary);
                }

                pref.setEnabled(readContents);
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The layout must contain a list with id android.R.id.list, because PreferenceFragment
        // puts its preferences into that list.
        View rootView = inflater.inflate(R.layout.sagent_oobe_morning_inline, container, false);

        addPreferencesFromResource(R.xml.sagent_alarm_set);

        Preference name = findPreference("prefkey_alarm_set_name");

        // Replaces the shared handler each time the view is built. SpeakRunnable and
        // SpeechCallback send playback states to it, and AlarmSetHandlerCallback stores them.
        SAgentClientAlarmSetActivity.mHandler = new Handler(new AlarmSetHandlerCallback(this));
        name.setOnPreferenceClickListener(new NameClickListener(this));

        final Preference rainNum = findPreference("prefkey_alarm_set_weather");
        rainNum.setOnPreferenceClickListener(new LocationSwitchListener(this));

        final Preference schedule = findPreference("prefkey_alarm_set_schedule");
        schedule.setOnPreferenceClickListener(new PreferenceClickHandler(this));

        // 音声出力設定
        final BaseActivity activity = (BaseActivity)getActivity();
        SwitchCompat switchView = (SwitchCompat)rootView.findViewById(R.id.morning_switch);
        switchView.setTextColor(getResources().getColor(R.color.color_dark_primary_text));
        // The label and the checked state follow the stored setting. The listener is attached
        // after setChecked, so this first setChecked does not fire it or write the setting.
        if (SettingUtil.isReadContentsEnabled(activity.getApplication())) {
            switchView.setText(getResources().getString(R.string.main_setting_stats_on));
        } else {
            switchView.setText(getResources().getString(R.string.main_setting_stats_off));
        }
        switchView.setChecked(SettingUtil.isReadContentsEnabled(activity.getApplication()));
        switchView.setOnCheckedChangeListener(new ReadContentsCheckedListener(this, activity, switchView));

        final Intent intent = activity.getIntent();
        if (null != intent) {
            // When the extras are missing, start type defaults to 0 and select type to 3.
            SAgentClientAlarmSetActivity.startType = intent.getIntExtra(
                    "extra_key_start_type", 0);
            SAgentClientAlarmSetActivity.selectType = intent.getIntExtra(
                    "extra_select_type_key", 3);
        }

        // NameClickListener reads this list's second child, together with the touch X recorded by
        // the listener set here, to tell a checkbox tap from a row tap.
        SAgentClientAlarmSetActivity.listView = rootView.findViewById(android.R.id.list);
        SAgentClientAlarmSetActivity.listView.setOnTouchListener(new AlarmTouchListener(this));

        Configuration configuration = activity.getResources().getConfiguration();

        // Start type 0 hides the introduction area and the footer. Start type 1 logs the OOBE step
        // and hides the action bar. Any other value changes neither.
        if (SAgentClientAlarmSetActivity.startType == 0) {
            rootView.findViewById(R.id.introduce_area).setVisibility(View.GONE);
            rootView.findViewById(R.id.footer).setVisibility(View.GONE);

            // 縦画面以外かつ最小画面幅600dp未満
            boolean isLandscape = (configuration.orientation != Configuration.ORIENTATION_PORTRAIT)
                    && (configuration.smallestScreenWidthDp < 600);
            // Example: a phone held sideways with smallestScreenWidthDp 360 gets a vertical layout
            // and a fixed-width preference area. A device at 600dp or wider keeps the layout in
            // both orientations.
            if (isLandscape) {
                Resources resources = getResources();
                LinearLayout layout = (LinearLayout)rootView.findViewById(R.id.root);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundColor(resources.getColor(R.color.color_horizontal_screen_background));

                LinearLayout prefLayout = (LinearLayout)rootView.findViewById(R.id.preference_area);
                ViewGroup.LayoutParams param = prefLayout.getLayoutParams();
                param.width = (int)resources.getDimension(R.dimen.width_horizontal_screen_contents_area_A);

                prefLayout.setLayoutParams(param);
            }
        } else if (1 == SAgentClientAlarmSetActivity.startType) {
            // loggingEvent
            ((SAgentClientApplication)activity.getApplication()).logEvent(
                    new SAgentClientLoggingLog("OOBE_STEP", "STEP02"));
            // Hide action bar
            activity.hideActionBar();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        // Undoes the registration made in onResume, so each resume and pause pair adds and removes
        // the same listener once.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(SAgentClientAlarmSetActivity.preferenceChangeListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(SAgentClientAlarmSetActivity.preferenceChangeListener);

        refreshSummaries();

        Activity activity = getActivity();
        // When the OOBE try screen has left an exit reason, this screen closes on resume. Before
        // it closes, a stored manual area list holding exactly one entry is written back through
        // setAreaManual.
        if (OobeDestination.NONE != SAgentClientOobeTryActivity.getExitReason()) {
            String[] viewAreas = SettingUtil.getAreaManual(activity.getApplication());
            if (viewAreas.length == 1) {
                SettingUtil.setAreaManual(activity.getApplication(), viewAreas[0]);
            }
            activity.finish();
        }
    }
}
