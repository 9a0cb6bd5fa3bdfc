/*
 * Tracks the voice client's connection settings and decides when the ClientManager must be
 * initialized again. These settings are the host, the language, the telephone and network flags,
 * Bluetooth addresses and SCO state. Changes arrive as pending values through setDeviceName,
 * requestLanguage, updateTelephoneFunction and the Bluetooth update methods. isInitRequired
 * compares those pending values with the applied ones. initClientManagerIfNeeded then sets the
 * state to INITIALIZING and hands the manager a new config from buildClientConfig, which folds the
 * pending values into the applied ones. While initialization runs, a task is posted 2000 ms ahead,
 * and dispose cancels it and closes the progress dialog.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.manager.ClientInitConfig;
import com.draratro.csx.sagent.client.manager.ClientManager;
import com.draratro.csx.sagent.client.manager.ClientManagerFactory;
import com.draratro.csx.sagent.client.manager.DeviceSettings;
import com.draratro.csx.sagent.client.model.engine.SpeechEngine;
import com.draratro.csx.sagent.client.model.engine.SpeechEngines;
import com.draratro.csx.sagent.recipe.clock.api.alarm.SmartAlarmConfigIds;
import com.draratro.csx.sagent.recipe.common.api.RecipeSettingsBuilder;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.recipe.common.api.impl.RecipeConfigItem;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * クライアント接続状態に関する ViewModelです。
 * 
 */
public final class ClientConnectionViewModel {

    /** Application context */
    Context mContext;

    /** アプリケーションのActivity */
    Activity mActivity;

    /** Progress dialog for initialization */
    ProgressDialog mProgressDialog;

    /* 関連する View からの callback */
    StartupActionListener mCallback;

    // 初期化リトライ用の変数
    private Runnable mInitRetryRunnable = null;
    /**
     * Caller-supplied handler on which the delayed initialization task is posted and removed.
     */
    private Handler mHandler;

    /** 初期化が必要か、および、初期化中か、初期化済みか */
    InitializeState mConnectionState = InitializeState.UNINITIALIZED;

    /**
     * While true, isInitRequired reports that initialization is needed whatever the other state
     * is. initClientManagerIfNeeded clears it once a config has been handed over.
     */
    private boolean mInitSuspended;

    /** 初期化中に接続先変更、言語変更等が通知されたときのアクション */
    StartupAction mLateState = StartupAction.NOTHING;

    /** 接続しているホスト名 */
    String mHostName;

    /** アクセサリーの一覧 */
    List<HostEntry> mAccessories = new ArrayList<HostEntry>();

    /** 電話機能の有効性 */
    private boolean mTelephoneEnabled;

    /** ネットワーク使用機能の有効性 */
    private boolean mNetworkAvailable;

    /** アクセサリーのBluetoothアドレス */
    private String mBluetoothAddress;

    /** 次回接続で反映する電話機能の有効性 */
    private boolean mPendingTelephoneEnabled;

    /** 言語設定 */
    private String mLanguage;

    /** 手動設定の接続先 */
    private String mPendingHostName;

    /** 手動設定の言語 */
    private String mPendingLanguage;

    /** 接続先 */
    private String mMainAccessoryName;

    /** 実際に設定されている音楽通知設定 */
    boolean mMusicNotificationEnabled;

    /** 次回反映予定の音楽通知設定 */
    boolean mNextMusicNotification;

    /** 実際のSong再生通知設定 */
    boolean mSongTitleSpeakEnabled;

    /** 次回反映予定のSong再生通知設定 */
    boolean mNextSongTitleSpeak;

    /** 個人情報閲覧不許可の指定 */
    private boolean mPrivacyDenyAll;

    /** Bluetooth SCO がオンか */
    public boolean mBluetoothScoOn;
    public int mPendingUpdates;

    /**
     * ClientException を含めたエラーコードを示します。
     */
    SAgentErrorCode mErrorCode = SAgentErrorCode.NO_ERROR;

    /**
     * BluetoothSCO 接続ホスト一覧
     */
    private List<HostInfo> mBluetoothDevices = new ArrayList<HostInfo>();

