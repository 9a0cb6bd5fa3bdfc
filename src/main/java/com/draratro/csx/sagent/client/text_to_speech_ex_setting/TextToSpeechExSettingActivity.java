/*
 * Settings screen for the Toshiba speech parameters of each agent, kept as one Japanese setting
 * set. On every resume it loads that set either from JSON in the client setting store or from
 * local storage. It then records the engine in use and switches the shared engine to TOSHIBA,
 * passing the load mode to EngineInitializedCallback. setupViews fills the agent spinner and binds
 * four sliders with reset buttons, plus the sentence, voice, speak and back buttons, to listener
 * objects that receive the activity itself. saveSettings writes to whichever store loadSettings
 * read, and onPause hands the engine back to the one recorded on resume.
 */
package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.draratro.csx.sagent.client.preference.ClientSettingStore;
import com.draratro.csx.sagent.client.spinner.MultilineSpinnerAdapter;
import com.draratro.csx.sagent.client.widget.UiControlEditText;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechEngine;
import com.draratro.csx.sagent.text_to_speech_ex.TtsEngine;
import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSettingPreference;
import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSettingSet;
import com.draratro.csx.sagent.text_to_speech_ex_setting.toshiba.ToshibaTextToSpeechExSetting;
import com.draratro.csx.sagent.text_to_speech_ex_setting.toshiba.ToshibaTextToSpeechExSettingSet;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Locale;

public final class TextToSpeechExSettingActivity extends Activity {

    /**
     * Setting set being edited; it is replaced on every resume, so nothing should hold on to an
     * old instance across a pause.
     */
    ToshibaTextToSpeechExSettingSet settingSet;

    /**
     * Engine controller, created anew in each onResume; onPause calls it unconditionally, so it
     * must be set by then, and releaseManager clears it.
     */
    TextToSpeechEngine manager;

    /**
     * Engine that was active before this screen switched to TOSHIBA, restored in onPause.
     */
    private TtsEngine engineHandle;

    /**
     * With reloadFromService, reads the JSON stored under the Japanese language key. If parsing
     * throws JsonParseException or yields null, it falls back to the local set and resets it.
     * Without reloadFromService, it loads the local set unchanged.
     */
    final void loadSettings(final boolean reloadFromService) {
        final Context context = this.getApplicationContext();
        // The package name is the client id, used both as the key for the setting-store instance
        // and for local load and save.
        final String clientId = context.getPackageName();

        if (reloadFromService) {
            // The JSON is keyed by the preference class and the language code of Locale.JAPANESE
            // ("ja"), the same key saveSettings writes under.
            final String rawJson = ClientSettingStore.getInstance(clientId)
                    .loadJson(TextToSpeechExSettingPreference.class, Locale.JAPANESE.getLanguage());

            // The parse failure is kept rather than rethrown, so a thrown JsonParseException and a
            // null result take the same fallback path.
            JsonParseException jsonException = null;
            try {
                this.settingSet = new Gson().fromJson(rawJson, ToshibaTextToSpeechExSettingSet.class);
            } catch (final JsonParseException e) {
                jsonException = e;
            }

            @SuppressWarnings("null")
            final boolean hasError = (jsonException != null ||
                    null == this.settingSet);

            if (hasError) {
                // Fallback: the locally stored set replaces the unusable service data, and reset
                // runs on it.
                this.settingSet = ToshibaTextToSpeechExSettingSet.load(context, clientId, Locale.JAPANESE);
                this.settingSet.reset();
            }
        } else {
            this.settingSet = ToshibaTextToSpeechExSettingSet.load(context, clientId, Locale.JAPANESE);
        }
    }

    /**
     * Clears the activity's engine reference; it always returns null, so a caller can assign the
     * result in one step.
     */
    static TextToSpeechEngine releaseManager(final TextToSpeechExSettingActivity activity) {
        activity.manager = null;
        return null;
    }

