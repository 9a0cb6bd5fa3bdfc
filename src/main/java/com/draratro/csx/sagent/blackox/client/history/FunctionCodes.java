/*
 * Maps recipe function and function-state enum constants to numeric codes. getFunctionCode
 * resolves a function by its concrete enum type and constant to a small code, or -1 when it has
 * none. getFunctionStateCode maps a state the same way to a bit flag, clears the flag's low 8 bits
 * and ORs in the function code, so the function lookup alone decides whether any code is produced.
 * Each help code equals its base code plus 256, the same bit as FUNCTIONSTATECODE_HELP. Several
 * state flags share one value, so those states yield identical codes.
 */
package com.draratro.csx.sagent.blackox.client.history;

import com.draratro.csx.sagent.recipe.alarmevent.presentation.p1.AlarmEventFunction;
import com.draratro.csx.sagent.recipe.batterycheck.presentation.p1.BatteryCheckFunction;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockFunction;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockFunctionState;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;
import com.draratro.csx.sagent.recipe.common.presentation.p1.DefaultFunction;
import com.draratro.csx.sagent.recipe.common.presentation.p1.DefaultFunctionState;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationFunction;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationFunctionState;
import com.draratro.csx.sagent.recipe.findphone.presentation.p1.FindphoneFunction;
import com.draratro.csx.sagent.recipe.greeting.presentation.p1.GreetingFunction;
import com.draratro.csx.sagent.recipe.help.presentation.p1.HelpFunction;
import com.draratro.csx.sagent.recipe.mplayer.presentation.p1.MplayerFunction;
import com.draratro.csx.sagent.recipe.mplayer.presentation.p1.MplayerFunctionState;
import com.draratro.csx.sagent.recipe.schedule.presentation.p1.ScheduleFunction;
import com.draratro.csx.sagent.recipe.schedule.presentation.p1.ScheduleFunctionState;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherFunction;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherFunctionState;

/**
 * Function Code と Function State Code の定義。
 */
public final class FunctionCodes {
    //1 グリーティング
    private static final int FUNCTIONCODE_GREETING = 1;

    //2 Find My Phone
    private static final int FUNCTIONCODE_FINDMYPHONE = 2;

    //3 Clock - Tell the time (am)
    private static final int FUNCTIONCODE_CLOCK_TELLTIME_AM = 3;

    //4 Clock - Tell the time (pm)
    private static final int FUNCTIONCODE_CLOCK_TELLTIME_PM = 4;

    //5 Clock - Tell the time (24hrs)
    private static final int FUNCTIONCODE_CLOCK_TELLTIME_24 = 5;

    //6 Clock – Tell the date
    private static final int FUNCTIONCODE_CLOCK_TELLDATE = 6;

    //7 Clock – Set alarm
    private static final int FUNCTIONCODE_CLOCK_SETALARM = 7;

    //8 Clock – Set timer
    private static final int FUNCTIONCODE_CLOCK_SETTIMER = 8;

    //9 Communication - Make a phone call / Make a callback
    private static final int FUNCTIONCODE_COMMUNICATION_CALL = 9;

    //10 Communication – Tell missed calls
    private static final int FUNCTIONCODE_COMMUNICATION_MISSEDCALL = 10;

    //11 Communication - Read SMS
    private static final int FUNCTIONCODE_COMMUNICATION_READSMS = 11;

    //12 Weather – Show the weather report
    private static final int FUNCTIONCODE_WEATHER_SHOWWEATHERREPORT = 12;

    //13 Battery check
    private static final int FUNCTIONCODE_BATTERYCHECK = 13;

    //14 Schedule
    private static final int FUNCTIONCODE_SCHEDULE = 14;

    //15 Help
    private static final int FUNCTIONCODE_HELP = 15;

    //16 Alarm Event
    private static final int FUNCTIONCODE_ALARMEVENT = 16;

    //17 Mplayer
    private static final int FUNCTIONCODE_MPLAYER = 17;

    //258 Find My Phone – Help
    private static final int FUNCTIONCODE_FINDMYPHONE_HELP3 = 258;

    //261 Clock Help - Tell the time
    private static final int FUNCTIONCODE_CLOCK_TELLTIME_HELP = 261;

    //262 Clock Help – Tell the date
    private static final int FUNCTIONCODE_CLOCK_TELLDATE_HELP = 262;

