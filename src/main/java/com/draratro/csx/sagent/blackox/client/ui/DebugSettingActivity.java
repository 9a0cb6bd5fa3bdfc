/*
 * Builds a debug settings screen that shows stored developer options and writes the user's changes
 * back. onResume initializes PreferenceManager2, inflates the layout, looks up the widgets and
 * attaches a listener object to most of them, then calls loadSettingsToViews. That method reads
 * values through a PreferenceWriter, the DebugPreference model and the speech-recognizer settings,
 * and pushes them into the widgets. Most changes are written by the listener objects as the user
 * makes them. onPause writes the free-text fields (server address, port and two sound timing
 * numbers), checks whether the TTS install mode moved away from the value loaded earlier, and then
 * calls PreferenceManager2.save. The layout is inflated again on each resume, so the widget fields
 * are replaced every time.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.UserPreference;
import com.draratro.csx.sagent.client.binder.ClientBinder;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.common.display.DialogDisplayType;
import com.draratro.csx.sagent.client.manager.ClientManager;
import com.draratro.csx.sagent.client.manager.ClientManagerFactory;
import com.draratro.csx.sagent.client.preferences.PreferencesSpeechRecognizerExSettingForAppToService;
import com.draratro.csx.sagent.common.util.common.StringUtil;
import com.draratro.csx.sagent.util.common.ConfirmType;
import com.draratro.csx.sagent.util.common.ReadType;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import org.slf4j.Logger;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * デバッグ設定画面
 */
public class DebugSettingActivity extends Activity {

    /**
     * Tagged with the simple class name; used only to report a missing package in
     * setUploaderServiceEnable2 and onResume.
     */
    static final Logger logger = org.slf4j.LoggerFactory.getLogger(DebugSettingActivity.class
            .getSimpleName());

    /** アプリのバージョン */
    private TextView versionNameView;

    /** ユーザーID */
    private TextView userIdView;

    /** デバッグウィジェット */
    private CheckBox debugWidgetCheckBox;

    /** サーバー設定とポート番号 */
    EditText coreServerAddressEditText;
    /**
     * Holds the port as free text; onPause stores whatever was typed, with no parsing or range
     * check.
     */
    private EditText coreServerPortEditText;

    /** サーバーアドレスの選択 */
    Spinner serverUrlSpinner;

    /** デバイス種別の選択 */
    EnvironmentSpinnerAdapter deviceTypeAdapter;
    /**
     * Its selection comes from deviceTypeAdapter.getPosition applied to the stored device type
     * string.
     */
    private Spinner deviceTypeSpinner;

    /** 表示タイプの選択 */
    DisplayModeSpinnerAdapter dialogTypeAdapter;
    /**
     * Its position is found by turning the stored int into a DialogDisplayType and asking
     * dialogTypeAdapter for that value's index.
     */
    private Spinner dialogTypeSpinner;

    /** 言語 */
    PipeSeparatedSpinnerAdapter languageAdapter;
    /**
     * Items are pipe-separated strings; loadSettingsToViews matches the stored language against
     * the second field of each item.
     */
    private Spinner languageSpinner;

    /** 確認タイプ */
    private RadioGroup confirmTypeGroup;

    /** 読上げタイプ */
    private RadioGroup readTypeGroup;

    /** ログ出力レベル */
    private RadioGroup logLevelGroup;

    /** 音声認識エンジンの選択 */
    private RadioGroup speechRecognizerGroup;

    /** 音声認識の開発用Core接続先 */
    private CheckBox useDevelopmentServerCheckBox;

    /** メモリ使用状況表示TextView */
    private TextView memoryTextView;

    /** timeline表示有効化 */
    private CheckBox timelineVisibleCheckBox;

    /** Headset使用有効化 */
    private CheckBox headsetEnableCheckBox;

    /** uxDebug有効化 */
    private CheckBox uxDebugCheckBox;

    /** uploader有効化 */
    private CheckBox uploaderEnableCheckBox;

    /** uploader有効化チェックボックスのリスナー */
    private CompoundButton.OnCheckedChangeListener uploaderCheckedListener = new DebugCheckedListener(this);

    /** 音声認識結果録音の有効化チェックボックス */
    private CheckBox voiceRecordingCheckBox;

    /** 音声認識結果録音のパス */
    private EditText voiceRecordingPathEditText;

