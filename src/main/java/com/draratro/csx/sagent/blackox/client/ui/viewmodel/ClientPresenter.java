/*
 * Shows recipe results by sending them out through SmartConnectUtil and through a SectionPresenter
 * that holds the child view models. Errors are counted across calls in SettingUtil, and when the
 * count reaches a configured limit it is reset and a one-second help timer is armed. When that
 * timer fires, ResetHelpTimerTask posts ResetHelpTimerRunnable to taskHandler, and the runnable
 * clears the timer and opens the help page in a browser. The limit comes from configuration only
 * after a successful onClientAppConfig; until then, or after a failed one, it is 3.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import org.slf4j.Logger;

import com.draratro.csx.sagent.blackox.client.history.ErrorMessageUtil;
import com.draratro.csx.sagent.blackox.client.history.FunctionCodes;
import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.error.ErrorViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.section.SectionPresenter;
import com.draratro.csx.sagent.common.util.TaskHandler;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.batterycheck.presentation.p1.BatteryCheckPresentation;
import com.draratro.csx.sagent.recipe.common.api.HelpItem;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.p1.RecipeHelpPresentation;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;
import com.draratro.csx.sagent.recipe.schedule.presentation.p1.SchedulePresentation;
import com.draratro.csx.sagent.util.common.ClientAppConfig;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ClientPresenter
        extends ViewModel {

    private static final Logger logger = org.slf4j.LoggerFactory.getLogger(ClientPresenter.class);
    /**
     * Used as a plain Context, but resetHelpTimer casts it to SAgentClientApplication, so any path
     * reaching that method needs the application object or the cast throws ClassCastException.
     */
    Context mContext;
    /**
     * Package-visible so that ResetHelpTimerRunnable can cancel and null it. It holds at most one
     * pending help timer and is null before the first arming and after the timer fires.
     */
    Timer helpTimer;
    /**
     * Container that every screen change goes through; it is created in the constructor and never
     * reassigned.
     */
    private SectionPresenter viewModel;
    /**
     * Null until a successful onClientAppConfig, and set back to null by a failed one; null means
     * the default error limit of 3 applies.
     */
    private ClientAppConfig mClientAppConfig;

    /**
     * ResetHelpTimerTask posts its work here, so opening the help page goes through the handler
     * instead of running directly on the Timer thread.
     */
    TaskHandler taskHandler = new TaskHandler();

    public ClientPresenter(Context context) {
        mContext = context;
        viewModel = new SectionPresenter(context);
    }

    /**
     * Same effect as addListener: the given view model joins the SectionPresenter's children.
     */
    public final void addCommonPresenter(ViewModel listener) {
        viewModel.addViewModel(listener);
    }

    public final SectionPresenter getViewModel() {
        return (viewModel);
    }

    /**
     * pause disables the children and resume asks the SectionPresenter to check its view again.
     */
    public final void pause() {
        viewModel.disableChildren();
    }

    public final void resume() {
        viewModel.checkView();
    }

    public final void addListener(HelpViewModel listener) {
        viewModel.addViewModel(listener);
    }

    /**
     * Stops any dialog, and when show is false also closes a running test, then arms the help
     * timer. Only restartWithHelp passes true; the error paths pass false.
     */
    private void resetHelpTimer(boolean show) {
        ((SAgentClientApplication) mContext).getViewModel().stopDialog();

        if (!show) {
            ((SAgentClientApplication) mContext).getViewModel();
            SAgentClientViewModel.closeTestRunning();
        }

        // ヘルプに遷移するためのTimerを仕込みます。
        if (helpTimer == null) {
            // Any timer already pending is cancelled and replaced, so repeated calls within a
            // second push the help page back instead of opening it twice. A fresh Timer is needed
            // because a cancelled java.util.Timer accepts no more tasks.
            helpTimer = new Timer(false);
        }
        if (helpTimer != null) {
            helpTimer.cancel();
            helpTimer = null;
            helpTimer = new Timer(false);
            Timer newTimer = helpTimer;
            // The delay is 1000 ms. The task then posts ResetHelpTimerRunnable, which cancels this
            // timer, clears the field and opens help.
            newTimer.schedule(new ResetHelpTimerTask(this), 1000);
        }

        // Sent on every call, whether or not show is set.
        SmartConnectUtil.sendContent(mContext,
                Integer.toString(15),
                5);
    }

    /**
     * ブラウザでヘルプページを開く
     */
    void openHelpPage() {
        // 10秒のWakeLockを適用
        final PowerManager pScreenWakeManager;
        final PowerManager.WakeLock pScreenWakeLock;
        final Intent intent;

        // ACQUIRE_CAUSES_WAKEUP turns the screen on, and acquire(10000) releases the lock by
        // itself after ten seconds, so no release call follows. ON_AFTER_RELEASE keeps the screen
        // on briefly after that.
        pScreenWakeManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        pScreenWakeLock = pScreenWakeManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, getClass().getSimpleName());
        pScreenWakeLock.acquire(10000);
        // The first two characters of the language setting choose the help language, e.g. a
        // setting of "ja_JP" gives "ja". substring throws if the setting is shorter than two
        // characters.
        String url = String.format(
                "http://help.example/%s/help/index.html?help=smartbluetoothspeaker",
                SettingUtil.getLanguageType(mContext).substring(0, 2));
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required because mContext need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no app to handle the view intent, startActivity throws ActivityNotFoundException;
        // it is caught and logged, so help simply does not open.
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listener.logEvent(new SAgentClientLoggingLog("UI_BROWSER_NOT_FOUND", "HELP"));
        }
    }


    public final void showBatteryStatus(BatteryCheckPresentation presentation) {
        final int smartPhoneBatteryLevel;
        final int accessoryBatteryLevel;

        smartPhoneBatteryLevel = presentation.getSmartPhoneBatteryLevel();
        accessoryBatteryLevel = presentation.getAccessoryBatteryLevel();
        String message = "Presentation_smartPhonebatteryLevel:" + smartPhoneBatteryLevel + "%" + ", accessoryBatteryLevel:" + accessoryBatteryLevel + "%";
        // The argument order is accessory level first, then phone level, the reverse of how they
        // are read above.
        SmartConnectUtil.sendBattery(mContext, accessoryBatteryLevel, smartPhoneBatteryLevel);
    }

    /**
     * The consecutive error count is kept in SettingUtil. With the default limit of 3 and a stored
     * 1, the count becomes 2 and is reported. The next error makes it 3, which resets the count to
     * 0 and schedules help.
     */
    public final void handleErrorPresentation(ErrorPresentation presentation) {
        // The function and state are read before the count so they are ready for the report
        // branch.
        RecipeFunction recipeFunction = presentation.getRecipeFunction();
        RecipeFunctionState recipeState = presentation.getRecipeFunctionState();
        int errorCount = SettingUtil.getErrorCount(mContext);
        ++errorCount;

        final int matchErrorCount;

        if (mClientAppConfig != null) {
            // The limit is per accessory and is looked up by the main accessory's name.
            matchErrorCount = mClientAppConfig.getShowHelpConfig().getErrorCount(SmartConnectUtil.getMainAccessoryName());
        } else {
            matchErrorCount = 3;
        }
        if (errorCount < matchErrorCount) {
            SettingUtil.setErrorCount(mContext, errorCount);
            // & 0xff keeps only the low byte of the function-state code, e.g. 0x1234 is reported
            // as 0x34 (52).
            int code = FunctionCodes.getFunctionStateCode(recipeFunction,
                    recipeState) & 0xff;
            ErrorMessageUtil.reportError(mContext, null, code, presentation);
        } else {
            // 表示条件がマッチしたので、カウントをリセットしてヘルプ表示。
            SettingUtil.setErrorCount(mContext, 0);
            // Reaching the limit skips the error report entirely and arms the help timer instead.
            resetHelpTimer(false);
        }
    }

    /**
     * Only each item's example text is sent, in the presentation's order; an empty help list sends
     * an empty instruction list.
     */
    public final void showHelpItems(RecipeHelpPresentation recipeHelpPresentation) {
        List<HelpItem> helpItems = recipeHelpPresentation.getHelpItem();
        List<String> items = new ArrayList<String>();
        for (HelpItem helpItem : helpItems) {
            items.add(helpItem.getExample());
        }
        SmartConnectUtil.sendBroadcastInstruction(mContext, items);
    }

    public final void showSchedule(SchedulePresentation scheduleAdapter) {
        List<ScheduleItem> items = scheduleAdapter.getScheduleUiDoc().getScheduleItems();
        // The count passed alongside the list is always its size.
        SmartConnectUtil.sendSchedule(mContext, items.size(), items);
    }

    /**
     * A FAILED result discards any config received earlier, so the limit falls back to 3 instead
     * of keeping an older value.
     */
    final public void onClientAppConfig(ClientAppConfig clientAppConfig) {
        String message = "onClientAppConfig() : " + clientAppConfig.toString();
        if (clientAppConfig.getResult() == ClientAppConfig.ResultType.FAILED) {
            // ClientAppConfigが取得できてない場合はDefault値で
            mClientAppConfig = null;
        } else {
            mClientAppConfig = clientAppConfig;
            String countMessage = "onClientAppConfig() ErrorCount(" + SmartConnectUtil.getMainAccessoryName() + "): "
                    + mClientAppConfig.getShowHelpConfig().getErrorCount(SmartConnectUtil.getMainAccessoryName());

        }
    }

    /**
     * Unlike handleErrorPresentation, this reports at once without touching the error count, then
     * brings SAgentClientActivity forward.
     */
    public final void showErrorScreen(ErrorPresentation presentation) {
        viewModel.showContent();
        int code = FunctionCodes.getFunctionStateCode(presentation.
                getRecipeFunction(),
                presentation.
                        getRecipeFunctionState()) & 0xff;
        // The activity is started from the application context with NEW_TASK, which works from a
        // non-Activity context.
        ErrorMessageUtil.reportError(mContext, null, code, presentation);

        // 起動通知
        mContext.startActivity(new Intent(mContext.getApplicationContext(), SAgentClientActivity.class).
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public final void showContent() {
        viewModel.showContent();
    }

    /**
     * Passes show=true, so a running test is not closed before the help timer is armed.
     */
    public final void restartWithHelp() {
        viewModel.showContent();
        resetHelpTimer(true);
    }

    /**
     * Children are disabled before content is shown, which is the same order that pause followed
     * by showContent would give.
     */
    public final void onCancel() {
        viewModel.disableChildren();
        viewModel.showContent();
    }

    public final void onDestroy() {
        viewModel.onDestroy();
    }

    /**
     * Returns false only for SERVICE_CONNECTION_EXCEPTION and CLIENT_SERVER_VERSION_GET_EXCEPTION,
     * leaving those to the caller. Every other code is classified, shown through a new
     * ErrorViewModel and reported as handled.
     */
    public final boolean handleErrorCode(SAgentErrorCode errorCode) {
        // エラーがあればリスナーにリダイレクトして表示し、trueを返す。
        ErrorViewModel viewModel = new ErrorViewModel(errorCode);
        final boolean fromServiceErrorCode;
        final boolean handledException;

        switch (errorCode) {
            case SERVICE_CONNECTION_EXCEPTION:
            case CLIENT_SERVER_VERSION_GET_EXCEPTION: {
                fromServiceErrorCode = false;
                break;
            }
            default: {
                fromServiceErrorCode = true;
                break;
            }
        }

        if (fromServiceErrorCode) {
            final SmartConnectUtil.ErrorType error;

            // Only HISTORY and GENERAL send an error through SmartConnectUtil here. CRITICAL arms
            // the help timer instead, and HISTORY also brings the activity forward.
            switch (errorCode) {
                // HISTORY
                case SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED: {
                    SmartConnectUtil.sendError(mContext, SmartConnectUtil.ErrorType.HISTORY);
                    error = SmartConnectUtil.ErrorType.HISTORY;
                    break;
                }
                // GENERAL
                case RECOGNIZER_ERROR_AUDIO:
                case RECOGNIZER_ERROR_RECOGNIZER_BUSY:
                case RECOGNIZER_ERROR_NETWORK_TIMEOUT:
                case RECOGNIZER_ERROR_NETWORK:
                case RECOGNIZER_ERROR_NO_MATCH:
                case RECOGNIZER_ERROR_SERVER:
                case TEXT_TO_SPEECH_NOT_SUPPORTED_LOCALE:
                case TEXT_TO_SPEECH_DATA_MISSING: {
                    SmartConnectUtil.sendError(mContext, SmartConnectUtil.ErrorType.GENERAL);
                    error = SmartConnectUtil.ErrorType.GENERAL;
                    break;
                }
                // CRITICAL
                default: {
                    // Any service code not listed above counts as CRITICAL, e.g. an unlisted
                    // recognizer code.
                    error = SmartConnectUtil.ErrorType.CRITICAL;
                    break;
                }
            }

            if (SmartConnectUtil.ErrorType.CRITICAL == error) {
                resetHelpTimer(false);
            } else if (SmartConnectUtil.ErrorType.HISTORY == error) {
                // 起動通知
                mContext.startActivity(new Intent(mContext, SAgentClientActivity.class).
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            // The local ErrorViewModel shadows the field, hence this.viewModel. It is added after
            // the side effects above, and showNext then moves to it.
            this.viewModel.addViewModel(viewModel);
            this.viewModel.showNext();
            handledException = true;
        } else {
            handledException = false;
        }
        return (handledException);
    }
}
