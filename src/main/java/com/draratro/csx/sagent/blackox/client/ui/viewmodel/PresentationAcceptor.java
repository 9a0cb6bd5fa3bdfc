/*
 * Dispatches a batch of presentations to the client UI and to SmartConnectUtil broadcasts, taking
 * them in list order and picking one branch for each by its runtime type. Before that choice, any
 * presentation with display text adds a FunctionStatus sentence to the presenter and resets the
 * stored error count to zero. The silent flag holds back communication handling and the clock
 * dialog and result views, while the other branches and broadcasts still run. Speech messages of
 * alarm event functions collect in one list that lives for the whole run; each
 * AlarmEventPresentation met receives them and is then registered with the dialog controller.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.blackox.client.history.FunctionCodes;
import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.common.SentenceViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.message.FunctionStatus;
import com.draratro.csx.sagent.client.common.speech.SpeechSentence;
import com.draratro.csx.sagent.common.util.common.StringUtil;
import com.draratro.csx.sagent.recipe.alarmevent.presentation.p1.AlarmEventPresentation;
import com.draratro.csx.sagent.recipe.batterycheck.presentation.p1.BatteryCheckPresentation;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockFunction;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ContinuePresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SoundPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SpeechPresentationMessage;
import com.draratro.csx.sagent.recipe.common.presentation.p1.HelpPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.p1.RecipeHelpPresentation;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationFunctionState;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationPresentation;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationUiDocImplement;
import com.draratro.csx.sagent.recipe.findphone.presentation.p1.FindphonePresentation;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerType;
import com.draratro.csx.sagent.recipe.mplayer.presentation.p1.MplayerPresentation;
import com.draratro.csx.sagent.recipe.mplayer.presentation.p1.MplayerUiDoc;
import com.draratro.csx.sagent.recipe.schedule.presentation.p1.SchedulePresentation;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherPresentation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

final class PresentationAcceptor implements Runnable {
    final SAgentClientViewModel viewModel;

    /**
     * Raw list read as List<Presentation> in run(); any element of another type throws
     * ClassCastException when the loop reaches it.
     */
    final List presentations;

    /**
     * When true, communication presentations are ignored entirely and clock alarm dialogs and
     * timer results are not shown, but alarm and timer broadcasts are still sent.
     */
    final boolean silent;

    PresentationAcceptor(SAgentClientViewModel viewModel, List presentations, boolean silent) {
        this.viewModel = viewModel;
        this.presentations = presentations;
        this.silent = silent;
    }

    @Override
    public final void run() {
        // Created once per run, not once per presentation, so alarm-event messages from earlier
        // presentations in the list are still here when a later AlarmEventPresentation is handled.
        final List speeches = new ArrayList();
        for (final Presentation presentation : (List<Presentation>) presentations) {
            final RecipeFunction recipeFunction = presentation.getRecipeFunction();
            final RecipeFunctionState recipeFunctionState = presentation.getRecipeFunctionState();
            SAgentClientViewModel.logger.debug("onAcceptPresentation: presentation=" + presentation);
            // Text for the status line; when it has no text, no FunctionStatus is added and the
            // error count is left unchanged.
            final String message = SAgentClientViewModel.getDisplayText(presentation.getMessages());
            if (StringUtil.hasText(message)) {
                SAgentClientViewModel.logger.debug("onAcceptPresentation: function=" + recipeFunction + " recipeFunctionState=" + recipeFunctionState);
                // Only function code 16 gets the current time stamped on its status; every other
                // function gets a null date.
                final boolean keepUpdated = FunctionCodes.getFunctionCode(recipeFunction) == 16;
                final SentenceViewModel functionStatus = new FunctionStatus(recipeFunction, recipeFunctionState,
                        keepUpdated ? new Date() : null);
                functionStatus.mSentence = message;
                viewModel.presenter.addCommonPresenter(functionStatus);

                // A presentation with display text resets the persisted error count to zero,
                // whichever branch below then runs.
                SettingUtil.setErrorCount(viewModel.mContext, 0);

            }
            // Only one branch of this chain runs per presentation, the first whose type test
            // matches, so a presentation that fits several types is handled only by the earliest
            // test.
            if (presentation instanceof ErrorPresentation) {
                final ErrorPresentation errorPresentation = (ErrorPresentation) presentation;
                // The three music player errors go to the presenter without a sound, a privacy
                // denial opens the error screen instead, and every other error plays the error
                // sound with the current session status code before the presenter handles it.
                switch (errorPresentation.getError()) {
                case MPLAYER_NO_PLAYER:
                case MPLAYER_SELECT_PLAYER:
                case MPLAYER_OLD_WALKMAN:
                    viewModel.presenter.handleErrorPresentation((ErrorPresentation) presentation);
                    break;
                case RECIPE_PRIVACY_DENY:
                    viewModel.presenter.showErrorScreen((ErrorPresentation) presentation);
                    break;
                default:
                    viewModel.bgmPlayer.playSound("error", viewModel.viewAdapter.getSessionState().getStatusCode());
                    viewModel.presenter.handleErrorPresentation((ErrorPresentation) presentation);
                    break;
                }
            } else if (presentation instanceof ContinuePresentation) {
                final ContinuePresentation continuePresentation = (ContinuePresentation) presentation;
                viewModel.handleContinueUiDoc(continuePresentation.getUiDoc());
            } else if (presentation instanceof CommunicationPresentation) {
                // Silent mode skips the whole communication branch, including the CALL_PHONE
                // hand-off to the view model, not just the broadcasts.
                if (!silent) {
                    final CommunicationUiDocImplement uiDoc = (CommunicationUiDocImplement) ((CommunicationPresentation) presentation)
                            .getCommunicationUiDoc();
                    switch (uiDoc.getCommunicationType()) {
                    case MISSED_CALL:
                        // 不在着信通知
                        if (recipeFunctionState.equals(CommunicationFunctionState.MISSED_CALL)) {
                            SmartConnectUtil.sendBroadcastCommunication(viewModel.mContext,
                                    uiDoc.getMissedCallItem().getDispName(), uiDoc.getMissedCallItem().getNamaeDisp(),
                                    uiDoc.getMissedCallItem().getSeiDisp(),
                                    uiDoc.getMissedCallItem().getPhoneNumbers().get(0).getNumber(), "",
                                    uiDoc.getMissedCallItem().getMissedCallTime(), uiDoc.getCurrentTime());
                        }
                        break;
                    case READ_MESSAGE:
                        // SMS読む場合
                        if (recipeFunctionState.equals(CommunicationFunctionState.READING_SMS)) {
                            SmartConnectUtil.sendBroadcastCommunication(viewModel.mContext,
                                    uiDoc.getSmsReadItems().get(0).getName(),
                                    uiDoc.getSmsReadItems().get(0).getFirstName(),
                                    uiDoc.getSmsReadItems().get(0).getLastName(),
                                    uiDoc.getSmsReadItems().get(0).getAddress(),
                                    uiDoc.getSmsReadItems().get(0).getBody(),
                                    uiDoc.getSmsReadItems().get(0).getDate(), uiDoc.getCurrentTime());
                        }
                        break;
                    case CALL_PHONE:
                        // A document that asks to wait is wrapped in a CallWaitTask with this
                        // acceptor and is not passed to the view model here; otherwise the view
                        // model handles it at once.
                        if (uiDoc.isWaitTime()) {
                            new CallWaitTask(this, uiDoc);
                        } else {
                            viewModel.handleCommunicationUiDoc(uiDoc);
                            // The calling broadcast passes the first contact and its first number,
                            // with an empty body and -1 for both time values.
                            if (recipeFunctionState.equals(CommunicationFunctionState.CALLING)) {
                                SmartConnectUtil.sendBroadcastCommunication(viewModel.mContext,
                                        uiDoc.getContactItems().get(0).getDispName(),
                                        uiDoc.getContactItems().get(0).getNamaeDisp(),
                                        uiDoc.getContactItems().get(0).getSeiDisp(),
                                        uiDoc.getContactItems().get(0).getPhoneNumbers().get(0).getNumber(), "", -1L,
                                        -1L);
                            }
                        }
                        break;
                    case CONFIRM_PHONE:
                        // Sent for every CONFIRM_PHONE document whatever the function state, using
                        // the contact at the selected index, its first number, the message body
                        // and that contact's missed-call time; the index must lie within the
                        // contact list.
                        SmartConnectUtil.sendBroadcastCommunication(viewModel.mContext,
                                uiDoc.getContactItems().get(uiDoc.getSelectedItemIndex()).getDispName(),
                                uiDoc.getContactItems().get(uiDoc.getSelectedItemIndex()).getNamaeDisp(),
                                uiDoc.getContactItems().get(uiDoc.getSelectedItemIndex()).getSeiDisp(),
                                uiDoc.getContactItems().get(uiDoc.getSelectedItemIndex()).getPhoneNumbers().get(0)
                                        .getNumber(),
                                uiDoc.getMessageBody(),
                                uiDoc.getContactItems().get(uiDoc.getSelectedItemIndex()).getMissedCallTime(), -1L);
                        break;
                    default:
                        break;
                    }

                }
            } else if (presentation instanceof MplayerPresentation) {
                // A result of -1 means the function and state have no code, so nothing is sent;
                // any other code goes out as its decimal string.
                int functionStateCode = FunctionCodes.getFunctionStateCode(presentation.getRecipeFunction(),
                        presentation.getRecipeFunctionState());
                if (functionStateCode != -1) {
                    SmartConnectUtil.sendContent(viewModel.mContext, Integer.toString(functionStateCode), 5);
                }

                final MplayerPresentation mplayerPresentation = (MplayerPresentation) presentation;
                final MplayerUiDoc mplayerUiDoc = mplayerPresentation.getMplayerUiDoc();
                if (mplayerUiDoc != null) {
                    final MplayerType mplayerType = mplayerUiDoc.getMplayerType();
                    if (mplayerType != null) {
                        // The type and its container items are broadcast for every non-null type,
                        // before the type-specific handling below.
                        SmartConnectUtil.sendMplayer(viewModel.mContext, mplayerType,
                                mplayerUiDoc.getMplayerContainerItemList());

                        // PLAY_MUSIC starts playback of the document's items, TELL_MUSIC_INFO
                        // shows the speech text as a single sentence only when it has text, and
                        // every other type is sent as a command and then applied to the player
                        // control, in that order.
                        switch (mplayerType) {
                        case PLAY_MUSIC:
                            viewModel.playMplayerItem(mplayerUiDoc, mplayerType);
                            break;
                        case TELL_MUSIC_INFO:
                            final String mplayerText = mplayerPresentation.getTTSMusicStream();
                            if (StringUtil.hasText(mplayerText)) {
                                final List<SpeechSentence> mplayerTextList = new ArrayList<SpeechSentence>();
                                mplayerTextList.add(new SpeechSentence(mplayerText));
                                viewModel.showItems(mplayerTextList);
                            }
                            break;
                        default:
                            viewModel.sendMplayerCommand(mplayerUiDoc, mplayerType);
                            viewModel.controlMplayer(mplayerType);
                            break;
                        }
                    }
                }
            } else if (presentation instanceof SchedulePresentation) {
                viewModel.presenter.showSchedule((SchedulePresentation) presentation);
            } else if (presentation instanceof WeatherPresentation) {
                final WeatherPresentation weatherPresentaion = (WeatherPresentation) presentation;
                // Only web search and weather report commands act; any other command type does
                // nothing.
                switch (weatherPresentaion.getWeatherPresentationCommandType()) {
                case WEBSEARCH:
                    final String webSearchData = weatherPresentaion.getWebSearchData();
                    viewModel.viewAdapter.showMessage(webSearchData);
                    break;
                case SHOW_WEATHER_REPORT:
                    final List<WeatherReportInfo> weatherReportInfoList = weatherPresentaion.getWeatherReportList();
                    final WeatherLocationInfo weatherLocationInfo = weatherPresentaion.getWeatherLocationInfo();
                    // Only the first report is sent, so the list must not be empty; each
                    // temperature gets a degree sign appended, so a maximum of 25 becomes "25°".
                    SmartConnectUtil.sendWeather(viewModel.mContext,
                            weatherReportInfoList.get(0).getWeatherForecastType(),
                            weatherReportInfoList.get(0).getMaxTemperature().toString() + "°",
                            weatherReportInfoList.get(0).getMinTemperature().toString() + "°",
                            weatherLocationInfo.getStateName(), weatherLocationInfo.getCityName());
                    break;
                }
            } else if (presentation instanceof SoundPresentation) {
                final SoundPresentation soundPresentation = (SoundPresentation) presentation;
                viewModel.playSoundPresentation(soundPresentation);
            } else if (presentation instanceof ClockPresentation) {
                final ClockPresentation clockPresentation = (ClockPresentation) presentation;
                // The action type picks one of five string-matched paths; an unmatched type does
                // nothing, and a null type throws at this first equals call.
                if (clockPresentation.getActionType().equals("ALARM_SET")) {
                    final String hour = clockPresentation.getHour();
                    final String minute = clockPresentation.getMinute();
                    final String textNum = clockPresentation.getMessage();
                    final boolean startClock = clockPresentation.getStartClockAppBoolean();
                    SAgentClientViewModel.logger.debug("Clock presentation: hour=" + hour);
                    SAgentClientViewModel.logger.debug("Clock presentation: minute=" + minute);
                    SAgentClientViewModel.logger.debug("Clock presentation: message=" + textNum);
                    // The dialog is skipped when isRunningOnJenkins reports true or in silent
                    // mode, yet the alarm broadcast below is sent either way.
                    if (!SAgentClientViewModel.isRunningOnJenkins() && !silent) {
                        viewModel.viewAdapter.showDialog(hour, minute, textNum, startClock);
                    }
                    // Stays null unless the function is one of the two 12-hour alarm functions;
                    // any other ClockFunction, or a function that is not a ClockFunction, is
                    // broadcast with a null period.
                    String afternoon = null;
                    if (recipeFunction instanceof ClockFunction) {
                        final ClockFunction clockFunctionCode = (ClockFunction) recipeFunction;
                        SAgentClientViewModel.logger.debug("clockFunc:" + clockFunctionCode.toString());
                        switch (clockFunctionCode) {
                        case CLOCK_SET_ALARM_12H_AM:
                            afternoon = "AM";
                            break;
                        case CLOCK_SET_ALARM_12H_PM:
                            afternoon = "PM";
                            break;
                        }
                    }
                    // Hour and minute are parsed from the strings, so "07" and "30" become 7 and
                    // 30; a non-numeric value throws NumberFormatException and the remaining
                    // presentations in the list are not handled.
                    SmartConnectUtil.sendAlarm(viewModel.mContext,
                            Integer.parseInt(clockPresentation.getHour()),
                            Integer.parseInt(clockPresentation.getMinute()),
                            afternoon);

                } else if (clockPresentation.getActionType().equals("TIMER_SET")) {
                    final String second = clockPresentation.getDurationSecond();
                    if (!silent) {
                        viewModel.viewAdapter.showResult(second, clockPresentation.getMessage());
                    }
                    // The duration string is parsed as seconds, e.g. "90" becomes 90L; the result
                    // view is shown first only when not silent.
                    SmartConnectUtil.sendTimer(viewModel.mContext, Long.parseLong(second));
                } else if (clockPresentation.getActionType().equals("DATE_TIME_SET")) {
                    final Calendar calendar = Calendar.getInstance();
                    // This calendar is sent as a date for CLOCK_DATE and as a time for the three
                    // time functions; other functions send nothing.
                    final Calendar dateCalendar = clockPresentation.getDateTimeCalendar();
                    if (recipeFunction instanceof ClockFunction) {
                        final ClockFunction clockFunctionCode = (ClockFunction) recipeFunction;
                        switch (clockFunctionCode) {
                        case CLOCK_DATE:
                            SmartConnectUtil.sendDate(viewModel.mContext, dateCalendar);
                            break;
                        case CLOCK_TIME_12H_AM:
                        case CLOCK_TIME_12H_PM:
                        case CLOCK_TIME_24H:
                            SmartConnectUtil.sendTime(viewModel.mContext, dateCalendar);
                            break;
                        }
                    }
                } else if (clockPresentation.getActionType().equals("ALARM_CONFIRM")) {
                    SAgentClientViewModel.logger.debug("Clock presentation: alarm_confirm getAlarmTime="
                            + clockPresentation.getAlarmTime());
                    // Confirmation broadcasts the alarm time and calendar as the presentation
                    // gives them, without parsing hour or minute.
                    SmartConnectUtil.sendAlarm(viewModel.mContext,
                            clockPresentation.getAlarmTime(), clockPresentation.getAlarmCalendar());
                    SAgentClientViewModel.logger.debug("Clock presentation: getAlarmCalendar=" + clockPresentation.getAlarmCalendar());
                    SAgentClientViewModel.logger.debug("Clock presentation: getHour=" + clockPresentation.getHour());
                    SAgentClientViewModel.logger.debug("Clock presentation: getMinute=" + clockPresentation.getMinute());
                    SAgentClientViewModel.logger.debug("Clock presentation: getStartClockAppBoolean="
                            + clockPresentation.getStartClockAppBoolean());

                } else if (clockPresentation.getActionType().equals("TIMER_CONFIRM")) {
                    SAgentClientViewModel.logger.debug("Clock presentation: timer_confirm=" + clockPresentation.getTimerTime()
                            + "DurationSecond=" + clockPresentation.getDurationSecond());
                    // The timer time is sent together with the parsed duration, e.g. "300" becomes
                    // 300L.
                    SmartConnectUtil.sendTimer(viewModel.mContext,
                            clockPresentation.getTimerTime(), Long.parseLong(clockPresentation.getDurationSecond()));
                }
            } else if (presentation instanceof FindphonePresentation) {
                // A new non-daemon Timer replaces the view model's timer before the find-phone
                // process starts, and the content code is broadcast after that.
                viewModel.timer = new Timer(false);
                viewModel.startFindPhone();
                SmartConnectUtil.sendContent(viewModel.mContext, Integer.toString(16386), 5);
            } else if (presentation instanceof BatteryCheckPresentation) {
                viewModel.presenter.showBatteryStatus((BatteryCheckPresentation) presentation);
            } else if (presentation instanceof HelpPresentation) {
                viewModel.presenter.restartWithHelp();
            } else if (presentation instanceof RecipeHelpPresentation) {
                viewModel.presenter.showHelpItems((RecipeHelpPresentation) presentation);
            } else {
                // Fallback: only alarm event functions contribute messages; presentations of other
                // functions are dropped here.
                if (SAgentClientViewModel.isAlarmEventFunction(recipeFunction)) {
                    final List<SpeechPresentationMessage> speechList = presentation.getMessages();
                    // Every message of an alarm event function is collected, whether or not the
                    // presentation is an AlarmEventPresentation, so these messages can reach a
                    // later one in the list.
                    if (!speechList.isEmpty()) {
                        for (SpeechPresentationMessage message2 : speechList) {
                            speeches.add(message2);
                        }
                    }
                    // AlarmEvent関連処理
                    if (presentation instanceof AlarmEventPresentation) {
                        // The view model keeps the latest AlarmEventPresentation, and addMessage
                        // is called once per collected message, so with two alarm-event
                        // presentations of one and two messages the first gets one call and the
                        // second three, its own two plus the earlier one.
                        viewModel.alarmEventPresentation = (AlarmEventPresentation) presentation;
                        final Iterator<SpeechPresentationMessage> it = speeches.iterator();
                        while (it.hasNext()) {
                            final Object cur = it.next();
                            SAgentClientViewModel.logger.debug("message:" + cur);
                            viewModel.alarmEventPresentation.addMessage((SpeechPresentationMessage) cur);
                        }
                        SAgentClientViewModel.logger.debug("presentation保持 eventId:" + viewModel.alarmEventPresentation.getEventId());
                        // Registered under its event id only after all collected messages have
                        // been added.
                        viewModel.dialogController.addAlarmEvent(viewModel.alarmEventPresentation.getEventId(),
                                viewModel.alarmEventPresentation);
                    }
                }
            }
        }
    }
}
