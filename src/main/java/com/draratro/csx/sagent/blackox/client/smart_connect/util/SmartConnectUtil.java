/*
 * Keeps static state about connected accessories and turns assistant output (speech text, date,
 * time, weather, battery, schedules, alarms, timers, messages, media player data, errors) into
 * intents sent with LocalBroadcastManager. Callers register host names with addAccessory, choose
 * the main accessory with setMainAccessory, and switch setPreLayout on or off. Every send method
 * except sendError then goes through sendBroadcastContent, which drops the intent unless the main
 * accessory's host name is registered and pre-layout is off. All of this state lives in static
 * fields shared by every caller. Weather data is also mapped to a background-music type and, when
 * CROFT is the main accessory, to an accessory-specific icon id.
 */
package com.draratro.csx.sagent.blackox.client.smart_connect.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.draratro.csx.sagent.blackox.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.sound.BgmType;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;
import com.draratro.csx.sagent.recipe.common.api.weather.ForecastItem;
import com.draratro.csx.sagent.recipe.common.api.weather.ForecastType;
import com.draratro.csx.sagent.recipe.common.api.weather.WeatherReportItem;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerType;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * Has only static members, and the private constructor stops anyone from creating an instance.
 */
public final class SmartConnectUtil {
    /**
     * Request kind codes, numbered 1 through 14 in order with no gaps.
     */
    public static final int SpeechRequest = 1;
    public static final int LayoutRequest = 2;
    public static final int DateRequest = 3;
    public static final int TimeRequest = 4;
    public static final int WeatherRequest = 5;
    public static final int BatteryRequest = 6;
    public static final int ScheduleRequest = 7;
    public static final int AlarmRequest = 8;
    public static final int TimerRequest = 9;
    public static final int ErrorRequest = 10;
    public static final int PresentationRequest = 11;
    public static final int InstructionRequest = 12;
    public static final int AlarmEventRequest = 13;
    public static final int MplayerRequest = 14;
    /**
     * Speech kind codes 1 to 10. AlarmEventCancelSpeech (11) and StartRecognitionSound (12)
     * further down use the same number space, so a new speech code must avoid 11 and 12 as well.
     */
    public static final int UserSpeech = 1;
    public static final int SAgentSpeech = 2;
    public static final int StateSpeech = 3;
    public static final int AudioLevelSpeech = 4;
    public static final int RecipeSpeech = 5;
    public static final int ErrorSpeech = 6;
    public static final int RecipeStateSpeech = 7;
    public static final int StopSpeech = 8;
    public static final int WaitSpeech = 9;
    public static final int NotifyListenerSpeech = 10;
    public static final int StartRecognitionSound = 12;
    /**
     * sendAlarmEvent forwards its int type unchanged under "alarmevent_type"; these are the two
     * event values declared for it.
     */
    public static final int AlarmEventTypeWeather = 1;
    public static final int AlarmEventTypeSchedule = 2;
    public static final int AlarmEventCancelSpeech = 11;
    /**
     * sendMotion stores its int under "motion_type"; these four codes are numbered 1 to 4.
     */
    public static final int MotionSpeakStart = 1;
    public static final int MotionThinkStart = 2;
    public static final int MotionError = 3;
    public static final int MotionStart = 4;
    /**
     * sendTTS passes its int unchanged under "int_tts_type".
     */
    public static final int TTSCompleted = 1;
    /**
     * Host names of registered accessories, shared by every caller. addAccessory keeps each name
     * at most once, and sendBroadcastContent sends only when the main accessory's host name is in
     * this list.
     */
    private static List<String> mListAccessory = new ArrayList();
    /**
     * While true, sendBroadcastContent discards every intent. The gated sends do not queue
     * anything.
     */
    private static boolean mPreLayout = false;
    /**
     * Set to Unknown by the static block and replaced only by setMainAccessory, which always
     * stores a constant. It is therefore never null after class initialisation, and the methods
     * that call getHostName() or name() on it do not need null checks.
     */
    private static AccessoryName mMainAccessory;
    /**
     * Recipe ids 1 to 17, one per recipe kind.
     */
    public static final int recipeGreeting = 1;
    public static final int recipeFindPhone = 2;
    public static final int recipeClockTime12am = 3;
    public static final int recipeClockTime12pm = 4;
    public static final int recipeClockTime24h = 5;
    public static final int recipeClockDate = 6;
    public static final int recipeAlarm = 7;
    public static final int recipeTimer = 8;
    public static final int recipeCallBack = 9;
    public static final int recipeMissedCall = 10;
    public static final int recipeReadSMS = 11;
    public static final int recipeWeather = 12;
    public static final int recipeBattery = 13;
    public static final int recipeSchedule = 14;
    public static final int recipeHelp = 15;
    public static final int recipeAlarmEvent = 16;
    public static final int recipeMplayer = 17;
    /**
     * Instruction ids are 256 plus the matching recipe id: 268 = 256 + 12 (weather) and 273 = 256
     * + 17 (mplayer). Keep that offset when adding a recipe.
     */
    public static final int recipeInstruction = 256;
    public static final int recipeInstructionGreeting = 257;
    public static final int recipeInstructionFindPhone = 258;
    public static final int recipeInstructionClockTime12am = 259;
    public static final int recipeInstructionClockTime12pm = 260;
    public static final int recipeInstructionClockTime24h = 261;
    public static final int recipeInstructionClockDate = 262;
    public static final int recipeInstructionAlarm = 263;
    public static final int recipeInstructionTimer = 264;
    public static final int recipeInstructionCallBack = 265;
    public static final int recipeInstructionMissedCall = 266;
    public static final int recipeInstructionReadSMS = 267;
    public static final int recipeInstructionWeather = 268;
    public static final int recipeInstructionBattery = 269;
    public static final int recipeInstructionSchedule = 270;
    public static final int recipeInstructionHelp = 271;
    public static final int recipeInstructionAlarmEvent = 272;
    public static final int recipeInstructionMplayer = 273;
    /**
     * recipeStart and recipePlay share 16384 (bit 14), and recipeFinish and recipePause share
     * 32768 (bit 15). The value alone cannot tell each pair apart; the recipe context decides
     * which meaning applies.
     */
    public static final int recipeFinish = 32768;
    public static final int recipeStart = 16384;
    public static final int recipePlay = 16384;
    public static final int recipePause = 32768;
    /**
     * Each state, navigation and info value is a single bit, from 512 (bit 9) up to 8388608 (bit
     * 23), and all of them lie above the largest id, 273. The file does not list them in ascending
     * order: Ask (2048) comes before NotFound (1024).
     */
    public static final int recipeStateConfirm = 512;
    public static final int recipeStateAsk = 2048;
    public static final int recipeStateNotFound = 1024;
    public static final int recipeStateCancelled = 4096;
    public static final int recipeStateNotImplemented = 8192;
    public static final int recipeStateCandidateNotFound = 65536;
    public static final int recipeStateExceedLimitContact = 131072;
    public static final int recipeNext = 262144;
    public static final int recipePrev = 524288;
    public static final int recipeInfo = 1048576;
    public static final int recipeInfoTitle = 2097152;
    public static final int recipeInfoArtist = 4194304;
    public static final int recipeInfoAlbum = 8388608;
    /**
     * These are Bundle key names. The send methods below write the same text as string literals
     * instead of using these constants, so changing a constant here does not change what gets
     * sent.
     */
    public static final String NUM_SCHEDULEITEM = "scheduleItem_num";
    public static final String SERIAL_SCHEDULEITEM = "scheduleItem_list";
    public static final String SERIAL_CALENDAR = "calendar_date";
    public static final String TTS_INT_TYPE = "int_tts_type";
    public static final String TIMER_STRING_TIME = "string_timer_time";
    public static final String TIMER_LONG_TIME = "long_timer_time";
    public static final String ALARM_INT_TIME_HOUR = "int_alarm_time_hour";
    public static final String ALARM_INT_TIME_MIN = "int_alarm_time_min";
    public static final String ALARM_TEXT_TIME_AMPM = "text_alarm_ampm";
    public static final String ALARM_STRING_TIME = "string_alarm";
    public static final String ALARM_LONG_TIME = "long_alarm";
    public static final String BATTERY_ACCESSORY = "battery_accessory";
    public static final String BATTERY_PHONE = "battery_phone";
    public static final String WEATHER_TEXT_TEMPER = "text_weather_temper";
    public static final String WEATHER_TEXT_TEMP_MAX = "text_weather_maximum";
    public static final String WEATHER_TEXT_TEMP_MIN = "text_weather_minimum";
    public static final String WEATHER_RESOURCE_ID = "imageID_weather";
    public static final String WEATHER_BGM_TYPE_ID = "bgm_type_id_weather";
    public static final String WEATHER_TEXT_STATE = "text_weather_state";
    public static final String WEATHER_TEXT_CITY = "text_weather_city";
    public static final String CONTACTITEM_DISPLAY_NAME = "text_contactitem_disp_name";
    public static final String CONTACTITEM_FIRST_NAME = "text_contactitem_first_name";
    public static final String CONTACTITEM_LAST_NAME = "text_contactitem_last_name";
    public static final String CONTACTITEM_PHONE_NUMBER = "text_contactitem_phone_number";
    public static final String CONTACTITEM_MESSAGEBODY = "text_contactitem_messagebody";
    public static final String CONTACTITEM_TIME = "contactitem_time";
    public static final String CONTACTITEM_TEXT_TIME = "text_contactitem_time";
    public static final String ERROR_TYPE = "error_type";
    /**
     * startClientActivity uses these three as intent extras: the package name under PACKAGE_NAME,
     * and OPTION_SPOT_START as the value of EXTRA_OPTION.
     */
    public static final String PACKAGE_NAME = "PACKAGE_NAME";
    public static final String OPTION_SPOT_START = "option_spot_start";
    public static final String EXTRA_OPTION = "com.draratro.agt.voicecontrol.EXTRA.option";
    public static final String LIST_EXAMPLE = "list_example";
    public static final String ALARMEVENT_TYPE = "alarmevent_type";
    public static final String MOTION_TYPE = "motion_type";
    /**
     * Every send method puts this value under the extra key "extension_key".
     */
    public static final String EXTENSION_KEY = "com.draratro.agt.voice_control.control.key";
    /**
     * Each send method sets exactly one of these actions. Both sendAlarm overloads share
     * ALARM_REQUEST, both sendTimer overloads share TIMER_REQUEST, and sendContent uses
     * SPEECH_REQUEST.
     */
    public static final String SAGENT_SMART_CONNECT_TTS_REQUEST_INTENT = "com.draratro.csx.sagent.control.TTS_REQUEST";
    public static final String SAGENT_SMART_CONNECT_LAYOUT_REQUEST_INTENT = "com.draratro.csx.sagent.control.LAYOUT_REQUEST";
    public static final String SAGENT_SMART_CONNECT_SPEECH_REQUEST_INTENT = "com.draratro.csx.sagent.control.SPEECH_REQUEST";
    public static final String SAGENT_SMART_CONNECT_MOTION_REQUEST_INTENT = "com.draratro.csx.sagent.control.MOTION_REQUEST";
    public static final String SAGENT_SMART_CONNECT_DATE_REQUEST_INTENT = "com.draratro.csx.sagent.control.DATE_REQUEST";
    public static final String SAGENT_SMART_CONNECT_TIME_REQUEST_INTENT = "com.draratro.csx.sagent.control.TIME_REQUEST";
    public static final String SAGENT_SMART_CONNECT_TIMER_REQUEST_INTENT = "com.draratro.csx.sagent.control.TIMER_REQUEST";
    public static final String SAGENT_SMART_CONNECT_WEATHER_REQUEST_INTENT = "com.draratro.csx.sagent.control.WEATHER_REQUEST";
    public static final String SAGENT_SMART_CONNECT_BATTERY_REQUEST_INTENT = "com.draratro.csx.sagent.control.BATTERY_REQUEST";
    public static final String SAGENT_SMART_CONNECT_COMMUNICATION_REQUEST_INTENT = "com.draratro.csx.sagent.control.COMMUNICATION_REQUEST";
    public static final String SAGENT_SMART_CONNECT_ALARM_REQUEST_INTENT = "com.draratro.csx.sagent.control.ALARM_REQUEST";
    public static final String SAGENT_SMART_CONNECT_ALARMEVENT_REQUEST_INTENT = "com.draratro.csx.sagent.control.ALARMEVENT_REQUEST";
    public static final String SAGENT_SMART_CONNECT_SCHEDULE_REQUEST_INTENT = "com.draratro.csx.sagent.control.SCHEDULE_REQUEST";
    public static final String SAGENT_SMART_CONNECT_ERROR_REQUEST_INTENT = "com.draratro.csx.sagent.control.ERROR_REQUEST";
    public static final String SAGENT_SMART_CONNECT_INSTRUCTION_REQUEST_INTENT = "com.draratro.csx.sagent.control.INSTRUCTION_REQUEST";
    public static final String SAGENT_SMART_CONNECT_MPLAYER_REQUEST_INTENT = "com.draratro.csx.sagent.control.MPLAYER_REQUEST";
    public static final String SAGENT_SMART_BITMAP_REQUEST_INTENT = "com.draratro.csx.sagent.control.BITMAP_REQUEST";
    /**
     * These are the same strings as the host names in AccessoryName for A3, AIZU and CROFT. The
     * isAccessoryA3/Aizu/Croft checks look them up in the registered list.
     */
    public static final String SAGENT_SMART_CONNECT_ACCESSORY_NAME_A3 = "A3";
    public static final String SAGENT_SMART_CONNECT_ACCESSORY_NAME_AIZU = "com.draratro.smarteyeglass";
    public static final String SAGENT_SMART_CONNECT_ACCESSORY_NAME_CROFT = "CROFT";
    /**
     * These two actions use a different prefix from the other actions; sendMakeCall and
     * sendSetAlarm use them.
     */
    public static final String SAGENT_SMART_MAKE_CALL_REQUEST_INTENT = "jp.co.draratro.agent.voicecontrol2.control.MAKECALL";
    public static final String SAGENT_SMART_ALARM_SET_REQUEST_INTENT = "jp.co.draratro.agent.voicecontrol2.control.SET_ALARM_REQUEST";
    /**
     * sendBitmapUri uses the bitmap key directly on the intent. The mplayer keys go into the
     * Bundle built by the sendMplayer overloads.
     */
    public static final String BITMAP_URI = "bitmap_uri";
    public static final String MPLAYER_SERIAL_TYPE = "serial_mplayer_type";
    public static final String MPLAYER_SERIAL_CONTAINER = "serial_mplayer_container";
    public static final String ACTION_SMARTWEAR_CONTROL = "com.draratro.csx.sagent.smartwear.control";