    /** ClientManager 初期化設定 */
    private ClientInitConfig mClientConfig;

    public boolean mIgnoreSco;

    /** While true, mplayer events from the service are not dispatched. */
    public boolean musicPlaying;

    /** SCO and audio mode asked for, and the ones last applied by applyAudioMode. */
    boolean mRequestedScoMode;
    boolean mCurrentScoMode;
    int mRequestedAudioMode;
    int mCurrentAudioMode;

    /**
     * コンストラクタ。
     * @param context application context
     */
    public ClientConnectionViewModel(Context context, Handler handler, String lastHostName, StartupActionListener callback) {
        // Several methods cast mContext to SAgentClientApplication, so the context passed in must
        // be that application object.
        this.mCallback = callback;
        mContext = context;
        mHandler = handler;
        mHostName = lastHostName;

        // The applied and pending telephone flags start out equal. isInitRequired therefore sees
        // no telephone change until updateTelephoneFunction sets a different pending value.
        this.mTelephoneEnabled = isTelephoneFunctionEnabled();
        this.mNetworkAvailable = SettingUtil.isTaplessEnabled(mContext);
        this.mPendingTelephoneEnabled = this.mTelephoneEnabled;
        this.mLanguage = SettingUtil.getLanguageType(mContext);
        // The last host is put in the accessory list through the one-argument HostEntry
        // constructor.
        mAccessories.add(new HostEntry(lastHostName));
        mPendingHostName = ""; // 手動変更後の呼び出しに備えて
        mPendingLanguage = ""; // 手動変更後の呼び出しに備えて
        // The device type comes from the debug preferences. "AUTO" means the currently connected
        // main accessory is used; any other stored value is used as the accessory name as it
        // stands.
        DebugPreference preference = PreferenceManager2.init(context, context.getPackageName()).getPreference(DebugPreference.class);
        // 設定値読み出し
        final String autoType = "AUTO";
        final String deviceTypeKey = "device_type_key";
        String deviceType = preference.getStringValue(deviceTypeKey);

        // AUTO指定時は現在の接続デバイスから取得する
        if (autoType.equals(deviceType)) {
            mMainAccessoryName = SmartConnectUtil.getMainAccessoryName();
        } else {
            mMainAccessoryName = deviceType;
        }
        mMusicNotificationEnabled = SettingUtil.getMusicNotificationSwitch(mContext);
        // The next-values mirror the applied ones, so updateMusicFunctions sends nothing until a
        // setting actually differs.
        mNextMusicNotification = mMusicNotificationEnabled;
        mSongTitleSpeakEnabled = SettingUtil.getSongTitleSpeakSwitch(mContext);
        mNextSongTitleSpeak = mSongTitleSpeakEnabled;

        mPrivacyDenyAll = SettingUtil.isPrivacySettingEnabled(mContext);
        mIgnoreSco = false;
    }

    /**
     * Sends a single MPLAYER on/off item straight to the ClientManager as device settings, without
     * a full initialization. updateMusicFunctions calls it once for each switch that changed.
     */
    private static void sendFunctionSetting(Context context, String key, boolean isOn) {
        DeviceSettings settings = new DeviceSettings();
        RecipeSettingsBuilder builder = new RecipeSettingsBuilder();
        String value = isOn ? "FUNCTION_ENABLE" : "FUNCTION_DISABLE";
        builder.put(new RecipeConfigItem(RecipeComponentConfigItemId.MPLAYER, key), value);
        settings.parameters = builder.mDialogSettings;
        ClientManagerFactory.get(context.getPackageName()).setDeviceSettings(settings);
    }

    /**
     * Expects a code shaped like "ll_CC": characters 0–1 are the language and 3–4 the country. For
     * example, "es_MX" gives language "es" and country "MX". A string shorter than five characters
     * throws StringIndexOutOfBoundsException.
     */
    private static Locale parseLocale(String language) {
        String langCode = language.substring(0, 2);
        String contryCode = language.substring(3, 5);
        return new Locale(langCode, contryCode, "");
    }

