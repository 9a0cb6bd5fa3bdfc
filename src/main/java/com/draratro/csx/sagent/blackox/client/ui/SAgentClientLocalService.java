/*
 * Runs the client's background service: it takes intents from accessories, from
 * SAgentClientReceiver and from the system, and turns them into calls on the application's
 * SAgentClientViewModel and its client manager. onStartCommand posts each non-null intent to a
 * Handler created in onCreate. handleIntent branches on the action and reads the EULA, start-all
 * and update settings once per intent to decide whether accessory commands run or are answered
 * with an error. A find-phone alert (wake lock, repeating vibration, maximum alarm volume,
 * ringtone) is started, muted and stopped around the alerting flag and one reused AlertServices
 * object, and a StopAlertRunnable is posted 10 seconds after each start. onCallStateChanged keeps
 * the last call state in telephonyState, so SmartConnect key presses during a call only update
 * accessory Bluetooth state.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.draratro.csx.sagent.blackox.client.recipe.alert.AlertServices;
import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil.ErrorType;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.StartupAction;
import com.draratro.csx.sagent.client.manager.state.ClientState;
import com.draratro.csx.sagent.recipe.alarmevent.api.a1.Events;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.api.event.TextEvent;

import org.slf4j.Logger;

import java.util.EnumSet;

/**
 * local service of the client. handles intents from accessories and the find-phone alert.
 */
public class SAgentClientLocalService extends Service {

  static final Logger LOGGER = org.slf4j.LoggerFactory.getLogger(SAgentClientLocalService.class
          .getSimpleName());

  /**
   * reference to the view model
   */
  SAgentClientViewModel viewModel;
  private TelephonyManager telephonyManager;
  private PhoneStateListener phoneStateListener;
  /**
   * Created in onCreate on the thread that runs the service callbacks; it runs queued intent work
   * and the delayed alert timeout.
   */
  Handler mHandler;
  private FindPhoneReceiver findPhoneReceiver;
  /**
   * Created lazily by the first startAlert and then reused; while alerting is true it is non-null,
   * which stopAlert relies on when it reads it without a null check.
   */
  AlertServices phoneAlert = null;
  /**
   * Guards startAlert and stopAlert, so a repeated start does not take a second wake lock or
   * overwrite the saved volume, and a repeated stop does nothing.
   */
  boolean alerting = false;
  /**
   * The one pending timeout posted by startAlert, kept so that it can be removed before a new one
   * is posted or when the alert stops early.
   */
  Runnable muteRunnable = null;
  /**
   * last call state reported by the phone state listener.
   * while it is not idle, SmartConnect key intents only update the accessory state.
   */
  int telephonyState = TelephonyManager.CALL_STATE_IDLE;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    this.mHandler = new Handler();

    this.viewModel =
            ((SAgentClientApplication) getApplication()).getViewModel();

    // The null checks on the receiver and listener keep a second onCreate on the same instance
    // from registering them twice.
    if (this.findPhoneReceiver == null) {
      this.findPhoneReceiver = new FindPhoneReceiver(this);
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.sonyericsson.extras.liveware.extension.findphone.start");
      filter.addAction("com.sonyericsson.extras.liveware.extension.findphone.stop");
      filter.addAction("com.sonyericsson.extras.liveware.extension.findphone.mute");
      LocalBroadcastManager.getInstance(this).registerReceiver(this.findPhoneReceiver,
              filter);
    }