    private SmartConnectUtil() {
    }

    /**
     * Ignores null and names already registered, so the list never holds duplicates. Adding
     * "CROFT" twice leaves one entry, and a single removeAccessory("CROFT") then removes it
     * completely.
     */
    public static void addAccessory(String hostName) {
        if (null != hostName && !SmartConnectUtil.isAccessory(hostName)) {
            mListAccessory.add(hostName);
        }
    }

    /**
     * The gate for sendBroadcastContent: the host must be registered and pre-layout must be off. A
     * registered host during pre-layout gives false.
     */
    private static boolean checkAccessory(String hostName) {
        boolean ret = false;
        if (SmartConnectUtil.isAccessory(hostName) && mPreLayout == false) {
            ret = true;
        }
        return ret;
    }

    /**
     * Resolves hostName to an AccessoryName by host name, falling back to Unknown when nothing
     * matches, including for null. It then compares host names with the main accessory. With CROFT
     * as main, "CROFT" gives true and "A3" gives false. With Unknown as main, any unmatched name
     * such as "XYZ" resolves to Unknown and gives true.
     */
    public static boolean checkMainAccessory(String hostName) {
        boolean ret = false;
        AccessoryName currentName = AccessoryName.Unknown;
        for (AccessoryName name : AccessoryName.values()) {
            if (name.getHostName().equals(hostName)) {
                currentName = name;
                break;
            }
        }
        if (currentName.getHostName().equals(mMainAccessory.getHostName())) {
            ret = true;
        } else {
            String smartConnectString = "checkMainAccessory() currentName:" + currentName + " MainAccessory:" + mMainAccessory.getHostName();
        }
        return ret;
    }