    //263 Clock Help – Set alarm
    private static final int FUNCTIONCODE_CLOCK_SETALARM_HELP = 263;

    //264 Clock Help – Set timer
    private static final int FUNCTIONCODE_CLOCK_SETTIMER_HELP = 264;

    //265 Communication Help - Make a phone call / Make a callback
    private static final int FUNCTIONCODE_COMMUNICATION_CALL_HELP = 265;

    //266 Communication Help – Tell missed calls
    private static final int FUNCTIONCODE_COMMUNICATION_MISSEDCALL_HELP = 266;

    //267 Communication Help - Read SMS
    private static final int FUNCTIONCODE_COMMUNICATION_READSMS_HELP = 267;

    //268 Weather Help – Show the weather report
    private static final int FUNCTIONCODE_WEATHER_SHOWWEATHERREPORT_HELP = 268;

    //269 Battery check Help
    private static final int FUNCTIONCODE_BATTERYCHECK_HELP = 269;

    //270 Schedule Help
    private static final int FUNCTIONCODE_SCHEDULE_HELP = 270;

    //273 Mplayer Help
    private static final int FUNCTIONCODE_MPLAYER_HELP = 273;

    /**
     *  Function State Code 定義
     */
    //choice question 待ち
    private static final int FUNCTIONSTATECODE_CHOICEQUESTION = 2048;
    //情報取得中
    private static final int FUNCTIONSTATECODE_INFOGETTING = 1024;
    //実行地の choice 待ち
    private static final int FUNCTIONSTATECODE_EXEC_CHOICE = 512;
    //処理失敗
    private static final int FUNCTIONSTATECODE_SHOWN_RESULT_FAILURE = 8192;
    //機能未実装
    private static final int FUNCTIONSTATECODE_FUNCTION_NOT_IMPLEMENTED = 8192;
    //収集情報無し
    private static final int FUNCTIONSTATECODE_NOINFO = 1024;
    //処理をすべてキャンセル
    private static final int FUNCTIONSTATECODE_CANCEL = 4096;
    //HELP
    private static final int FUNCTIONSTATECODE_HELP = 256;

    /**
     * extension
     */
    //candidate not found
    private static final int FUNCTIONSTATECODE_CANDIDATENOTFOUND = 65536;

    //exceed limit contact
    private static final int FUNCTIONSTATECODE_EXCEEDLIMITCONTACT = 65536;

    //play
    private static final int FUNCTIONSTATECODE_MPLAYER_PLAY = 16384;
    //pause
    private static final int FUNCTIONSTATECODE_MPLAYER_PAUSE = 32768;
    //next
    private static final int FUNCTIONSTATECODE_MPLAYER_NEXT = 262144;
    //prev
    private static final int FUNCTIONSTATECODE_MPLAYER_PREV = 524288;
    //info
    private static final int FUNCTIONSTATECODE_MPLAYER_INFO = 1048576;
    //info title
    private static final int FUNCTIONSTATECODE_MPLAYER_INFO_TITLE = 2097152;
    //info artist
    private static final int FUNCTIONSTATECODE_MPLAYER_INFO_ARTIST = 4194304;
    //info album
    private static final int FUNCTIONSTATECODE_MPLAYER_INFO_ALBUM = 8388608;
    //No Song
    private static final int FUNCTIONSTATECODE_MPLAYER_NOSONG = 1024;

