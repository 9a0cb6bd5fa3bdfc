/*
 * Drives a small speaker accessory with a 128x100 display for the voice agent. A local broadcast
 * receiver takes requests from the agent, and most handlers pick layouts from Bsp60LayoutCreator
 * and a motion from Bsp60MotionController, render the layouts to bitmaps and show them, cycling
 * arrays every 1.5 s. Commands go the other way as explicit intents to SAgentClientLocalService,
 * each built by createIntentToStartService. A one-shot AutoStop runnable on the shared Handler
 * calls requestStop after a staged delay, and after requestStop no further image is shown. Shared
 * fields such as mLayoutState, mStateSpeech, mRecipe and mRecipeState couple the handlers, so a
 * recipe value decoded from one speech code steers later communication, music and motion choices;
 * onStart must run first, since it creates the timers and registers the receiver that onStop
 * removes.
 */
package com.draratro.csx.sagent.blackox.client.smartwear;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.slf4j.Logger;

import com.speaker.accessory.control.BaseControl;
import com.draratro.csx.sagent.blackox.client.history.DateFormatUtil;
import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.common.util.common.StringUtil;
import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerPlayType;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerType;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.Calendar;
import java.util.List;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * <pre>
 * BSP60向けの制御クラス
 * </pre>
 */
public class Bsp60Control extends BaseControl {

    /**
     * Accessory name: isIntentForUs requires it in the aha_package_name extra, and
     * createIntentToStartService puts it on every intent sent to the local service.
     */
    public static final String ACCESSORY_NAME = "CROFT";

    /**
     * Action of the intent that setLaunchType sends to the local service, with the launch type
     * carried in EXTRA_START_LAUNCH.
     */
    public static final String ACTION_SMARTSPEAKER_CONTROL = "com.draratro.csx.sagent.smartspeaker.control";

    public static final String EXTRA_START_LAUNCH = "com.draratro.csx.sagent.smartspeaker.START_LAUNCH";

    static final Logger LOGGER = org.slf4j.LoggerFactory.getLogger(Bsp60Control.class.getSimpleName());

    /**
     * 自動停止デフォルト時間
     */
    private static final long AUTO_STOP_MODE_DEFAULT_TIME = 1000L;
    /**
     * 自動停止時間(音楽)
     */
    private static final long AUTO_STOP_MODE_MUSIC_TIME = 1000L;
    /**
     * エラー時
     */
    private static final long AUTO_STOP_MODE_ERROR_TIME = 10000L;
    /**
     * 自動停止オブジェクト
     */
    private AutoStop mAutoStop = null;

    /**
     * レイアウト切替えオブジェクト
     */
    private DrawLayoutToggle mDrawLayoutToggle = null;

    /**
     * レイアウト切替えの判断用ステータス
     */
    private String mLayoutState;
    /**
     * speech連動時の直前の状態
     */
    private String mStateSpeech;

    private String mUserSpeech;

    /**
     * Agent reply text stored by speech code 2; recipe 1 in recipeSpeech shows it as the layout
     * text.
     */
    private String mSAgentSpeech;

    /**
     * First container item of the latest music request that had items, or null after one without;
     * the music handler reads its album, artist, title, playlist and play type.
     */
    private MplayerContainerItem mMplayerContainerItem = null;

    /**
     * constructor:スマートスピーカからスマートコネクトを通しての音声認識
     * 
     * @param context
     * @param accessoryName
     * @param mainServiceMessenger
     */
    public Bsp60Control(Context context, String accessoryName, Messenger mainServiceMessenger) {
        // Only hands the arguments to BaseControl; the timers, layout toggle and receiver are
        // created later in onStart.
        super(context, accessoryName, mainServiceMessenger);
    }

    /**
     * requestStop()呼び出し後は画像表示を行わない
     */
    private boolean mCalledRequestStopAPI = false;

    /**
     * 自動停止、レイアウト切替え用のハンドラ
     */
    Handler mHandler = new Handler();

    /**
     * スマートコネクト画像切替え時間の定数
     */
    private static final long DRAW_LAYOUT_TOGGLE_TIME = 1500L;
    /**
     * レシピID
     */
    private int mRecipe;
    /**
     * レシピステータス
     */
    private int mRecipeState;
    /**
     * LaunchType
     */
    private int mLaunchType = 0;

    /**
     * Created and registered in onStart only while null, then unregistered and nulled in onStop,
     * so a second onStart does not register a second receiver.
     */
    private SpeakerReceiver mSpeakerReceiver;

    /**
     * Set by a music recipe result (recipe 17); while true, requestStop skips the done motion.
     * Cleared by requestStop, onStop, the RECOGNIZING speech state and alarm events.
     */
    private boolean mOpenEar;

    /**
     * Both helpers are built with this control; the private start*Motion and getLayout* methods
     * below only forward to them.
     */
    private Bsp60MotionController mMotionController = new Bsp60MotionController(this);

    private Bsp60LayoutCreator mLayoutCreator = new Bsp60LayoutCreator(this);

    /**
     * BroadcastReceiver for receiving intents.
     */
    class SpeakerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without extras fails isIntentForUs, because getStringExtra then returns
            // null, so the handlers below never get a null Bundle. After that filter exactly one
            // branch runs per action; the bitmap handler takes the intent itself because it reads
            // a parcelable extra.
            String action = intent.getAction();
            Bundle speechData = intent.getExtras();

            LOGGER.debug("Received intent: " + action);

            if (!isIntentForUs(intent)) {
                return; // ignore...
            }