    private ClientInitConfig buildClientConfig() {

        // 未反映の接続先があり、今の接続先と異なる場合は入れ替える。
        if (!mPendingHostName.isEmpty() && !mHostName.equals(mPendingHostName)) {
            mHostName = mPendingHostName;
            SmartConnectUtil.setMainAccessory(mHostName);
            mPendingHostName = "";
        }
        DebugPreference preference = PreferenceManager2.getInstance().getPreference(DebugPreference.class);
        // 設定値読み出し
        String autoType = "AUTO";
        String deviceTypeKey = "device_type_key";
        String deviceType = preference.getStringValue(deviceTypeKey);

        // AUTO指定時は現在の接続デバイスから取得する
        if (autoType.equals(deviceType)) {
            mMainAccessoryName = SmartConnectUtil.getMainAccessoryName();
        } else {
            mMainAccessoryName = deviceType;
        }
        // アクセサリーBluetoothアドレスを取得しなおす
        mBluetoothAddress = getMainAccessoryBluetoothAddress();

        // 電話機能が前回と異なるなら今回の値を保存する
        // 今回の接続に反映する。
        boolean telephoneEnabled = this.mPendingTelephoneEnabled;
        if (telephoneEnabled != this.mTelephoneEnabled) {
            this.mTelephoneEnabled = telephoneEnabled;
        }

        // ネットワーク機能が前回と異なるなら今回の値を保存する
        // 今回の接続に反映する。
        boolean networkEnabled = SettingUtil.isTaplessEnabled(mContext);
        if (networkEnabled != this.mNetworkAvailable) {
            this.mNetworkAvailable = networkEnabled;
        }
        // 言語設定が前回と異なるなら今回の値を保存する
        if (!mPendingLanguage.isEmpty() && !mLanguage.equals(mPendingLanguage)) {
            mLanguage = mPendingLanguage;
            mPendingLanguage = "";
        }
        Locale locale = parseLocale(mLanguage);
        // Speech recognition uses es_ES when the language is es_MX. The main and TTS locales
        // always use the language unchanged.
        Locale speechlocale = (mLanguage.equals("es_MX")) ? parseLocale("es_ES") : parseLocale(mLanguage);
        Locale ttsLocale = parseLocale(mLanguage);

        // When a config was built before, the manager's sound is stopped before the new config
        // replaces it.
        if (mClientConfig != null) {
            ClientManager manager = ClientManagerFactory.get(mContext.getPackageName());
            manager.stopSound();
            mClientConfig = null;
        }
        mClientConfig = new ClientInitConfig(
                locale,
                speechlocale,
                ttsLocale,
                mMainAccessoryName,
                mBluetoothAddress);

        // Config更新
        mClientConfig.mIsPhoneAvailable = mTelephoneEnabled;
        // The timer feature is marked available only on API level 19 (KITKAT) and above.
        mClientConfig.mIsTimerAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // Lists GOOGLE before NUANCE. checkNotNull throws NullPointerException only on null, and a
        // freshly constructed object is never null.
        final SpeechEngines speechEngines = new SpeechEngines(
                SpeechEngine.GOOGLE, SpeechEngine.NUANCE);
        mClientConfig.speechEngines = com.google.common.base.Preconditions.checkNotNull(speechEngines);

        // The temperature unit is read from the int setting that UserPreference registers.
        TemperatureUnit temperatureUnit = TemperatureUnit.fromInt(PreferenceManager2.getInstance().getPreference(UserPreference.class)
                .getIntValue(UserPreference.TEMPERATURE_UNIT_KEY));
        mClientConfig.mTemperatureUnit = temperatureUnit;

        // Both music switches are read again and the next-values reset to match. After this,
        // updateMusicFunctions resends only values that change later.
        mMusicNotificationEnabled = SettingUtil.getMusicNotificationSwitch(mContext);
        mNextMusicNotification = mMusicNotificationEnabled;
        mSongTitleSpeakEnabled = SettingUtil.getSongTitleSpeakSwitch(mContext);
        mNextSongTitleSpeak = mSongTitleSpeakEnabled;

        mPrivacyDenyAll = SettingUtil.isPrivacySettingEnabled(mContext);
        final RecipeConfigItem musicNotificationTypeItem = new RecipeConfigItem(RecipeComponentConfigItemId.MPLAYER, "mplayer_music_notification_type");
        final RecipeConfigItem songTitleSpeakTypeItem = new RecipeConfigItem(RecipeComponentConfigItemId.MPLAYER, "mplayer_song_title_speak_type");

        // Only the two music switches and the privacy flag vary: the privacy flag sets both
        // COMMUNICATION and SCHEDULE, and the smart-alarm item is always the same value.
        Map<String, String> parameters = new RecipeSettingsBuilder()
                .put(musicNotificationTypeItem, mMusicNotificationEnabled ? "FUNCTION_ENABLE" : "FUNCTION_DISABLE")
                .put(songTitleSpeakTypeItem, mSongTitleSpeakEnabled ? "FUNCTION_ENABLE" : "FUNCTION_DISABLE")
                .put(SmartAlarmConfigIds.SMART_ALARM_CONFIG_ITEM, "SMART_ALARM_24HOURS_CHECK")
                .put(RecipeComponentConfigItemId.COMMUNICATION, mPrivacyDenyAll ? "RECIPE_PRIVACY_DENY_ALL" : "RECIPE_PRIVACY_ALLOW_ALL")
                .put(RecipeComponentConfigItemId.SCHEDULE, mPrivacyDenyAll ? "RECIPE_PRIVACY_DENY_ALL" : "RECIPE_PRIVACY_ALLOW_ALL")
                .mDialogSettings;

        mClientConfig.parameters = parameters;

        return mClientConfig;
    }

