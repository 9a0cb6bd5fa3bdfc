/*
 * Process-wide object for the voice agent. In the main process only, it creates the shared view
 * model and a timeline view, binds the client binder, creates the ClientManager for this package
 * from a config file, restores history and starts the local service. As ClientUiListener, most
 * callbacks fetch the manager through ClientManagerFactory.get(packageName) and forward one call
 * to it. The others launch system intents for a phone call, a web search, an alarm or a timer, and
 * ignore a missing handler. onTerminate undoes the setup in the main process, and the static
 * accessory helpers pass straight through to SmartConnectUtil.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import com.draratro.csx.sagent.blackox.client.history.HistoryEntry;
import com.draratro.csx.sagent.blackox.client.recipe.mplayer.MplayerController;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.common.CallbackApplication;
import com.draratro.csx.sagent.blackox.client.ui.common.ClientUiListener;
import com.draratro.csx.sagent.blackox.client.ui.common.ListenerHolder;
import com.draratro.csx.sagent.blackox.client.ui.view.timeline.TimeLineView;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.client.binder.ClientBinder;
import com.draratro.csx.sagent.client.manager.ClientManager;
import com.draratro.csx.sagent.client.manager.ClientManagerFactory;
import com.draratro.csx.sagent.client.common.connection.ConnectionSnapshot;
import com.draratro.csx.sagent.client.common.connection.MacAddress;
import com.draratro.csx.sagent.client.common.config.FeatureFlags;
import com.draratro.csx.sagent.client.model.request.ClientRequest;
import com.draratro.csx.sagent.client.common.speech.SpeechSentence;
import com.draratro.csx.sagent.client.manager.state.ClientState;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.alarmevent.api.a1.Events;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.config.ConfigReader;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerType;
import com.draratro.csx.sagent.util.timing.ActionLogger;
import com.draratro.csx.sagent.util.common.LogEvent;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import jp.co.draratro.agent.voicecontrol2.R;
import org.slf4j.Logger;

public final class SAgentClientApplication extends CallbackApplication implements ClientUiListener {
    
    private static final Logger LOGGER = org.slf4j.LoggerFactory.getLogger(SAgentClientApplication.class.getSimpleName());

    // To access ViewModel from other Activity.
    private SAgentClientViewModel viewModel;

    /**
     * Created in onCreate with match-parent layout params and bound to the view model's presenter
     * state.
     */
    private TimeLineView timeLineView;

    public static void addAccessory(final String accessory) {
        SmartConnectUtil.addAccessory(accessory);
    }

    /**
     * Walks the running processes to find the entry with this pid and compares its process name
     * with the package name. The main process is named exactly after the package, so a secondary
     * process such as "pkg:remote" gives false. If no entry matches the pid, the result is also
     * false.
     */
    private boolean isMainProcess() {
        final Context context = getApplicationContext();
        final String packageName = context.getPackageName();
        final int pid = android.os.Process.myPid();
        boolean mainProcess = false;
        final ActivityManager activityManager = (ActivityManager)context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.pid != pid) {
                continue;
            }
            // Without a package name there is nothing to compare against, so every entry is
            // skipped and the result stays false.
            if (packageName == null) {
                continue;
            }
            mainProcess = packageName.equals(info.processName);
            if (mainProcess) {
                break;
            }
        }
        return mainProcess;
    }

    public static boolean isAccessory(final String accessory) {
        return SmartConnectUtil.isAccessory(accessory);
    }

    public static boolean isAccessoryA3() {
        return SmartConnectUtil.isAccessoryA3();
    }

    public static boolean isAccessoryAizu() {
        return SmartConnectUtil.isAccessoryAizu();
    }

    public static boolean isAccessoryCroft() {
        return SmartConnectUtil.isAccessoryCroft();
    }

    public static boolean isAccessorySupportMusic(final Context context) {
        return SmartConnectUtil.isAccessorySupportMusic(context);
    }

    public static void removeAccessory(final String accessory) {
        SmartConnectUtil.removeAccessory(accessory);
    }

    @Override
    public final void showTitle(final String text) {
        // Passes the text to the manager as its language tag.
        final String packageName = getApplicationContext().getPackageName();
        ClientManagerFactory.get(packageName).setLanguageTag(text);
    }

    @Override
    public final void showSubtitle(final String text) {
        // When kP() returns true, voice input is started on the manager, and a SAgentException is
        // logged with its error code without stopping the flow. The number is then sent through
        // SmartConnectUtil. Otherwise a direct ACTION_CALL is made on a "tel:" URI, so the text
        // "123" becomes "tel:123".
        if (SAgentClientViewModel.kP()) {
            try {
                final String packageName = getApplicationContext().getPackageName();
                ClientManagerFactory.get(packageName).startVoiceInput();
            } catch (SAgentException e) {
                logEvent(new SAgentClientLoggingLog("CLIENT_APP_CALLPHONENUMBER", e.getErrorCode().toString()));
            }
            SmartConnectUtil.sendMakeCall(getApplicationContext(), text);
        } else {
            final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + text));
            // Starting an activity from a non-Activity context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                this.startActivity(intent);
            } catch (ActivityNotFoundException ignore) {
            }
        }
    }

    @Override
    public final void showMessage(final String text) {
        // Hands the text to whichever app handles web searches; if none is installed, nothing
        // happens.
        final Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
        }
    }

    @Override
    public final void logEvent(final SAgentClientLoggingLog loggingLog) {
        final String packageName = getApplicationContext().getPackageName();
        final ClientManager clientManager = ClientManagerFactory.get(packageName);
        // A null manager, for instance in a process where onCreate skipped creating it, means the
        // log entry is dropped.
        if (clientManager != null) {
            clientManager.logEvent(loggingLog);
        }
    }

    @Override
    public final void handleEvent(final Event event, final boolean alltime) {
        // autoReconnect follows the caller's flag, while keepAlive is always off for dispatched
        // events.
        final FeatureFlags flags = new FeatureFlags();
        flags.autoReconnect = alltime;
        flags.keepAlive = false;

        final String packageName = getApplicationContext().getPackageName();
        ClientManagerFactory.get(packageName).dispatchEvent(event, flags);
    }

    @Override
    public final void showUiDoc(final UiDoc uiDoc) {
        final String packageName = getApplicationContext().getPackageName();
        ClientManagerFactory.get(packageName).showUiDoc(uiDoc);
    }

    @Override
    public final void playItem(final MplayerContainerItem item, final int requestCode) {
        // A new controller is built for each call, so no playback state is kept here between
        // calls.
        final MplayerController controller = new MplayerController(this);
        controller.playItem(item, requestCode);
    }

    @Override
    public final void playType(final MplayerType type, final int requestCode) {
        final MplayerController controller = new MplayerController(this);
        controller.controlPlayback(type, requestCode);
    }

    @Override
    public final void showDialog(final String hour, final String minute, final String message, boolean setNow) {
        // The strings must be decimal integers; otherwise NumberFormatException leaves the method
        // before any intent is sent. For example, "07" and "30" become hour 7 and minute 30.
        int hourNum = Integer.parseInt(hour);
        int minuteNum = Integer.parseInt(minute);

        // set Alarm by Intent.
        Intent intentAlarm = new Intent(android.provider.AlarmClock.ACTION_SET_ALARM);
        intentAlarm.putExtra(android.provider.AlarmClock.EXTRA_HOUR, hourNum);
        intentAlarm.putExtra(android.provider.AlarmClock.EXTRA_MINUTES, minuteNum);
        intentAlarm.putExtra(android.provider.AlarmClock.EXTRA_MESSAGE, message);
        // Asks the clock app to save the alarm without showing its own screen.
        intentAlarm.putExtra(android.provider.AlarmClock.EXTRA_SKIP_UI, true);
        // When setNow is true, a bare set-alarm intent with no extras is launched first, then the
        // filled-in one.
        if(setNow == true) {
            Intent intentNow = new Intent(android.provider.AlarmClock.ACTION_SET_ALARM);
            intentNow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.startActivity(intentNow);
            } catch (ActivityNotFoundException ignore) {
            }
        }
        intentAlarm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.startActivity(intentAlarm);
        } catch (ActivityNotFoundException ignore) {
        }
    }

    @Override
    public final void setProgress(final int percentage) {
        final String packageName = getApplicationContext().getPackageName();
        // Forwards the percentage as the manager's volume level.
        ClientManagerFactory.get(packageName).setVolumeLevel(percentage);
    }

    @Override
    public final void showResult(final String request, final String message) {
        // AlarmClock reads EXTRA_LENGTH in seconds, so "300" sets a five-minute timer.
        int requestNum = Integer.parseInt(request);    // 単位が秒なので分への変換が必要か？
        Intent intent = new Intent(android.provider.AlarmClock.ACTION_SET_TIMER);
        intent.putExtra(android.provider.AlarmClock.EXTRA_LENGTH, requestNum);
        intent.putExtra(android.provider.AlarmClock.EXTRA_MESSAGE, message);
        intent.putExtra(android.provider.AlarmClock.EXTRA_SKIP_UI, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
        }
    }

    @Override
    public final void showList(final List<SpeechSentence> sentences) {
        final String packageName = getApplicationContext().getPackageName();
        // Passes the sentences to the manager as suggestions.
        ClientManagerFactory.get(packageName).setSuggestions(sentences);
    }

    /**
     * Null in non-main processes and after onTerminate.
     */
    public final SAgentClientViewModel getViewModel() {
        return viewModel;
    }

    public final void clearViewModelState() {
        if (viewModel != null) {
            SAgentClientViewModel.isTestRunning();
        }
    }
    
    public final ClientState getClientData() {
        final String packageName = getApplicationContext().getPackageName();
        final ClientManager clientManager = ClientManagerFactory.get(packageName);
        // Unlike logEvent, this does not check for a null manager.
        return clientManager.getScreenState();
    }
    
    @Override
    public final void onRecognitionStart() {

        // Returns early only when the view model exists and isRunningOnEmulator() is true.
        // Otherwise it logs the cancel event and starts the manager's service.
        if (viewModel != null && SAgentClientViewModel.isRunningOnEmulator()) {
            return;
        }

        ActionLogger.log(LogEvent.C_cancel);
        clearViewModelState();
        final String packageName = getApplicationContext().getPackageName();
        ClientManagerFactory.get(packageName).startService();
    }

    @Override
    public final void onRecognitionEnd() {
        final String packageName = getApplicationContext().getPackageName();
        // Stops the manager's service, the counterpart of onRecognitionStart.
        ClientManagerFactory.get(packageName).stopService();
    }

    @Override
    public final void submitInput() {
        SAgentClientViewModel.isTestRunning();
    }

    @Override
    public final void refreshAll() {
        final String packageName = getApplicationContext().getPackageName();
        // Asks the manager to refresh.
        ClientManagerFactory.get(packageName).refresh();
    }

    @Override
    public final void cancelRecognition() {
        final String packageName = getApplicationContext().getPackageName();
        // Re-enables voice on the manager; stop() disables it again.
        ClientManagerFactory.get(packageName).setVoiceEnabled(true);
    }

    @Override
    public final void retryRecognition() {
        final String packageName = getApplicationContext().getPackageName();
        // Maps to pausing recognition on the manager.
        ClientManagerFactory.get(packageName).pauseRecognition();
    }

    @Override
    public final void showProgress() {
        final String packageName = getApplicationContext().getPackageName();
        // Maps to resuming recognition on the manager.
        ClientManagerFactory.get(packageName).resumeRecognition();
    }

    @Override
    public final void hideProgress() {
        final String packageName = getApplicationContext().getPackageName();
        // Maps to clearing the manager's session.
        ClientManagerFactory.get(packageName).clearSession();
    }

    @Override
    public final ConnectionSnapshot getSessionState() {
        final String packageName = getApplicationContext().getPackageName();
        return ClientManagerFactory.get(packageName).getSessionInfo();
    }

    public final void resetClientSession() {
        final String packageName = getApplicationContext().getPackageName();
        // Starts listening on the manager; releaseClientSession stops it again.
        ClientManagerFactory.get(packageName).startListening();
    }

    public final void releaseClientSession() {
        final String packageName = getApplicationContext().getPackageName();
        ClientManagerFactory.get(packageName).stopListening();
    }

    @Override
    public final void resetSession() {
        // Sends the stop-alarm event as a broadcast that only this package can receive. Request
        // code 0 with FLAG_UPDATE_CURRENT makes each call reuse the same PendingIntent, and
        // AlarmManager.set on that same PendingIntent replaces the earlier alarm, so repeated
        // calls leave only the last one pending.
        final Intent intent = new Intent("com.draratro.csx.sagent.client.action.BCAS_EVENT");
        intent.putExtra("com.draratro.csx.sagent.client.action.BCAS_EVENT_PARAM", Events.STOP_ALARM_TYPE);
        intent.setPackage(getPackageName());
        final PendingIntent broadIntent =
                PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final Calendar calendar = Calendar.getInstance();
        // The broadcast fires five seconds after the call, and RTC_WAKEUP wakes the device for it.
        calendar.add(Calendar.SECOND, 5);

        final AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadIntent);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Secondary processes skip all setup, so viewModel and timeLineView stay null there.
        if (!isMainProcess()) {
            return;
        }

        final Context context = getApplicationContext();
        // The listener is registered before anything else is created.
        ListenerHolder.setListener(this);

        // The view model must exist before the manager is created, because the manager receives
        // it.
        viewModel = new SAgentClientViewModel(context, this);

        // construct only time line view
        timeLineView = new TimeLineView(context);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        timeLineView.setLayoutParams(layoutParams);
        timeLineView.setViewModel(viewModel.getPresenterState());
        try {
            final String packageName = getApplicationContext().getPackageName();
            // The binder is bound first, then the manager is created from the config file named in
            // the resources.
            ClientBinder.bind(context, packageName, new ApplicationEventListener(this));
            final String configArgument = getResources().getString(R.string.main_component_config_file_name);
            ClientManagerFactory.create(context,
                    packageName,
                    ConfigReader.getInstance().read(context, configArgument),
                    viewModel);
        } catch (final SAgentException e) {
            // A setup failure only reports its error code to the view model; history restore and
            // the local service still run.
            viewModel.onError2(e.getErrorCode());
        }
        HistoryEntry.restoreHistory(context, viewModel);
        startService(new Intent(this, SAgentClientLocalService.class));
    }

    @Override
    public final void onTerminate() {
        // Logs the end event and stops sound while the manager still exists, then disposes the
        // manager and unbinds. Only after that is the view model destroyed and cleared.
        if (isMainProcess()) {
            final String packageName = getApplicationContext().getPackageName();
            ClientManagerFactory.get(packageName).logEvent(new SAgentClientLoggingLog("CLIENT_APP_END"));
            ClientManagerFactory.get(packageName).stopSound();
            ClientManagerFactory.dispose(packageName);
            ClientBinder.unbind(packageName);
            if (viewModel != null) {
                viewModel.onDestroy();
                viewModel = null;
            }
        }
        super.onTerminate();
    }

    @Override
    public final void setAudioMode(final int mode) {
        // Mode 3 is not forwarded as an audio mode; it stops voice input instead. Every other mode
        // is passed on unchanged.
        if (mode != 3) {
            final String packageName = getApplicationContext().getPackageName();
            ClientManagerFactory.get(packageName).setAudioMode(mode);
        } else {
            final String packageName = getApplicationContext().getPackageName();
            ClientManagerFactory.get(packageName).stopVoiceInput();
        }
    }

    @Override
    public final void start() {
        // Unlike stop(), this also returns when the view model is missing, since the address is
        // read through it.
        if (viewModel == null || SAgentClientViewModel.isRunningOnEmulator()) {
            return;
        }

        clearViewModelState();

        MacAddress parsedMacAddress = null;
        try {
            // A ParseException leaves the address null, and the request is then built with null.
            parsedMacAddress = MacAddress.parse(viewModel.getClientManager().getMainAccessoryBluetoothAddress());
        } catch (ParseException ignore) {
        }
        final String packageName = getApplicationContext().getPackageName();
        ClientManagerFactory.get(packageName).startRequest(new ClientRequest(parsedMacAddress));
    }

    @Override
    public final void stop() {
        // Returns only when the view model exists and isRunningOnEmulator() is true; otherwise
        // voice is disabled on the manager.
        if (viewModel != null && SAgentClientViewModel.isRunningOnEmulator()) {
            return;
        }

        clearViewModelState();
        final String packageName = getApplicationContext().getPackageName();
        ClientManagerFactory.get(packageName).setVoiceEnabled(false);
    }
}