            if (isSpeechRequest(action)) {
                onSpeechRequest(speechData);
            } else if (isErrorRequest(action)) {
                onErrorRequest(speechData);
            } else if (isCommunicationRequest(action)) {
                onCommunicationRequest(speechData);
            } else if (isWeatherRequest(action)) {
                onWeatherRequest(speechData);
            } else if (isAlarmRequest(action)) {
                onAlarmRequest(speechData);
            } else if (isTimerRequest(action)) {
                onTimerRequest(speechData);
            } else if (isDateRequest(action)) {
                onDateRequest(speechData);
            } else if (isTimeRequest(action)) {
                onTimeRequest(speechData);
            } else if (isScheduleRequest(action)) {
                onScheduleRequest(speechData);
            } else if (isBatteryRequest(action)) {
                onBatteryRequest(speechData);
            } else if (isSmartAlarmSetRequest(action)) {
                onSmartAlarmSetRequest(speechData);
            } else if (isMakeCallRequest(action)) {
                onMakeCallRequest(speechData);
            } else if (isBitmapRequest(action)) {
                onBitmapRequest(intent);
            } else if (isAlarmeventRequest(action)) {
                onAlarmEventRequest(speechData);
            } else if (isMplayerRequest(action)) {
                onMplayerRequest(speechData);
            } else if (isMotionRequest(action)) {
                onMotionRequest(speechData);
            }

        }

        private void onMakeCallRequest(Bundle data) {
            // A missing or empty number is ignored; otherwise it becomes a tel: URI, so "123"
            // gives tel:123.
            String phone_number = data.getString("text_contactitem_phone_number", "");
            if (!phone_number.isEmpty()) {
                makeCall(Uri.parse("tel:" + phone_number));
            }
        }

        private void onSmartAlarmSetRequest(Bundle data) {
            // A missing long_alarm reaches setSmartAlarm as 0.
            long milisec = data.getLong("long_alarm", 0L);
            setSmartAlarm(milisec);
        }

        private boolean isIntentForUs(Intent intent) {
            // Both extras must match exactly; a missing one is null and rejects the intent.
            return "com.draratro.agt.voice_control.control.key".equals(intent
                    .getStringExtra("extension_key"))
                    && ACCESSORY_NAME.equals(intent
                            .getStringExtra("aha_package_name"));
        }

        /**
         * Each predicate compares the action with one fixed string; these strings have to stay in
         * step with registerIntentFilter, since an action not added there never reaches onReceive.
         */
        private boolean isErrorRequest(String action) {
            return "com.draratro.csx.sagent.control.ERROR_REQUEST".equals(action);
        }

        private boolean isSpeechRequest(String action) {
            return "com.draratro.csx.sagent.control.SPEECH_REQUEST".equals(action);
        }

        private boolean isMakeCallRequest(String action) {
            return "jp.co.draratro.agent.voicecontrol2.control.MAKECALL".equals(action);
        }

        private boolean isSmartAlarmSetRequest(String action) {
            return "jp.co.draratro.agent.voicecontrol2.control.SET_ALARM_REQUEST".equals(action);
        }

        private boolean isCommunicationRequest(String action) {
            return "com.draratro.csx.sagent.control.COMMUNICATION_REQUEST".equals(action);
        }

        private boolean isWeatherRequest(String action) {
            return "com.draratro.csx.sagent.control.WEATHER_REQUEST".equals(action);
        }

        private boolean isBitmapRequest(String action) {
            return "com.draratro.csx.sagent.control.BITMAP_REQUEST".equals(action);
        }

        private boolean isAlarmRequest(String action) {
            return "com.draratro.csx.sagent.control.ALARM_REQUEST".equals(action);
        }

        private boolean isAlarmeventRequest(String action) {
            return "com.draratro.csx.sagent.control.ALARMEVENT_REQUEST".equals(action);
        }

        private boolean isTimerRequest(String action) {
            return "com.draratro.csx.sagent.control.TIMER_REQUEST".equals(action);
        }

        private boolean isDateRequest(String action) {
            return "com.draratro.csx.sagent.control.DATE_REQUEST".equals(action);
        }

        private boolean isTimeRequest(String action) {
            return "com.draratro.csx.sagent.control.TIME_REQUEST".equals(action);
        }

        private boolean isScheduleRequest(String action) {
            return "com.draratro.csx.sagent.control.SCHEDULE_REQUEST".equals(action);
        }

        private boolean isBatteryRequest(String action) {
            return "com.draratro.csx.sagent.control.BATTERY_REQUEST".equals(action);
        }

        private boolean isMplayerRequest(String action) {
            return "com.draratro.csx.sagent.control.MPLAYER_REQUEST".equals(action);
        }

        private boolean isMotionRequest(String action) {
            return "com.draratro.csx.sagent.control.MOTION_REQUEST".equals(action);
        }
    }

    /**
     * 自動停止時間（ms）を設定する
     * 
     * @param time 自動停止時間
     */
    private void setAutoStopTime(long time) {
        // Does nothing before onStart creates mAutoStop or after onStop destroys it. Changes only
        // mStopTime, the delay used at the next arming; a timer already posted keeps its own
        // delay.
        if (mAutoStop != null) {
            mAutoStop.setTime(time);
        }
    }

    /**
     * 自動停止時間（ms）を設定し、自動停止時間をクリアさせる
     * 
     * @param time 自動停止時間
     */
    protected void setAutoStopMode(int mode, long time) {
        // Stages the delay before applying the mode, so mode 1 arms with this time and mode 0
        // finds mCurrentTime reset to the default and cancels any pending timer. Example:
        // setAutoStopMode(1, 10000) posts requestStop 10 s later.
        clearAutoStopTime(time);
        setAutoStopMode(mode);
    }

    /**
     * 自動停止時間をクリアさせる
     * 
     * @param defaultTime デフォルトの自動停止時間
     */
    private void clearAutoStopTime(long defaultTime) {
        if (mAutoStop != null) {
            // Staging the delay and resetting mCurrentTime to the default makes a following mode-0
            // call treat the timer as a default one and cancel it.
            setAutoStopTime(defaultTime);
            mAutoStop.mCurrentTime = AUTO_STOP_MODE_DEFAULT_TIME;
        }
    }

    /**
     * 自動停止機能オブジェクト
     */
    class AutoStop implements Runnable {
        /**
         * True means no timer is posted and the next run arms one; false means a posted timer is
         * pending and the next run fires requestStop.
         */
        boolean mIsStopped;
        /**
         * Delay used the next time run arms the timer; set back to the default right after each
         * arming.
         */
        long mStopTime;
        /**
         * Delay of the timer currently posted, or the default when none is; setAutoStopMode(0)
         * reads it to decide whether to cancel.
         */
        long mCurrentTime;

        AutoStop() {
            mIsStopped = false;
            mStopTime = AUTO_STOP_MODE_DEFAULT_TIME;
            mCurrentTime = AUTO_STOP_MODE_DEFAULT_TIME;

            // Leaves the object disarmed, so the first run posts a timer instead of calling
            // requestStop.
            mIsStopped = true;
        }

        @Override
        public void run() {
            // Runs twice per cycle: a call with mIsStopped true posts itself after mStopTime and
            // clears the flag, and the delayed call with the flag false calls requestStop and does
            // not repost, which makes the timer one-shot. Example: setTime(10000) then start()
            // posts; 10 s later requestStop runs, and the next arming uses 1000 ms unless a time
            // is staged again.
            if (!mIsStopped) {
                sendRequestStop();
            }
            if (mHandler != null && mIsStopped) {
                LOGGER.debug("auto stop start mStopTime=" + mStopTime);
                mIsStopped = false;
                mCurrentTime = mStopTime;
                mHandler.postDelayed(this, mStopTime);
                // 常に次回自動停止はデフォルト時間とする
                setTime(AUTO_STOP_MODE_DEFAULT_TIME);
            }
        }

        public void setTime(long time) {
            mStopTime = time;
        }

        public void start() {
            // Calls run directly, so it arms only while mIsStopped is true; startAutoStop calls
            // stop first for that reason.
            run();
        }

        public void stop() {
            // Only marks the object disarmed; the posted callback must also be removed from
            // mHandler, as startAutoStop and stopAutoStop do, or the delayed run would see the
            // flag and re-arm instead of firing.
            mCurrentTime = AUTO_STOP_MODE_DEFAULT_TIME;
            mIsStopped = true;
        }

        /**
         * RequestStopメッセージ送信.
         */
        private void sendRequestStop() {
            LOGGER.debug("sendRequestStop");
            requestStop();
        }
    }

    /**
     * オートストップの設定、解除をする.
     * 
     * @param mode
     */
    @Override
    protected void setAutoStopMode(int mode) {
        // With the auto stop setting off the base class always gets mode 0 and the local timer is
        // not touched, so nothing new is armed and a timer already pending stays.
        if (!SettingUtil.isAutoStopMode(getContext())) {
            super.setAutoStopMode(0);
            return;
        }
        super.setAutoStopMode(mode);

        switch (mode) {
            case 0:

                // Cancels only a timer armed with the default delay, or none at all; a longer one,
                // such as the 10000 ms error delay, survives the mode-0 calls that later speech
                // state updates make.
                if (mAutoStop != null && mAutoStop.mCurrentTime == AUTO_STOP_MODE_DEFAULT_TIME) {
                    // 自動停止機能をリセットする
                    stopAutoStop();
                }
                break;

            case 1:

                // Keeps a pending timer when the last speech state is STOPPED and a non-default,
                // non-error delay is staged for the next arming; in every other case the timer is
                // stopped and re-armed with mStopTime. Example: after recipe 15 stages 10000 ms
                // while a timer is pending and the state is STOPPED, mode 1 leaves that timer as
                // it is.
                if ("STOPPED".equals(mStateSpeech) && mAutoStop != null
                        && !mAutoStop.mIsStopped && mAutoStop.mStopTime != AUTO_STOP_MODE_DEFAULT_TIME
                        && mAutoStop.mStopTime != AUTO_STOP_MODE_ERROR_TIME) {
                    // 音声入力の終了の場合、かつ自動停止モード（タイマーなど）の場合は
                    // ここで自動停止機能をセットしない
                    LOGGER.debug("setAutoStopMode mode: " + mode + "  セットなし");
                } else {
                    // 自動停止の設定処理
                    startAutoStop();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(int launchType) {
        super.onStart(launchType);
        LOGGER.debug("onStart launchType=" + launchType);

        // The timer and toggle objects must exist before the receiver is registered, since the
        // handlers reach them; both creators do nothing when the object already exists.
        createAutoStop();
        createLayoutToggle();

        // With the auto stop setting on and a fresh timer, this arms a default 1000 ms timer,
        // which the setAutoStopMode(0, default) call further down cancels on the same thread
        // before it can fire.
        setAutoStopMode(1);
        if (mSpeakerReceiver == null) {
            mSpeakerReceiver = new SpeakerReceiver();
            registerIntentFilter();
        }
        AudioManager audio =
                AudioManager.class.cast(getContext().getSystemService(Context.AUDIO_SERVICE));

        // Any launch type other than 1 mutes the music stream; onStop unmutes it, and onTap mutes
        // it when a tap switches launch type 1 to 0.
        if (launchType != 1) {
            audio.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
        setTouchLed(0);
        // Launch types other than 1 always play the initializing motion; type 1 plays it only when
        // the setting enables it.
        if (SettingUtil.isInitializingMotionEnabled(getContext()) || launchType != 1) {
            startInitializingMotion();
        }
        // An empty string rather than null lets keyed layout requests compare against it, so the
        // first keyed request always draws.
        mLayoutState = "";
        setAutoStopMode(0, AUTO_STOP_MODE_DEFAULT_TIME);

        // Launch type 0 with the setting on shows the initializing layout and starts listening at
        // once without calling setLaunchType, so mLaunchType keeps its earlier value; otherwise
        // the type is stored and reported to the local service.
        if (SettingUtil.isUtteranceOnLaunchEnabled(getContext()) && launchType == 0) {
            onLayoutRequest(getLayoutInitializing());
            startUtterance();
        } else {
            setLaunchType(launchType);
        }
    }

    @Override
    public void onStart() {
        LOGGER.debug("onStart");
        // A start without a launch type is treated as type 0.
        onStart(0);
    }

    // accose extension 解除
    @Override
    public void onStop() {
        LOGGER.debug("onStop");
        mOpenEar = false;
        // Unregistering first stops new requests from arriving during teardown.
        if (mSpeakerReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mSpeakerReceiver);
            mSpeakerReceiver = null;
        }
        // cancel arms the auto stop timer through setAutoStopMode(1); the setAutoStopMode(0,
        // default) and destroyAutoStop calls below cancel and drop it, and destroyAutoStop removes
        // the callback even when the setting is off, so no requestStop runs after stopping.
        cancel();

        stopAlert();

        // BluetoothSco解放
        setBluetoothSco(false);

        // 自動停止機能の処理を止める
        setAutoStopMode(0, AUTO_STOP_MODE_DEFAULT_TIME);

        destroyAutoStop();
        destroyLayoutToggle();
        // ミュートを解除
        AudioManager audio =
                AudioManager.class.cast(getContext().getSystemService(Context.AUDIO_SERVICE));
        // Undoes the mute that onStart or onTap may have applied.
        audio.setStreamMute(AudioManager.STREAM_MUSIC, false);

        setReadyForSpeaking(false);

        logging("CLIENT_APP_EXIT", "");
    }

    private void registerIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.draratro.csx.sagent.control.SPEECH_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.LAYOUT_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.ERROR_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.COMMUNICATION_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.WEATHER_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.ALARM_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.TIMER_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.DATE_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.TIME_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.SCHEDULE_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.BATTERY_REQUEST");
        filter.addAction("jp.co.draratro.agent.voicecontrol2.control.SET_ALARM_REQUEST");
        filter.addAction("jp.co.draratro.agent.voicecontrol2.control.MAKECALL");
        filter.addAction("com.draratro.csx.sagent.control.BITMAP_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.ALARMEVENT_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.MPLAYER_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.MOTION_REQUEST");
        // Registration goes through LocalBroadcastManager, so only broadcasts sent inside this app
        // process reach the receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mSpeakerReceiver, filter);
    }

    @Override
    public void onAdded() {
        LOGGER.debug("onAdded");
    }

    @Override
    public void onRemoved() {
        LOGGER.debug("onRemoved");
    }

    @Override
    public void onTap(int type, long timestamp) {
        LOGGER.debug("onTap code=" + type + " timeStamp=" + timestamp);
        // A type-2 tap with a real timestamp (not -1) while in launch type 1 switches to launch
        // type 0: BGM stops and the music stream is muted, and the same tap then still starts
        // listening below.
        if (shouldChangeLaunchType(type, timestamp)) {
            mLaunchType = 0;
            stopBgm();
            AudioManager audio = AudioManager.class.cast(getContext().getSystemService(
                    Context.AUDIO_SERVICE));
            audio.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
        // Tap types: 1 lowers and 3 raises the volume, 2 starts listening unless the last speech
        // state is RECOGNIZING in any letter case, and 4 and 5 request a stop, which acts only
        // when the auto stop setting is on.
        switch (type) {
            case 1:
                adjustVolume(false);
                break;
            case 3:
                adjustVolume(true);
                break;
            case 2:
                if (!"RECOGNIZING".equalsIgnoreCase(mStateSpeech)) {
                    startUtterance();
                }
                break;
            case 4:
            case 5:
                requestStop();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int code, String info) {
        LOGGER.debug("onError code: " + code + " " + info);
    }

    private boolean shouldChangeLaunchType(int type, long timestamp) {
        return (mLaunchType == 1) && (type == 2) && (timestamp != -1L);
    }

    @Override
    protected void makeCall(Uri uri) {
        LOGGER.debug("makeCall url = " + uri.toString());
        // Releases Bluetooth SCO before the base class places the call, then arms the auto stop
        // timer.
        setBluetoothSco(false);
        super.makeCall(uri);
        setAutoStopMode(1);
    }

    /**
     * 音量を調整する
     * 
     * @param isVolfup 音量を上げる場合はtrue
     */
    private void adjustVolume(boolean isVolfup) {
        adjustSpeakerVolume(isVolfup, true);
    }

    @Override
    public void onMotionCompleted(int accoseMotionKind) {
        LOGGER.debug("onMotionCompleted: motionType = " + accoseMotionKind);
        // Motion kind 1 marks the control ready for speaking and, only in launch type 0, starts
        // listening; kind 10 is followed by the listening motion. The base class is told of every
        // kind afterwards.
        if (accoseMotionKind == 1) {
            setReadyForSpeaking(true);

            if (mLaunchType == 0) {
                startUtterance();
            }
        } else if (accoseMotionKind == 10) {
            startListeningMotion();
        }
        super.onMotionCompleted(accoseMotionKind);

    }

    public void requestMotion(int motionType, int repeat, int interval, boolean flag) {
        motionStart(motionType, repeat, interval, flag);
    }

    @Override
    public void onBatteryStatus(boolean isCharging, int level) {
        LOGGER.debug("onBatteryStatus isCharging:" + isCharging + " level:" + level);
        // Forwards the accessory battery state under its own BATTERY action rather than the common
        // control action that setActionAndKeycode sets.
        Intent intentToStartService = createIntentToStartService();
        intentToStartService
                .setAction("com.draratro.agt.voice_control.intent.action.BATTERY");
        intentToStartService
                .putExtra(
                        "com.draratro.agt.voice_control.intent.extra.BATTERY_LEVEL",
                        level);
        intentToStartService
                .putExtra(
                        "com.draratro.agt.voice_control.intent.extra.BATTERY_ISCHARGING",
                        isCharging);
        getContext().startService(intentToStartService);
    }

    @Override
    public void onSetAlarmResult(int result) {
        LOGGER.debug("onSetAlarmResult " + result);
        // Forwards the alarm result under its own ALARM action, again without the common control
        // action.
        Intent intentToStartService = createIntentToStartService();
        intentToStartService.setAction("com.draratro.agt.voice_control.intent.action.ALARM");
        intentToStartService.putExtra(
                "com.draratro.agt.voice_control.intent.extra.ALARM_RESULT", result);
        getContext().startService(intentToStartService);
    }

    private void setLaunchType(int launchType) {
        // Stores the type that onTap and onMotionCompleted read, then reports it to the local
        // service.
        mLaunchType = launchType;
        Intent intent = createIntentToStartService();
        intent.setAction(ACTION_SMARTSPEAKER_CONTROL);
        intent.putExtra(EXTRA_START_LAUNCH, launchType);
        getContext().startService(intent);
    }

    private void setReadyForSpeaking(boolean isReady) {
        // Sent with the common control action; onMotionCompleted sends true and onStop sends
        // false.
        Intent intentToStartService = createIntentToStartService();
        intentToStartService
                .putExtra(
                        "com.draratro.agt.voice_control.intent.extra.READY_FOR_SPEAKING",
                        isReady);
        setActionAndKeycode(intentToStartService);
        getContext().startService(intentToStartService);
    }

    /**
     * レイアウトを描画する.
     * 
     * @param layouts 描画用Layout Array
     */
    private void onLayoutRequest(LinearLayout[] layouts) {
        // A null or empty array draws nothing and leaves mLayoutState as it was. Otherwise the
        // toggle restarts from the first layout, and mLayoutState is cleared so the next keyed
        // request draws even when it repeats the last key.
        if (layouts == null || layouts.length == 0) {
            return;
        }
        startLayoutToggle(layouts);
        mLayoutState = "";
    }

    /**
     * レイアウトを描画する.
     * 
     * @param layout 描画用Layout
     */
    private void onLayoutRequest(LinearLayout layout) {
        // 画像データ化（128x100）
        layout.measure(View.MeasureSpec.makeMeasureSpec(128, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Laid out at exactly 128x100 so the view fills the bitmap from createBitmap, which has
        // the same size. This overload neither stops a running toggle nor touches mLayoutState, so
        // a toggle started earlier can replace this image at its next 1500 ms tick.
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

        Bitmap bitmap = createBitmap();
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);

        // 画像表示
        showImage(bitmap);
        // clear
        if (bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * レイアウトを描画する.
     * 
     * @param layout 描画用Layout
     * @param key ステータス
     */
    private void onLayoutRequest(LinearLayout layout, String key) {
        // レイアウトの状態を管理し、同じだったらレイアウトを更新しない
        if (mLayoutState != null && !mLayoutState.equals(key)) {
            // Skips drawing while mLayoutState is still null and when the key equals the last one
            // drawn. Example: after onStartRecognitionSound draws the listening layout under
            // RECOGNIZING, a user-speech update under the same key does not replace it.
            onLayoutRequest(layout);
            mLayoutState = key;
        }
    }

    /**
     * レイアウトを描画する.
     * 
     * @param layouts 描画用Layout Array
     * @param key ステータス
     */
    private void onLayoutRequest(LinearLayout[] layouts, String key) {
        // レイアウトの状態を管理し、同じだったらレイアウトを更新しない
        if (mLayoutState != null && !mLayoutState.equals(key)) {
            // The key is stored after the draw because the array overload clears mLayoutState;
            // with an empty array nothing is drawn but the key is still stored.
            onLayoutRequest(layouts);
            mLayoutState = key;
        }
    }

    /**
     * Send request logging intent.
     * 
     * @param event イベント名
     * @param detailInfo String value
     */
    private void logging(String event, String detailInfo) {
        // Event and detail travel as a two-element String array under the LOGGING extra, with the
        // common control action.
        String logging[] = new String[] {
                event, detailInfo
        };
        Intent intentToStartService = createIntentToStartService();
        setActionAndKeycode(intentToStartService);
        intentToStartService.putExtra(
                "com.draratro.agt.voice_control.intent.extra.LOGGING", logging);
        getContext().startService(intentToStartService);
    }

    private void logging(String event) {
        logging(event, "");
    }

    private void setBluetoothSco(boolean isUseBt) {
        // startUtterance turns SCO on; makeCall and onStop turn it off.
        Intent intentToStartService = createIntentToStartService();
        setActionAndKeycode(intentToStartService);
        intentToStartService
                .putExtra(
                        "com.draratro.agt.voice_control.intent.extra.BLUETOOTH_SCO",
                        isUseBt);
        getContext().startService(intentToStartService);
    }

    private void setAudioMode(boolean isSCO) {
        // true maps to audio mode 3 and false to mode 0; startUtterance and the find-phone
        // finished state pass true, and the STOPPED state after find-phone ringing passes false.
        if (isSCO) {
            setAudioMode(3);
        } else {
            setAudioMode(0);
        }
    }

    private void setAudioMode(int mode) {
        // request the service to set Audio Mode
        Intent intentToStartService = createIntentToStartService();
        setActionAndKeycode(intentToStartService);
        intentToStartService.putExtra(
                "com.draratro.agt.voice_control.intent.extra.SET_MODE", mode);
        getContext().startService(intentToStartService);
    }

    private void startWaitingMotion() {
        // The start*Motion helpers only forward to mMotionController; the int overload of
        // startTalkingMotion passes the BGM type from weather and alarm events.
        mMotionController.startWaitingMotion();
    }

    private void startListeningMotion() {
        mMotionController.startListeningMotion();
    }

    private void startQuestionMotion() {
        mMotionController.startQuestionMotion();
    }

    private void startThinkingMotion() {
        mMotionController.startThinkingMotion();
    }

    private void startDoneMotion() {
        mMotionController.startDoneMotion();
    }

    private void startCueMotion() {
        mMotionController.startCueMotion();
    }

    private void startInitializingMotion() {
        mMotionController.startInitializingMotion();
    }

    private void startGeneralErrorMotion() {
        mMotionController.startGeneralErrorMotion();
    }

    private void startCriticalErrorMotion() {
        mMotionController.startCriticalErrorMotion();
    }

    private void startStartMotion() {
        mMotionController.startStartMotion();
    }

    private void startTalkingMotion() {
        mMotionController.startTalkingMotion();
    }

    private void startTalkingMotion(int dailyMusicType) {
        mMotionController.startTalkingMotion(dailyMusicType);
    }

    private void startNotRecognizedMotion() {
        mMotionController.startNotRecognizedMotion();
    }

    private void cancel() {
        // Tells the service to cancel, with value -1, then arms the auto stop timer.
        Intent intentToStartService = createIntentToStartService();
        setActionAndKeycode(intentToStartService);
        intentToStartService.putExtra(
                "com.draratro.agt.voice_control.intent.extra.CANCEL", -1);
        getContext().startService(intentToStartService);
        setAutoStopMode(1);
    }

    private void start() {
        // request the service to start a session
        Intent intentToStartService = createIntentToStartService();
        setActionAndKeycode(intentToStartService);
        intentToStartService.putExtra(
                "com.draratro.agt.voice_control.intent.extra.START", -1);
        getContext().startService(intentToStartService);
    }

    private void startUtterance() {
        // Logs first, then cancels any pending auto stop so it cannot end the new session; SCO,
        // the alert stop, a battery query and audio mode 3 are all sent before the START intent.
        logging("CLIENT_APP_UTTERANCE_START");

        // 自動停止処理をリセット
        setAutoStopMode(0, AUTO_STOP_MODE_DEFAULT_TIME);

        setBluetoothSco(true);
        stopAlert();
        requestBatteryStatus();
        // request the service to set Audio Mode
        setAudioMode(true);
        start();

    }

    private void stopAlert() {
        // Local broadcast limited to this app's package.
        Intent intent = new Intent("com.sonyericsson.extras.liveware.extension.findphone.stop");
        intent.setPackage(getContext().getPackageName());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    private void stopBgm() {
        Intent intentToStartService = createIntentToStartService();
        setActionAndKeycode(intentToStartService);
        intentToStartService.putExtra(
                "com.draratro.agt.voice_control.intent.extra.STOP_BGM", -1);
        getContext().startService(intentToStartService);
    }

    private void setActionAndKeycode(Intent intent) {
        // Common action and keycode 4 shared by the session commands; the battery, alarm result
        // and launch type intents use their own actions instead.
        intent.setAction("com.draratro.csx.sagent.smart_connect.control");
        intent.putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 4);
    }

    private Intent createIntentToStartService() {
        // Explicit intent to SAgentClientLocalService carrying ACCESSORY_NAME; each caller adds
        // one command extra and an action.
        Intent intent = new Intent();
        intent.setClass(getContext(), SAgentClientLocalService.class);
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME",
                ACCESSORY_NAME);
        return intent;
    }

    /**
     * エラー種別に応じたエラーレイアウトを表示する
     *
     * @param type エラー種別
     */
    public void onErrorRequest(SmartConnectUtil.ErrorType type) {
        // Five types share the critical layout and motion, GENERAL gets the general ones, and any
        // other type shows nothing. When a layout is chosen, a 10000 ms auto stop is armed before
        // drawing; since that delay is not the default, later mode-0 calls leave it pending.
        if (type == null) {
            return;
        }
        LinearLayout[] layouts = null;
        switch (type) {
            case HISTORY:
            case CRITICAL:
            case EULA:
            case INTRO:
            case UPDATE:
                layouts = getLayoutCriticalError(getContext().getResources().getString(
                        R.string.critical_failed_croft));
                startCriticalErrorMotion();
                break;
            case GENERAL:
                layouts = getLayoutGeneralError(getContext().getResources().getString(
                        R.string.general_failed_croft));
                startGeneralErrorMotion();
                break;
            default:
                break;
        }
        if (layouts != null) {
            // 自動停止する
            setAutoStopMode(1, AUTO_STOP_MODE_ERROR_TIME);

            onLayoutRequest(layouts);
        }
    }

    private void onErrorRequest(Bundle data) {
        // A missing or null error_type reaches the typed overload as null and is ignored; a stored
        // value of another type makes the cast throw ClassCastException.
        SmartConnectUtil.ErrorType error =
                (SmartConnectUtil.ErrorType) data.getSerializable("error_type");
        onErrorRequest(error);
    }

    public void onSpeechRequest(Bundle data) {
        // key_code selects the case below; when absent it reads as -1, which matches no case.
        int speechCode = data.getInt("key_code", -1);
        String speech = data.getString("text_from extension", "");

        if (speech == null) {
            return;
        }

        LOGGER.debug("onSpeechRequest() requestCode:" + speechCode + " Speech:" + speech);

        // Requests are dropped entirely while the setting refuses speech handling.
        if (!SettingUtil.canHandleSpeechRequest(getContext())) {
            return;
        }

        switch (speechCode) {
            case 1:
                // Recognized user text: the processing layout is drawn under key RECOGNIZING, so
                // it is skipped when the listening layout already holds that key; the thinking
                // motion starts either way.
                mUserSpeech = speech;
                onLayoutRequest(getLayoutProcessing(), "RECOGNIZING");
                startThinkingMotion();
                break;

            case 2:
                // Agent text is only stored here and shown later by recipe 1.
                mSAgentSpeech = speech;
                break;

            case 3: {
                int touchLed = 0;
                // State names are matched ignoring case. Every state except STOPPED first runs
                // mode 0, which cancels only a default-delay timer, and each branch picks the
                // touch LED value passed at the end.
                mStateSpeech = speech;

                if (!"STOPPED".equalsIgnoreCase(speech)) {
                    setAutoStopMode(0);
                }

                if ("UNINITIALIZED".equalsIgnoreCase(speech)) {
                    stopLayoutToggle();
                } else if ("RECOGNIZING".equalsIgnoreCase(speech)) {
                    stopLayoutToggle();
                    mOpenEar = false;
                    touchLed = 10;
                } else if ("PROCESSING".equalsIgnoreCase(speech)) {
                    stopLayoutToggle();
                    onLayoutRequest(getLayoutProcessing(), "PROCESSING");
                    touchLed = 10;
                } else if ("STOPPED".equalsIgnoreCase(speech)) {
                    // After the find-phone ringing layout (key recipeFindPhone), STOPPED switches
                    // audio mode to 0, sets LED 4 and arms a 15000 ms stop; any other STOPPED sets
                    // LED 14.
                    if (mLayoutState.equals("recipeFindPhone")) {
                        setAudioMode(false);
                        touchLed = 4;
                        setAutoStopMode(1, 15000L);
                    } else {
                        touchLed = 14;
                    }
                } else {
                    // SPEAKINGなどその他の状態
                    touchLed = 14;
                }
                setTouchLed(touchLed);
                break;
            }

            case 5:
                recipeSpeech(speech);
                break;

            case 6:
                // Error code string: a speech timeout or interruption stops the session, a privacy
                // deny shows the critical layout through HISTORY, and otherwise the general error
                // shows unless the code decodes as recipe 7 or 8 with status 512. That last check
                // also overwrites mRecipe and mRecipeState; non-numeric text makes
                // Integer.parseInt throw NumberFormatException.
                if (isSpeechTimeout(speech)) {
                    requestStop();
                } else if (isPrivacyError(speech)) {
                    onErrorRequest(SmartConnectUtil.ErrorType.HISTORY);
                } else if (!isClockConfirmError(speech)) {
                    onErrorRequest(SmartConnectUtil.ErrorType.GENERAL);
                }
                break;

            case 8:
                // Arms a stop only when none is pending, using mRecipe and mRecipeState from an
                // earlier recipe result, not this speech: 10000 ms for recipe 9 or 10 with status
                // 0, else the staged delay, normally 1000 ms. Example: after result 9 (recipe 9,
                // status 0) it is 10000 ms; after 2057 (9 plus 2048) the staged delay.
                if (mAutoStop == null || mAutoStop.mIsStopped) {
                    if ((mRecipe != 10 && mRecipe != 9) || mRecipeState != 0) {
                        setAutoStopMode(1);
                    } else {
                        setAutoStopMode(1, AUTO_STOP_MODE_ERROR_TIME);
                    }
                }
                startWaitingMotion();
                break;

            case 10:
                if ("onRecognizerEndOfSpeech".equals(speech)) {
                    // 発話終了の通知では何もしない
                }
                break;

            case 11:
                requestStop();
                break;

            case 12:
                // Only the start-sound event switches to the cue motion and the listening layout,
                // keyed RECOGNIZING.
                if ("onStartRecognitionSound".equals(speech)) {
                    // 開始の効果音の後、画面表示をRecognizingモードに遷移
                    startCueMotion();
                    onLayoutRequest(getLayoutListening(), "RECOGNIZING");
                }
                break;

            default:
                break;
        }
    }

    /**
     * The getLayout* helpers only forward to mLayoutCreator; array results are cycled by the
     * toggle, single layouts are drawn once.
     */
    private LinearLayout getDefaultLayout(int layoutId) {
        return mLayoutCreator.createDefaultLayout(layoutId);
    }

    private LinearLayout[] getLayoutAlarm(int hour, int minute, String ampm) {
        return mLayoutCreator.getLayoutAlarm(hour, minute, ampm);
    }

    private LinearLayout[] getLayoutAlarmEvent(int type, Calendar calendar, int imageID,
            String weatherMaximum, String weatherMinimum, String weatherState, String weatherCity,
            int scheduleNum, List<ScheduleItemCommon> scheduleItems, int bgmId) {
        return mLayoutCreator.getLayoutAlarmEvent(type, calendar, imageID, weatherMaximum,
                weatherMinimum, weatherState, weatherCity, scheduleNum, scheduleItems, bgmId);
    }

    private LinearLayout getLayoutAsk(String text) {
        return mLayoutCreator.getLayoutAsk(text);
    }

    private LinearLayout[] getLayoutBattery(int accessoryBatteryLevel, int phoneBatteryLevel) {
        return mLayoutCreator.getLayoutBattery(accessoryBatteryLevel, phoneBatteryLevel);
    }

    private LinearLayout[] getLayoutCancelled(String text) {
        return mLayoutCreator.getLayoutCancelled(text);
    }

    private LinearLayout[] getLayoutCommunication(int iconId, String displayName,
            String firstName, String lastName, String phoneNumber, long time, String formatTime,
            boolean isQuestion) {
        return mLayoutCreator.getLayoutCommunication(iconId, displayName, firstName, lastName,
                phoneNumber, time, formatTime, isQuestion);
    }

    private LinearLayout[] getLayoutCriticalError(String text) {
        return mLayoutCreator.getLayoutCriticalError(text);
    }

    private LinearLayout getLayoutDate(Calendar calendar) {
        return mLayoutCreator.getLayoutDate(calendar);
    }

    private LinearLayout[] getLayoutFindPhone(String text) {
        return mLayoutCreator.getLayoutFindPhone(text);
    }

    private LinearLayout[] getLayoutGeneralError(String text) {
        return mLayoutCreator.getLayoutGeneralError(text);
    }

    private LinearLayout getLayoutInitializing() {
        return mLayoutCreator.getLayoutInitializing();
    }

    /**
     * 案内系レシピの表示
     */
    private LinearLayout getLayoutInstruction() {
        return mLayoutCreator.getLayoutInstruction();
    }

    private LinearLayout[] getLayoutLarge(int iconId, String text) {
        return mLayoutCreator.getLayoutLarge(iconId, text);
    }

    private LinearLayout getLayoutListening() {
        return mLayoutCreator.getLayoutListening();
    }

    private LinearLayout getLayoutMplayer(int iconId) {
        return mLayoutCreator.getLayoutMplayer(iconId);
    }

    private LinearLayout[] getLayoutMusicInformation(int iconId, String text) {
        return mLayoutCreator.getLayoutMusicInformation(iconId, text);
    }

    private LinearLayout[] getLayoutMusicInformation(int iconId, String text, String subText) {
        return mLayoutCreator.getLayoutMusicInformation(iconId, text, subText);
    }

    private LinearLayout[] getLayoutNormal(int iconId, String text) {
        return mLayoutCreator.getLayoutNormal(iconId, text);
    }

    private LinearLayout getLayoutProcessing() {
        return mLayoutCreator.getLayoutProcessing();
    }

    private LinearLayout[] getLayoutSchedule(int itemNum, List<ScheduleItem> items) {
        return mLayoutCreator.getLayoutSchedule(itemNum, items);
    }

    private LinearLayout getLayoutTime(Calendar calendar) {
        return mLayoutCreator.getLayoutTime(calendar);
    }

    private LinearLayout[] getLayoutWeather(int imageID, String weatherMaximum,
            String weatherMinimum, String weatherState, String weatherCity) {
        return mLayoutCreator.getLayoutWeather(imageID, weatherMaximum, weatherMinimum,
                weatherState, weatherCity);
    }

    @Override
    protected void showImage(int resourceId) {
        // All three showImage overloads drop the image once requestStop has run;
        // mCalledRequestStopAPI is private and only ever set to true, so this holds for the rest
        // of the object's life.
        if (canCallShowImageAPI()) {
            super.showImage(resourceId);
        }
    }

    @Override
    protected void showImage(Bitmap bmp) {
        if (canCallShowImageAPI()) {
            super.showImage(bmp);
        }
    }

    @Override
    protected void showImage(Uri uri) {
        if (canCallShowImageAPI()) {
            super.showImage(uri);
        }
    }

    /**
     * Bitmapを作成する
     *
     * @return Bitmap
     */
    public Bitmap createBitmap() {
        // 128x100 RGB_565 at the default density of 160 dpi, filled black so areas the layout
        // leaves undrawn show black.
        Bitmap bitmap = Bitmap.createBitmap(
                128,
                100,
                Bitmap.Config.RGB_565);
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    final void onBitmapRequest(Intent intent) {
        // Without a bitmap_uri extra nothing is drawn; otherwise the URI fills the image view of
        // the bitmap layout, which is drawn once without a key.
        Uri mTest = intent.getParcelableExtra("bitmap_uri");
        if (mTest != null) {
            LOGGER.debug("onBitmapRequest uri = " + mTest.toString());
            LinearLayout layout = getDefaultLayout(R.layout.smart_bluetooth_speaker_bitmap);
            ((ImageView)layout.findViewById(R.id.speaker_image)).setImageURI(mTest);
            onLayoutRequest(layout);
        }
    }

    final void onAlarmEventRequest(Bundle data) {
        // Defaults when absent: type 0, weather image -1, empty texts, schedule count -1 and BGM
        // 0; the calendar and list may be null and are passed on as they are.
        int type = data.getInt("alarmevent_type", 0);
        Calendar calendar = (Calendar) data.get("calendar_date");
        int imageID = data.getInt("imageID_weather", -1);
        String weather_maximum = data.getString("text_weather_maximum", "");
        String weather_minimum = data.getString("text_weather_minimum", "");
        String weather_state = data.getString("text_weather_state", "");
        String weather_city = data.getString("text_weather_city", "");
        int schedule = data.getInt("scheduleItem_num", -1);
        @SuppressWarnings("unchecked")
        List<ScheduleItemCommon> item = (List<ScheduleItemCommon>) data
                .get("scheduleItem_list");
        int BgmId = data.getInt("bgm_type_id_weather", 0);

        LinearLayout[] layouts = getLayoutAlarmEvent(type, calendar, imageID, weather_maximum,
                weather_minimum, weather_state, weather_city, schedule, item, BgmId);

        LOGGER.debug("onAlarmEventRequest()　list size=" + layouts.length);

        // The BGM id chooses the talking motion, and mOpenEar is cleared so a later requestStop
        // plays the done motion.
        startTalkingMotion(BgmId);
        mOpenEar = false;
        onLayoutRequest(layouts);
    }

    private void onAlarmRequest(int hour, int minute, String ampm) {
        LinearLayout[] layouts = getLayoutAlarm(hour, minute, ampm);
        mMotionController.startTalkingMotion();
        onLayoutRequest(layouts);
    }

    private void onAlarmRequest(String date, Calendar calendar) {
        LOGGER.debug("onAlarmRequest() date:" + date + " calendar:" + calendar.toString());
        // Shows the alarm time as a question with the question motion; the date string is only
        // logged.
        LinearLayout layout = getLayoutAsk(DateFormatUtil.formatTime(getContext(), calendar));
        startQuestionMotion();
        onLayoutRequest(layout);
    }

    private void onTimerRequest(Bundle data) {
        // Both keys give the ask layout with the formatted duration; only the long key gives the
        // timer result layout; neither gives nothing. The string value is only logged.
        if (data.containsKey("string_timer_time") && data.containsKey("long_timer_time")) {
            onTimerRequest(data.getString("string_timer_time", ""),
                    Long.valueOf(data.getLong("long_timer_time", 0L)));
        } else if (data.containsKey("long_timer_time")) {
            onTimerRequest(Long.valueOf(data.getLong("long_timer_time", 0L)));
        }
    }

    private void onTimerRequest(String date, Long time) {
        LOGGER.debug("onTimerRequest() date:" + date + " DateFormatTimer:"
                + DateFormatUtil.formatDuration(time));
        LinearLayout layout = getLayoutAsk(DateFormatUtil.formatDuration(time));
        startQuestionMotion();
        onLayoutRequest(layout);
    }

    private void onTimerRequest(Long time) {
        LOGGER.debug("onTimerRequest() DateFormatTimer:" + DateFormatUtil.formatDuration(time));
        LinearLayout[] layouts = getLayoutLarge(R.drawable.croft_icn_timer, LocalizedText
                .getLocalizedString(getContext(), R.string.timer_result_croft));
        startTalkingMotion();
        onLayoutRequest(layouts);
    }

    private void onMplayerRequest(int type, MplayerPlayType playType, String album, String artist,
            String title, String playList) {
        LOGGER.debug("onMplayerRequest() playType:" + playType + " album:" + album + " artist:"
                + artist + " title:" + title + " playlist:" + playList);
        LinearLayout[] layouts = null;
        // The icon argument is a drawable id. Album plays prefer album with artist, playlist plays
        // show only the playlist, other types prefer title with artist, and each falls back
        // through other pairs, then single fields. Example: title X, album Y and an empty artist
        // under PLAY_BY_TITLE skip the first two pairs and show X with Y.
        switch (playType) {
            case PLAY_BY_ALBUM:
                if (StringUtil.isNotEmpty(album) && StringUtil.isNotEmpty(artist)) {
                    layouts = getLayoutMusicInformation(type, album, artist);
                } else if (StringUtil.isNotEmpty(title) && StringUtil.isNotEmpty(album)) {
                    layouts = getLayoutMusicInformation(type, title, album);
                } else if (StringUtil.isNotEmpty(artist) && StringUtil.isNotEmpty(title)) {
                    layouts = getLayoutMusicInformation(type, title, artist);
                } else if (StringUtil.isNotEmpty(album)) {
                    layouts = getLayoutMusicInformation(type, album);
                } else if (StringUtil.isNotEmpty(title)) {
                    layouts = getLayoutMusicInformation(type, title);
                } else if (StringUtil.isNotEmpty(artist)) {
                    layouts = getLayoutMusicInformation(type, artist);
                }
                break;
            case PLAY_BY_PLAYLIST:
                if (StringUtil.isNotEmpty(playList)) {
                    layouts = getLayoutMusicInformation(type, playList);
                }
                break;
            default:
                if (StringUtil.isNotEmpty(artist) && StringUtil.isNotEmpty(title)) {
                    layouts = getLayoutMusicInformation(type, title, artist);
                } else if (StringUtil.isNotEmpty(artist) && StringUtil.isNotEmpty(album)) {
                    layouts = getLayoutMusicInformation(type, album, artist);
                } else if (StringUtil.isNotEmpty(title) && StringUtil.isNotEmpty(album)) {
                    layouts = getLayoutMusicInformation(type, title, album);
                } else if (StringUtil.isNotEmpty(artist)) {
                    layouts = getLayoutMusicInformation(type, artist);
                } else if (StringUtil.isNotEmpty(title)) {
                    layouts = getLayoutMusicInformation(type, title);
                } else if (StringUtil.isNotEmpty(album)) {
                    layouts = getLayoutMusicInformation(type, album);
                }
                break;
        }
        // With no usable text the icon-only music layout is shown with the not-recognized motion;
        // otherwise the talking motion.
        if (layouts == null) {
            LinearLayout layout = getLayoutMplayer(type);
            layouts = new LinearLayout[] {
                    layout
            };
            startNotRecognizedMotion();
        } else {
            startTalkingMotion();
        }
        onLayoutRequest(layouts);
    }

    final void onTimeRequest(Bundle data) {
        // Nothing is shown unless calendar_date is present.
        if (data.containsKey("calendar_date")) {
            Calendar calendar = (Calendar) data.get("calendar_date");
            LinearLayout layout = getLayoutTime(calendar);
            mMotionController.startTalkingMotion();
            onLayoutRequest(layout);
        }
    }

    final void onBatteryRequest(Bundle data) {
        int accessoryBatteryLevel = data.getInt("battery_accessory", 0);
        int phoneBatteryLevel = data.getInt("battery_phone", 0);

        LinearLayout[] layouts = getLayoutBattery(accessoryBatteryLevel, phoneBatteryLevel);

        mMotionController.startTalkingMotion();
        onLayoutRequest(layouts);
    }

    final void onScheduleRequest(Bundle data) {

        // The count defaults to -1 and the list may be null; both are passed to the layout creator
        // as they are.
        int item_num = data.getInt("scheduleItem_num", -1);
        @SuppressWarnings("unchecked")
        List<ScheduleItem> item = (List<ScheduleItem>) data
                .get("scheduleItem_list");
        LOGGER.debug("onScheduleRequest() items:" + item_num);
        LinearLayout[] layouts = getLayoutSchedule(item_num, item);
        startTalkingMotion();
        onLayoutRequest(layouts);
    }

    @SuppressWarnings("unchecked")
    private void onMplayerRequest(Bundle data) {
        // Container and type present: full handling; type only: only logged; no type: ignored.
        // Other value types make the casts throw ClassCastException.
        if (data.containsKey("serial_mplayer_container") && data.containsKey("serial_mplayer_type")) {
            onMplayerRequest((MplayerType) data.get("serial_mplayer_type"),
                    (List<MplayerContainerItem>) data.get("serial_mplayer_container"));
        } else if (data.containsKey("serial_mplayer_type")) {
            onMplayerRequest((MplayerType) data.get("serial_mplayer_type"));
        }
    }

    private void onMplayerRequest(MplayerType recipeType) {
        LOGGER.debug("onMplayerRequest() MplayerType:" + recipeType);
    }

    private void onMplayerRequest(MplayerType recipeType, List<MplayerContainerItem> item) {
        int type = R.drawable.croft_icn_music_play;
        MplayerPlayType playType = null;
        // 楽曲情報を使って表示する種別の場合にtrue
        boolean useContainerItem = false;

        // Only the first item is kept; a null or empty list clears mMplayerContainerItem.
        if (item != null && item.size() > 0) {
            LOGGER.debug("onMplayerRequest() MplayerType:" + recipeType + " item.size():"
                    + item.size());
            mMplayerContainerItem = item.get(0);
        } else {
            LOGGER.debug("onMplayerRequest() MplayerType:" + recipeType + " item=null");
            mMplayerContainerItem = null;
        }

        // Chooses the icon per request type; PLAY_MUSIC and TELL_MUSIC_INFO draw from the
        // container item. For TELL_MUSIC_INFO the play type comes from mRecipeState of an earlier
        // recipe result, so status 4194304 selects the artist-based text choice.
        switch (recipeType) {
            case PLAY_MUSIC:
                useContainerItem = true;
                break;
            case CONTROL_PLAY:
                break;
            case CONTROL_PAUSE:
                type = R.drawable.croft_icn_music_pause;
                break;
            case CONTROL_PREV:
                type = R.drawable.croft_icn_music_previous;
                break;
            case CONTROL_SKIP:
                type = R.drawable.croft_icn_music_next;
                break;
            case TELL_MUSIC_INFO:
                type = R.drawable.croft_icn_music_information;
                useContainerItem = true;
                switch (mRecipeState) {
                    case 2097152:
                        playType = MplayerPlayType.PLAY_BY_TITLE;
                        break;
                    case 4194304:
                        playType = MplayerPlayType.PLAY_BY_ARTIST;
                        break;
                    case 8388608:
                        playType = MplayerPlayType.PLAY_BY_ALBUM;
                        break;
                    default:
                        break;
                }
                break;
            default:
                type = R.drawable.croft_icn_music_information;
                break;
        }
        // The item's own play type fills in only when the status gave none.
        if (useContainerItem && mMplayerContainerItem != null) {
            if (playType == null) {
                playType = mMplayerContainerItem.getPlayType();
            }
            onMplayerRequest(type, playType, mMplayerContainerItem.getAlbum(),
                    mMplayerContainerItem.getArtist(), mMplayerContainerItem.getTitle(),
                    mMplayerContainerItem.getPlaylist());
        }

        // The icon-only layout is drawn when no play type was settled: control requests, or
        // PLAY_MUSIC without an item. TELL_MUSIC_INFO with a status-derived play type but no item
        // draws nothing.
        if (playType == null) {
            LinearLayout layout = getLayoutMplayer(type);
            startTalkingMotion();
            onLayoutRequest(layout);
        }
    }

    final void onMotionRequest(Bundle data) {
        // Only motion type 4 is handled; a missing value reads as 0 and is ignored.
        int motionType = data.getInt("motion_type");

        switch (motionType) {
            case 4:
                startStartMotion();
                break;
            default:
                break;
        }
    }

    final void onWeatherRequest(Bundle data) {
        int imageID = data.getInt("imageID_weather", -1);
        String weather_maximum = data.getString("text_weather_maximum", "");
        String weather_minimum = data.getString("text_weather_minimum", "");
        String weather_state = data.getString("text_weather_state", "");
        String weather_city = data.getString("text_weather_city", "");
        // The BGM id defaults to 0 and chooses the talking motion.
        int BgmId = data.getInt("bgm_type_id_weather", 0);

        LinearLayout[] layouts = getLayoutWeather(
                imageID, weather_maximum, weather_minimum, weather_state, weather_city);

        startTalkingMotion(BgmId);
        onLayoutRequest(layouts);
    }

    /**
     * DateRequest
     *
     * @param data
     */

    final void onDateRequest(Bundle data) {

        // Nothing is shown unless calendar_date is present.
        if (data.containsKey("calendar_date")) {
            Calendar calendar = (Calendar) data.get("calendar_date");
            LOGGER.debug("onDateRequest() calendar:" + calendar.toString());
            LinearLayout layout = getLayoutDate(calendar);
            startTalkingMotion();
            onLayoutRequest(layout);
        }
    }

    final void onAlarmRequest(Bundle alarmRequest) {
        // Both keys give the question layout; otherwise hour and minute default to 0 and the AM/PM
        // text to empty.
        if (alarmRequest.containsKey("string_alarm") && alarmRequest.containsKey("calendar_date")) {
            String date = alarmRequest.getString("string_alarm", "");
            Calendar calendar = (Calendar) alarmRequest.get("calendar_date");
            onAlarmRequest(date, calendar);
        } else {
            int hour = alarmRequest.getInt("int_alarm_time_hour", 0);
            int minute = alarmRequest.getInt("int_alarm_time_min", 0);
            String ampm = alarmRequest.getString("text_alarm_ampm", "");
            onAlarmRequest(hour, minute, ampm);
        }
    }

    final void onCommunicationRequest(Bundle data) {
        String displayName = data.getString(
                "text_contactitem_disp_name", "");
        String firstName = data.getString(
                "text_contactitem_first_name", "");
        String lastName = data.getString(
                "text_contactitem_last_name", "");
        String phoneNumber = data.getString(
                "text_contactitem_phone_number", "");
        String messageBody = data.getString(
                "text_contactitem_messagebody", "");
        // time is -1 when absent; the message body is only logged.
        long time = data.getLong("contactitem_time", -1L);
        String formatTime = data.getString("text_contactitem_time", "");

        // Question is true or false
        boolean Question = false;
        // Question follows any nonzero mRecipeState from the last recipe result, choosing the
        // question motion over the talking one.
        if (mRecipeState != 0) {
            Question = true;
        }

        LinearLayout[] layouts = null;
        // mRecipe picks the icon for recipes 9, 10 and 11; any other recipe leaves layouts null,
        // which onLayoutRequest ignores while the motion below still starts.
        switch (mRecipe) {
            case 10:
                layouts = getLayoutCommunication(R.drawable.croft_icn_missedcall, displayName,
                        firstName, lastName, phoneNumber, time, formatTime, Question);
                break;

            case 9:
                layouts = getLayoutCommunication(R.drawable.croft_icn_phonecall, displayName,
                        firstName, lastName, phoneNumber, time, formatTime, Question);
                break;

            case 11:
                layouts = getLayoutCommunication(R.drawable.croft_icn_sms, displayName, firstName,
                        lastName, phoneNumber, time, formatTime, Question);
                break;

            default:
                break;
        }
        onLayoutRequest(layouts);

        LOGGER.debug("onCommunicationRequest() mRecipe:" + mRecipe + " mRecipeState:" + mRecipeState);
        LOGGER.debug("onCommunicationRequest() firstName:" + firstName);
        LOGGER.debug("onCommunicationRequest() lastName:" + lastName);
        LOGGER.debug("onCommunicationRequest() phoneNumber:" + phoneNumber);
        LOGGER.debug("onCommunicationRequest() messageBody:" + messageBody);
        LOGGER.debug("onCommunicationRequest() time:" + time);

        if (Question) {
            startQuestionMotion();
        } else {
            startTalkingMotion();
        }
    }

    /**
     * 音声タイムアウト系のエラーか判定する
     *
     * @param speech 受け取ったspeech
     * @return タイムアウト系のエラーだったらtrue
     */
    private boolean isSpeechTimeout(String speech) {
        boolean isError = false;
        int[] errorCode = analyzeErrorSpeech(speech);
        // True when bits 16-23 and the top byte match the type and number of either
        // SERVICE_INTERRUPTED_EXCEPTION or RECOGNIZER_ERROR_SPEECH_TIMEOUT.
        if (errorCode != null
                && ((errorCode[3] == SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION.getType() && errorCode[4] == SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION
                        .getErrorno()) || (errorCode[3] == SAgentErrorCode.RECOGNIZER_ERROR_SPEECH_TIMEOUT
                                .getType() && errorCode[4] == SAgentErrorCode.RECOGNIZER_ERROR_SPEECH_TIMEOUT
                                        .getErrorno()))) {
            isError = true;
        }
        return isError;
    }

    /**
     * check about if isClockConfirmError.
     *
     * @param speech 受け取ったspeech
     * @return errorだったらtrue
     */
    private boolean isClockConfirmError(String speech) {
        boolean isError = false;

        // 下位9bitがレシピID、それより上位がレシピステータス
        mRecipe = Integer.parseInt(speech);
        // Example: 519 = 512 + 7 gives recipe 7 and status 512, which counts as this error. Both
        // fields are written as a side effect, and later communication, music and speech code 8
        // handling read them.
        mRecipeState = mRecipe & 0xFFFFFE00;
        mRecipe = mRecipe & 0x000001FF;

        switch (mRecipe) {
            case 7:
            case 8:
                if (mRecipeState == 512) {
                    isError = true;
                }
                break;
            default:
                break;
        }

        return isError;
    }

    /**
     * check about if privacyError.
     *
     * @param speech 受け取ったspeech
     * @return errorだったらtrue
     */
    private boolean isPrivacyError(String speech) {
        boolean isError = false;
        int[] errorCode = analyzeErrorSpeech(speech);
        // Bits 8-15 are compared with the enum's ordinal, so reordering the constants of
        // ErrorPresentation.ErrorType changes which code matches.
        if (errorCode != null
                && errorCode[2] == ErrorPresentation.ErrorType.RECIPE_PRIVACY_DENY.ordinal()) {
            isError = true;
        }
        return isError;
    }

    /**
     * ErrorSpeech分解.
     *
     * @param speech 受け取ったspeech
     * @return 分解後 変数
     */
    private int[] analyzeErrorSpeech(String speech) {
        // Index 0 holds the whole code and indexes 1 to 4 its bytes, low byte first: 0x01020304
        // gives 4, 3, 2, 1. The top byte uses a signed shift, so 0x80000000 gives -128. Never
        // returns null; non-numeric text throws NumberFormatException.
        int code = Integer.parseInt(speech);
        int[] values = new int[5];
        values[0] = code;
        values[1] = code & 0x000000FF;
        values[2] = (code & 0x0000FF00) >> 8;
        values[3] = (code & 0x00FF0000) >> 16;
        values[4] = (code & ~0x00FFFFFF) >> 24;
        return values;
    }

    /**
     * レシピの結果に応じたレイアウトを表示する.
     *
     * @param speech レシピIDとレシピステータスを含む値
     */
    private void recipeSpeech(String speech) {
        // 下位9bitがレシピID、それより上位がレシピステータス
        mRecipe = Integer.parseInt(speech);
        // Example: 16386 = 16384 + 2 gives recipe 2 and status 16384, the find-phone ringing case;
        // both fields stay stored for later handlers.
        mRecipeState = mRecipe & 0xFFFFFE00;
        mRecipe = mRecipe & 0x000001FF;
        LinearLayout layout = null;
        LinearLayout[] layouts = null;

        LOGGER.debug("recipeSpeech() mRecipe:" + mRecipe + " mRecipeState:0x"
                    + Integer.toHexString(mRecipeState));

        switch (mRecipe) {
            case 1:
                layouts = getLayoutNormal(R.drawable.croft_icn_battery_accessory, mSAgentSpeech);
                break;

            case 2: {

                // Ringing hides the volume icons, sets LED 4 and draws under key recipeFindPhone
                // so the STOPPED state can recognise it. Finished sets LED 14, audio mode 3 and a
                // 10000 ms stop and draws unkeyed, which clears mLayoutState. Both draw here and
                // leave layout and layouts null, so the shared draw at the end is skipped.
                switch (mRecipeState) {
                    case 16384: {
                        LinearLayout[] linearLayout = getLayoutFindPhone(getContext().getResources()
                                .getString(
                                        R.string.findphone_ringing_croft));
                        hideVolumeIcon(linearLayout);
                        setTouchLed(4);
                        startTalkingMotion();
                        onLayoutRequest(linearLayout, "recipeFindPhone");
                        break;
                    }
                    case 32768: {
                        LinearLayout[] linearLayout = getLayoutFindPhone(getContext().getResources()
                                .getString(
                                        R.string.findphone_finished_croft));
                        setTouchLed(14);
                        setAudioMode(true);
                        setAutoStopMode(1, 10000L);
                        onLayoutRequest(linearLayout);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            case 7:
                // Recipes 7 and 8 share status handling: 2048 asks a question, 4096 shows the
                // cancelled layout, and 8192 shows the general error directly.
                switch (mRecipeState) {
                    case 2048:
                        layout = getLayoutAsk(getContext().getResources().getString(
                                R.string.alarm_question_croft));
                        break;
                    case 4096:
                        layouts = getLayoutCancelled(getContext().getResources().getString(
                                R.string.cancel_croft));
                        break;
                    case 8192:
                        onErrorRequest(SmartConnectUtil.ErrorType.GENERAL);
                        break;
                    default:
                        break;
                }
                break;

            case 8:
                switch (mRecipeState) {
                    case 2048:
                        layout = getLayoutAsk(getContext().getResources().getString(
                                R.string.timer_question_croft));
                        break;
                    case 4096:
                        layouts = getLayoutCancelled(getContext().getResources().getString(
                                R.string.cancel_croft));
                        break;
                    case 8192:
                        onErrorRequest(SmartConnectUtil.ErrorType.GENERAL);
                        break;
                    default:
                        break;
                }
                break;

            case 9:
                // Statuses 1024 and 65536 both give the no-result layout;
                // startMotionInRecipeSpeech then plays the not-recognized motion for recipe 9,
                // while recipes 10 and 11 get the talking motion for 1024.
                switch (mRecipeState) {
                    case 1024:
                    case 65536:
                        layouts = getLayoutLarge(R.drawable.croft_icn_phonecall, LocalizedText
                                .getLocalizedString(getContext(),
                                        R.string.phone_call_no_result_croft));
                        break;
                    case 2048:
                        layout = getLayoutAsk(getContext().getResources().getString(
                                R.string.phone_call_question_croft));
                        break;
                    case 4096:
                        layouts = getLayoutCancelled(getContext().getResources().getString(
                                R.string.cancel_croft));
                        break;
                    default:
                        break;
                }
                break;

            case 10:
                switch (mRecipeState) {
                    case 1024:
                    case 65536:
                        layouts = getLayoutLarge(R.drawable.croft_icn_missedcall, LocalizedText
                                .getLocalizedString(getContext(),
                                        R.string.missed_call_noresult_croft));
                        break;
                    case 4096:
                        layouts = getLayoutCancelled(getContext().getResources().getString(
                                R.string.cancel_croft));
                        break;
                    default:
                        break;
                }
                break;

            case 11:
                switch (mRecipeState) {
                    case 512:
                        // Status 512 asks with an empty text and gets the question motion.
                        layout = getLayoutAsk("");
                        break;
                    case 1024:
                    case 65536:
                        layouts = getLayoutLarge(R.drawable.croft_icn_sms, LocalizedText
                                .getLocalizedString(getContext(), R.string.sms_no_result_croft));
                        break;
                    case 4096:
                        layouts = getLayoutCancelled(getContext().getResources().getString(
                                R.string.cancel_croft));
                        break;
                    default:
                        break;
                }
                break;

            case 12:
                switch (mRecipeState) {
                    case 1024:
                        layouts = getLayoutLarge(R.drawable.croft_weather_no_connection,
                                LocalizedText.getLocalizedString(getContext(),
                                        R.string.weather_no_location_croft));
                        break;
                    case 2048:
                        layout = getLayoutAsk(getContext().getResources().getString(
                                R.string.weather_question_where_croft));
                        break;
                    case 4096:
                        layouts = getLayoutCancelled(getContext().getResources().getString(
                                R.string.cancel_croft));
                        break;
                    default:
                        break;
                }
                break;

            case 15:
                layouts = getLayoutLarge(R.drawable.croft_icn_phone,
                        LocalizedText.getLocalizedString(getContext(),
                                R.string.help_result_croft_desc));
                // Stages 10000 ms for the next arming only; a timer already pending keeps its
                // delay.
                setAutoStopTime(10000L);
                break;

            // Mplayer
            case 17:
                // Status 8192 shows the general error and falls through into default, leaving
                // layouts null, so nothing more is drawn here. For every status the next arming
                // uses 1000 ms, equal to the default, and mOpenEar is set so requestStop skips the
                // done motion.
                switch (mRecipeState) {
                    case 1024:
                        layouts = getLayoutLarge(
                                R.drawable.croft_icn_music_information,
                                LocalizedText.getLocalizedString(getContext(),
                                        R.string.music_no_result));
                        break;
                    case 8192:
                        onErrorRequest(SmartConnectUtil.ErrorType.GENERAL);
                    default:
                        layouts = null;
                        break;
                }
                setAutoStopTime(AUTO_STOP_MODE_MUSIC_TIME);
                mOpenEar = true;
                break;

            case 257:
            case 258:
            case 259:
            case 260:
            case 261:
            case 262:
            case 263:
            case 264:
            case 265:
            case 266:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
            case 272:
            case 273:
                // 案内系は共通シーケンス
                layout = getLayoutInstruction();
                break;

            default:
                break;
        }
        // A single layout wins over an array; either one starts the motion chosen from the status
        // before drawing. Cases that drew on their own leave both null and skip this.
        if (layout != null) {
            startMotionInRecipeSpeech();
            onLayoutRequest(layout);
        } else {
            if (layouts != null) {
                startMotionInRecipeSpeech();
                onLayoutRequest(layouts);
            }
        }
    }

    private void stopLayoutToggle() {
        // Marks the toggle stopped and removes any pending tick; the object stays for reuse.
        if (mDrawLayoutToggle != null) {
            mDrawLayoutToggle.stop();
            mHandler.removeCallbacks(mDrawLayoutToggle);
        }
    }

    /**
     * スマートコネクト画像が切り替わる復帰Logic
     *
     * @param layouts
     */
    private void startLayoutToggle(LinearLayout[] layouts) {
        // Stopping first resets the index to 0 and drops a pending tick, so the new set starts
        // from its first layout at once and only one tick chain runs. Before onStart or after
        // onStop nothing is drawn.
        stopLayoutToggle();
        if (mDrawLayoutToggle != null) {
            mDrawLayoutToggle.setLayoutRequest(layouts);
            mDrawLayoutToggle.run();
        }
    }

    private void hideVolumeIcon(ViewGroup[] viewGroups) {
        // Every view in the array must contain both volume icon ids.
        for (ViewGroup viewGroup : viewGroups) {
            viewGroup.findViewById(R.id.croft_vol_down_icon).setVisibility(View.GONE);
            viewGroup.findViewById(R.id.croft_vol_up_icon).setVisibility(View.GONE);
        }
    }

    private void startMotionInRecipeSpeech() {
        // 512 and 2048 get the question motion; 1024 gets the talking motion for recipes 10 and 11
        // and the not-recognized one otherwise; 65536 always gets not-recognized; any other status
        // gets the talking motion.
        switch (mRecipeState) {
            case 512:
            case 2048:
                startQuestionMotion();
                break;
            case 1024:
                if (shouldRespondAffirmativeMotionInNotFoundState()) {
                    startTalkingMotion();
                } else {
                    startNotRecognizedMotion();
                }
                break;

            case 65536:
                startNotRecognizedMotion();
                break;

            default:
                startTalkingMotion();
                break;
        }
    }

    /**
     * checkShouldRespondAffirmativeMotionInNotFoundState
     */
    private boolean shouldRespondAffirmativeMotionInNotFoundState() {
        boolean result = false;
        switch (mRecipe) {
            case 10:
            case 11:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 複数のレイアウトを一定間隔で切り替えて描画する
     */
    class DrawLayoutToggle implements Runnable {
        private boolean mIsStopped;
        private LinearLayout mLinearLayout[];
        private int mIndex;

        DrawLayoutToggle() {
            mIsStopped = false;
        }

        @Override
        public void run() {
            // Draws the next layout and reposts itself every 1500 ms; the chain ends only through
            // stop. Example: three layouts show index 0 at once, 1 at 1.5 s, 2 at 3 s and 0 again
            // at 4.5 s; a single layout is redrawn every 1.5 s.
            if (!mIsStopped) {
                updateDrawLayoutToggle();
            }
            if (mHandler != null && !mIsStopped) {
                LOGGER.debug("StartDrawLayoutToggle");
                mIsStopped = false;
                mHandler.postDelayed(this,
                        DRAW_LAYOUT_TOGGLE_TIME);
            }
        }

        public void setLayoutRequest(LinearLayout[] layouts) {
            mLinearLayout = layouts;
            // Does not reset mIndex; startLayoutToggle calls stop first, which does.
            mIsStopped = false;
        }

        public void stop() {
            mIsStopped = true;
            mLinearLayout = null;
            mIndex = 0;
        }

        public void updateDrawLayoutToggle() {
            LOGGER.debug("updateDrawLayoutToggle index=" + mIndex);
            if (mLinearLayout == null || mLinearLayout.length == 0) {
                return;
            }
            // Wraps back to the first layout after the last one.
            if (mLinearLayout.length <= mIndex) {
                mIndex = 0;
            }
            onLayoutRequest(mLinearLayout[mIndex]);
            mIndex++;
        }
    }

    private boolean canCallShowImageAPI() {
        return !isCalledRequestStopAPI();
    }

    private boolean isCalledRequestStopAPI() {
        return mCalledRequestStopAPI;
    }

    /**
     * AutoStopオブジェクト生成
     */
    private void createAutoStop() {
        // Only when absent; the new object is disarmed and gets the default delay staged.
        if (mAutoStop == null) {
            mAutoStop = new AutoStop();
            LOGGER.debug("createAutoStop");
            clearAutoStopTime(AUTO_STOP_MODE_DEFAULT_TIME);
        }
    }

    /**
     * DrawLayoutToggleオブジェクト生成
     */
    private void createLayoutToggle() {
        if (mDrawLayoutToggle == null) {
            mDrawLayoutToggle = new DrawLayoutToggle();
        }
    }

    /**
     * 自動停止をかける.
     */
    private void startAutoStop() {
        // stop and removeCallbacks first make start arm a fresh timer instead of firing the
        // pending one, so the delay counts from now. Example: re-arming 900 ms into a 1000 ms
        // timer moves requestStop to 1000 ms after this call.
        if (mAutoStop != null) {
            mAutoStop.stop();
            mHandler.removeCallbacks(mAutoStop);
            mAutoStop.start();
        }
    }

    /**
     * 自動停止を止める
     */
    private void stopAutoStop() {
        if (mAutoStop != null) {
            mAutoStop.stop();
            mHandler.removeCallbacks(mAutoStop);
        }
    }

    /**
     * AutoStopオブジェクト解放
     */
    private void destroyAutoStop() {
        // Callbacks are removed before the reference is dropped, so no queued run fires after
        // onStop.
        stopAutoStop();
        if (mAutoStop != null) {
            mAutoStop = null;
        }
    }

    /**
     * LayoutToggleオブジェクト解放
     */
    private void destroyLayoutToggle() {
        // Stops, removes the pending tick and drops the toggle; later array requests draw nothing
        // until onStart creates a new one.
        if (mDrawLayoutToggle != null) {
            mDrawLayoutToggle.stop();
            mHandler.removeCallbacks(mDrawLayoutToggle);
            mDrawLayoutToggle = null;
        }
    }

    /**
     * 停止を要求する（設定で有効な場合のみ）
     */
    @Override
    protected void requestStop() {
        // Does nothing when the auto stop setting is off, so taps 4 and 5, speech codes 6 and 11
        // and the AutoStop timer then leave the session running. Otherwise the toggle stops, the
        // LED goes to 0, the done motion plays unless a music result set mOpenEar, and
        // mCalledRequestStopAPI blocks every later image before the base class stops.
        if (SettingUtil.isAutoStopMode(getContext())) {
            stopLayoutToggle();

            setTouchLed(0);
            if (!mOpenEar) {
                startDoneMotion();
            }
            mOpenEar = false;
            mCalledRequestStopAPI = true;
            super.requestStop();
        }
    }
}