    /**
     * Initialize client manager immediately if it is needed.
     */

    private void initClientManagerIfNeeded() {
        String text = "checkInitClientManager:" + isInitRequired();
        // When initialization is needed, the code turns SCO off, cancels any pending recognition
        // start, clears the start request, marks INITIALIZING, and gives the manager a new config.
        if (isInitRequired()) {
            // 再接続が必要なら、SCOをオフにする。
            setBluetoothSco(false);
            // 音声認識の要求があれば取り消す
            if (((SAgentClientApplication)mContext).getViewModel().isStartRequested()) {
                ((SAgentClientApplication)mContext).getViewModel().onCancel();
            }
            // 開始要求フラグを落とす
            ((SAgentClientApplication)mContext).getViewModel().clearStartRequested();
            // Client manager initialization with new settings
            ClientManager manager = ClientManagerFactory.get(mContext.getPackageName());
            mConnectionState = InitializeState.INITIALIZING;
            manager.setInitConfig(buildClientConfig());
            // Once the config has been handed over, later checks depend only on the connection
            // state and the pending values.
            mInitSuspended = false;
        } else {
            // 再接続が不要で、接続先がSCO対象の場合はSCOをオンにする
            String smartCon = "needsBluetoothSco(" + mHostName + ")" + isBluetoothScoForHost(mHostName);
            // When no initialization is needed, SCO is turned on only if the current host is
            // recorded as SCO-enabled in mBluetoothDevices.
            if (isBluetoothScoForHost(mHostName)) {
                setBluetoothSco(true);
            }
        }

        // 初期化中ならリトライタスクを開始
        if (mConnectionState == InitializeState.INITIALIZING) {
            // 既存のリトライタスクがあれば終了させる
            if (mInitRetryRunnable != null) {
                // Any earlier task is removed before a new one is posted, so at most one task is
                // waiting. Each call made while INITIALIZING restarts the 2000 ms delay.
                mHandler.removeCallbacks(mInitRetryRunnable);
            }
            mInitRetryRunnable = new ShowInitializeDialogTask(this);
            mHandler.postDelayed(mInitRetryRunnable, 2000);
        }
    }

    private boolean isTelephoneFunctionEnabled() {
        // Reads "telephone_function_key" from the default shared preferences and treats an unset
        // key as true.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        return settings.getBoolean("telephone_function_key", true);
    }