    /**
     * Empties the registered list only; the main accessory and pre-layout flag stay as they are.
     * All gated sends are dropped until a host is added again.
     */
    public static void cleanAccessory() {
        mListAccessory.clear();
    }

    /**
     * This matches against the enum constant name, not the host name. Worked example: "AIZU" gives
     * "com.draratro.smarteyeglass". Unmatched input, including null, gives "Unknown", which is also
     * the Unknown host name.
     */
    public static String cnvMainAccessoryToHostName(String mainAccessory) {
        String hostName = AccessoryName.Unknown.name();
        for (AccessoryName name : AccessoryName.values()) {
            if (name.name().equals(mainAccessory)) {
                hostName = name.getHostName();
                break;
            }
        }
        return hostName;
    }

    // Builds a "... ago" text from the elapsed time, stepping up from seconds to days.
    private static String convLongToStringAgo(Context context, long beforeTime, long currentTime) {
        // Default text is the one-second string with count 1. It is kept when the elapsed time is
        // under one second or negative: 500 ms gives sec = 0, so no branch below runs.
        String timeAgo = context.getResources().getString(R.string.sms_sec_ago, 1);
        long sec = 0L;
        long min = 0L;
        long hour = 0L;
        long day = 0L;

        // Integer division truncates: 1999 ms gives 1 second.
        sec = (currentTime - beforeTime) / 1000L;
        if (sec > 0L) {
            // Each stage computes the next unit only in its plural branch. A count of exactly 1
            // stops the cascade, and the last unit with a positive count wins.
            if (sec == 1L) {
                timeAgo = context.getResources().getString(R.string.sms_sec_ago, sec);
            } else {
                timeAgo = context.getResources().getString(R.string.sms_secs_ago, sec);
                // 7,200,000 ms gives sec 7200, then min 120, then hour 2, then day 0, so the
                // result is the hours text with 2. 90,000 ms gives sec 90 and min 1, so the result
                // is the one-minute text and hour stays 0.
                min = sec / 60L;
            }
        }

        if (min > 0L) {
            if (min == 1L) {
                timeAgo = context.getResources().getString(R.string.sms_min_ago, min);
            } else {
                timeAgo = context.getResources().getString(R.string.sms_mins_ago, min);
                // 3,600,000 ms gives sec 3600, min 60 and hour 1, so the result is the one-hour
                // text and day is never computed.
                hour = min / 60L;
            }
        }

        if (hour > 0L) {
            if (hour == 1L) {
                timeAgo = context.getResources().getString(R.string.sms_hour_ago, hour);
            } else {
                timeAgo = context.getResources().getString(R.string.sms_hours_ago, hour);
                // Day is computed only for two hours or more; a result of 1 needs 24 to 47 hours.
                day = hour / 24L;
            }
        }

        // 259,200,000 ms gives sec 259200, min 4320, hour 72 and day 3, so the result is the days
        // text with 3.
        if (day > 0L) {
            if (day == 1L) {
                timeAgo = context.getResources().getString(R.string.sms_day_ago, day);
            } else {
                timeAgo = context.getResources().getString(R.string.sms_days_ago, day);
            }
        }
        // Logs the input time and the chosen text at error level on every call.
        Log.e("convLongToStringAgo", "time:" + beforeTime);
        Log.e("convLongToStringAgo", "ago:" + timeAgo);
        return timeAgo;
    }

