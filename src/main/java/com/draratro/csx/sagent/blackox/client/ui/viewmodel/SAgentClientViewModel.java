/*
 * Acts as the view model for a voice-agent client screen: base-class callbacks for recognizer
 * stages, TTS completion, errors, client updates, service notices and outages arrive here and
 * become calls on a weakly held ViewCallback, status codes sent through SmartConnectUtil, system
 * notifications, sounds and presenter content. Work that touches the view is wrapped in small task
 * objects that receive this instance and are posted to the shared TaskRunner executor, while
 * longer actions such as media-player commands and calls run on new threads. A single
 * SoundManager, bgmPlayer, is shared by alarm BGM playback, sound effects, fade-out and volume
 * control. Notices that arrive while the dialog is busy wait in pendingPresentations until
 * onDialogDone shows them. The ClientConnectionViewModel in clientManager holds connection and
 * audio state, and hideScreen and onError2 change it directly.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.blackox.client.history.ErrorListener;
import com.draratro.csx.sagent.blackox.client.history.ErrorMessageUtil;
import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.setting.SAgentClientAlarmSetActivity;
import com.draratro.csx.sagent.blackox.client.setting.SAgentClientChildSettingActivity;
import com.draratro.csx.sagent.blackox.client.setting.SAgentClientIgnoringBatteryOptimizationsActivity;
import com.draratro.csx.sagent.blackox.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.blackox.client.setting.TtsDownloadFlow;
import com.draratro.csx.sagent.blackox.client.setting.TtsReinitializer;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectWeatherIconType;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.common.ClientUiListener;
import com.draratro.csx.sagent.blackox.client.ui.common.SentenceViewModel;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModel;
import com.draratro.csx.sagent.blackox.client.ui.sound.BgmStopTask;
import com.draratro.csx.sagent.blackox.client.ui.sound.BgmType;
import com.draratro.csx.sagent.blackox.client.ui.sound.FadeOutTask;
import com.draratro.csx.sagent.blackox.client.ui.sound.SoundManager;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.message.SpeechTime;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeType;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.section.SectionPresenter;
import com.draratro.csx.sagent.client.common.speech.SpeechSentence;
import com.draratro.csx.sagent.client.manager.state.ClientState;
import com.draratro.csx.sagent.client.manager.ClientManager;
import com.draratro.csx.sagent.client.tts_data_install_dialog_lib.TtsDataInstallUtil;
import com.draratro.csx.sagent.common.util.TaskRunner;
import com.draratro.csx.sagent.common.util.common.StringUtil;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.alarmevent.api.a1.Events;
import com.draratro.csx.sagent.recipe.alarmevent.presentation.p1.AlarmEventFunction;
import com.draratro.csx.sagent.recipe.alarmevent.presentation.p1.AlarmEventPresentation;
import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;
import com.draratro.csx.sagent.recipe.common.api.contact.PhoneNumberItem;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.api.event.EventBuilder;
import com.draratro.csx.sagent.recipe.common.api.weather.ForecastItem;
import com.draratro.csx.sagent.recipe.common.api.weather.WeatherReportItem;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SoundPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SpeechPresentationMessage;
import com.draratro.csx.sagent.recipe.common.uidoc.ContinueUiDocImplement;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationUiDoc;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerType;
import com.draratro.csx.sagent.recipe.mplayer.presentation.p1.MplayerUiDoc;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;
import com.draratro.csx.sagent.text_to_speech_ex.SpeechException;
import com.draratro.csx.sagent.text_to_speech_ex.SpeechListener;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;
import com.draratro.csx.sagent.util.common.ClientAppConfig;
import com.draratro.csx.sagent.util.common.LogEvent;
import com.draratro.csx.sagent.util.common.SAgentClientUpdate;
import com.draratro.csx.sagent.util.common.SAgentClientUpdateInfo;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.ServiceNotice;
import com.draratro.csx.sagent.util.common.ServiceNoticeItem;
import com.draratro.csx.sagent.util.common.ServiceStatus;
import com.draratro.csx.sagent.util.perf.PerformanceLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientViewModel extends ClientViewModelBase {

	/**
	 * Throttles the status sent to the accessory while always posting a SelectItemTask. A level is
	 * sent only if more than 200 ms have passed since the last send and it differs from the last
	 * level sent.
	 */
	@Override
	public void setProgress(int level) {
		super.setProgress(level);

		long ts = System.currentTimeMillis();

		// Example: last send at 1000 ms with level 3; level 4 at 1150 ms is not sent (only 150 ms
		// have passed), while level 4 at 1250 ms is sent and becomes the new baseline. Because
		// setClientState sets lastState to -1, the first level after a state change counts as
		// changed.
		if (ts - lastStatusTime > 200 && lastState != level) {
			SmartConnectUtil.sendContent(mContext, Integer.toString(level), 4);
			lastStatusTime = ts;
			lastState = level;
		}

		executor.post(new SelectItemTask(this, level));
	}

	public static boolean isRunningOnJenkins() {
		return false;
	}

	public static boolean isRunningOnEmulator() {
		// Emulator detection compares only Build.PRODUCT against two fixed product names.
		boolean isEmulator = TextUtils.equals(Build.PRODUCT, "sdk") || TextUtils.equals(Build.PRODUCT, "google_sdk");

		return isEmulator;
	}

	public static boolean isTestRunning() {
		return false;
	}

	public static void openTestRunning() {
	}

	public static void closeTestRunning() {
	}

	/**
	 * The code casts this to SAgentClientApplication in handleCommunicationUiDoc and
	 * startAlarmEventIfIdle, so the context passed in must be that application object.
	 */
	final Context mContext;

	static final org.slf4j.Logger logger = LoggerFactory.getLogger(SAgentClientViewModel.class);

	/**
	 * playAlarmEvent casts this adapter to Context, so the adapter passed in must also be a
	 * Context.
	 */
	final ClientUiListener viewAdapter;

	ClientPresenter presenter;

	/**
	 * Cancelled by onCancel; onDialogTimeout asks it for the next queued alarm event.
	 */
	AlarmEventQueue dialogController;

	/**
	 * Held weakly so this view model does not keep the view alive. getCallback returns null before
	 * setCallback is called or once the view has been collected, and every caller checks for that.
	 */
	private WeakReference<ViewCallback> weakCallback;

	final ViewCallback getCallback() {
		if (weakCallback != null) {
			return weakCallback.get();
		}
		return null;
	}

	/**
	 * Starts true and is cleared only by markFirstRunDone.
	 */
	private boolean firstRun = true;

	ClientConnectionViewModel clientManager;

	private int recognizerIndex = -1;

	private Activity activity;

	TaskRunner executor;

	SoundManager bgmPlayer;

	private String currentSentence = "";

	private boolean listenersRegistered;

	private ErrorListener viewListener;

	private boolean voiceRecognitionEnabled;
	private boolean speechEnabled = true;
	private boolean ttsEnabled = true;
	private boolean soundOutputEnabled;

	private boolean recognizerStarted;
	private boolean dialogSuspended;

	private long updateCount;

    /**
     * Static, so all instances share it. showNextNotification hands out ids from 17 upward, while
     * fixed ids 1, 2 and 4 are used for update, single and battery-optimisation notifications.
     * Each fixed id replaces its own earlier notification.
     */
    private static int notificationId = 16;

	/** For status message processing **/
	private long lastStatusTime = System.currentTimeMillis();
	/**
	 * Last level sent by setProgress; -1 means none sent since the last client state change.
	 */
	private int lastState;

	/* Presentations held back until the dialog is ready to show them */
	private Queue<ViewModel> pendingPresentations = new LinkedList<ViewModel>();

	/**
	 * Handler() with no arguments binds to the calling thread's Looper, so the constructor must
	 * run on a thread that has one, normally the main thread. The queue and connection objects are
	 * given listener wrappers around this instance.
	 */
	public SAgentClientViewModel(Context context, ClientUiListener viewAdapter) {
		super(context, viewAdapter);

		mContext = context;
		this.viewAdapter = viewAdapter;

		executor = new TaskRunner();
		presenter = new ClientPresenter(context);
		bgmPlayer = new SoundManager(context);
		dialogController = new AlarmEventQueue(new AlarmEventListenerImpl(this));

		clientManager = new ClientConnectionViewModel(mContext, new Handler(), "Unknown", new LateInitListener(this));
	}

	/**
	 * Builds the alarm event from preferences. Name and weather reading default to off, and
	 * schedule reading defaults to on. Schedule reading is skipped whenever the privacy setting is
	 * enabled. Example: weather and schedule both on, privacy off: READ_SETTING_KEY becomes
	 * "READ_WEATHER:READ_SCHEDULE" and USER_NAME_KEY stays empty.
	 */
	Event createAlarmEvent(String eventId, String eventName) {
		List<String> readSettings = new ArrayList<String>();
		String weatherLocation = "";
		String userName = "";
		if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("prefkey_alarm_set_name", false)) {
			userName = SettingUtil.getSetName(mContext);
		}
		if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("prefkey_alarm_set_weather", false)) {
			readSettings.add("READ_WEATHER");
			Context context = mContext;
			weatherLocation = "";
			String[] location = SettingUtil.getAreaManualFields(context);
			// The weather location is the second manual area field. With fewer than two fields, or
			// none, it stays empty.
			if (location != null && location.length > 1) {
				weatherLocation = location[1];
			}
		}
		if (!SettingUtil.isPrivacySettingEnabled(mContext) && PreferenceManager.getDefaultSharedPreferences(mContext)
				.getBoolean("prefkey_alarm_set_schedule", true)) {
			readSettings.add("READ_SCHEDULE");
		}
		return new EventBuilder(eventName).put("EVENT_ID_KEY", eventId)
				.put("LOOKAHEAD_TIME_KEY", "0").put("USER_NAME_KEY", userName)
				.put(Events.READ_SETTING_KEY, StringUtils.join(readSettings, ":"))
				.put("WEATHER_LOCATION_KEY", weatherLocation).build();
	}

	/**
	 * Uses fixed id 2, so each call replaces the notification shown by the previous one.
	 */
	void showSingleNotification(Intent intent, String title, String content) {
		showNotification(2, intent, title, content);
	}

	/**
	 * Any running BGM is stopped first. A looping player for the BgmType is then created, started
	 * at volume 100, and its start time and type are recorded in the SoundManager so later
	 * position and fade logic can use them. If the SoundManager's context has been collected, no
	 * player is created. Speech and the accessory summary follow only after the playback position
	 * reaches 5000 ms.
	 */
	void playAlarmEvent(AlarmEventPresentation presentation) {
		int bgmResId = R.raw.bgm_1;
		SmartConnectUtil.sendMotion((Context) viewAdapter, 4);
		BgmType bgmType = SmartConnectUtil.convertToBgmType(presentation.getWeatherReportItem());
		SoundManager soundManager = bgmPlayer;
		soundManager.stopBgm();
		Context context = soundManager.contextRef.get();
		if (context != null) {
			// Types not listed keep the bgm_1 default resource.
			switch (bgmType) {
				case BGM_TYPE_2:
					bgmResId = R.raw.bgm_2;
					break;
				case BGM_ALARMEVENT_DEFAULT:
					bgmResId = R.raw.alarmevent_default;
					break;
				case BGM_WEATHER_SUNNY:
					bgmResId = R.raw.weather_sunny;
					break;
				case BGM_WEATHER_RAIN:
					bgmResId = R.raw.weather_rain;
					break;
				case BGM_WEATHER_CLOUDY:
					bgmResId = R.raw.weather_cloudy;
					break;
				case BGM_WEATHER_SNOW:
					bgmResId = R.raw.weather_snow;
					break;
				default:
					break;
			}
			soundManager.bgmPlayer = MediaPlayer.create(context, bgmResId);
			soundManager.bgmPlayer.setLooping(true);
			soundManager.bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			soundManager.bgmPlayer.start();
			soundManager.bgmStartTime = System.currentTimeMillis();
			soundManager.bgmType = bgmType;
			soundManager.setVolume(100);
		}
		// let the BGM play for five seconds before speaking
		while (bgmPlayer.getBgmPosition() < 5000L) {
		}
		// Each presentation message becomes one sentence that keeps its own silence duration.
		List<SpeechSentence> sentences = new ArrayList<SpeechSentence>();
		for (SpeechPresentationMessage message : presentation.getMessages()) {
			sentences.add(new SpeechSentence(message.getSentence(), Long.valueOf(message.getSilenceDuration())));
		}
		showItems(sentences);
		WeatherReportItem weatherReportItem = presentation.getWeatherReportItem();
		List<ForecastItem> forecastItemList;
		String stateName;
		String placeName;
		String maxTemp;
		String minTemp;
		WeatherForecastType weatherForecastType;
		int contentFlags;
		// Weather fields are filled only if weather is enabled, a report exists and its forecast
		// list is non-empty, and then only the first forecast is used. contentFlags uses 1 for
		// weather and 2 for schedule. Example: weather and schedule gives 3, and schedule alone
		// gives 2.
		if (presentation.isEnabledWeather() && weatherReportItem != null
				&& (forecastItemList = weatherReportItem.getForecastItemList()) != null && forecastItemList.size() != 0) {
			weatherForecastType = SmartConnectWeatherIconType.getEnum(forecastItemList.get(0).getForecastType())
					.getWeatherForecastType();
			maxTemp = Integer.toString(forecastItemList.get(0).getMaxTemp().intValue());
			minTemp = Integer.toString(forecastItemList.get(0).getMinTemp().intValue());
			stateName = weatherReportItem.getLocationItem().getStateName();
			placeName = weatherReportItem.getLocationItem().getPlaceName();
			contentFlags = 1;
		} else {
			maxTemp = null;
			weatherForecastType = null;
			contentFlags = 0;
			stateName = null;
			minTemp = null;
			placeName = null;
		}
		int scheduleCount;
		if (presentation.isEnabledSchedule()) {
			contentFlags |= 2;
			// An enabled schedule with a null item list reports a count of 0.
			scheduleCount = presentation.getScheduleItemList() != null ? presentation.getScheduleItemList().size() : 0;
		} else {
			scheduleCount = 0;
		}
		BgmType weatherBgmType = SmartConnectUtil.convertToBgmType(weatherReportItem);
		SmartConnectUtil.sendAlarmEvent(mContext, contentFlags, presentation.getCurrentTimeCalendar(),
				weatherForecastType, maxTemp + "\u00b0", minTemp + "\u00b0", stateName, placeName, scheduleCount,
				presentation.getScheduleItemList(), weatherBgmType);
	}

	/**
	 * Only SOUND_TYPE presentations with the FINISH id produce a sound, "answer". Every other id
	 * maps to an empty name and plays nothing. When the presentation waits for TTS, playback goes
	 * to DelayedKeyValueTask on a new thread rather than playing at once.
	 */
	void playSoundPresentation(SoundPresentation presentation) {
		if (presentation.getDataIdType() == SoundPresentation.DataIdType.SOUND_TYPE) {
			SoundPresentation.SoundIdType soundIdType = presentation.getSoundIdType();
			String soundName = "";
			switch (soundIdType) {
				case FINISH:
					soundName = "answer";
					break;
				default:
					break;
			}
			if (!StringUtil.isEmpty(soundName)) {
				Long duration = presentation.getDuration();
				if (presentation.isWaitTtsFinish()) {
					new Thread(new DelayedKeyValueTask(this, soundName, duration)).start();
				} else {
					playSoundEffect(soundName, duration);
				}
			}
		}
	}

	void handleContinueUiDoc(ContinueUiDocImplement implement) {
		// Handled on a new thread so the caller is not blocked.
		new Thread(new ContinueUiDocTask(this, implement)).start();
	}

	void handleCommunicationUiDoc(CommunicationUiDoc doc) {
		// The section's items are disabled before the contact is read. Only the first phone
		// number of the first contact is dialled, and an empty number dials nothing.
		presenter.getViewModel().disableChildren();
		List<ContactItem> contactItems = doc.getContactItems();
		if (contactItems.size() != 0) {
			List<PhoneNumberItem> phoneNumbers = contactItems.get(0).getPhoneNumbers();
			if (phoneNumbers.size() != 0) {
				String number = phoneNumbers.get(0).getNumber();
				SAgentClientApplication application = (SAgentClientApplication) mContext;
				if (StringUtil.isNotEmpty(number)) {
					new Thread(new UtteranceCompletionTask(this, application, doc, number)).start();
				}
			}
		}
	}

	/**
	 * Each command runs in a MplayerSendTask on its own new thread.
	 */
	void controlMplayer(MplayerType type) {
		new Thread(new MplayerSendTask(this, type)).start();
	}

	/**
	 * Only the first container item is played. A null or empty list, or a null first item, starts
	 * nothing.
	 */
	void playMplayerItem(MplayerUiDoc doc, MplayerType type) {
		List<MplayerContainerItem> mplayerContainerItemList = doc.getMplayerContainerItemList();
		if (mplayerContainerItemList != null && mplayerContainerItemList.size() > 0) {
			MplayerContainerItem item = mplayerContainerItemList.get(0);
			int walkmanLimitVersion = doc.getWalkmanLimitVersion();
			if (item != null) {
				new Thread(new MplayerItemTask(this, item, walkmanLimitVersion, type)).start();
			}
		}
	}

	/**
	 * Unlike playMplayerItem, no item is needed; only the command type and the version limit from
	 * the doc are passed on.
	 */
	void sendMplayerCommand(MplayerUiDoc doc, MplayerType type) {
		int walkmanLimitVersion = doc.getWalkmanLimitVersion();
		new Thread(new MplayerTypeTask(this, type, walkmanLimitVersion)).start();
	}

	static boolean isAlarmEventFunction(RecipeFunction function) {
		// instanceof already rejects null. The result is true only for the ALARMEVENT constant.
		return function != null && function instanceof AlarmEventFunction
				&& ((AlarmEventFunction) function).equals(AlarmEventFunction.ALARMEVENT);
	}

	void startFindPhone() {
		Intent intent = new Intent("com.sonyericsson.extras.liveware.extension.findphone.start");
		// Restricting the broadcast to this app's package and sending it through
		// LocalBroadcastManager keeps it inside this process.
		intent.setPackage(mContext.getPackageName());
		android.support.v4.content.LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

	/** Joins the display texts of the messages; remarks are put in parentheses. */
	static String getDisplayText(List<SpeechPresentationMessage> messages) {
		// Example: a plain message "A" and a remark message "B" give "A(B)". A message without
		// display text uses its sentence instead, and a null list gives "".
		StringBuilder builder = new StringBuilder();
		if (messages != null) {
			for (SpeechPresentationMessage message : messages) {
				String dispText = message.getDispText();
				if (dispText == null) {
					dispText = message.getSentence();
				}
				if (message.isRemarks()) {
					builder.append("(");
					builder.append(dispText);
					builder.append(")");
					continue;
				}
				builder.append(dispText);
			}
		}
		return builder.toString();
	}

	private void restartDefaultTimer() {
		restartTimer(20000L);
	}

	/**
	 * True only when the A3 accessory is present and is the main accessory, or the Croft accessory
	 * is present and is the main accessory.
	 */
	static boolean isMainAccessoryActive() {
		return (SmartConnectUtil.isAccessoryA3() && "A3".equals(SmartConnectUtil.getMainAccessoryName()))
				|| (SmartConnectUtil.isAccessoryCroft() && "CROFT".equals(SmartConnectUtil.getMainAccessoryName()));
	}

	/**
	 * BGM stops before the presenter is cancelled and the view refreshed. The alarm event queue is
	 * cancelled last.
	 */
	@Override
	public void onCancel() {
		super.onCancel();

		bgmPlayer.stopBgm();

		presenter.onCancel();

		ViewCallback c = getCallback();
		if (c != null) {
			c.showError();
			c.showProgress();
		}

		dialogController.cancel();
	}

	@Override
	protected boolean isVoiceEnabled() {
		boolean enabled = true;
		if (SmartConnectUtil.isAccessoryCroft()) {
			enabled = clientManager.mIgnoreSco;
		}
		return enabled;
	}

	/**
	 * The error is stored on the connection, the connection is disposed and the listener is told
	 * before the error is classified. Speech timeout and service interruption are only reported.
	 * TTS data errors stop after the listener call. Every other error posts a CancelOnErrorTask,
	 * and a Bluetooth headset audio disconnect also cancels at once.
	 */
	@Override
	public void onError2(SAgentErrorCode errorCode) {
		clientManager.mErrorCode = errorCode;
		clientManager.dispose();
		if (viewListener != null) {
			viewListener.onError(errorCode);
		}
		if (errorCode == SAgentErrorCode.RECOGNIZER_ERROR_SPEECH_TIMEOUT
				|| errorCode == SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION) {
			ErrorMessageUtil.reportError(mContext, errorCode, -1, null);
			return;
		}
		if (!TtsDataInstallUtil.isTtsDataError(errorCode)) {
			if (SAgentErrorCode.SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED == errorCode) {
				onCancel();
			}
			executor.post(new CancelOnErrorTask(this, errorCode));
		}
	}

	public void setViewListener(ErrorListener viewListener) {
		this.viewListener = viewListener;
	}

	/**
	 * Replaces any earlier callback. Only a weak reference is kept, so the caller must hold the
	 * callback strongly.
	 */
	public void setCallback(ViewCallback callback) {
		weakCallback = new WeakReference<ViewCallback>(callback);
	}

	public void addDialogItem(HelpViewModel helpViewModel) {
		presenter.addCommonPresenter(helpViewModel);
	}

	/**
	 * After the state is sent with code 3, lastState is reset so the next setProgress level counts
	 * as changed. STOPPED also resets the static state of the two settings activities.
	 */
	@Override
	public void setClientState(ClientState state) {
		super.setClientState(state);
		SmartConnectUtil.sendContent(mContext, state.toString(), 3);

		lastState = -1;

		if (state == ClientState.STOPPED) {
			SAgentClientSettingActivity.resetState();
			SAgentClientAlarmSetActivity.resetState();
		}
		ViewCallback c = getCallback();
		if (c != null) {
			c.showProgress();
		}
	}

	/**
	 * The parameter shadows the field of the same name, so this.clientManager is the
	 * ClientConnectionViewModel. Init suspension is lifted only after start-all has been
	 * confirmed, and is otherwise left as it is.
	 */
	@Override
	public void setClientState(ClientManager clientManager) {

		clientManager.setDisplayMode(new EventForwarder(this));

		clientManager.setDeviceStatusProvider(new SmartAlarmProvider(this));

		listenersRegistered = true;

		if (SettingUtil.isStartAllConfirmed(mContext)) {
			this.clientManager.setInitSuspended(false);
		}
	}

	/**
	 * Comparing the boxed Long with the primitive unboxes it, so ids match by value, not by object
	 * identity.
	 */
	private static boolean containsId(List<Long> ids, long id) {
		if (ids == null || ids.isEmpty()) {
			return false;
		}

		for (Long i : ids) {
			if (i == id) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void setAppConfig(ClientAppConfig appConfig) {
		presenter.onClientAppConfig(appConfig);
	}

	/**
	 * For each update entry, the compatibility name is stored as the last version name.
	 * NEW_VERSION_AVAILABLE and REQUIRE_UPDATE both show notification 1 and queue a spoken notice.
	 * REQUIRE_UPDATE also plays the error sound, stopped after 1500 ms, and sends an UPDATE error.
	 */
	@Override
	public void onUpdate(SAgentClientUpdate clientUpdateInfo) {
		for (SAgentClientUpdateInfo updateInfo : clientUpdateInfo.getUpdateList()) {
			SAgentClientUpdateInfo.ClientCompatibility clientCompatibility = updateInfo.getCompatibility();
			SettingUtil.setLastVersionName(mContext, clientCompatibility.name());

			boolean showNotification = false;
			if ((clientCompatibility == SAgentClientUpdateInfo.ClientCompatibility.NEW_VERSION_AVAILABLE)) {
				showNotification = true;
			} else if ((clientCompatibility == SAgentClientUpdateInfo.ClientCompatibility.REQUIRE_UPDATE)) {
				showNotification = true;
				playSoundEffect("error", 1500L);
				SmartConnectUtil.sendError(mContext, SmartConnectUtil.ErrorType.UPDATE);
			}

			if (showNotification) {
				String updateUrl = updateInfo.getClientUpdateUri();

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
				showNotification(1, intent,
						LocalizedText.getLocalizedString(mContext, R.string.main_notify_msg_title_app_update),
						LocalizedText.getLocalizedString(mContext, R.string.notification_new_version));
				queueSpeechPresentation(NoticeType.APP_UPDATE,
						LocalizedText.getLocalizedString(mContext, R.string.main_notify_msg_det_app_update), updateUrl);
			}
		}
	}

	/**
	 * Stored ids come from a comma-separated preference. Example: stored "3,5" and items 5 and 7:
	 * only 7 is notified and queued, then [5, 7] is saved, so id 3 is forgotten and would notify
	 * again if it came back. A FAILED result or an empty list leaves the stored ids untouched.
	 */
	@Override
	public void onNotice(ServiceNotice serviceNotice) {
		List<ServiceNoticeItem> itemList = serviceNotice.getItemList();

		if (serviceNotice.getResult() != ServiceNotice.ResultType.FAILED && itemList != null && itemList.size() != 0) {
			String lastNoticeIdStr = PreferenceManager.getDefaultSharedPreferences(mContext)
					.getString("prefkey_last_notice_id", "");
			List<Long> lastNoticeIds = new ArrayList<Long>();
			if (!lastNoticeIdStr.isEmpty()) {
				for (String id : lastNoticeIdStr.split(",")) {
					lastNoticeIds.add(Long.parseLong(id));
				}
			}
			List<Long> currentNoticeIds = new ArrayList<Long>();

			for (ServiceNoticeItem item : itemList) {
				long id = item.getId();
				currentNoticeIds.add(id);

				if (!containsId(lastNoticeIds, id)) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
					showNextNotification(intent, item.getTitle(), item.getDescription());

					queueSpeechPresentation(NoticeType.NOTICE, item.getDescription(), item.getUrl());
				}
			}

			// save the id of last notified notices
			SettingUtil.setLastNoticeIds(mContext, currentNoticeIds);
		}
	}

	/**
	 * Only SERVICE_OUTAGE is acted on; every other status type is ignored.
	 */
	@Override
	public void onServiceStatus2(ServiceStatus serviceStatus) {
		if (serviceStatus.getStatusType() == ServiceStatus.StatusType.SERVICE_OUTAGE) {
			String updateUrl = serviceStatus.getUrl();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
			showNextNotification(intent, serviceStatus.getTitle(), serviceStatus.getDescription());
			SmartConnectUtil.sendError(mContext, SmartConnectUtil.ErrorType.CRITICAL);
			queueSpeechPresentation(NoticeType.ERROR, serviceStatus.getDescription(), updateUrl);
		}
	}

	void showNextNotification(Intent intent, String title, String content) {
		// The id is increased before use, so starting from 16 the ids run 17, 18 and so on. Any
		// value outside the range, including Integer.MAX_VALUE, restarts the count at 16.
		if (notificationId >= 16 && notificationId < Integer.MAX_VALUE) {
			notificationId++;
		} else {
			notificationId = 16;
		}
		showNotification(notificationId, intent, title, content);
	}

	/**
	 * Request code 0 with FLAG_UPDATE_CURRENT makes intents that are equal under filterEquals
	 * share one PendingIntent, whose extras are updated. Intents with different data URIs get
	 * separate PendingIntents.
	 */
	final void showNotification(int notificationId, Intent intent, String title, String content) {
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new NotificationCompat.Builder(mContext).setTicker(content).setContentTitle(title)
				.setContentText(content).setAutoCancel(true).setSmallIcon(mContext.getApplicationInfo().icon)
				.setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent).build();

		NotificationManager notificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * When the dialog is idle, the notice is shown at once. Otherwise it waits in
	 * pendingPresentations until onDialogDone.
	 */
	void queueSpeechPresentation(NoticeType type, String lastSpeech, String noticeUrl) {
		NoticeViewModel vm = new NoticeViewModel();
		vm.setType(type);
		vm.setSentence(lastSpeech);
		vm.setUrl(noticeUrl);

		if (dialogStateManager.isIdle()) {
			presenter.addCommonPresenter(vm);
			presenter.showContent();
		} else {
			pendingPresentations.offer(vm);
		}
	}

	public void speakText(final String text, SpeechListener listener) {
		String destinationLanguage;
		boolean done;

		// Retries once a second for as long as speak throws SpeechException. There is no retry
		// limit, but an interrupt during the wait ends the retries.
		do {
			done = true;
			try {
				destinationLanguage = SettingUtil.getLanguageType(mContext);
				TextToSpeechExSpeakParam ttsParam = SAgentClientChildSettingActivity
						.getSpeakParam(destinationLanguage);
				// The language type must be at least five characters in the form xx_YY: characters
				// 0 to 2 become the language and 3 to 5 the country. For example, "ja_JP" gives
				// Locale("ja", "JP").
				Locale loc = new Locale(destinationLanguage.substring(0, "ja".length()), destinationLanguage.substring(
						"ja_".length(), "ja_JP".length()), "");
				// active is cleared before each speak attempt, including retries.
				active = false;
				textToSpeech.speak(loc, text, ttsParam, null, AudioManager.STREAM_MUSIC, listener);
			} catch (SpeechException e2) {
				done = false;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// Restores the interrupt flag for callers and stops retrying.
					Thread.currentThread().interrupt();
					done = true;
				}
			}
		} while (!done);
	}

	Timer timer;

	private void restartTimer(long time) {
		if (timer != null) {
			timer.cancel();
			timer = null;
			// A cancelled Timer cannot schedule again, so a new non-daemon Timer replaces it.
			timer = new Timer(false);
			timer.schedule(new CancelTimerTask(this), time);
		}
	}

	@Override
	public void onRecognitionStart() {
		// The accessory is told with code 12. The recognition stage callbacks below use code 10.
		SmartConnectUtil.sendContent(mContext, "onStartRecognitionSound", 12);
	}

	@Override
	public void onRecognitionEnd() {
		SmartConnectUtil.sendContent(mContext, "onRecognizerBeginningOfSpeech", 10);
	}

	@Override
	protected void showPresentations2(List<Presentation> presentations, boolean enforceOk) {
		// Presentations are handled on the executor by PresentationAcceptor, not on the calling
		// thread.
		executor.post(new PresentationAcceptor(this, presentations, enforceOk));
	}

	/**
	 * The sound is played with the current session status code. When a delay is given, a
	 * BgmStopTask is posted to the SoundManager's handler after that many milliseconds; null plays
	 * without a scheduled stop.
	 */
	public void playSoundEffect(String data, Long stopWithDelay) {
		bgmPlayer.playSound(data, viewAdapter.getSessionState().getStatusCode());
    if (stopWithDelay != null) {
      SoundManager soundManager = bgmPlayer;
      long delay = stopWithDelay;
      soundManager.mHandler.postDelayed(new BgmStopTask(soundManager), delay);
    }
	}

	@Override
	public void onTextReceived(String text) {
		// The presenter is paused after the base class has handled the text.
		super.onTextReceived(text);
		presenter.pause();
	}

	@Override
	public void onSessionEnded() {
		super.onSessionEnded();
		ViewCallback c = getCallback();
		if (c != null) {
			c.showError();
			c.showProgress();
		}
	}

	@Override
	public void onRecognizerStarted() {
		executor.post(new ViewModelFinisher(this));
	}

	@Override
	public void onRecognizerPreRecognition() {
		SmartConnectUtil.sendContent(mContext, "onRecognizerPreRecognition", 10);
		executor.post(new ViewRefreshTask(this));
	}

	@Override
	public void onRecognizerReadyForSpeech() {
		SmartConnectUtil.sendContent(mContext, "onRecognizerReadyForSpeech", 10);
		PerformanceLog.mark(LogEvent.C_SAgentClientViewModel_onRecognizerReadyForSpeech);
		ViewCallback c = getCallback();
		executor.post(new ViewDismissTask(this, c));
	}

	@Override
	public void onRecognizerEndOfSpeech() {
		SmartConnectUtil.sendContent(mContext, "onRecognizerEndOfSpeech", 10);
		executor.post(new ResumeRunnable(this));
	}

	/**
	 * Fade-out applies only while an alarm-event function is active and its BGM player is playing.
	 * After the wait, the volume is reset to 100 and a FadeOutTask runs every 55 ms on a daemon
	 * timer. In every case, TTS completion is then sent with code 1, the timer is restarted with
	 * 1000 ms and a DisposeRunnable is posted.
	 */
	@Override
	public void onTtsFinished() {
		super.onTtsFinished();
		RecipeFunction function = presentationQueue.getRecipeFunction();
		if (function != null && function instanceof AlarmEventFunction) {
			SoundManager soundManager = bgmPlayer;
			if (soundManager.bgmPlayer != null ? soundManager.bgmPlayer.isPlaying() : false) {
				// let the BGM go on for another 1.5 seconds, then fade it out
				long startTime = bgmPlayer.getBgmPosition();
				for (long elapsed = 0L; elapsed < 1500L; elapsed = bgmPlayer.getBgmPosition() - startTime) {
				}
				SoundManager fadingManager = bgmPlayer;
				fadingManager.setVolume(100);
				Timer fadeTimer = new Timer(true);
				// The FadeOutTask is handed its own Timer along with the SoundManager.
				fadeTimer.schedule(new FadeOutTask(fadingManager, fadeTimer), 55L, 55L);
			}
		}
		SmartConnectUtil.sendTTS(mContext, 1);
		restartTimer(1000L);
		executor.post(new DisposeRunnable(this));
	}

	@Override
	public void onRecognizerEvent() {
	}

	public void setVolumeLevel(int volumeLevel) {
		viewAdapter.setProgress(volumeLevel);
	}

	public boolean isCallbackReady() {
		ViewCallback c = getCallback();
		if (c != null) {
			return c.isActive();
		}
		return false;
	}

	public void setRecognizerIndex(int index) {
		this.recognizerIndex = index;
	}

	@Override
	public void onDialogDone() {
		// Queued notices are added in arrival order. showContent runs even when none were queued.
		SmartConnectUtil.sendContent(mContext, "onStoppedDialog", 8);
		while (!pendingPresentations.isEmpty()) {
			presenter.addCommonPresenter(pendingPresentations.poll());
		}
		presenter.showContent();
		ViewCallback c = getCallback();
		if (c != null) {
			c.clearState();
			c.showProgress();
		}
	}

	@Override
	public void showMessage(String reason) {
		super.showMessage(reason);
		executor.post(new SpeakRunnable(this, reason));
	}

	@Override
	public void showText(String text, String sentence) {
		super.showText(text, sentence);
		// The sentence is wrapped in a SpeechTime view model before being added to the presenter.
		SentenceViewModel viewModel = new SpeechTime();
		viewModel.mSentence = sentence;
		presenter.addCommonPresenter(viewModel);
		presenter.pause();
	}

	/**
	 * The view is updated only on a real change. This setter and setTtsEnabled call hideProgress,
	 * while the sound-output and voice-recognition setters call showProgress.
	 */
	public void setSpeechEnabled(boolean enabled) {
		if (enabled != speechEnabled) {
			speechEnabled = enabled;
			ViewCallback c = getCallback();
			if (c != null) {
				c.hideProgress();
			}
		}
	}

	public void setTtsEnabled(boolean enabled) {
		if (enabled != ttsEnabled) {
			ttsEnabled = enabled;
			ViewCallback c = getCallback();
			if (c != null) {
				c.hideProgress();
			}
		}
	}

	public void setSoundOutputEnabled(boolean enabled) {
		if (enabled != soundOutputEnabled) {
			soundOutputEnabled = enabled;
			ViewCallback c = getCallback();
			if (c != null) {
				c.showProgress();
			}
		}
	}

	public void setVoiceRecognitionEnabled(boolean enabled) {
		if (enabled != voiceRecognitionEnabled) {
			voiceRecognitionEnabled = enabled;
			ViewCallback c = getCallback();
			if (c != null) {
				c.showProgress();
			}
		}
	}

	public void setRecognizerStarted(boolean started) {
		recognizerStarted = started;
	}

	public void setDialogSuspended(boolean suspended) {
		dialogSuspended = suspended;
	}

	@Override
	public void stop() {
		super.stop();
		ViewCallback c = getCallback();
		if (c != null) {
			c.showError();
			c.showProgress();
		}
	}

	public boolean isSpeechEnabled() {
		return speechEnabled;
	}

	public boolean isTtsEnabled() {
		return ttsEnabled;
	}

	/**
	 * The multiplier is stored first and the current volume level reapplied, so the new multiplier
	 * takes effect at once.
	 */
	public void setBgmVolume(float volume) {
		if (bgmPlayer != null) {
			SoundManager soundManager = bgmPlayer;
			soundManager.volumeMultiplier = volume;
			soundManager.setVolume(soundManager.volumeLevel);
		}
	}

	public Activity getActivity() {
		return activity;
	}

	public boolean isFirstRun() {
		return firstRun;
	}

	@Override
	public boolean isAvailable() {
		boolean available = false;
		if (clientManager != null) {
			available = clientManager.isInitFinished();
		}
		return available;
	}

	@Override
	public void prepareStart() {
		Context context = this.mContext;
		boolean shouldCheck = false;
		// A missing preference reads as 0, so the first start always checks.
		long lastCheckTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("prefkey_last_check_time", 0L);
		long currentTimeMillis = System.currentTimeMillis();
		// check at most once a day
		if (86400000L <= currentTimeMillis - lastCheckTime) {
			shouldCheck = true;
			SettingUtil.setLastCheckTime(context, currentTimeMillis);
		}
		if (shouldCheck) {
			viewAdapter.retryRecognition();
			viewAdapter.showProgress();
			new TtsDownloadFlow().checkForUpdate(this.mContext, new TtsUpdateListener(this));
		}
	}

	public void markFirstRunDone() {
		firstRun = false;
	}

	/**
	 * A dialog still running is cancelled first. The next alarm event is requested in every case.
	 */
	public void onDialogTimeout() {
		if (!dialogStateManager.isIdle()) {
			onCancel();
		}
		dialogController.processNext();
	}

	public void startAlarmEventIfIdle() {
		if (dialogStateManager.isIdle()) {
			String contextDone = "isDialogContextDone():" + dialogStateManager.isIdle();
			String readyForSpeaking = "isReadyForSpeaking():" + isVoiceEnabled();
			String onStart = "isOnStart():" + startRequested;
			String initFinished = "isClientManagerInitializeFinished():" + clientManager.isInitFinished();
			String state = "getState():" + ((SAgentClientApplication) mContext).getClientData();
			dialogController.addAlarmEvent(null,
					null);
		}
	}

	/**
	 * Returns 0 after onDestroy has released and cleared the sound manager.
	 */
	public float getBgmVolume() {
		return (bgmPlayer != null) ? bgmPlayer.volumeMultiplier : 0.0F;
	}

	public boolean isSoundOutputEnabled() {
		return soundOutputEnabled;
	}

	public boolean isVoiceRecognitionEnabled() {
		return voiceRecognitionEnabled;
	}

	public boolean isRecognizerStarted() {
		return recognizerStarted;
	}

	public boolean isDialogSuspended() {
		return dialogSuspended;
	}

	/**
	 * bgmPlayer is null afterwards, so methods that use it without a check, such as stopBgm,
	 * playSoundEffect and onCancel, must not run after this.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		presenter.onDestroy();

		if (bgmPlayer != null) {
			SoundManager soundManager = bgmPlayer;
			soundManager.stopBgm();
			soundManager.soundPlayer.release();
			bgmPlayer = null;
		}

		ViewCallback c = getCallback();
		if (c != null) {
			c.onDestroy();
		}
	}

	public void onPause() {
		ViewCallback c = getCallback();
		if (c != null) {
			c.onPause();
		}
	}

	public void onResume() {
		ViewCallback c = getCallback();
		if (c != null) {
			c.onResume();
		}
	}

	public void stopBgm() {
		bgmPlayer.stopBgm();
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setAudioMode(int mode) {
		viewAdapter.setAudioMode(mode);
	}

	/**
	 * The connection is marked initialised. If it still needs initialisation, only the suspension
	 * is lifted. Otherwise the normal start runs: the TTS engine is recreated if missing, the
	 * start is logged, Bluetooth SCO is turned on when the host needs it, and the deferred startup
	 * action is delivered once and reset to NOTHING. Audio mode is reapplied only when the
	 * requested SCO or audio mode differs from the current one.
	 */
	@Override
	public void hideScreen() {
		ClientConnectionViewModel manager = clientManager;
		manager.mConnectionState = InitializeState.INITIALIZE_FINISHED;
		manager.mCallback.hasPendingWork();
		boolean resumed;
		if (manager.isInitRequired()) {
			manager.setInitSuspended(false);
			resumed = true;
		} else {
			resumed = false;
		}
		if (!resumed) {
			viewAdapter.hideProgress();
			if (textToSpeech.getEngine() == null) {
				new TtsReinitializer(activity);
				TtsReinitializer.initSpeechEngine(mContext, new TtsStateListener(this));
			}
			viewAdapter.logEvent(new SAgentClientLoggingLog("CLIENT_APP_START"));
			if (viewListener != null) {
				viewListener.onDismiss();
			}
			ClientConnectionViewModel connection = clientManager;
			if (connection.isBluetoothScoForHost(connection.mHostName)) {
				connection.setBluetoothSco(true);
			}
			connection.mConnectionState = InitializeState.INITIALIZE_FINISHED;
			connection.mCallback.onStartupAction(connection.mLateState);
			connection.mLateState = StartupAction.NOTHING;
			if (connection.mRequestedScoMode != connection.mCurrentScoMode
					|| connection.mRequestedAudioMode != connection.mCurrentAudioMode) {
				connection.applyAudioMode();
			}
			connection.dispose();
		}
	}

	public void incrementUpdateCount() {
		updateCount++;
	}

	/**
	 * Below API level M, apps are never reported as optimised. When the app is optimised,
	 * notification 4 opens the exemption activity, and the result tells the caller that the
	 * exemption is still missing.
	 */
	public boolean needsBatteryOptimizationExemption() {
		boolean isOptimized = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
			isOptimized = !pm.isIgnoringBatteryOptimizations(mContext.getPackageName());
		}
		if (isOptimized) {
			Intent intent = new Intent(mContext, SAgentClientIgnoringBatteryOptimizationsActivity.class);

			showNotification(4, intent,
					mContext.getString(R.string.main_setting_notify_msg_title_set_iniset),
					mContext.getString(R.string.main_notif_short));
		}
		return isOptimized;
	}

	AlarmEventPresentation alarmEventPresentation;

	public void stopDialog() {
		onCancel();
	}

	public void refreshAll() {
		presenter.pause();
		viewAdapter.refreshAll();
	}

	public void hideView() {
		viewAdapter.resetSession();
	}

	/**
	 * Same accessory check as isMainAccessoryActive, exposed publicly.
	 */
	public static boolean kP() {
		return (SmartConnectUtil.isAccessoryA3() && "A3".equals(SmartConnectUtil.getMainAccessoryName()))
				|| (SmartConnectUtil.isAccessoryCroft() && "CROFT".equals(SmartConnectUtil.getMainAccessoryName()));
	}

	public SectionPresenter getPresenterState() {
		// Returns the presenter's current section view model, the same one
		// handleCommunicationUiDoc disables.
		return presenter.getViewModel();
	}

	public String getCurrentSentence() {
		return currentSentence;
	}

	public ClientConnectionViewModel getClientManager() {
		return clientManager;
	}

	public boolean isListenersRegistered() {
		return listenersRegistered;
	}
}