    /**
     * 電話機能の有効性を更新します。変化があれば次回初期化時に反映されます。<br>
     *
     */
    public final void updateTelephoneFunction(boolean bRefucelTel) {

        // 引数で判断。
        boolean telephoneEnabled = bRefucelTel ? isTelephoneFunctionEnabled() : false;

        // A false argument forces telephone off whatever is stored. A value equal to the current
        // one replaces an earlier pending value, so the next initialization keeps it.
        mPendingTelephoneEnabled = telephoneEnabled;
    }

    /**
     * Flags that the settings changed, so the next initialization check hands over a new config.
     */
    public final synchronized void setSettingChanged(boolean changed) {
        // Only sets mInitSuspended. Unlike setInitSuspended, it neither checks the language nor
        // starts initialization.
        mInitSuspended = changed;
    }

    /**
     * 再接続の保留状態を設定し、必要なら初期化を行います。
     */
    public final synchronized void setInitSuspended(boolean suspended) {
        // With true, the call below sees isInitRequired return true at once, hands over a config
        // and clears the flag again. With false, the usual comparisons decide.
        mInitSuspended = suspended;

        // 言語設定が変わっていれば未反映の言語として記録する
        String language = SettingUtil.getLanguageType(mContext);
        // Only fills an empty pending language, so a language queued earlier through
        // requestLanguage takes precedence.
        if (!language.equals(mLanguage) && mPendingLanguage.isEmpty()) {
            mPendingLanguage = language;
        }
        initClientManagerIfNeeded();
    }

    /**
     * 接続先ホストのイベントレベルを記録します。
     *
     * @param hostName interface hostname
     * @param level event level
     * @param telephony telephony
     */
    public final void updateAccessoryLevel(String hostName, int level, boolean telephony) {
        // A matching entry is removed and a new one appended, which moves it to the end. The loop
        // breaks right after the removal, which avoids a ConcurrentModificationException from the
        // for-each. A host with no entry is simply appended.
        boolean matched = false;
        for (HostEntry copy : mAccessories) {
            String name = copy.mHostName;
            if (name.equals(hostName)) {
                mAccessories.remove(copy);
                mAccessories.add(new HostEntry(hostName, level, telephony));
                matched = true;
                break;
            }
        }
        if (!matched) {
            mAccessories.add(new HostEntry(hostName, level, telephony));
        }
    }

    /**
     * Called when onDeviceName is received from the service.
     * 必要なら初期化を開始する。<br>
     * 
     * @param hostname host name
     * @param action 初期化中に通知されたときのアクション
     */
    public final void setDeviceName(String hostname, StartupAction action) {
        String text = "setDeviceName:" + hostname + " mHostName:" + mHostName + " LateState:" + action.toString();
        // A different host becomes pending rather than current, and buildClientConfig adopts it on
        // the next initialization. The host is also registered with the application.
        if (!(mHostName.equals(hostname))) {
            // 接続先保存
            mPendingHostName = hostname;
            SAgentClientApplication.addAccessory(hostname);
        }
        // 初期化が必要、または初期化中の場合
        if (isInitRequired() || mConnectionState == InitializeState.INITIALIZING) {
            updateTelephoneFunction(isTelephoneFunctionEnabled());
            // mLateState is overwritten only while it holds NOTHING, INITIALIZE or
            // BLUETOOTH_SCO_ON. Any other value is kept.
            switch (mLateState) {
                case NOTHING:
                case INITIALIZE:
                case BLUETOOTH_SCO_ON:
                    mLateState = action;
                    break;
                default:
                    break;
            }
        }
        // NOTHING 以外なら初期化抑制を解除する
        if (action != StartupAction.NOTHING) {
            // Any action other than NOTHING calls setInitSuspended(false). That call records a
            // changed language and may start initialization.
            setInitSuspended(false);
        }
    }

    /**
     * 指定ホストのSCOを判定します。<br>
     * 
     * @return SCOの対象なら true
     */
    final boolean isBluetoothScoForHost(String hostname) {
        // Returns the SCO flag of the first entry for the host, or false for a host that is not
        // listed.
        for (HostInfo info : mBluetoothDevices) {
            String text = "mBluetooth:" + info.mHostName + " mSco:" + info.enabled + " mBluetoothAddress:" + info.label;
            if (info.mHostName.equals(hostname)) {
                return info.enabled;
            }
        }
        return false;
    }