    /**
     * Builds the lookup table again on every call as an anonymous HashMap subclass. A forecast
     * type without an entry yields null. Day HOT and COLD map to the alarm-event default music
     * rather than a weather track.
     */
    public static BgmType convertToBgmType(ForecastType forecast) {
        HashMap<ForecastType, BgmType> mBOHashMap = new HashMap<ForecastType, BgmType>() {
            // Needed because the anonymous subclass inherits HashMap's Serializable.
            private static final long serialVersionUID = 1L;

            {
                this.put(ForecastType.WEATHER_DAY_SUNNY, BgmType.BGM_WEATHER_SUNNY);
                this.put(ForecastType.WEATHER_DAY_MOSTLY_SUNNY, BgmType.BGM_WEATHER_SUNNY);
                this.put(ForecastType.WEATHER_DAY_PARTLY_SUNNY, BgmType.BGM_WEATHER_SUNNY);
                this.put(ForecastType.WEATHER_DAY_INTERMITTENT_CLOUDS, BgmType.BGM_WEATHER_SUNNY);
                this.put(ForecastType.WEATHER_DAY_HAZY_SUNSHINE, BgmType.BGM_WEATHER_CLOUDY);
                this.put(ForecastType.WEATHER_DAY_MOSTLY_CLOUDY, BgmType.BGM_WEATHER_CLOUDY);
                this.put(ForecastType.WEATHER_DAY_CLOUDY, BgmType.BGM_WEATHER_CLOUDY);
                this.put(ForecastType.WEATHER_DAY_DREARY_OVERCAST, BgmType.BGM_WEATHER_CLOUDY);
                this.put(ForecastType.WEATHER_DAY_FOG, BgmType.BGM_WEATHER_CLOUDY);
                this.put(ForecastType.WEATHER_DAY_SHOWERS, BgmType.BGM_WEATHER_RAIN);
                this.put(ForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SHOWERS, BgmType.BGM_WEATHER_RAIN);
                this.put(ForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_SHOWERS, BgmType.BGM_WEATHER_RAIN);
                this.put(ForecastType.WEATHER_DAY_THUNDER_STORMS, BgmType.BGM_WEATHER_RAIN);
                this.put(ForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_THUNDER_STORMS, BgmType.BGM_WEATHER_RAIN);
                this.put(ForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_THUNDER_STORMS, BgmType.BGM_WEATHER_RAIN);
                this.put(ForecastType.WEATHER_DAY_RAIN, BgmType.BGM_WEATHER_RAIN);
                this.put(ForecastType.WEATHER_DAY_FLURRIES, BgmType.BGM_WEATHER_SNOW);
                this.put(ForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_FLURRIES, BgmType.BGM_WEATHER_SNOW);
                this.put(ForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_FLURRIES, BgmType.BGM_WEATHER_SNOW);
                this.put(ForecastType.WEATHER_DAY_SNOW, BgmType.BGM_WEATHER_SNOW);
                this.put(ForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SNOW, BgmType.BGM_WEATHER_SNOW);
                this.put(ForecastType.WEATHER_DAY_ICE, BgmType.BGM_WEATHER_SNOW);
                this.put(ForecastType.WEATHER_DAY_SLEET, BgmType.BGM_WEATHER_RAIN);
                this.put(ForecastType.WEATHER_DAY_FREEZING_RAIN, BgmType.BGM_WEATHER_RAIN);
                this.put(ForecastType.WEATHER_DAY_RAIN_AND_SNOW, BgmType.BGM_WEATHER_SNOW);
                this.put(ForecastType.WEATHER_DAY_HOT, BgmType.BGM_ALARMEVENT_DEFAULT);
                this.put(ForecastType.WEATHER_DAY_COLD, BgmType.BGM_ALARMEVENT_DEFAULT);
                this.put(ForecastType.WEATHER_NIGHT_CLEAR, BgmType.BGM_WEATHER_SUNNY);
                this.put(ForecastType.WEATHER_NIGHT_MOSTLY_CLEAR, BgmType.BGM_WEATHER_SUNNY);
                this.put(ForecastType.WEATHER_NIGHT_PARTLY_CLOUDY, BgmType.BGM_WEATHER_SUNNY);
                this.put(ForecastType.WEATHER_NIGHT_INTERMITTENT_CLOUDS, BgmType.BGM_WEATHER_CLOUDY);
                this.put(ForecastType.WEATHER_NIGHT_HAZY_MOONLIGHT, BgmType.BGM_WEATHER_CLOUDY);
                this.put(ForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY, BgmType.BGM_WEATHER_CLOUDY);
                this.put(ForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_SHOWERS, BgmType.BGM_WEATHER_RAIN);
                this.put(ForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SHOWERS, BgmType.BGM_WEATHER_RAIN);
                this.put(ForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_THUNDER_STORMS, BgmType.BGM_WEATHER_RAIN);
                this.put(ForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_THUNDER_STORMS, BgmType.BGM_WEATHER_RAIN);
                this.put(ForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_FLURRIES, BgmType.BGM_WEATHER_SNOW);
                this.put(ForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SNOW, BgmType.BGM_WEATHER_SNOW);
            }
        };
        // HashMap.get returns null both for types not listed and for a null argument. Callers must
        // handle null or use the WeatherReportItem overload.
        return mBOHashMap.get(forecast);
    }