    // Binds the setting views to the currently selected Toshiba speak parameters.
    static void setupViews(final TextToSpeechExSettingActivity activity, final boolean onService) {
        // Both casts throw ClassCastException if the selected setting is not a Toshiba setting
        // with Toshiba speak parameters, so the set must hold only Toshiba entries.
        final ToshibaTextToSpeechExSpeakParam param = ToshibaTextToSpeechExSpeakParam.class
                .cast(ToshibaTextToSpeechExSetting.class.cast(activity.settingSet.getSelectedSetting()).getSpeakParam());
        final Spinner agentSpinner = (Spinner) activity.findViewById(ViewIds.Spinner_Agents);
        final MultilineSpinnerAdapter adapter = new MultilineSpinnerAdapter(activity, agentSpinner,
                Layouts.ssd_spinner_multiline_item, Layouts.ssd_spinner_multiline_dropdown_item);
        final TextView pitchMinimum = (TextView) activity.findViewById(ViewIds.TextView_Pitch_Minimum);
        final TextView pitchMaximum = (TextView) activity.findViewById(ViewIds.TextView_Pitch_Maximum);
        final TextView pitchCurrent = (TextView) activity.findViewById(ViewIds.TextView_Pitch_Current);
        final SeekBar pitchBar = (SeekBar) activity.findViewById(ViewIds.SeekBar_Pitch);
        final Button pitchReset = (Button) activity.findViewById(ViewIds.Button_Pitch_Reset);
        final TextView speedMinimum = (TextView) activity.findViewById(ViewIds.TextView_Speed_Minimum);
        final TextView speedMaximum = (TextView) activity.findViewById(ViewIds.TextView_Speed_Maximum);
        final TextView speedCurrent = (TextView) activity.findViewById(ViewIds.TextView_Speed_Current);
        final SeekBar speedBar = (SeekBar) activity.findViewById(ViewIds.SeekBar_Speed);
        final Button speedReset = (Button) activity.findViewById(ViewIds.Button_Speed_Reset);
        final TextView depthMinimum = (TextView) activity.findViewById(ViewIds.TextView_Depth_Minimum);
        final TextView depthMaximum = (TextView) activity.findViewById(ViewIds.TextView_Depth_Maximum);
        final TextView depthCurrent = (TextView) activity.findViewById(ViewIds.TextView_Depth_Current);
        final SeekBar depthBar = (SeekBar) activity.findViewById(ViewIds.SeekBar_Depth);
        final Button depthReset = (Button) activity.findViewById(ViewIds.Button_Depth_Reset);
        final TextView volumeMinimum = (TextView) activity.findViewById(ViewIds.TextView_Volume_Minimum);
        final TextView volumeMaximum = (TextView) activity.findViewById(ViewIds.TextView_Volume_Maximum);
        final TextView volumeCurrent = (TextView) activity.findViewById(ViewIds.TextView_Volume_Current);
        final SeekBar volumeBar = (SeekBar) activity.findViewById(ViewIds.SeekBar_Volume);
        final Button volumeReset = (Button) activity.findViewById(ViewIds.Button_Volume_Reset);
        final UiControlEditText sentenceText = (UiControlEditText) activity.findViewById(ViewIds.EditText_Sentence);
        final Button sentenceVoiceButton = (Button) activity.findViewById(ViewIds.Button_Sentence_Voice);
        final Button speakButton = (Button) activity.findViewById(ViewIds.Button_Speak);
        final Button backButton = (Button) activity.findViewById(ViewIds.Button_Back);

        final TextToSpeechExSettingSet settings = activity.settingSet;
        final int selectedIndex = activity.settingSet.getSelectedIndex();
        // The list is cleared and refilled in index order, so spinner position i is setting i and
        // setSelection(selectedIndex) shows the selected agent.
        adapter.items.clear();
        for (int index = 0; index < settings.getSize(); index++) {
            adapter.items.add(settings.getSetting(index));
        }
        adapter.spinner.setSelection(selectedIndex);
        // The listener is given the current-value labels and bars so that choosing another agent
        // can refresh all four controls.
        adapter.selectionListener = new AgentSelectionListener(activity, adapter, onService, pitchCurrent, pitchBar,
                speedCurrent, speedBar, depthCurrent, depthBar, volumeCurrent, volumeBar);

        pitchMinimum.setText(String.format("%4.2f", Float.valueOf(0.76F)));
        pitchMaximum.setText(String.format("%4.2f", Float.valueOf(1.32F)));
        pitchCurrent.setText(String.format("%4.2f", Float.valueOf(param.getPitch())));
        // Pitch 0.76 to 1.32 maps to progress 0 to 56 in steps of 0.01; pitch 1.00 gives about 24.
        // The int cast truncates, while speed below uses Math.round.
        pitchBar.setMax(56);
        pitchBar.setProgress((int) ((param.getPitch() - 0.76F) * 100.0F));
        pitchBar.setOnSeekBarChangeListener(new PitchChangeListener(activity, pitchCurrent, onService));
        pitchReset.setOnClickListener(new PitchResetListener(activity, onService, pitchCurrent, pitchBar));

        speedMinimum.setText(String.format("%4.2f", Float.valueOf(0.6F)));
        speedMaximum.setText(String.format("%4.2f", Float.valueOf(1.63F)));
        speedCurrent.setText(String.format("%4.2f", Float.valueOf(param.getSpeed())));
        // Speed 0.60 to 1.63 maps to progress 0 to 103; speed 1.00 gives round(40.0) = 40.
        speedBar.setMax(103);
        speedBar.setProgress(Math.round((param.getSpeed() - 0.6F) * 100.0F));
        speedBar.setOnSeekBarChangeListener(new SpeedChangeListener(activity, speedCurrent, onService));
        speedReset.setOnClickListener(new SpeedResetListener(activity, onService, speedCurrent, speedBar));

        depthMinimum.setText(String.format("%+d", Integer.valueOf(-4)));
        depthMaximum.setText(String.format("%+d", Integer.valueOf(4)));
        depthCurrent.setText(String.format("%+d", Integer.valueOf(param.getDepth())));
        // Depth -4 to +4 is shifted by 4 into progress 0 to 8, so depth 0 sits at 4 and depth -4
        // at 0.
        depthBar.setMax(8);
        depthBar.setProgress(param.getDepth() + 4);
        depthBar.setOnSeekBarChangeListener(new DepthChangeListener(activity, depthCurrent, onService));
        depthReset.setOnClickListener(new DepthResetListener(activity, onService, depthCurrent, depthBar));

        volumeMinimum.setText(String.format("%d", Integer.valueOf(0)));
        volumeMaximum.setText(String.format("%d", Integer.valueOf(100)));
        volumeCurrent.setText(String.format("%d", Integer.valueOf(param.getVolume())));
        // Volume 0 to 100 maps one to one onto progress; the +0 is the offset, matching the other
        // sliders' minimum.
        volumeBar.setMax(100);
        volumeBar.setProgress(param.getVolume() + 0);
        volumeBar.setOnSeekBarChangeListener(new VolumeChangeListener(activity, volumeCurrent, onService));
        volumeReset.setOnClickListener(new VolumeResetListener(activity, onService, volumeCurrent, volumeBar));

        // Puts the cursor after any existing sentence text.
        sentenceText.setSelection(sentenceText.getText().length());
        sentenceVoiceButton.setOnClickListener(new VoiceInputListener(activity));
        speakButton.setOnClickListener(new SpeakListener(activity, sentenceText));
        backButton.setOnClickListener(new BackListener(activity));
    }