    /**
     * Called when onLanguageChanged is received from the service.
     *
     * @param language
     */
    public final synchronized void requestLanguage(String language) {
        if (!mLanguage.equals(language)) {
            // Unlike setInitSuspended, this overwrites any pending language. A request equal to
            // the current language clears the pending value.
            mPendingLanguage = language;
        } else {
            mPendingLanguage = "";
        }
        // Runs the initialization check straight away, so a differing language can trigger
        // initialization during this call.
        initClientManagerIfNeeded();
    }

    /**
     * 言語の変更が必要かを取得します。
     * <pre>
     * 以下の場合に true を返します。
     * ・言語が未設定
     * ・初期化が完了していない
     * ・言語設定と一致しない
     * </pre>
     *
     * @param language リクエスト
     * @return 変更が必要な場合は true
     */
    public final boolean needsLanguageChange(String language) {

        // For example, after initialization with "ja_JP", a request for "ja_JP" returns false. A
        // request for "en_US" or "" returns true, as does any request made before initialization
        // has finished.
        return language.isEmpty() //
                || mConnectionState != InitializeState.INITIALIZE_FINISHED //
                || !mLanguage.equals(language);
    }

    /**
     * 指定ホストのBluetoothアドレスとSCO状態を記録します。<br>
     * SCOがtrueの場合は接続先に設定し、falseの場合はSCOをオフにします。
     *
     * @param hostName host name
     * @param bluetoothAddress Bluetooth address
     * @param isSco true if SCO activated
     */
    public final void updateBluetoothDevice(String hostName, String bluetoothAddress, boolean isSco) {
        String text = "hostName:" + hostName + " bluetoothAddress:" + bluetoothAddress + " active:" + isSco;
        boolean matched = false;
        // A matching entry is replaced and keeps its old address when the new one is null or
        // empty. The loop breaks right after the removal so the for-each does not continue over a
        // modified list.
        for (HostInfo hostinfo : mBluetoothDevices) {
            if (hostinfo.mHostName.equals(hostName)) {
                String address = hostinfo.label;
                mBluetoothDevices.remove(hostinfo);
                // null または空 → 現在保持しているもの
                // それ以外 → 指定したもの
                if (bluetoothAddress != null) {
                    if (!bluetoothAddress.isEmpty()) {
                        address = bluetoothAddress;
                    }
                }
                mBluetoothDevices.add(new HostInfo(hostName, address, isSco));
                matched = true;
                break;
            }
        }
        if (!matched) {
            // A new host is stored with the given address even when it is null.
            // getMainAccessoryBluetoothAddress maps a null address to "".
            mBluetoothDevices.add(new HostInfo(hostName, bluetoothAddress, isSco));
        }
        // SCO on goes through setDeviceName with INITIALIZE, which may make this host pending and
        // start initialization. SCO off releases the session through setBluetoothSco.
        if (isSco) {
            setDeviceName(hostName, StartupAction.INITIALIZE);
            SAgentClientApplication.addAccessory(hostName);
        } else {
            setBluetoothSco(isSco);
        }
    }

    /**
     * 音楽に関連する設定変更のイベントです。<br>
     * 初期化済みなら即時反映し、そうでなければ次回反映予定として記録します。<br>
     */
    public final void onSettingChanged(String key, boolean isOn) {

        // Once initialized, key and isOn are ignored and both values are re-read from SettingUtil.
        if (isInitFinished()) {
            updateMusicFunctions();
        } else {
            // Before initialization, only the matching next-value is recorded. The next
            // buildClientConfig overwrites both values with those from SettingUtil.
            if ("mplayer_music_notification_type".equals(key)) {
                mNextMusicNotification = isOn;
            }
            if ("mplayer_song_title_speak_type".equals(key)) {
                mNextSongTitleSpeak = isOn;
            }
        }
    }