    /**
     * Only the first forecast item decides the result. A null report, a null or empty list, or an
     * unmapped type all give BGM_ALARMEVENT_DEFAULT, so this overload never returns null.
     */
    public static BgmType convertToBgmType(WeatherReportItem weather) {
        BgmType bgmType = BgmType.BGM_ALARMEVENT_DEFAULT;
        if (null != weather) {
            List<ForecastItem> forecastItemList = weather.getForecastItemList();
            if (null != forecastItemList && 0 != forecastItemList.size()) {
                bgmType = convertToBgmType(forecastItemList.get(0).getForecastType());
                if (null == bgmType) {
                    bgmType = BgmType.BGM_ALARMEVENT_DEFAULT;
                }
            }
        }
        return bgmType;
    }

    /**
     * This table has the same entries as the ForecastType table above. Change both together so the
     * two weather sources pick the same music.
     */
    public static BgmType convertToBgmType(WeatherForecastType forecast) {
        HashMap<WeatherForecastType, BgmType> mBOHashMap = new HashMap<WeatherForecastType, BgmType>() {
            private static final long serialVersionUID = 1L;

            {
                this.put(WeatherForecastType.WEATHER_DAY_SUNNY, BgmType.BGM_WEATHER_SUNNY);
                this.put(WeatherForecastType.WEATHER_DAY_MOSTLY_SUNNY, BgmType.BGM_WEATHER_SUNNY);
                this.put(WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY, BgmType.BGM_WEATHER_SUNNY);
                this.put(WeatherForecastType.WEATHER_DAY_INTERMITTENT_CLOUDS, BgmType.BGM_WEATHER_SUNNY);
                this.put(WeatherForecastType.WEATHER_DAY_HAZY_SUNSHINE, BgmType.BGM_WEATHER_CLOUDY);
                this.put(WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY, BgmType.BGM_WEATHER_CLOUDY);
                this.put(WeatherForecastType.WEATHER_DAY_CLOUDY, BgmType.BGM_WEATHER_CLOUDY);
                this.put(WeatherForecastType.WEATHER_DAY_DREARY_OVERCAST, BgmType.BGM_WEATHER_CLOUDY);
                this.put(WeatherForecastType.WEATHER_DAY_FOG, BgmType.BGM_WEATHER_CLOUDY);
                this.put(WeatherForecastType.WEATHER_DAY_SHOWERS, BgmType.BGM_WEATHER_RAIN);
                this.put(WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SHOWERS, BgmType.BGM_WEATHER_RAIN);
                this.put(WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_SHOWERS, BgmType.BGM_WEATHER_RAIN);
                this.put(WeatherForecastType.WEATHER_DAY_THUNDER_STORMS, BgmType.BGM_WEATHER_RAIN);
                this.put(WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_THUNDER_STORMS, BgmType.BGM_WEATHER_RAIN);
                this.put(WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_THUNDER_STORMS, BgmType.BGM_WEATHER_RAIN);
                this.put(WeatherForecastType.WEATHER_DAY_RAIN, BgmType.BGM_WEATHER_RAIN);
                this.put(WeatherForecastType.WEATHER_DAY_FLURRIES, BgmType.BGM_WEATHER_SNOW);
                this.put(WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_FLURRIES, BgmType.BGM_WEATHER_SNOW);
                this.put(WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_FLURRIES, BgmType.BGM_WEATHER_SNOW);
                this.put(WeatherForecastType.WEATHER_DAY_SNOW, BgmType.BGM_WEATHER_SNOW);
                this.put(WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SNOW, BgmType.BGM_WEATHER_SNOW);
                this.put(WeatherForecastType.WEATHER_DAY_ICE, BgmType.BGM_WEATHER_SNOW);
                this.put(WeatherForecastType.WEATHER_DAY_SLEET, BgmType.BGM_WEATHER_RAIN);
                this.put(WeatherForecastType.WEATHER_DAY_FREEZING_RAIN, BgmType.BGM_WEATHER_RAIN);
                this.put(WeatherForecastType.WEATHER_DAY_RAIN_AND_SNOW, BgmType.BGM_WEATHER_SNOW);
                this.put(WeatherForecastType.WEATHER_DAY_HOT, BgmType.BGM_ALARMEVENT_DEFAULT);
                this.put(WeatherForecastType.WEATHER_DAY_COLD, BgmType.BGM_ALARMEVENT_DEFAULT);
                this.put(WeatherForecastType.WEATHER_NIGHT_CLEAR, BgmType.BGM_WEATHER_SUNNY);
                this.put(WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLEAR, BgmType.BGM_WEATHER_SUNNY);
                this.put(WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY, BgmType.BGM_WEATHER_SUNNY);
                this.put(WeatherForecastType.WEATHER_NIGHT_INTERMITTENT_CLOUDS, BgmType.BGM_WEATHER_CLOUDY);
                this.put(WeatherForecastType.WEATHER_NIGHT_HAZY_MOONLIGHT, BgmType.BGM_WEATHER_CLOUDY);
                this.put(WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY, BgmType.BGM_WEATHER_CLOUDY);
                this.put(WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_SHOWERS, BgmType.BGM_WEATHER_RAIN);
                this.put(WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SHOWERS, BgmType.BGM_WEATHER_RAIN);
                this.put(WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_THUNDER_STORMS, BgmType.BGM_WEATHER_RAIN);
                this.put(WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_THUNDER_STORMS, BgmType.BGM_WEATHER_RAIN);
                this.put(WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_FLURRIES, BgmType.BGM_WEATHER_SNOW);
                this.put(WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SNOW, BgmType.BGM_WEATHER_SNOW);
            }
        };
        // Same lookup rule as the ForecastType overload: unmapped or null input returns null.
        return mBOHashMap.get(forecast);
    }

    /**
     * Returns the enum constant name, not the host name. With AIZU as main it returns "AIZU", and
     * cnvMainAccessoryToHostName("AIZU") turns that back into the host name. Before any match it
     * returns "Unknown".
     */
    public static String getMainAccessoryName() {
        return mMainAccessory.name();
    }

    /**
     * With CROFT as main, the icon comes from the per-forecast CROFT lookup. Unknown gives 0, and
     * A3 or AIZU get the caller's default. Both callers here pass croft_weather_no_connection as
     * that default.
     */
    private static int getWeatherIconResourceId(WeatherForecastType weather, int defaultResourceId) {
        switch (mMainAccessory) {
            case CROFT:
                return SmartConnectWeatherIconType.getEnum(weather).getCroftWeatherIconType();
            case Unknown:
                return 0;
            default:
                return defaultResourceId;
        }
    }