    /** 音声再生タイミング設定 */
    private EditText soundPlayerWaitingDelayEditText;
    /**
     * Filled from the stored int in loadSettingsToViews, then parsed back and clamped in onPause,
     * where 2500 is used if the text is not a number.
     */
    private EditText soundPlayerWaitingIntervalEditText;

    /** タイマー設定の有効化チェックボックス */
    private CheckBox timerAvailableCheckBox;

    /** 電話発信の有効化チェックボックス */
    private CheckBox phoneAvailableCheckBox;

    /** TTSDataインストール有効化 */
    private RadioGroup ttsDataInstallGroup;

    /** TTSDataインストールモード保持用 */
    private int ttsDataInstallType;

    /** 連続双方向会話モード */
    private CheckBox autoStartAfterCancelCheckBox;

    /** 履歴削除ボタン */
    private Button deleteHistoryButton;

    /** 内部データ表示ボタン */
    private Button displayInternalDataButton;

    /** BGM音量調整SeekBar */
    private SeekBar bgmVolumeSeekBar;

    /** BGM音量表示TextView */
    TextView bgmVolumeTextView;

    /** ServiceStatusのURL選択 */
    private Spinner serviceStatusSpinner;

    /** AccuWeatherの開発用接続先選択 */
    private Spinner accuWeatherServiceSpinner;

    /** アラーム/イベント天気予報地域選択 */
    private RadioGroup alarmEventWeatherGroup;

    /** サーバーアドレス追加ボタン */
    private Button updateServerAddressButton;

    /** デバッグ設定用SharedPreference */
    DebugPreference debugPreference;

    /** ユーザー情報設定用SharedPreference */
    private UserPreference userPreference;

    /** 音声認識設定(アプリ->Service用)のreadWriter */
    PreferencesSpeechRecognizerExSettingForAppToService speechRecognizerSettings;

    /** BGM音量をViewModelに反映 */
    void setBgmVolume(final float volume) {
        // getViewModel can return null, in which case the volume is dropped; nothing here keeps it
        // for a later attempt.
        final SAgentClientViewModel vm = this.getViewModel();
        if (vm != null) {
            vm.setBgmVolume(volume);
        }
    }