    /**
     * 指定接続先のBluetoothアドレスを保持します。
     * SCO状態は変更しません。<br>
     *
     * @param hostName host name
     * @param bluetoothAddress Bluetooth address
     */
    public final void updateBluetoothAddress(String hostName, String bluetoothAddress) {
        String text = "hostName:" + hostName + " bluetoothAddress:" + bluetoothAddress;
        boolean matched = false;
        // Uses the same replacement rule as updateBluetoothDevice, but keeps the entry's SCO flag
        // and triggers nothing else.
        for (HostInfo hostinfo : mBluetoothDevices) {
            if (hostinfo.mHostName.equals(hostName)) {
                String address = hostinfo.label;
                boolean isSco = hostinfo.enabled;
                mBluetoothDevices.remove(hostinfo);
                // null または空 → 現在保持しているもの
                // それ以外 → 指定したもの
                if (bluetoothAddress != null) {
                    if (!bluetoothAddress.isEmpty()) {
                        address = bluetoothAddress;
                    }
                }
                mBluetoothDevices.add(new HostInfo(hostName, address, isSco));
                matched = true;
                break;
            }
        }
        if (!matched) {
            // 新規登録時はSCOはオフとする。
            mBluetoothDevices.add(new HostInfo(hostName, bluetoothAddress, false));
        }

    }

    /**
     * 現在の接続先のイベントレベルを取得します。
     *
     * @return level
     */
    public final int getAccessoryLevel() {
        int value = 0; // 見つからなければ 0
        // Uses the applied host, not a pending one, and returns the level of the first matching
        // entry.
        String hostName = mHostName;
        for (HostEntry entry : mAccessories) {
            if (entry.mHostName.equals(hostName)) {
                value = entry.mLevel;
                break;
            }
        }
        return value;
    }

    /**
     * 接続先のBluetoothアドレスを返します。
     * @return Bluetoothアドレス。知らなければ空文字列
     */
    public final String getMainAccessoryBluetoothAddress() {
        String mainAccName = mMainAccessoryName;
        // The accessory name is converted to a host name by SmartConnectUtil, and the address of
        // the first matching entry is taken.
        String hostName = SmartConnectUtil.cnvMainAccessoryToHostName(mainAccName);

        String addr = "";

        for (HostInfo info : mBluetoothDevices) {
            if (info.mHostName.equals(hostName)) {
                addr = info.label;
                break;
            }
        }
        // An entry stored with a null address yields "" here, so callers such as isInitRequired
        // can call equals on the result.
        if (addr == null) {
            String text = "hostName=" + hostName + " bluetoothAddr==null";
            addr = "";
        }

        return addr;
    }

    /**
     * ClientManager の初期化が必要かを判定します。<br>
     * @return 初期化必要時 true
     */
    public final boolean isInitRequired() {
        // Each call also runs SettingUtil.setMusicNotificationSwitch. While INITIALIZING, only an
        // error code requests a retry; pending changes wait for completion.
        boolean requiresInit = false;
        SettingUtil.setMusicNotificationSwitch(mContext);
        // 接続中断指定中、または未初期化状態の場合は初期化を要求する
        if (mInitSuspended || (mConnectionState == InitializeState.UNINITIALIZED)) {
            return true;
        }
        if (mConnectionState == InitializeState.INITIALIZING) {
            if (mErrorCode != SAgentErrorCode.NO_ERROR) {
                // error occured, retry with current settings
                requiresInit = true;
            }
        } else {
            // ホスト名が異なる場合
            if (!mPendingHostName.isEmpty() && !mHostName.equals(mPendingHostName)) {
                requiresInit = true;
            }
            // 電話機能変更の場合
            if (mPendingTelephoneEnabled != mTelephoneEnabled) {
                requiresInit = true;
            }
            // 言語変更の場合
            if (!mPendingLanguage.isEmpty() && !mLanguage.equals(mPendingLanguage)) {
                requiresInit = true;
            }
            // ネットワーク機能使用変更の場合
            boolean networkEnabled = SettingUtil.isTaplessEnabled(mContext);
            if (networkEnabled != mNetworkAvailable) {
                requiresInit = true;
            }
            // Bluetoothアドレスが変化した場合
            if (!mBluetoothAddress.equals(getMainAccessoryBluetoothAddress())) {
                requiresInit = true;
            }
        }

        return requiresInit;
    }