    /**
     * A linear scan using exact, case-sensitive equals. A null hostName never matches, because
     * String.equals(null) is false.
     */
    public static boolean isAccessory(String hostName) {
        for (String mListAccessoryName : mListAccessory) {
            if (mListAccessoryName.equals(hostName) == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * This checks only whether the name is registered, not whether A3 is the main accessory; the
     * same holds for the Aizu and Croft checks.
     */
    public static boolean isAccessoryA3() {
        return SmartConnectUtil.isAccessory(SAGENT_SMART_CONNECT_ACCESSORY_NAME_A3);
    }

    public static boolean isAccessoryAizu() {
        return SmartConnectUtil.isAccessory(SAGENT_SMART_CONNECT_ACCESSORY_NAME_AIZU);
    }

    public static boolean isAccessoryCroft() {
        return SmartConnectUtil.isAccessory(SAGENT_SMART_CONNECT_ACCESSORY_NAME_CROFT);
    }

    /**
     * Returns true only when start-up is confirmed and no update is required, and then only if the
     * debug preference "timeline_visible_key" is set or CROFT is registered. Otherwise it returns
     * false without touching preferences.
     */
    public static boolean isAccessorySupportMusic(Context appcontext) {
        boolean ret = false;
        if (SettingUtil.isStartAllConfirmed(appcontext.getApplicationContext()) == true
                && SettingUtil.isRequireUpdate(appcontext.getApplicationContext()) == false) {
            // initialize must come before getInstance, and release follows the single read. Any
            // further preference read must stay between the two calls.
            PreferenceManager2.initialize(appcontext, null);
            PreferenceManager2 mPreferenceManager = PreferenceManager2.getInstance();
            boolean isDebugEnabled = mPreferenceManager.getPreference(DebugPreference.class).getBooleanValue("timeline_visible_key");
            PreferenceManager2.release();
            boolean isCroft = SmartConnectUtil.isAccessoryCroft();
            // The non-short-circuit | gives the same result as || here, because both operands have
            // already been evaluated.
            ret = isDebugEnabled | isCroft;
            String smartConnectString = "isAccessorySupportMusic ret=" + ret;
        } else {
            String smartConnectString = "isAccessorySupportMusic getStartAllConfirmed=" + SettingUtil.isStartAllConfirmed(appcontext.getApplicationContext())
                    + "isClientSettingLastVersionNameRequireUpdate=" + SettingUtil.isRequireUpdate(appcontext.getApplicationContext());
        }
        return ret;
    }

    public static boolean isPreLayout() {
        return mPreLayout;
    }

    /**
     * List.remove drops the first equal entry, and addAccessory's duplicate check makes that the
     * only one. Removing the main accessory's host name stops all gated sends.
     */
    public static void removeAccessory(String hostName) {
        if (null != hostName) {
            mListAccessory.remove(hostName);
        }
    }

    /**
     * Sends hour, minute and the AM/PM text exactly as given, under ALARM_REQUEST.
     */
    public static void sendAlarm(Context context, int hour, int minute, String amPm) {
        Intent mAlarm = new Intent();
        mAlarm.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mAlarm.setAction("com.draratro.csx.sagent.control.ALARM_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putInt("int_alarm_time_hour", hour);
        bundle.putInt("int_alarm_time_min", minute);
        bundle.putString("text_alarm_ampm", amPm);
        mAlarm.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, mAlarm);
    }

    /**
     * Shares ALARM_REQUEST with the other overload but fills different keys ("string_alarm" and
     * "calendar_date"). Only the keys present in the Bundle differ between the two.
     */
    public static void sendAlarm(Context context, String alarmTimer, Calendar calendar) {
        Intent mTimer = new Intent();
        mTimer.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mTimer.setAction("com.draratro.csx.sagent.control.ALARM_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putString("string_alarm", alarmTimer);
        bundle.putSerializable("calendar_date", calendar);
        mTimer.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, mTimer);
    }

    /**
     * The icon depends on the main accessory, as in sendWeather. bgmType must not be null, because
     * getId() is called on it directly. items is cast to Serializable, so the list must be a
     * Serializable type such as ArrayList or the cast throws. ScheduleNum is sent as given and is
     * not derived from items.size().
     */
    public static void sendAlarmEvent(Context context, int type, Calendar date, WeatherForecastType weather, String highestTemperature, String lowestTemperature, String state, String city, int ScheduleNum, List<ScheduleItemCommon> items,
            BgmType bgmType) {
        int imglayout = SmartConnectUtil.getWeatherIconResourceId(weather, R.drawable.croft_weather_no_connection);
        Intent timerIntent = new Intent();
        timerIntent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        timerIntent.setAction("com.draratro.csx.sagent.control.ALARMEVENT_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putInt("alarmevent_type", type);
        bundle.putSerializable("calendar_date", date);
        bundle.putInt("imageID_weather", imglayout);
        bundle.putInt("bgm_type_id_weather", bgmType.getId());
        bundle.putString("text_weather_maximum", highestTemperature);
        bundle.putString("text_weather_minimum", lowestTemperature);
        bundle.putString("text_weather_state", state);
        bundle.putString("text_weather_city", city);
        bundle.putInt("scheduleItem_num", ScheduleNum);
        bundle.putSerializable("scheduleItem_list", (Serializable) items);
        timerIntent.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, timerIntent);
    }

    /**
     * Both battery values are sent unchanged as ints; no range is enforced here.
     */
    public static void sendBattery(Context context, int bAcc, int bPhone) {
        Intent batteryIntent = new Intent();
        batteryIntent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        batteryIntent.setAction("com.draratro.csx.sagent.control.BATTERY_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putInt("battery_accessory", bAcc);
        bundle.putInt("battery_phone", bPhone);
        batteryIntent.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, batteryIntent);
    }

    /**
     * The Uri goes directly on the intent rather than into a Bundle, and a null Uri is still sent.
     */
    public static void sendBitmapUri(Context context, Uri uri) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction("com.draratro.csx.sagent.control.BITMAP_REQUEST");
        intent.putExtra("bitmap_uri", uri);
        if (null != uri) {
            String smartConnectString = "sendBitmapUri:" + uri.toString();
        }
        SmartConnectUtil.sendBroadcastContent(context, intent);
    }

    /**
     * The "ago" text is computed once here from the caller's currentTime. The receiver gets both
     * that text and the raw sendTime under "contactitem_time".
     */
    public static void sendBroadcastCommunication(Context context, String displayName, String firstName, String lastName, String phoneNumber, String messageBody, long sendTime,
            long currentTime) {
        Intent mCommunication = new Intent();
        mCommunication.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mCommunication.setAction("com.draratro.csx.sagent.control.COMMUNICATION_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putString("text_contactitem_disp_name", displayName);
        bundle.putString("text_contactitem_first_name", firstName);
        bundle.putString("text_contactitem_last_name", lastName);
        bundle.putString("text_contactitem_phone_number", phoneNumber);
        bundle.putString("text_contactitem_messagebody", messageBody);
        bundle.putLong("contactitem_time", sendTime);
        bundle.putString("text_contactitem_time", SmartConnectUtil.convLongToStringAgo(context, sendTime, currentTime));
        mCommunication.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, mCommunication);
    }

    // Delivers the intent locally only while the main accessory is connected and no pre-layout is pending.
    private static void sendBroadcastContent(Context context, Intent intent) {
        // Only the main accessory's host name is checked. A registered A3 while CROFT is main
        // still leads to a dropped intent.
        String mAHAPackageName = mMainAccessory.getHostName();
        boolean isAccessory = SmartConnectUtil.checkAccessory(mAHAPackageName);
        if (true == isAccessory) {
            // Attaches the main accessory's host name under "aha_package_name" only when the
            // intent is actually sent.
            intent.putExtra("aha_package_name", mAHAPackageName);
            // setPackage limits delivery to this app, and LocalBroadcastManager delivers only to
            // receivers registered with it in this process.
            intent.setPackage(context.getPackageName());
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(intent);
        } else {
            // Nothing is sent in this branch; the intent is discarded.
            String smartConnectString = "sendBroadcastContent() !!! mAHAPackageName:" + mAHAPackageName + " action:" + intent.getAction();
        }
    }

    /**
     * The cast to ArrayList means callers must pass an ArrayList; any other List type throws
     * ClassCastException.
     */
    public static void sendBroadcastInstruction(Context context, List<String> instruction) {
        Intent mInstruction = new Intent();
        mInstruction.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mInstruction.setAction("com.draratro.csx.sagent.control.INSTRUCTION_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list_example", (ArrayList<String>) instruction);
        mInstruction.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, mInstruction);
    }

    /**
     * Uses the keys "key_code" and "text_from extension" (with a space), which have no constants
     * above. Receivers must match these exact strings.
     */
    public static void sendContent(Context context, String content, int layout) {
        String smartConnectString = "sendContent content:" + content + " layout:" + layout;
        Intent mContent = new Intent();
        mContent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mContent.setAction("com.draratro.csx.sagent.control.SPEECH_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putInt("key_code", layout);
        bundle.putString("text_from extension", content);
        mContent.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, mContent);
    }

    /**
     * sendDate and sendTime both use the key "calendar_date"; only their actions differ.
     */
    public static void sendDate(Context context, Calendar calendar) {
        Intent dateIntent = new Intent();
        dateIntent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        dateIntent.setAction("com.draratro.csx.sagent.control.DATE_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putSerializable("calendar_date", calendar);
        dateIntent.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, dateIntent);
    }

    /**
     * Sends only when a main accessory is set and passes its host name. Unlike the gated sends, it
     * ignores registration and pre-layout.
     */
    public static void sendError(Context context, ErrorType type) {
        if (false == mMainAccessory.equals(AccessoryName.Unknown)) {
            SmartConnectUtil.sendError(context, mMainAccessory.getHostName(), type);
        }
    }

    /**
     * Broadcasts directly instead of through sendBroadcastContent, so errors reach receivers even
     * when the accessory is not registered or pre-layout is on. context must be the
     * SAgentClientApplication instance because of the casts; an Activity context would throw
     * ClassCastException.
     */
    public static void sendError(Context context, String mainAccessory, ErrorType type) {
        Intent mError = new Intent();
        mError.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mError.setAction("com.draratro.csx.sagent.control.ERROR_REQUEST");
        mError.putExtra("aha_package_name", mainAccessory);
        Bundle bundle = new Bundle();
        bundle.putSerializable("error_type", type);
        mError.putExtras(bundle);
        mError.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(mError);
        ((SAgentClientApplication) context).getViewModel()
                .needsBatteryOptimizationExemption();
        // Only HISTORY and CRITICAL open the settings screen, passing the accessory name as
        // PACKAGE_NAME. This step is skipped on an emulator.
        if (type == ErrorType.HISTORY || type == ErrorType.CRITICAL) {
            ((SAgentClientApplication) context).getViewModel();
            if (!SAgentClientViewModel.isRunningOnEmulator()) {
                SmartConnectUtil.startClientActivity(context, mainAccessory);
            }
        }
    }

    /**
     * Goes through the same gate, so no call request is sent unless the main accessory is
     * registered and pre-layout is off.
     */
    public static void sendMakeCall(Context context, String phoneNumber) {
        Intent mCall = new Intent();
        mCall.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mCall.setAction("jp.co.draratro.agent.voicecontrol2.control.MAKECALL");
        Bundle bundle = new Bundle();
        bundle.putString("text_contactitem_phone_number", phoneNumber);
        mCall.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, mCall);
    }