    /**
     * 不明な機能は -1 とする。
     * RecipeFunction が null の場合は -1 を返す。
     */
    public static int getFunctionCode(final RecipeFunction function) {
        // A null function short-circuits to -1. Otherwise the instanceof chain picks the enum type
        // and its switch returns the code; any constant not listed falls out of its switch and
        // reaches the final return -1.
        if (function == null) {
            return -1;
        } else if (function instanceof DefaultFunction) {
            DefaultFunction f = (DefaultFunction) function;
            // DefaultFunction には機能コードがない
            switch (f) {
                default:
                    break;
            }
        } else if (function instanceof BatteryCheckFunction) {
            BatteryCheckFunction f = (BatteryCheckFunction) function;
            // The help code 269 is the base 13 plus 256.
            switch (f) {
                case BATTERY_CHECK:
                    return FUNCTIONCODE_BATTERYCHECK;
                case BATTERY_CHECK_HELP:
                    return FUNCTIONCODE_BATTERYCHECK_HELP;
                default:
            }
        } else if (function instanceof GreetingFunction) {
            GreetingFunction f = (GreetingFunction) function;
            // Greeting has no help code; only GREETING maps.
            switch (f) {
                case GREETING:
                    return FUNCTIONCODE_GREETING;
                default:
            }
        } else if (function instanceof WeatherFunction) {
            WeatherFunction f = (WeatherFunction) function;
            switch (f) {
                case SHOW_WEATHER_REPORT:
                    return FUNCTIONCODE_WEATHER_SHOWWEATHERREPORT;
                case WEATHER_HELP:
                    return FUNCTIONCODE_WEATHER_SHOWWEATHERREPORT_HELP;
                default:
            }
        } else if (function instanceof HelpFunction) {
            HelpFunction f = (HelpFunction) function;
            // Both help constants share code 15, and neither has a 256-offset variant.
            switch (f) {
                case HELP_EXAMPLE:
                    return FUNCTIONCODE_HELP;

                case HELP_LIST:
                    return FUNCTIONCODE_HELP;
                default:
            }
        } else if (function instanceof FindphoneFunction) {
            FindphoneFunction f = (FindphoneFunction) function;
            switch (f) {
                // FIND_PHONE gives 2 and its HELP gives 258, which is 2 plus 256.
                case FIND_PHONE:
                    return FUNCTIONCODE_FINDMYPHONE;
                case HELP:
                    return FUNCTIONCODE_FINDMYPHONE_HELP3;
                default:
            }
        } else if (function instanceof ClockFunction) {
            ClockFunction f = (ClockFunction) function;
            // The three time formats keep separate codes 3, 4 and 5, but all share the single time
            // help code 261, which is 5 plus 256.
            switch (f) {
                case CLOCK_TIME_12H_AM:
                    return FUNCTIONCODE_CLOCK_TELLTIME_AM;
                case CLOCK_TIME_12H_PM:
                    return FUNCTIONCODE_CLOCK_TELLTIME_PM;
                case CLOCK_TIME_24H:
                    return FUNCTIONCODE_CLOCK_TELLTIME_24;
                case CLOCK_TIME_HELP:
                    return FUNCTIONCODE_CLOCK_TELLTIME_HELP;
                case CLOCK_DATE:
                    return FUNCTIONCODE_CLOCK_TELLDATE;
                case CLOCK_DATE_HELP:
                    return FUNCTIONCODE_CLOCK_TELLDATE_HELP;
                // All four alarm variants, with or without a time format, collapse to code 7, so
                // the format is not carried in the code.
                case CLOCK_SET_ALARM:
                    // through
                case CLOCK_SET_ALARM_12H_AM:
                    // through
                case CLOCK_SET_ALARM_12H_PM:
                    // through
                case CLOCK_SET_ALARM_24H:
                    return FUNCTIONCODE_CLOCK_SETALARM;
                case CLOCK_SET_ALARM_HELP:
                    return FUNCTIONCODE_CLOCK_SETALARM_HELP;
                case CLOCK_SET_TIMER:
                    return FUNCTIONCODE_CLOCK_SETTIMER;
                case CLOCK_SET_TIMER_HELP:
                    return FUNCTIONCODE_CLOCK_SETTIMER_HELP;
                default:
            }
        } else if (function instanceof ScheduleFunction) {
            ScheduleFunction f = (ScheduleFunction) function;
            // Schedule is 14 and its help is 270, again 256 apart.
            switch (f) {
                case SCHEDULE:
                    return FUNCTIONCODE_SCHEDULE;
                case SCHEDULE_HELP:
                    return FUNCTIONCODE_SCHEDULE_HELP;
                default:
            }
        } else if (function instanceof CommunicationFunction) {
            CommunicationFunction f = (CommunicationFunction) function;
            switch (f) {
                // Call and callback share code 9, and their help constants share 265.
                case COMMUNICATION_CALL:
                    // through
                case COMMUNICATION_CALLBACK:
                    return FUNCTIONCODE_COMMUNICATION_CALL;
                case COMMUNICATION_CALL_HELP:
                    // through
                case COMMUNICATION_CALLBACK_HELP:
                    return FUNCTIONCODE_COMMUNICATION_CALL_HELP;
                case COMMUNICATION_MISSED_CALL:
                    return FUNCTIONCODE_COMMUNICATION_MISSEDCALL;
                case COMMUNICATION_MISSED_CALL_HELP:
                    return FUNCTIONCODE_COMMUNICATION_MISSEDCALL_HELP;
                case COMMUNICATION_READ_SMS:
                    return FUNCTIONCODE_COMMUNICATION_READSMS;
                case COMMUNICATION_READ_SMS_HELP:
                    return FUNCTIONCODE_COMMUNICATION_READSMS_HELP;
                // Mail help reuses the SMS help code 267, so both give the same value.
                case COMMUNICATION_READ_MAIL_HELP:
                    return FUNCTIONCODE_COMMUNICATION_READSMS_HELP;
                default:
            }
        } else if (function instanceof AlarmEventFunction) {
            AlarmEventFunction f = (AlarmEventFunction) function;
            // Alarm event has no help code.
            switch (f) {
                case ALARMEVENT:
                    return FUNCTIONCODE_ALARMEVENT;
                default:
            }
        } else if (function instanceof MplayerFunction) {
            MplayerFunction f = (MplayerFunction) function;
            switch (f) {
                // Mplayer is 17 and its help is 273, which is 17 plus 256.
                case MPLAYER:
                    return FUNCTIONCODE_MPLAYER;
                case MPLAYER_HELP:
                    return FUNCTIONCODE_MPLAYER_HELP;
                default:

            }
        }
        // 不明な機能
        return -1;
    }