    /**
     * 初期化完了状態を取得します。
     *
     * @return true if initialize is finished
     */
    public final boolean isInitFinished() {
        return mConnectionState == InitializeState.INITIALIZE_FINISHED;
    }

    public final void dispose() {
        // リトライタスクを終了
        if (mInitRetryRunnable != null) {
            // Removing the task keeps it from running after this view model has been disposed.
            mHandler.removeCallbacks(mInitRetryRunnable);
            mInitRetryRunnable = null;
        }
        if (mProgressDialog != null) {
            try {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // ダイアログが既にウィンドウから外れている場合は無視する
            }
            // The dialog reference is cleared whether or not dismiss succeeded.
            mProgressDialog = null;
        }
    }

    /**
     * 音楽に関連する設定を更新します。<br>
     * 変化があれば設定を送信します。
     */
    final void updateMusicFunctions() {

        // 音楽変更値を記録
        mNextMusicNotification = SettingUtil.getMusicNotificationSwitch(mContext);
        mNextSongTitleSpeak = SettingUtil.getSongTitleSpeakSwitch(mContext);
        String text = "updateMusicFunction mNextMusicNotification:" + mNextMusicNotification + " mNextSongTitleSpeak:" + mNextSongTitleSpeak;
        // 変化があれば反映する。
        if (mNextMusicNotification != mMusicNotificationEnabled) {
            mMusicNotificationEnabled = mNextMusicNotification;
            sendFunctionSetting(mContext, "mplayer_music_notification_type", mMusicNotificationEnabled);
        }
        if (mNextSongTitleSpeak != mSongTitleSpeakEnabled) {
            mSongTitleSpeakEnabled = mNextSongTitleSpeak;
            sendFunctionSetting(mContext, "mplayer_song_title_speak_type", mSongTitleSpeakEnabled);
        }
    }

    /**
     * Applies the requested SCO state and audio mode and records them as current.
     */
    final void applyAudioMode() {
        setBluetoothSco(mRequestedScoMode);
        // The current mode records the requested value as given, whether or not setBluetoothSco
        // changed mBluetoothScoOn.
        mCurrentScoMode = mRequestedScoMode;
        ((SAgentClientApplication) mContext).setAudioMode(mRequestedAudioMode);
        mCurrentAudioMode = mRequestedAudioMode;
    }

    /**
     * Reinitialization has ended, so an error recorded during it no longer asks for a retry.
     */
    public final void onReinitializeFinished() {
        mErrorCode = SAgentErrorCode.NO_ERROR;
    }

    /**
     * Bluetooth SCO のオン・オフを要求します。<br>
     * オンはSCO対象のデバイスがある場合のみ行います。
     */
    public final void setBluetoothSco(boolean on) {
        boolean changed = false;
        // Turning SCO on needs it to be off and at least one recorded device (any host) to have
        // SCO enabled. The client session is then reset. Turning it off releases the session only
        // if SCO is on.
        if (on) {
            if (!mBluetoothScoOn) {
                // SCO対象のデバイスが無い場合は動作不要
                boolean scoDeviceFound = false;
                for (HostInfo info : mBluetoothDevices) {
                    String text = "mBluetooth:" + info.mHostName + " mSco:" + info.enabled + " mBluetoothAddress:" + info.label;
                    if (info.enabled) {
                        scoDeviceFound = true;
                        break;
                    }
                }
                // With no SCO-enabled device, the method returns early and mBluetoothScoOn stays
                // false.
                if (!scoDeviceFound) {
                    return;
                }
                ((SAgentClientApplication)mContext).resetClientSession();
                changed = true;
            }
        } else {
            if (mBluetoothScoOn) {
                ((SAgentClientApplication)mContext).releaseClientSession();
                changed = true;
            }
        }
        // The flag changes only when a session call was made, so repeating a request for the same
        // state does nothing.
        if (changed) {
            mBluetoothScoOn = on;
        }
    }
}