    /**
     * Copies stored values into the widgets. It must run after onResume has looked up the widgets
     * and loaded debugPreference, or the field dereferences fail. The listeners are already
     * attached when it runs, so each check or setChecked call that actually changes a state also
     * reaches the matching listener.
     */
    private void loadSettingsToViews() {
        final PreferenceWriter prefWriter = ClientBinder.get(this.getApplicationContext().getPackageName());

        // UserID
        final String userId = prefWriter.getUserId();
        this.userIdView.setText(userId);

        // デバッグウィジェット
        final boolean enabledDebugWidget = this.debugPreference.getBooleanValue("display_debug_widget_key");
        this.debugWidgetCheckBox.setChecked(enabledDebugWidget);

        // Index into the ServerSettingItems array. It must be within the array's bounds, because
        // it is used both as a write index and as the spinner selection.
        final int urlListPosition = this.debugPreference.getIntValue("select_core_server_url_pos_key");

        // Core サーバー
        final String usingUrl = prefWriter.getString(DebugPreference.class, "core_server_url_key");
        this.coreServerAddressEditText.setText(usingUrl);
        final String[] serverURLListItems = this.getResources().getStringArray(R.array.ServerSettingItems);
        // The stored URL overwrites the slot at the saved position. For example, with items [A, B,
        // C], position 2 and stored URL X, the spinner shows [A, B, X] with X selected. An empty
        // stored URL leaves the resource list unchanged.
        if (!StringUtil.isEmpty(usingUrl)) {
            serverURLListItems[urlListPosition] = usingUrl;
        }
        // This adapter replaces the one installed in onResume, so here the saved position decides
        // which slot shows the stored URL, not the last-slot rule used there.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, serverURLListItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.serverUrlSpinner.setAdapter(adapter);
        this.serverUrlSpinner.setSelection(urlListPosition);

        // ポート番号
        final String sever_port = prefWriter.getString(DebugPreference.class, "core_server_port_key");
        this.coreServerPortEditText.setText(sever_port);

        // デバイス種別
        final String typeString = this.debugPreference.getStringValue("device_type_key");
        final int devicePosition = deviceTypeAdapter.getPosition(typeString);
        this.deviceTypeSpinner.setSelection(devicePosition);

        // 表示タイプ
        final int rawDialogTypeValue = prefWriter.getInt(DebugPreference.class, "dialog_type_debug_setting_key");
        final DialogDisplayType dialogType = DialogDisplayType.fromValue(rawDialogTypeValue);
        final int dialogTypePosition = dialogTypeAdapter.getPosition(dialogType);
        this.dialogTypeSpinner.setSelection(dialogTypePosition);

        // 言語
        final String language = SettingUtil.getLanguageType(this);
        // Stays 0 when no item matches, so the first language is selected by default.
        int langPosition = 0;
        for (int i = 0; i < this.languageSpinner.getCount(); i++) {
            // Takes the field after the first pipe; the -1 limit keeps empty fields, so "label|"
            // yields an empty second field. An item with no pipe has no index 1 and throws
            // ArrayIndexOutOfBoundsException.
            if (language.equals(((String) this.languageSpinner.getItemAtPosition(i)).split("\\|", -1)[1])) {
                langPosition = i;
                break;
            }
        }
        this.languageSpinner.setSelection(langPosition);

        // 確認タイプ
        final int confirmValue = prefWriter.getInt(DebugPreference.class,
                "confirm_type_key");
        final ConfirmType confirmType = ConfirmType.fromInt(confirmValue);
        // Only ConfirmType.SIMPLE selects the simple button; every other decoded value falls back
        // to the normal button.
        this.confirmTypeGroup.check(confirmType == ConfirmType.SIMPLE ? R.id.radio_confirm_type_simple
                : R.id.radio_confirm_type_normal);

        // 読上げタイプ
        final int readTypeValue = prefWriter.getInt(DebugPreference.class, "read_type_key");
        final ReadType readType = ReadType.valueOf(readTypeValue);

        // Only ReadType.READ_ON checks the on button; any other value shows off.
        this.readTypeGroup.check(readType == ReadType.READ_ON ? R.id.radio_read_type_on
                : R.id.radio_read_type_off);

        // ログ出力レベル
        int logLevel = prefWriter.getInt(DebugPreference.class, "output_log_level_key");
        // -1 passed to RadioGroup.check clears the selection, so any stored level other than 0 or
        // 2 leaves no log-level button checked.
        int radioBtnId = -1;
        switch (logLevel) {
        case 0:
            radioBtnId = R.id.radioBtnLogNone;
            break;
        case 2:
            radioBtnId = R.id.radioBtnLogTrace;
            break;
        default:
        }
        this.logLevelGroup.check(radioBtnId);

        // 音声認識エンジンの選択
        final int speechRecognizerType = prefWriter.getInt(DebugPreference.class, "select_speech_recognizer_type_key");
        // Stored value 0 selects the default button, and values 2 and 1 select the two other
        // engine buttons. Anything else stays at -1 and clears the group.
        int speechRecognizerId = -1;
        switch (speechRecognizerType) {
        case 0:
            speechRecognizerId = R.id.defaultRadio;
            break;
        case 2:
            speechRecognizerId = R.id.nuanceRadio;
            break;
        case 1:
            speechRecognizerId = R.id.googleRadio;
            break;
        }
        this.speechRecognizerGroup.check(speechRecognizerId);

        // 音声認識の開発用Core接続の有効化
        final boolean isDevelopmentServerEnabled = prefWriter.getBoolean(DebugPreference.class,
                "speech_recognizer_use_development_server_key");
        this.useDevelopmentServerCheckBox.setChecked(isDevelopmentServerEnabled);

        // timeline表示有効化
        final boolean timelineVisible = debugPreference.getBooleanValue("timeline_visible_key");
        this.timelineVisibleCheckBox.setChecked(timelineVisible);

        // 音声認識結果録音の有効化
        this.speechRecognizerSettings = PreferencesSpeechRecognizerExSettingForAppToService.load(this);
        // Kept in a field so that the recording checkbox and path both read from the same loaded
        // settings object.
        final boolean isSpeechRecordingEnabled = this.speechRecognizerSettings.getSpeechRecording();
        this.voiceRecordingCheckBox.setChecked(isSpeechRecordingEnabled);

        // 音声認識結果録音のパス
        final String voiceRecordingPath = this.speechRecognizerSettings.getSpeechRecordingFilePath();
        this.voiceRecordingPathEditText.setText(voiceRecordingPath);

        // 音声再生 wait time
        final int soundPlayerWaitingDelay = prefWriter.getInt(DebugPreference.class, "soundPlayerWaitingDelay");
        // The delay is shown as decimal text; onPause is the only place that converts it back to
        // an int.
        this.soundPlayerWaitingDelayEditText.setText(String.valueOf(soundPlayerWaitingDelay));

        // 音声再生 wait interval 設定
        final int soundPlayerWaitingInterval = prefWriter
                .getInt(DebugPreference.class, "soundPlayerWaitingInterval");
        this.soundPlayerWaitingIntervalEditText.setText(String.valueOf(soundPlayerWaitingInterval));

        // タイマー設定の有効化/無効化
        boolean isTimerAvaibleBackup = this.debugPreference.getBooleanValue("is_timer_available");
        this.timerAvailableCheckBox.setChecked(isTimerAvaibleBackup);

        // 電話発信の有効化/無効化
        boolean isPhoneAvaibleBackup = this.debugPreference.getBooleanValue("is_phone_available");
        this.phoneAvailableCheckBox.setChecked(isPhoneAvaibleBackup);

        // TTS DataInstall
        this.ttsDataInstallType = prefWriter.getInt(DebugPreference.class, "tts_data_install");
        // Stored 1 selects the development button and 2 selects the test button. Any other value,
        // including 0, selects the product button.
        if (1 == this.ttsDataInstallType) {
            this.ttsDataInstallGroup.check(R.id.radio_tts_data_install_development);
        } else if (2 == this.ttsDataInstallType) {
            this.ttsDataInstallGroup.check(R.id.radio_tts_data_install_test);
        } else {
            this.ttsDataInstallGroup.check(R.id.radio_tts_data_install_product);
        }

        // 連続双方向会話
        boolean isAutoStartAfterCancelEnable = debugPreference.getBooleanValue("auto_start_after_cancel_key");
        this.autoStartAfterCancelCheckBox.setChecked(isAutoStartAfterCancelEnable);
    }