    // initialize telephony state listener
    if (phoneStateListener == null) {
      phoneStateListener = new CallStateListener(this);
    }
    this.telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
    this.telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    // Starts out idle, so key presses are handled in full until the listener reports a call.
    this.telephonyState = TelephonyManager.CALL_STATE_IDLE;
  }

  @Override
  public void onDestroy() {
    ((SAgentClientApplication) getApplication()).clearViewModelState();
    // Ends any alert still running when the service goes away, releasing its wake lock and
    // restoring the alarm stream volume saved by startAlert.
    stopAlert();

    if (findPhoneReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(findPhoneReceiver);
    }
    findPhoneReceiver = null;

    // LISTEN_NONE detaches the call state listener so the telephony service stops calling into a
    // destroyed service.
    if (telephonyManager != null && phoneStateListener != null) {
      telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      // Work is posted, not run here, so onStartCommand returns at once and intents are handled
      // one at a time in arrival order on the handler's thread.
      mHandler.post(new AlertIntentRunnable(this, intent));
    }
    // With START_STICKY the system may restart the service with a null intent, which the check
    // above skips.
    return START_STICKY;
  }

  void startAlert() {
    if (!this.alerting) {
      this.alerting = true;
      if (this.phoneAlert == null) {
        this.phoneAlert = new AlertServices(this);
      }
      AlertServices alert = this.phoneAlert;

      // wake the screen up
      if (alert.powerManager != null) {
        // The wake lock is kept in the AlertServices object and released only by stopAlert;
        // muteAlert leaves it held.
        alert.wakeLock = alert.powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "com.draratro.csx.sagent.blackox.client.findphone.PhoneAlert");
        alert.wakeLock.acquire();
      }
      if (alert.vibrator != null) {
        // The pattern alternates off and on times; with repeat index 1 it waits 0 ms, vibrates 200
        // ms, pauses 500 ms, then loops back to the 200 ms step until cancel() is called.
        alert.vibrator.vibrate(new long[]{0L, 200L, 500L}, 1);
      }

      Intent intent = new Intent(alert.mContext, FindPhoneAlertActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      alert.mContext.startActivity(intent);

      // play at the maximum alarm volume; the previous volume is restored in stopAlert()
      if (alert.audioManager != null) {
        // The current alarm volume is saved in alertMode before it is raised to the maximum, for
        // example 4 is saved when the maximum is 7, and stopAlert writes 4 back.
        alert.alertMode = alert.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        alert.audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                alert.audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
      }

      String ringtoneUri = SettingUtil.getFindPhoneRingtone(alert.mContext);
      // A null or empty ringtone setting falls back to the system default ringtone URI.
      Uri uri = ringtoneUri != null && !ringtoneUri.isEmpty()
              ? Uri.parse(ringtoneUri)
              : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
      alert.ringtone = RingtoneManager.getRingtone(alert.mContext, uri);
      if (alert.ringtone != null) {
        // The ringtone plays on the alarm stream so that it uses the volume that was just raised.
        alert.ringtone.setStreamType(AudioManager.STREAM_ALARM);
        alert.ringtone.play();
      }

      // Any earlier timeout is removed first so that only one StopAlertRunnable is pending.
      if (this.muteRunnable != null) {
        this.mHandler.removeCallbacks(this.muteRunnable);
      }
      this.muteRunnable = new StopAlertRunnable(this);
      this.mHandler.postDelayed(this.muteRunnable, 10000L);
    }
  }

  void onCallStateChanged(int state) {
    // The state is stored for every value, including off-hook, which the default case otherwise
    // ignores; any non-idle value makes SmartConnect key presses take the limited path in
    // handleIntent.
    this.telephonyState = state;
    switch (state) {
      case TelephonyManager.CALL_STATE_IDLE:
        // When the call ends, two SmartConnect contents are sent: the string "0" with type 5, and
        // the STOPPED client state name with type 3.
        SmartConnectUtil.sendContent(getApplicationContext(), Integer.toString(0), 5);
        SmartConnectUtil.sendContent(getApplicationContext(),
                ClientState.STOPPED.toString(), 3);
        break;
      case TelephonyManager.CALL_STATE_RINGING:
        // An incoming call ends any speech and cancels the current interaction.
        this.viewModel.onSpeechFinished();
        this.viewModel.onCancel();
        break;
      default:
        break;
    }
  }

  /**
   * Silences the vibration and ringtone but keeps the alerting flag, wake lock and raised volume,
   * so a later stopAlert still restores the volume and sends the finish broadcast.
   */
  void muteAlert() {
    if (this.alerting) {
      if (this.phoneAlert == null) {
        LOGGER.warn("Trying to mute but no phone alert.");
      } else {
        AlertServices alert = this.phoneAlert;
        if (alert.vibrator != null) {
          alert.vibrator.cancel();
        }
        if (alert.ringtone != null) {
          alert.ringtone.stop();
          // The ringtone is cleared so that stopAlert does not stop it a second time.
          alert.ringtone = null;
        }
      }
    }
  }

  final void stopAlert() {
    if (alerting) {
      alerting = false;
      // The pending timeout is removed so it cannot run after an early stop.
      if (muteRunnable != null) {
        this.mHandler.removeCallbacks(muteRunnable);
        muteRunnable = null;
      }

      AlertServices alert = phoneAlert;
      if (alert.wakeLock != null) {
        alert.wakeLock.release();
        alert.wakeLock = null;
      }
      if (alert.vibrator != null) {
        alert.vibrator.cancel();
      }
      if (alert.audioManager != null) {
        alert.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, alert.alertMode, 0);
      }
      if (alert.ringtone != null) {
        alert.ringtone.stop();
      }

      // The finish broadcast is sent only within this app's local broadcast manager and is limited
      // to this package.
      Intent intent = new Intent("com.sonyericsson.extras.liveware.extension.findphone.finish");
      intent.setPackage(alert.mContext.getPackageName());
      LocalBroadcastManager.getInstance(alert.mContext).sendBroadcast(intent);
    }
  }

  public final void handleIntent(Intent intent) {
    String action = intent.getAction();

    // All four settings are read for every intent, even for actions that use none of them.
    boolean isStartAllConfirmed = SettingUtil.isStartAllConfirmed(getApplicationContext());
    boolean isSentStartEulaConfirmed = SettingUtil.isStartEulaConfirmed(getApplicationContext());
    // This flag holds the result of isEulaReConfirmRequired, so true means the EULA must be
    // accepted again.
    boolean isActiveEulaConfirmed = SettingUtil.isEulaReConfirmRequired(getApplicationContext());
    boolean isRequireUpdate = SettingUtil.isRequireUpdate(getApplicationContext());

    if ("android.intent.action.CALL_PRIVILEGED".equals(action)) {
      // A privileged call key works as a toggle: stopped starts listening, speaking ends the
      // speech, recognizing stops, and any other state is ignored.
      if (this.viewModel.getState2().isIn(EnumSet.of(
              ClientState.STOPPED,
              ClientState.STOPPED_RECOGNITION_INHIBITED))) {
        this.viewModel.start();
      } else if (this.viewModel.getState2().isIn(EnumSet.of(
              ClientState.SPEAKING,
              ClientState.SPEAKING_RECOGNITION_INHIBITED))) {
        this.viewModel.onSpeechFinished();
      } else if (this.viewModel.getState2().isIn(EnumSet.of(
              ClientState.RECOGNIZING))) {
        this.viewModel.stop();
      }
    } else if ("com.draratro.csx.sagent.smart_connect.control".equals(action)) { // SmartConnect
      // A missing key code reads as -1, so it is ignored like any code other than 4.
      int keyCode = intent.getIntExtra("com.draratro.csx.sagent.smart_connect.control.keycode", -1);
      if (keyCode != 4) {
        // other key codes are ignored
        return;
      }

      // During a ringing or off-hook call, only Bluetooth SCO updates with SCO off are applied
      // (forceHandle is false) and nothing else is done.
      if (this.telephonyState != TelephonyManager.CALL_STATE_IDLE) {
        handleAccessoryExtras(intent, false);
        return;

      }

      // LOGGING
      if (intent
              .hasExtra("com.draratro.agt.voice_control.intent.extra.LOGGING")) {
        String[] loggingInfo =
                intent
                        .getStringArrayExtra("com.draratro.agt.voice_control.intent.extra.LOGGING");

        // The logging array needs at least two entries; further entries are ignored.
        if (loggingInfo.length >= 2) {
          this.viewModel.logging(loggingInfo[0], loggingInfo[1]);
        }
      }

      // MADGIC KEYを押下したときにEULAの承諾が未実施の場合には、承諾画面を表示させる
      if (!isStartAllConfirmed ||
              isActiveEulaConfirmed) {
        // Flow continues after the activity is started, so an error may also be sent below: for
        // example, with start-all unconfirmed, the start EULA confirmed, no re-confirmation
        // required and accessory "CROFT", the activity starts and an INTRO error is sent.
        SmartConnectUtil.startClientActivity(
                getApplicationContext(), intent
                        .getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"));
      }

      // Key commands run only when the start EULA is confirmed and no re-confirmation is required;
      // otherwise the else branch at the end sends an EULA error.
      if (isSentStartEulaConfirmed &&
              !isActiveEulaConfirmed) {
        // Check StartAll
        if (!isStartAllConfirmed &&
                "CROFT"
                        .equalsIgnoreCase(intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"))) {
          // error intro
          this.viewModel.playSoundEffect("error", 1500L);
          SmartConnectUtil.sendError(getApplicationContext(),
                  intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"),
                  ErrorType.INTRO);
        } else if (isRequireUpdate) {
          // EULA再承諾要求以外でアップデートが要求されている場合は、UPDATE失敗を返す。
          // Send Error
          this.viewModel.playSoundEffect("error", 1500L);
          SmartConnectUtil.sendError(getApplicationContext(),
                  intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"),
                  ErrorType.UPDATE);
        } else {
          // Accessory SCO state is applied with forceHandle true, so both SCO on and off updates
          // are taken here.
          handleAccessoryExtras(intent, true);

          // set volume
          if (intent
                  .hasExtra("com.draratro.agt.voice_control.intent.extra.ADJUST_VOLUME")) {
            this.viewModel
                    .setVolumeLevel(intent
                            .getIntExtra(
                                    "com.draratro.agt.voice_control.intent.extra.ADJUST_VOLUME",
                                    0));
          }

          if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.SET_MODE")) {
            // If the extra holds no int value, MODE_IN_COMMUNICATION is used.
            this.viewModel.setAudioMode(intent.getIntExtra(
                    "com.draratro.agt.voice_control.intent.extra.SET_MODE",
                    AudioManager.MODE_IN_COMMUNICATION));
          }

          if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.READY_FOR_SPEAKING")) {
            boolean readyForSpeaking =
                    intent.getBooleanExtra(
                            "com.draratro.agt.voice_control.intent.extra.READY_FOR_SPEAKING",
                            true);
            // The READY_FOR_SPEAKING flag is written directly into the client manager's mIgnoreSco
            // field.
            this.viewModel.getClientManager().mIgnoreSco = readyForSpeaking;
          }

          // cancel
          if (intent
                  .hasExtra("com.draratro.agt.voice_control.intent.extra.CANCEL")) {
            if (this.checkMainAccessory(intent)) {
              this.viewModel.onCancel();
            }
          } else if (intent
                  .hasExtra("com.draratro.agt.voice_control.intent.extra.REPEAT")) { // repeat
            if (this.checkMainAccessory(intent)) {
              this.viewModel.refreshAll();
            }

          } else if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.STOP_BGM")) {
            // stopBgM
            if (this.checkMainAccessory(intent)) {
              this.viewModel.stopBgm();
            }
          } else if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.START")) {
            // From a stopped or uninitialized state any accessory may start a session without the
            // main-accessory check, and its name is recorded first when present.
            if (this.viewModel.getState2().isIn(EnumSet.of(
                    ClientState.UNINITIALIZED,
                    ClientState.STOPPED,
                    ClientState.STOPPED_RECOGNITION_INHIBITED))) {
              if (intent
                      .hasExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME")) {
                this.viewModel.getClientManager().setDeviceName(
                        intent
                                .getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"),
                        StartupAction.START);
              }
              this.viewModel.start();
            } else if (this.viewModel.getState2().isIn(EnumSet.of(
                    ClientState.SPEAKING,
                    ClientState.SPEAKING_RECOGNITION_INHIBITED))) {
              // stop speaking and start recognition again
              if (this.checkMainAccessory(intent)) {
                this.viewModel.onSpeechFinished();
                this.viewModel.start();
              }
            } else {
              // only reports an error to a non-main accessory
              this.checkMainAccessory(intent);
            }
          } // else (EXTRA_START)
        } // else EULA confirmed check
      } else {
        // Send Error
        this.viewModel.playSoundEffect("error", 1500L);
        SmartConnectUtil.sendError(getApplicationContext(),
                intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"),
                ErrorType.EULA);
      }
    } else if ("com.draratro.agt.voice_control.intent.action.BATTERY".equals(action)) { // battery
      // Each missing battery extra keeps its default: level 0, name "" and not charging.
      int batteryLevel = 0;
      if (intent
              .hasExtra("com.draratro.agt.voice_control.intent.extra.BATTERY_LEVEL")) {
        batteryLevel =
                intent
                        .getIntExtra(
                                "com.draratro.agt.voice_control.intent.extra.BATTERY_LEVEL", 0);
      }

      String accessoryName = "";
      if (intent
              .hasExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME")) {
        accessoryName = intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME");
      }

      boolean batteryCharging = false;
      if (intent
              .hasExtra("com.draratro.agt.voice_control.intent.extra.BATTERY_ISCHARGING")) {
        batteryCharging =
                intent.getBooleanExtra(
                        "com.draratro.agt.voice_control.intent.extra.BATTERY_ISCHARGING", false);
      }

      this.viewModel.getClientManager().updateAccessoryLevel(accessoryName,
              batteryLevel, batteryCharging);

    } else if ("com.draratro.agt.voice_control.intent.action.TELEPHONY".equals(action)) { // TELEPHONY
      boolean enabled = false;
      if (intent
              .hasExtra("com.draratro.agt.voice_control.intent.extra.TELEPHONY_FUNCTION")) {
        int telephonyFunction =
                intent.getIntExtra(
                        "com.draratro.agt.voice_control.intent.extra.TELEPHONY_FUNCTION", 0);
        // Any positive function value enables telephony, 0 or a negative one disables it, and a
        // missing extra counts as enabled.
        enabled = telephonyFunction > 0;
      } else {
        enabled = true;
      }
      this.viewModel.getClientManager().updateTelephoneFunction(enabled);
    } else if ("com.draratro.csx.sagent.smartwear.control".equals(action)) { // SmartWear
      // Both the accessory name and the connection flag must be present, so the true default below
      // never applies.
      if (!intent
              .hasExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME") ||
              !intent.hasExtra("com.sonyericsson.extras.liveware.aef.registration.ACCESSORY_CONNECTION")) {
        return;
      }

      if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.EXTRA_BLUETOOTH_ADDR")) {
        // The Bluetooth address is recorded before the accessory is added or removed.
        this.viewModel.getClientManager().updateBluetoothAddress(intent
                .getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"), intent
                .getStringExtra("com.draratro.agt.voice_control.intent.extra.EXTRA_BLUETOOTH_ADDR"));
      }

      if (intent
              .getBooleanExtra("com.sonyericsson.extras.liveware.aef.registration.ACCESSORY_CONNECTION", true)) {
        // Add connected accessories
        ((SAgentClientApplication) getApplication()).addAccessory(intent
                .getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"));
      } else {
        // Remove Disconnected accessories
        ((SAgentClientApplication) getApplication())
                .removeAccessory(intent
                        .getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"));
      }
    } else if ("com.draratro.agt.voice_control.intent.action.start_activity".equals(action)) {
      // This action comes from SAgentClientReceiver, which copies a PACKAGE_NAME extra when there
      // is one; that value is passed where other callers pass an accessory name.
      SmartConnectUtil.startClientActivity(getApplicationContext(),
              intent.getStringExtra("PACKAGE_NAME"));
    } else if ("com.draratro.agt.voice_control.intent.action.ALARM".equals(action)) {
      // The 5 default is used only if the extra holds no int value, since its presence is checked
      // first.
      if (intent
              .hasExtra("com.draratro.agt.voice_control.intent.extra.ALARM_RESULT")) {
        ((SAgentClientApplication) getApplication()).getViewModel()
                .getClientManager().mPendingUpdates =
                intent.getIntExtra(
                        "com.draratro.agt.voice_control.intent.extra.ALARM_RESULT",
                        5);
      }
    } else if ("com.draratro.csx.sagent.smartspeaker.control".equals(action)) {
      // Only the accessory named exactly "CROFT" with a START_LAUNCH extra is handled; the value
      // of START_LAUNCH is not read.
      if (!intent
              .hasExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME") ||
              !intent.hasExtra("com.draratro.csx.sagent.smartspeaker.START_LAUNCH") ||
              !"CROFT".equals(intent
                      .getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"))) {
        return;
      }

      // This path checks start-all, update and re-confirmation but not the start EULA flag.
      if (isStartAllConfirmed
              && !isRequireUpdate
              && !isActiveEulaConfirmed) {

        this.viewModel.getClientManager().setDeviceName(
                intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"),
                StartupAction.INITIALIZE);

        // With read-contents enabled the view model's dialog timeout handling runs; otherwise a
        // SmartConnect content of type 11 is sent.
        if (SettingUtil.isReadContentsEnabled(getApplicationContext())) {
          this.viewModel.onDialogTimeout();
        } else {
          SmartConnectUtil.sendContent(getApplicationContext(),
                  "ACTION_SMARTSPEAKER_CONTROL",
                  11);
        }
      } else {
        // Send Error
        this.viewModel.playSoundEffect("error", 1500L);
        SmartConnectUtil.sendError(getApplicationContext(), intent
                .getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"),
                ErrorType.INTRO);
      }

    } else if ("com.draratro.csx.sagent.client.action.EVENT".equals(action)) {
      String eventParam = intent.getStringExtra("com.draratro.csx.sagent.client.action.EVENT_PARAM");
      if (eventParam != null) {
        // This is the stop-alarm event that SAgentClientReceiver sends on ALARM_READY; it binds
        // the session to "CROFT" and starts the alarm event only if the client is idle.
        if (Events.STOP_ALARM_TYPE.equals(eventParam)) {
          this.viewModel.getClientManager().setDeviceName("CROFT",
                  StartupAction.INITIALIZE);
          this.viewModel.startAlarmEventIfIdle();
        } else if (eventParam.startsWith("mplayer:")
                && this.viewModel.getClientManager().musicPlaying) {
          // skip music player events while music is playing
        } else {
          // Any other parameter is parsed as a TextEvent and dispatched to the view model.
          Event event = new TextEvent(eventParam).toEvent();
          this.viewModel.dispatchEvent(event, true);
        }
      }
    }
  }

  private void handleAccessoryExtras(Intent intent, boolean forceHandle) {
    // Nothing is done unless both the SCO flag and the accessory name are present.
    if ((intent
            .hasExtra("com.draratro.agt.voice_control.intent.extra.BLUETOOTH_SCO")) &&
            (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"))) {
      // When forceHandle is false, only updates reporting SCO off pass; for example, during a call
      // an SCO-on update is dropped and an SCO-off update is applied.
      if (forceHandle ||
              !(intent.getBooleanExtra("com.draratro.agt.voice_control.intent.extra.BLUETOOTH_SCO", false))) {
        String bluetoothAddress = null;
        if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.EXTRA_BLUETOOTH_ADDR")) {
          bluetoothAddress = intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.EXTRA_BLUETOOTH_ADDR");
          this.viewModel.getClientManager().updateBluetoothDevice(intent
                  .getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"), bluetoothAddress, intent
                  .getBooleanExtra("com.draratro.agt.voice_control.intent.extra.BLUETOOTH_SCO", false));
        } else {
          // Without an address extra, the device is updated with a null address.
          this.viewModel.getClientManager().updateBluetoothDevice(intent
                  .getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"), null, intent
                  .getBooleanExtra("com.draratro.agt.voice_control.intent.extra.BLUETOOTH_SCO", false));
        }
      }
    }
  }

  /**
   * Returns true only for the main accessory; a missing name gives false with no error, and a
   * named non-main accessory gets a Host error.
   */
  private boolean checkMainAccessory(Intent intent) {
    boolean result = false;
    if (intent
            .hasExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME")) {
      String accessoryName =
              intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME");
      result = SmartConnectUtil.checkMainAccessory(accessoryName);
      if (!result) {
        SmartConnectUtil.sendError(
                getApplicationContext(), accessoryName, ErrorType.Host);
      }
    }
    return result;
  }
}