    /**
     * Returns -1 whenever the function has no code, whatever the state. Otherwise it returns the
     * state flag, with its low 8 bits cleared, ORed with the function code. The state's type is
     * not checked against the function's type, so any pairing is combined.
     */
    public static int getFunctionStateCode(final RecipeFunction function, final RecipeFunctionState state) {
        // 下位 8 ビットは機能コード、それより上位は状態コード。
        // 機能コードが不明な場合は -1 を返す。

        int stateCode = 0;

        // With no state the flag stays 0, and the result is just the function code, e.g. 12 for
        // SHOW_WEATHER_REPORT.
        if (state == null) {
            // do nothing.
        } else if (state instanceof DefaultFunctionState) {
            // Every DefaultFunctionState leaves the flag at 0.
            DefaultFunctionState f = (DefaultFunctionState) state;
            // DefaultFunctionState には状態コードがない
            switch (f) {
                default:
                    break;
            }
        } else if (state instanceof WeatherFunctionState) {
            // Each weather state maps to at most one flag; the weather function code, 12 or 268,
            // fills the low bits at the end.
            WeatherFunctionState f = (WeatherFunctionState) state;
            switch (f) {
                // Locating adds no flag, so the result matches having no state at all.
                case SEARCHING_CURRENT_LOCATION:
                    // 位置特定中
                    break;
                case CANCELLED:
                    // 処理をすべてキャンセル
                    stateCode = FUNCTIONSTATECODE_CANCEL;
                    break;
                case SEARCHING_WEATHER_FORECAST:
                    // 情報取得中
                    stateCode = FUNCTIONSTATECODE_INFOGETTING;
                    break;
                // NOINFO has the same value, 1024, as INFOGETTING, so with weather (12) both this
                // state and SEARCHING_WEATHER_FORECAST give 1036.
                case SHOWN_RESULT_FAILURE_UNKNOWN_LOCATION:
                    // 情報不足（取得失敗）
                    stateCode = FUNCTIONSTATECODE_NOINFO;
                    break;
                case SHOWN_RESULT_FAILURE:
                    // 処理失敗
                    stateCode = FUNCTIONSTATECODE_SHOWN_RESULT_FAILURE;
                    break;
                // Asking for a location is a choice question: 2048 | 12 = 2060.
                case ASKED_LOCATION:
                    // choice 待ち
                    stateCode = FUNCTIONSTATECODE_CHOICEQUESTION;
                    break;
                default:
            }
        } else if (state instanceof ClockFunctionState) {
            ClockFunctionState f = (ClockFunctionState) state;
            switch (f) {
                // Running states add no flag: CLOCK_SET_ALARM (7) in EXEC_ALARM yields plain 7.
                case EXEC_ALARM:
                    // through
                case EXEC_TIMER:
                    // 実行中
                    break;
                // With CLOCK_SET_ALARM (7) this gives 512 | 7 = 519.
                case CONFIRM_ALARM_SET:
                    // through
                case CONFIRM_TIMER_SET:
                    // 実行地の choice 待ち
                    stateCode = FUNCTIONSTATECODE_EXEC_CHOICE;
                    break;
                case CANCELLED_ALARM:
                    // through
                case CANCELLED_TIMER:
                    // 処理をすべてキャンセル
                    stateCode = FUNCTIONSTATECODE_CANCEL;
                    break;
                // Asking for a time uses the choice-question flag 2048, so CLOCK_SET_TIMER (8)
                // here gives 2056.
                case ASK_ALARM_TIME:
                    // through
                case ASK_TIMER_TIME:
                    // choice question 待ち
                    stateCode = FUNCTIONSTATECODE_CHOICEQUESTION;
                    break;
                // FUNCTION_NOT_IMPLEMENTED equals SHOWN_RESULT_FAILURE (8192), so a
                // not-implemented state and a failure give the same code.
                case NOT_IMPLEMENTED_ALARM:
                    // through
                case NOT_IMPLEMENTED_TIMER:
                    // 機能未実装
                    stateCode = FUNCTIONSTATECODE_FUNCTION_NOT_IMPLEMENTED;
                    break;
                default:
            }
        } else if (state instanceof ScheduleFunctionState) {
            ScheduleFunctionState f = (ScheduleFunctionState) state;
            switch (f) {
                // Saving and reading add no flag.
                case SAVED:
                    // through
                case READING:
                    // 実行中
                    break;
                case NOT_IMPLEMENTED:
                    stateCode = FUNCTIONSTATECODE_FUNCTION_NOT_IMPLEMENTED;
                    break;
                case CANCELLED:
                    // 処理をすべてキャンセル
                    stateCode = FUNCTIONSTATECODE_CANCEL;
                    break;
                case CONFIRMING_READ_ALERT:
                    // through
                case CONFIRMING_READ_ALERT_NEXT:
                    // 実行地の choice 待ち
                    stateCode = FUNCTIONSTATECODE_EXEC_CHOICE;
                    break;
                // Confirming a creation shares the execution-choice flag 512 with the alert
                // confirmations above.
                case CONFIRMING_CREATION:
                    // 実行地の choice 待ち
                    stateCode = FUNCTIONSTATECODE_EXEC_CHOICE;
                    break;
                // Every asking step (start date, start time, title, goal) shares the
                // choice-question flag 2048, so which step was asked is not carried in the code.
                case ASKING_DTSTART:
                    // through
                case ASKING_DTSTART_TIME:
                    // choice question 待ち
                    stateCode = FUNCTIONSTATECODE_CHOICEQUESTION;
                    break;
                case ASKING_TITLE:
                    // choice question 待ち
                    stateCode = FUNCTIONSTATECODE_CHOICEQUESTION;
                    break;
                case ASKING_GOAL:
                    // choice question 待ち
                    stateCode = FUNCTIONSTATECODE_CHOICEQUESTION;
                    break;
                default:
            }
        } else if (state instanceof CommunicationFunctionState) {
            CommunicationFunctionState f = (CommunicationFunctionState) state;
            // Each action in progress adds no flag.
            switch (f) {
                case CALLING:
                    // through
                case MISSED_CALL:
                    // through
                case SENDING_SMS:
                    // through
                case READING_SMS:
                    // through
                case READING_MAIL:
                    // 実行中
                    break;
                // All five asking or selecting states share 2048; with COMMUNICATION_CALL (9) that
                // is 2057.
                case ASKING_CALLING_TO:
                    // through
                case ASKING_SENDING_SMS_TO:
                    // through
                case ASKING_SENDING_MAIL_TO:
                    // through
                case ASKING_SMS_BODY:
                    // through
                case SELECTING_CANDIDATE:
                    stateCode = FUNCTIONSTATECODE_CHOICEQUESTION;
                    break;
                case CANCELLED:
                    // 処理をすべてキャンセル
                    stateCode = FUNCTIONSTATECODE_CANCEL;
                    break;
                // Giving up is recorded as a cancel, 4096, the same as CANCELLED.
                case GIVEN_UP:
                    // 処理をすべてキャンセル
                    stateCode = FUNCTIONSTATECODE_CANCEL;
                    break;
                case CONFIRMING_CALLING:
                    // 実行地の choice 待ち
                    stateCode = FUNCTIONSTATECODE_EXEC_CHOICE;
                    break;
                case CONFIRMING_SENDING_SMS:
                    // 実行地の choice 待ち
                    stateCode = FUNCTIONSTATECODE_EXEC_CHOICE;
                    break;
                case CONFIRMING_READING_SMS:
                    // 実行地の choice 待ち
                    stateCode = FUNCTIONSTATECODE_EXEC_CHOICE;
                    break;
                // An empty missed-call or SMS list gives NOINFO, 1024, the same value as
                // INFOGETTING.
                case MISSED_CALL_NOT_FOUND:
                    // 収集情報無し
                    stateCode = FUNCTIONSTATECODE_NOINFO;
                    break;
                case SMS_NOT_FOUND:
                    // no info
                    stateCode = FUNCTIONSTATECODE_NOINFO;
                    break;
                case NOT_IMPLEMENTED:
                    stateCode = FUNCTIONSTATECODE_FUNCTION_NOT_IMPLEMENTED;
                    break;
                // CANDIDATENOTFOUND and EXCEEDLIMITCONTACT are both 65536, so these two states
                // produce the same code.
                case CANDIDATE_NOT_FOUND:
                    stateCode = FUNCTIONSTATECODE_CANDIDATENOTFOUND;
                    break;
                case EXCEED_LIMIT_CONTACT:
                    stateCode = FUNCTIONSTATECODE_EXCEEDLIMITCONTACT;
                    break;
                // Showing help adds no flag; a help code here comes only from a help function code
                // such as 265.
                case SHOWING_HELP:
                    // 実行中
                    break;
                default:
            }
        } else if (state instanceof MplayerFunctionState) {
            MplayerFunctionState f = (MplayerFunctionState) state;
            // PLAY through INFO_ALBUM are single bits from 16384 to 8388608 (2^14 to 2^23), all
            // clear of the low 8 bits. NO_SONG reuses 1024 and HELP uses 256.
            switch (f) {
                case PLAY:
                    stateCode = FUNCTIONSTATECODE_MPLAYER_PLAY;
                    break;
                case NO_SONG:
                    // 収集情報無し
                    stateCode = FUNCTIONSTATECODE_MPLAYER_NOSONG;
                    break;
                case PAUSE:
                    stateCode = FUNCTIONSTATECODE_MPLAYER_PAUSE;
                    break;
                case NEXT:
                    stateCode = FUNCTIONSTATECODE_MPLAYER_NEXT;
                    break;
                case PREV:
                    stateCode = FUNCTIONSTATECODE_MPLAYER_PREV;
                    break;
                case INFO:
                    stateCode = FUNCTIONSTATECODE_MPLAYER_INFO;
                    break;
                case INFO_TITLE:
                    stateCode = FUNCTIONSTATECODE_MPLAYER_INFO_TITLE;
                    break;
                case INFO_ARTIST:
                    stateCode = FUNCTIONSTATECODE_MPLAYER_INFO_ARTIST;
                    break;
                case INFO_ALBUM:
                    stateCode = FUNCTIONSTATECODE_MPLAYER_INFO_ALBUM;
                    break;
                // Asking which music to play uses the shared choice-question flag: 2048 | 17 =
                // 2065.
                case ASK_MUSIC:
                    // choice question 待ち
                    stateCode = FUNCTIONSTATECODE_CHOICEQUESTION;
                    break;
                // Not implemented takes 8192, the same value used for failure.
                case NOT_IMPLEMENTED:
                    stateCode = FUNCTIONSTATECODE_FUNCTION_NOT_IMPLEMENTED;
                    break;
                // 256 is bit 8, which the mask below keeps: MPLAYER (17) in HELP gives 256 | 17 =
                // 273, the same value as MPLAYER_HELP with no state.
                case HELP:
                    stateCode = FUNCTIONSTATECODE_HELP;
                    break;

                // Any other state adds no flag.
                default:
            }
        }

        // ~0xFF clears bits 0 to 7 so the function code fills them, e.g. weather CANCELLED gives
        // (4096 & ~0xFF) | 12 = 4108. Help function codes above 255 also set bit 8, which survives
        // the OR: SCHEDULE_HELP (270) with CANCELLED gives 4096 | 270 = 4366. Every flag above is
        // a multiple of 256, so the mask never changes them.
        stateCode = (getFunctionCode(function) != -1) ? ((stateCode & ~(0xFF)) | FunctionCodes.getFunctionCode(function)) : -1;
        return stateCode;
    }
}