    /**
     * Returns null when getApplication returns null. The cast requires the running Application to
     * be an SAgentClientApplication, otherwise it throws ClassCastException.
     */
    final SAgentClientViewModel getViewModel() {
        SAgentClientApplication application = (SAgentClientApplication) getApplication();
        return application == null ? null : application.getViewModel();
    }

    /**
     * Writes the upload flag into a shared-preferences file that belongs to another installed
     * package, opened through createPackageContext. commit writes synchronously before returning.
     * If that package is not installed, the error is logged and nothing is written.
     */
    @SuppressLint({ "WorldWriteableFiles", "WorldReadableFiles" })
    public final void setUploaderServiceEnable2(final boolean becomeEnable) {
        try {
            final Context socialLogAgentContext = createPackageContext("com.draratro.csx.sagent.uploader", Context.MODE_PRIVATE);
            final SharedPreferences engineSetting = socialLogAgentContext.getSharedPreferences(
                    "SAGENT_UPLOADER_KEY", Context.MODE_WORLD_READABLE | Context.MODE_WORLD_WRITEABLE);
            final SharedPreferences.Editor editor = engineSetting.edit();
            editor.putBoolean("SAGENT_UPLOAD_ENABLE_KEY", becomeEnable);
            editor.commit();
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("setUploaderServiceEnable() NameNotFoundException");
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Only the superclass call happens here; the layout and all widget setup are done in
        // onResume, so they are rebuilt every time the screen returns to the foreground.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause and reads the text fields populated in onResume, so it depends
        // on onResume having run at least once.
        final String clientPackageName = this.getApplicationContext().getPackageName();
        final ClientManager cm = ClientManagerFactory.get(clientPackageName);
        final PreferenceWriter prefWriter = ClientBinder.get(clientPackageName);

        // Address and port are saved exactly as typed, including empty text.
        prefWriter.putString(DebugPreference.class, "core_server_url_key",
                this.coreServerAddressEditText.getText().toString());
        prefWriter.putString(DebugPreference.class, "core_server_port_key",
                this.coreServerPortEditText.getText().toString());

        final String soundPlayerWaitingDelay = this.soundPlayerWaitingDelayEditText.getText().toString();
        int soundPlayerWaitingDelayInt = 0;

        // A non-numeric or empty entry falls back to 200 before clamping.
        try {
            soundPlayerWaitingDelayInt = Integer.parseInt(soundPlayerWaitingDelay);
        } catch (NumberFormatException e) {
            soundPlayerWaitingDelayInt = 200;
        }

        // Clamps the value to 0..9999. For example, "12000" is stored as 9999, "-5" as 0, and
        // "abc" as 200.
        soundPlayerWaitingDelayInt = Math.max(0, soundPlayerWaitingDelayInt);
        soundPlayerWaitingDelayInt = Math.min(9999, soundPlayerWaitingDelayInt);

        prefWriter.putInt(DebugPreference.class, "soundPlayerWaitingDelay", soundPlayerWaitingDelayInt);

        final String soundPlayerWaitingInterval = this.soundPlayerWaitingIntervalEditText.getText().toString();
        int soundPlayerWaitingIntervalInt = 0;

        // The same parse-and-clamp rule as the delay, but the fallback is 2500. For example, ""
        // becomes 2500 and "10000" becomes 9999.
        try {
            soundPlayerWaitingIntervalInt = Integer.parseInt(soundPlayerWaitingInterval);
        } catch (NumberFormatException e) {
            soundPlayerWaitingIntervalInt = 2500;
        }

        soundPlayerWaitingIntervalInt = Math.max(0, soundPlayerWaitingIntervalInt);
        soundPlayerWaitingIntervalInt = Math.min(9999, soundPlayerWaitingIntervalInt);

        prefWriter.putInt(DebugPreference.class, "soundPlayerWaitingInterval", soundPlayerWaitingIntervalInt);

        // Reads the value the TTS listener may have written while the screen was open. For
        // example, loaded 2 and now 0 calls hideError, while loaded 0 and now 2 does nothing.
        final int ttsDataInstallNewType = prefWriter.getInt(DebugPreference.class, "tts_data_install");
        if (this.ttsDataInstallType != ttsDataInstallNewType) {
            // 新規と今回の設定値では、開発もしくは本番いづれかの切り替わりに限定
            if (ttsDataInstallNewType == 0 || ttsDataInstallNewType == 1) {
                cm.hideError();
            }
        }

        // DebugPreferenceModelの値を永続化
        PreferenceManager2.save();
    }

    @Override
    protected void onResume() {
        // Order matters: PreferenceManager2 must be initialized before getInstance supplies the
        // preference models, and the widgets must exist before loadSettingsToViews runs at the
        // end.
        super.onResume();
        final Context context = this.getApplicationContext();
        final String clientPackageName = this.getApplicationContext().getPackageName();
        ClientManagerFactory.get(clientPackageName);
        final PreferenceWriter prefWriter = ClientBinder.get(clientPackageName);
        PreferenceManager2.initialize(context, clientPackageName);
        this.debugPreference = (DebugPreference) PreferenceManager2.getInstance().getPreference(DebugPreference.class);
        this.userPreference = (UserPreference) PreferenceManager2.getInstance().getPreference(UserPreference.class);

        // キーボードの展開の抑制
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // 設定画面のレイアウトインスタンスを生成しレイアウトに反映
        this.setContentView(R.layout.sagent_debug_setting);

        // アプリバージョン名のセット
        this.versionNameView = (TextView) this.findViewById(R.id.textViewVersionName);
        // Shows "versionName (versionCode)", for example "1.2.0 (120)". If the package lookup
        // fails, the view keeps its layout text and the error is logged.
        final PackageManager pm = this.getPackageManager();
        try {
            final PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            this.versionNameView.setText(packageInfo.versionName + " (" + packageInfo.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("onResume() NameNotFoundException");
        }

        // UserID
        this.userIdView = (TextView) this.findViewById(R.id.user_id);

        // デバッグ情報を表示するwidget
        this.debugWidgetCheckBox = (CheckBox) this.findViewById(R.id.checkBox_debug_widget_disp);
        // The listener is attached before loadSettingsToViews sets the checkbox, so restoring a
        // true value reaches it.
        this.debugWidgetCheckBox.setOnCheckedChangeListener(new DebugWidgetListener(this));

        // 最後の選択肢だけ編集できるように
        this.serverUrlSpinner = (Spinner) findViewById(R.id.serverSettingSpinner);
        // The stored URL is looked up in the resource list. An empty or null URL selects item 0,
        // an exact match selects its index, and an unknown URL replaces the last item and selects
        // it. For example, [A, B, C] with stored X becomes [A, B, X] with index 2.
        final String[] serverURLListItems = this.getResources().getStringArray(R.array.ServerSettingItems);
        final String usingUrl = PreferenceManager2.getInstance().getPreference(DebugPreference.class)
                .getStringValue("core_server_url_key");
        if ((usingUrl == null) || "".equals(usingUrl)) {
            this.serverUrlSpinner.setSelection(0);
        }
        else {
            boolean contained = false;
            for (int index = 0; index < serverURLListItems.length; index++) {
                if (!serverURLListItems[index].equals(usingUrl)) {
                    continue;
                } else {
                    this.serverUrlSpinner.setSelection(index);
                    contained = true;
                    break;
                }
            }
            if (!contained) {
                serverURLListItems[serverURLListItems.length - 1] = usingUrl;
                this.serverUrlSpinner.setSelection(serverURLListItems.length - 1);
            }
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, serverURLListItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.serverUrlSpinner.setAdapter(adapter);
        // The listener receives the same PreferenceWriter that loadSettingsToViews and onPause
        // use, so all three write through one writer.
        this.serverUrlSpinner.setOnItemSelectedListener(new CoreServerUrlSelectListener(this, prefWriter));

        this.updateServerAddressButton = (Button) this.findViewById(R.id.updateServerAddressButton);
        this.updateServerAddressButton.setOnClickListener(new ServerUrlAddListener(this, prefWriter));

        // Core サーバ
        this.coreServerAddressEditText = (EditText) findViewById(R.id.coreServerAddressEditText);

        // ポート番号
        this.coreServerPortEditText = (EditText) findViewById(R.id.coreServerPortEditText);

        // デバイス種別
        this.deviceTypeAdapter = new EnvironmentSpinnerAdapter(this);
        this.deviceTypeSpinner = (Spinner) findViewById(R.id.spinner_device_type);
        this.deviceTypeSpinner.setAdapter(deviceTypeAdapter);
        this.deviceTypeSpinner.setOnItemSelectedListener(new DeviceTypeSelectListener(this));

        // 表示タイプ
        this.dialogTypeAdapter = new DisplayModeSpinnerAdapter(this);
        this.dialogTypeSpinner = (Spinner) findViewById(R.id.spinner_dialog_type_debug_setting);
        this.dialogTypeSpinner.setAdapter(dialogTypeAdapter);
        this.dialogTypeSpinner.setOnItemSelectedListener(new DialogTypeSelectListener(this, prefWriter));

        // 言語
        this.languageAdapter = new PipeSeparatedSpinnerAdapter(this,
                context.getResources().getStringArray(R.array.debug_language_items));
        this.languageSpinner = (Spinner) this.findViewById(R.id.spinner_language_setting);
        this.languageSpinner.setAdapter(this.languageAdapter);
        this.languageSpinner.setOnItemSelectedListener(new LanguageSelectListener(this));

        // 確認タイプ
        this.confirmTypeGroup = (RadioGroup) this.findViewById(R.id.radiogroup_confirm_type);
        this.confirmTypeGroup.setOnCheckedChangeListener(new ConfirmTypeSelectListener(this, prefWriter));

        // 読上げタイプ
        this.readTypeGroup = (RadioGroup) this.findViewById(R.id.radiogroup_read_type);
        this.readTypeGroup.setOnCheckedChangeListener(new ReadTypeListener(this, prefWriter));

        // ログ出力レベル
        this.logLevelGroup = (RadioGroup) this.findViewById(R.id.radiogroup_log_level);
        this.logLevelGroup.setOnCheckedChangeListener(new LogLevelListener(this, prefWriter));

        // 音声認識エンジンの選択
        this.speechRecognizerGroup = (RadioGroup) this.findViewById(R.id.speechRecognizerGroup);
        this.speechRecognizerGroup.setOnCheckedChangeListener(new SpeechRecognizerTypeListener(this, prefWriter));

        // 音声認識の開発用Core接続の有効化
        this.useDevelopmentServerCheckBox = (CheckBox) this.findViewById(R.id.checkbox_speech_recognizer_use_development_server);
        this.useDevelopmentServerCheckBox.setOnCheckedChangeListener(new DevelopmentServerListener(this, prefWriter));

        // timeline表示の有効化
        this.timelineVisibleCheckBox = (CheckBox) this.findViewById(R.id.timelineVisible);
        this.timelineVisibleCheckBox.setOnCheckedChangeListener(new TimelineVisibleListener(this));

        // メモリ使用状況表示TextView
        this.memoryTextView = (TextView) this.findViewById(R.id.textview_memory);
        // The memory view is hidden and never written in this class.
        this.memoryTextView.setVisibility(View.GONE);

        // Headset使用有効化（非表示）
        this.headsetEnableCheckBox = (CheckBox) this.findViewById(R.id.headsetEnableCheckbox);
        this.headsetEnableCheckBox.setOnCheckedChangeListener(new EmptyCheckedListener(this));
        // Hidden, but it still gets a listener, so any programmatic state change would still be
        // delivered.
        this.headsetEnableCheckBox.setVisibility(View.GONE);

        // UPLOADER
        this.uploaderEnableCheckBox = (CheckBox) this.findViewById(R.id.uploaderEnableCheckBox1);
        this.uploaderEnableCheckBox.setOnCheckedChangeListener(this.uploaderCheckedListener);
        // Uses the listener created at field initialization, so the same instance is reattached on
        // every resume.
        this.uploaderEnableCheckBox.setVisibility(View.GONE);

        // UXDEBUG
        this.uxDebugCheckBox = (CheckBox) this.findViewById(R.id.uxDebugCheckbox);
        this.uxDebugCheckBox.setOnCheckedChangeListener(new LoggingCheckedListener(this));

        // Hidden after its listener is attached; it is never set from stored values in
        // loadSettingsToViews.
        this.uxDebugCheckBox.setVisibility(View.GONE);

        // 音声認識結果録音 有効化
        this.voiceRecordingCheckBox = (CheckBox) this.findViewById(R.id.checkbox_recognition_voice_recording);
        this.voiceRecordingCheckBox.setOnCheckedChangeListener(new SpeechRecordingListener(this));

        // 音声認識結果録音 ファイルパス
        this.voiceRecordingPathEditText = (EditText) this.findViewById(R.id.edittext_recognition_voice_recording);

        // 音声再生 wait time 設定
        this.soundPlayerWaitingDelayEditText = (EditText) this.findViewById(R.id.edittext_sound_player_waiting_delay);

        // 音声再生 wait interval 設定
        this.soundPlayerWaitingIntervalEditText = (EditText) this.findViewById(R.id.edittext_sound_player_waiting_interval);

        // タイマー設定の有効化/無効化
        this.timerAvailableCheckBox = (CheckBox) this.findViewById(R.id.checkbox_is_timer_available);
        this.timerAvailableCheckBox.setOnCheckedChangeListener(new TimerAvailableListener(this));

        // 電話発信の有効化/無効化
        this.phoneAvailableCheckBox = (CheckBox) this.findViewById(R.id.checkbox_is_phone_available);
        this.phoneAvailableCheckBox.setOnCheckedChangeListener(new PhoneAvailableListener(this));

        // TTS Data Install開発版、本番切り替え
        this.ttsDataInstallGroup = (RadioGroup) this.findViewById(R.id.radiogroup_tts_data_install);
        this.ttsDataInstallGroup.setOnCheckedChangeListener(new TtsDataInstallListener(this, prefWriter));

        // ServiceStatus URL選択
        this.serviceStatusSpinner = (Spinner) this.findViewById(R.id.serviceStatusSpinner);
        // The stored URL is matched exactly against the resource items; no match leaves position
        // 0. The listener is attached after setSelection, so this initial selection is not
        // delivered to it.
        final String[] serviceStatusURLItems = this.getResources().getStringArray(R.array.ServiceStatusUrlItems);
        final ArrayAdapter <String>serviceStatusArrayAdapter = new ArrayAdapter<String>(this, R.layout.multiline_spinner_item, serviceStatusURLItems);
        serviceStatusArrayAdapter.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);
        this.serviceStatusSpinner.setAdapter(serviceStatusArrayAdapter);
        final String serviceStatusSelected = prefWriter.getString(DebugPreference.class, "service_status_url_key");
        int position = 0;
        for (int i = 0; i < serviceStatusURLItems.length; i++) {
            if (serviceStatusURLItems[i].equals(serviceStatusSelected)) {
                position = i;
                break;
            }
        }
        this.serviceStatusSpinner.setSelection(position);
        this.serviceStatusSpinner.setOnItemSelectedListener(new ServiceStatusUrlListener(this, prefWriter));

        // AccuWeather サービス選択
        this.accuWeatherServiceSpinner = (Spinner) this.findViewById(R.id.accuWeatherServiceSpinner);
        final String[] accuWeatherServiceItems = this.getResources().getStringArray(R.array.ServiceAccuWeatherItems);
        final ArrayAdapter <String>accuWeatherServiceArrayAdapter = new ArrayAdapter<String>(this, R.layout.multiline_spinner_item, accuWeatherServiceItems);
        accuWeatherServiceArrayAdapter.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);
        this.accuWeatherServiceSpinner.setAdapter(accuWeatherServiceArrayAdapter);
        // Uses the same exact-match search as the service status list, with the first item as the
        // fallback.
        final String accuWeatherSelected = prefWriter.getString(DebugPreference.class, "accuweather_host_key");
        int accuPosition = 0;
        for (int i = 0; i < accuWeatherServiceItems.length; i++) {
            if (accuWeatherServiceItems[i].equals(accuWeatherSelected)) {
                accuPosition = i;
                break;
            }
        }
        this.accuWeatherServiceSpinner.setSelection(accuPosition);
        this.accuWeatherServiceSpinner.setOnItemSelectedListener(new AccuWeatherHostListener(this, prefWriter));

        // 自動連続対話
        this.autoStartAfterCancelCheckBox = (CheckBox) this.findViewById(R.id.checkBox_auto_start_after_cancel);
        this.autoStartAfterCancelCheckBox.setOnCheckedChangeListener(new AutoStartListener(this));

        // アラーム・イベント天気予報の場所選択
        final String[] sampleDisplayWeathers = this.getResources().getStringArray(R.array.AccuWeatherSampleWeathers);
        final String[] sampleWeatherCity = this.getResources().getStringArray(R.array.AccuWeatherSampleLocations);
        // Maps each generated radio button id to its location string, so the listener can turn a
        // checked id back into a location.
        final SparseArray<String> rbId2weatherAreaMap = new SparseArray<String>();
        String weatherSelected = "";
        // Only the first entry of the saved manual area is compared. A null or empty result leaves
        // "", which matches no location, so nothing is preselected.
        final String[] locationSaved = SettingUtil.getAreaManual(this);
        if (locationSaved != null && locationSaved.length > 0) {
            weatherSelected = locationSaved[0];
        }
        this.alarmEventWeatherGroup = (RadioGroup) this.findViewById(R.id.radiogroup_alarm_event_weather);
        int checkedId = -1;
        // Requires the locations array to be at least as long as the display array, because both
        // are indexed by the same i.
        for (int i = 0; i < sampleDisplayWeathers.length; i++) {
            final RadioButton rb = new RadioButton(this);
            rb.setText(sampleDisplayWeathers[i]);
            // The group comes from a freshly inflated layout, so buttons are not duplicated across
            // resumes. generateViewId supplies positive ids that do not clash with the layout's
            // resource ids.
            final int id = View.generateViewId();
            rb.setId(id);

            if (sampleWeatherCity[i].equals(weatherSelected)) {
                checkedId = id;
            }
            rbId2weatherAreaMap.put(id, sampleWeatherCity[i]);
            this.alarmEventWeatherGroup.addView(rb);
        }
        // -1 means no location matched; generated ids are positive, so the test separates the two
        // cases.
        if (checkedId >= 0) {
            this.alarmEventWeatherGroup.check(checkedId);
        }
        // Attached after the initial check, so restoring the saved location does not write it
        // back.
        this.alarmEventWeatherGroup.setOnCheckedChangeListener(new ServerSelectionListener(this, rbId2weatherAreaMap));

        // BGM volume
        this.bgmVolumeTextView = (TextView) this.findViewById(R.id.textViewBgmVolume);

        final SAgentClientViewModel vm = this.getViewModel();
        // The view model volume is scaled to 0..100 and truncated. For example, 0.355 gives 35. A
        // missing view model gives 0.
        final int vol = (int) ((vm == null ? 0.0f : vm.getBgmVolume()) * 100);
        this.bgmVolumeSeekBar = (SeekBar) this.findViewById(R.id.seekBarBgmVolume);
        this.bgmVolumeSeekBar.setProgress(vol);
        this.bgmVolumeTextView.setText(String.valueOf(vol));
        // Attached after setProgress, so the initial value is not sent back through setBgmVolume.
        this.bgmVolumeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        // 履歴削除
        this.deleteHistoryButton = (Button) this.findViewById(R.id.deleteHistoryButton);

        this.deleteHistoryButton.setOnClickListener(new ClearHistoryClickListener(this, context));

        // 内部データ表示
        this.displayInternalDataButton = (Button) this.findViewById(R.id.displayInternalDataButton);
        this.displayInternalDataButton.setOnClickListener(new InternalDataClickListener(this, context));

        // Must stay last: it needs every widget field and listener above to already be in place.
        this.loadSettingsToViews();
    }
}