    /**
     * The motion code is sent unchanged; it is not checked against the Motion constants.
     */
    public static void sendMotion(Context context, int motion) {
        Intent mMotion = new Intent();
        mMotion.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mMotion.setAction("com.draratro.csx.sagent.control.MOTION_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putInt("motion_type", motion);
        mMotion.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, mMotion);
    }

    /**
     * Sends only the player type; receivers will find no container key in this variant.
     */
    public static void sendMplayer(Context context, MplayerType player) {
        Intent mMplayer = new Intent();
        mMplayer.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mMplayer.setAction("com.draratro.csx.sagent.control.MPLAYER_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putSerializable("serial_mplayer_type", player);
        mMplayer.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, mMplayer);
    }

    /**
     * items is cast to Serializable, so it must be a Serializable list such as ArrayList.
     */
    public static void sendMplayer(Context context, MplayerType player, List<MplayerContainerItem> items) {
        Intent mMplayer = new Intent();
        mMplayer.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mMplayer.setAction("com.draratro.csx.sagent.control.MPLAYER_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putSerializable("serial_mplayer_type", player);
        bundle.putSerializable("serial_mplayer_container", (Serializable) items);
        mMplayer.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, mMplayer);
    }

    /**
     * Same Serializable requirement as sendAlarmEvent. ScheduleNum is sent independently of the
     * list size.
     */
    public static void sendSchedule(Context context, int ScheduleNum, List<ScheduleItem> items) {
        Intent scheduleIntent = new Intent();
        scheduleIntent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        scheduleIntent.setAction("com.draratro.csx.sagent.control.SCHEDULE_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putInt("scheduleItem_num", ScheduleNum);
        bundle.putSerializable("scheduleItem_list", (Serializable) items);
        scheduleIntent.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, scheduleIntent);
    }