    static void saveSettings(final TextToSpeechExSettingActivity activity, final boolean saveToService) {
        final String clientId = activity.getApplicationContext().getPackageName();
        // Service mode serializes the whole set with Gson under the same class and language key
        // loadSettings reads, so the two round-trip.
        if (saveToService) {
            ClientSettingStore.getInstance(clientId)
                    .saveJson(TextToSpeechExSettingPreference.class, Locale.JAPANESE.getLanguage(),
                    new Gson().toJson(activity.settingSet));
        } else {
            activity.settingSet.save(activity.getApplicationContext(), clientId, Locale.JAPANESE);
        }
    }

    @Override
    protected final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 0 carries speech recognition results; a cancelled or failed recognition
            // leaves the sentence unchanged.
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    final ArrayList<String> matches = data.getStringArrayListExtra(
                            RecognizerIntent.EXTRA_RESULTS);
                    if (matches != null) {
                        // Only the first match is used, which the recognizer lists as its best
                        // result.
                        final String text = matches.get(0);
                        final EditText editText = (EditText) this.findViewById(ViewIds.EditText_Sentence);
                        editText.setText(text);
                        // Moves the cursor to the end of the recognized text.
                        editText.setSelection(text.length());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(Layouts.activity_text_to_speech_ex_setting);

        // Hardware volume keys adjust the media stream while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // Switch back to the engine that was in use before this screen was shown.
        this.manager.setEngine(this.engineHandle, null, new EngineTerminatedCallback(this));
    }

    @Override
    protected final void onResume() {
        super.onResume();

        final Intent intent = this.getIntent();
        // The "settingOnService" extra picks the load source; without it, local storage is used.
        final boolean reloadFromService = intent.getBooleanExtra("settingOnService", false);
        this.loadSettings(reloadFromService);
        // reset runs on every resume after either load path, even when loadSettings already reset
        // the fallback set.
        this.settingSet.reset();

        this.manager = new TextToSpeechEngine(this);
        // Must be read before setEngine below, or onPause would restore TOSHIBA instead of the
        // engine used before.
        this.engineHandle = this.manager.getEngine();
        // The load mode is handed on to the initialization callback, which runs once the TOSHIBA
        // engine is set.
        this.manager.setEngine(TtsEngine.TOSHIBA, null,
                new EngineInitializedCallback(this, reloadFromService));
    }
}