    /**
     * The time is sent as a raw long under "long_alarm" with the set-alarm action.
     */
    public static void sendSetAlarm(Context context, long time) {
        Intent mAlarm = new Intent();
        mAlarm.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mAlarm.setAction("jp.co.draratro.agent.voicecontrol2.control.SET_ALARM_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putLong("long_alarm", time);
        mAlarm.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, mAlarm);
    }

    /**
     * The type is sent unchanged under "int_tts_type".
     */
    public static void sendTTS(Context context, int ttsType) {
        Intent mTTSCompleted = new Intent();
        mTTSCompleted.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mTTSCompleted.setAction("com.draratro.csx.sagent.control.TTS_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putInt("int_tts_type", ttsType);
        mTTSCompleted.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, mTTSCompleted);
    }

    /**
     * The Calendar is serialized into the Bundle under the same key that sendDate uses.
     */
    public static void sendTime(Context context, Calendar calendar) {
        Intent timerIntent = new Intent();
        timerIntent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        timerIntent.setAction("com.draratro.csx.sagent.control.TIME_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putSerializable("calendar_date", calendar);
        timerIntent.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, timerIntent);
    }

    /**
     * Sends only "long_timer_time"; the other overload also adds the display string.
     */
    public static void sendTimer(Context context, long time) {
        Intent mTimer = new Intent();
        mTimer.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mTimer.setAction("com.draratro.csx.sagent.control.TIMER_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putLong("long_timer_time", time);
        mTimer.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, mTimer);
    }

    /**
     * Shares TIMER_REQUEST with the overload above and adds "string_timer_time" next to the long
     * value.
     */
    public static void sendTimer(Context context, String timerTime, long time) {
        Intent mTimer = new Intent();
        mTimer.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        mTimer.setAction("com.draratro.csx.sagent.control.TIMER_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putString("string_timer_time", timerTime);
        bundle.putLong("long_timer_time", time);
        mTimer.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, mTimer);
    }

    /**
     * The music id comes from convertToBgmType(weather), whose result is used directly. weather
     * must therefore be a type listed in that table. sendAlarmEvent avoids this by taking bgmType
     * from its caller.
     */
    public static void sendWeather(Context context, WeatherForecastType weather, String highestTemperature, String lowestTemperature, String state, String city) {
        int imglayout = SmartConnectUtil.getWeatherIconResourceId(weather, R.drawable.croft_weather_no_connection);
        Intent timerIntent = new Intent();
        timerIntent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        timerIntent.setAction("com.draratro.csx.sagent.control.WEATHER_REQUEST");
        Bundle bundle = new Bundle();
        bundle.putInt("imageID_weather", imglayout);
        bundle.putInt("bgm_type_id_weather", SmartConnectUtil.convertToBgmType(weather)
                .getId());
        bundle.putString("text_weather_maximum", highestTemperature);
        bundle.putString("text_weather_minimum", lowestTemperature);
        bundle.putString("text_weather_state", state);
        bundle.putString("text_weather_city", city);
        timerIntent.putExtras(bundle);
        SmartConnectUtil.sendBroadcastContent(context, timerIntent);
    }

    /**
     * Resets to Unknown before searching, so a null or unmatched host name leaves Unknown. That
     * makes sendError(context, type) do nothing. "com.draratro.smarteyeglass" selects AIZU.
     */
    public static void setMainAccessory(String hostName) {
        mMainAccessory = AccessoryName.Unknown;
        for (AccessoryName name : AccessoryName.values()) {
            if (name.getHostName().equals(hostName)) {
                mMainAccessory = name;
                break;
            }
        }
    }

    /**
     * true suspends all gated sends until it is set back to false. Intents sent in the meantime
     * are lost, not queued.
     */
    public static void setPreLayout(boolean is) {
        mPreLayout = is;
    }

    /**
     * A null packageName starts nothing. setFlags replaces any flags on the intent with the given
     * value. The activity gets the package name and the spot-start option as extras.
     */
    public static void startClientActivity(Context context, String packageName) {
        String smartConnectString = "startClientActivity packageName:" + packageName;
        if (null != packageName) {
            Intent intent = new Intent(context, SAgentClientSettingActivity.class);
            intent.setFlags(268435456);
            intent.putExtra(SmartConnectUtil.PACKAGE_NAME, packageName);
            intent.putExtra(SmartConnectUtil.EXTRA_OPTION, SmartConnectUtil.OPTION_SPOT_START);
            context.startActivity(intent);
        }
    }

    static {
        // Gives mMainAccessory its first value, so no method ever sees it as null.
        mMainAccessory = AccessoryName.Unknown;
    }

    /**
     * Package-private. setMainAccessory and checkMainAccessory match constants by host name, while
     * cnvMainAccessoryToHostName matches by constant name. The two agree for Unknown, A3 and CROFT
     * but differ for AIZU.
     */
    enum AccessoryName {
        Unknown("Unknown"),
        A3("A3"),
        AIZU("com.draratro.smarteyeglass"),
        CROFT("CROFT");

        private final String mHostName;

        private AccessoryName(String hostName) {
            this.mHostName = hostName;
        }

        public final String getHostName() {
            return this.mHostName;
        }
    }

    /**
     * sendError serializes the type into the Bundle under "error_type". HISTORY and CRITICAL also
     * open the client settings screen.
     */
    public static enum ErrorType {
        EULA,
        INTRO,
        UPDATE,
        Host,
        HISTORY,
        GENERAL,
        CRITICAL;
    }

}
