/*
 * Cycles through a fixed catalogue of sample screens by sending hard-coded payloads through
 * SmartConnectUtil, one catalogue entry at a time. A private enum lists every entry in cycle
 * order. The instance keeps the current entry twice, as an enum value and as its integer index.
 * nextLayout, prevLayout and setLayout move that position and then call showLayoutDebug, which
 * switches on the entry and runs one sender method. Each sender builds its values locally and
 * makes one or two SmartConnectUtil calls with mContext, often a numeric code through sendContent
 * followed by the matching detail payload.
 */
package com.draratro.csx.sagent.blackox.client.smart_connect.util;

import android.content.Context;
import android.util.Log;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each navigation call moves the cursor and then sends the selected payload at once. Constructing
 * an instance sends nothing.
 */
public class SmartConnectDebugUtil {

    /**
     * Declaration order is the cycle order and fixes each entry's index. nextLayout, prevLayout
     * and setLayout index values() in that order, and getLayoutListName lists names in it, so
     * inserting or reordering constants shifts the index of every later entry. TERMINATION must
     * stay last because the wrap-around and getLayoutMax use its ordinal as the upper bound. A
     * constant added here also needs a case in showLayoutDebug, or it falls through to the default
     * error send.
     */
    private enum LayoutNum {
        AUDIO01,
        AUDIO02,
        AUDIO03,
        USER01,
        SAGENT01,
        SAGENT02,
        SAGENT03,
        SIMPLE01,

        /**
         * The WEATHER suffixes are not contiguous (there is no 09, 10, 27 or 28), so a name's
         * suffix is not its position. WEATHER00 through WEATHER44 each pass one
         * WeatherForecastType to showWeatherRequest, and WEATHER45 goes to the not-found sender.
         */
        WEATHER00,
        WEATHER01,
        WEATHER02,
        WEATHER03,
        WEATHER04,
        WEATHER05,
        WEATHER06,
        WEATHER07,
        WEATHER08,
        WEATHER11,
        WEATHER12,
        WEATHER13,
        WEATHER14,
        WEATHER15,
        WEATHER16,
        WEATHER17,
        WEATHER18,
        WEATHER19,
        WEATHER20,
        WEATHER21,
        WEATHER22,
        WEATHER23,
        WEATHER24,
        WEATHER25,
        WEATHER26,
        WEATHER29,
        WEATHER30,
        WEATHER31,
        WEATHER32,
        WEATHER33,
        WEATHER34,
        WEATHER35,
        WEATHER36,
        WEATHER37,
        WEATHER38,
        WEATHER39,
        WEATHER40,
        WEATHER41,
        WEATHER42,
        WEATHER43,
        WEATHER44,
        WEATHER45,

        /**
         * CALLPHONE11, MISSEDCALL04 and READMESSAGE08 close their groups and map to not-found
         * senders rather than to request payloads.
         */
        CALLPHONE01,
        CALLPHONE02,
        CALLPHONE03,
        CALLPHONE04,
        CALLPHONE05,
        CALLPHONE06,
        CALLPHONE07,
        CALLPHONE08,
        CALLPHONE09,
        CALLPHONE10,
        CALLPHONE11,

        MISSEDCALL01,
        MISSEDCALL02,
        MISSEDCALL03,
        MISSEDCALL04,

        READMESSAGE01,
        READMESSAGE02,
        READMESSAGE03,
        READMESSAGE04,
        READMESSAGE05,
        READMESSAGE06,
        READMESSAGE07,
        READMESSAGE08,

        BATTERY01,
        BATTERY02,

        ALARM01,
        ALARM02,
        ALARM03,
        TIMER01,
        TIMER02,
        TIMER03,
        TIMER04,
        TIMER05,
        TIMER06,
        TIMER07,

        TIME01,
        TIME02,
        TIME03,
        TIME04,
        TIME05,
        TIME06,
        TIME07,
        TIME08,

        DATE01,
        DATE02,
        DATE03,
        DATE04,
        DATE05,
        DATE06,
        DATE07,
        DATE08,
        DATE09,
        DATE10,
        DATE11,
        DATE12,

        INSTRUCTION01,
        INSTRUCTION02,
        INSTRUCTION03,

        HELP01,

        SCHEDULE00,
        SCHEDULE01,
        SCHEDULE02,
        SCHEDULE03,
        SCHEDULE04,
        SCHEDULE05,
        SCHEDULE06,
        SCHEDULE07,
        SCHEDULE08,
        SCHEDULE09,
        SCHEDULE10,
        SCHEDULE11,
        SCHEDULE12,

        FINDPHONE01,
        FINDPHONE02,

        ALARMEVENT01,
        ALARMEVENT02,

        /**
         * TERMINATION has no case in showLayoutDebug, so selecting it runs the default branch and
         * sends a Host error.
         */
        ERROR_CRITICAL,
        ERROR_GENERAL,

        TERMINATION
    }

    /**
     * Integer position of the current entry. Every method that changes either cursor field keeps
     * this equal to layout.ordinal(), so its range is 0 to TERMINATION.ordinal().
     */
    private int numLayout;
    /**
     * Enum form of the current entry. showLayoutDebug switches on it and getLayout reports its
     * name.
     */
    private LayoutNum layout;
    /**
     * Passed to every SmartConnectUtil call. nextLayout and prevLayout also cast it to
     * SAgentClientApplication, so it must be that application object, or those two calls throw
     * ClassCastException.
     */
    private Context mContext;


    /**
     * Starts at index 0 (AUDIO01) without sending anything. The first nextLayout therefore moves
     * to AUDIO02 and shows it; showing AUDIO01 itself needs setLayout(0) or a full wrap.
     */
    public SmartConnectDebugUtil( Context context ){
        mContext = context;
        numLayout = 0;
        layout = LayoutNum.AUDIO01;
    }

    /**
     * Returns every constant's name in declaration order, so array position i names the entry that
     * setLayout(i) selects. With 129 constants the array runs from "AUDIO01" at 0 to "TERMINATION"
     * at 128, and a fresh array is built on each call.
     */
    public static String[] getLayoutListName(){
        List<String> list = new ArrayList<String>();
        for( LayoutNum num : LayoutNum.values() ){
            list.add( num.toString() );
        }
        // toArray(new String[0]) allocates an array of exactly list.size() elements and fills it
        // in list order.
        return( list.size() > 0 ? list.toArray(new String[0]) : new String[0] );
    }

    /**
     * TERMINATION is declared last, so its ordinal plus one equals the number of entries: 128 + 1
     * = 129, one more than the highest valid setLayout index.
     */
    public static int getLayoutMax(){
        return( LayoutNum.TERMINATION.ordinal() + 1 );
    }

    /**
     * Dispatches on the current entry to exactly one sender. Every case ends in break, so one
     * navigation step runs only that sender's calls.
     */
    private void showLayoutDebug(){

        switch( layout ){
            case AUDIO01:
                showAudioLevelSpeech_01();
                break;
            case AUDIO02:
                showAudioLevelSpeech_02();
                break;
            case AUDIO03:
                showAudioLevelSpeech_03();
                break;
            case USER01:
                showUserSpeech();
                break;
            // SAGENT01 and SAGENT02 select the two greeting senders and SAGENT03 selects the
            // long-text sender. The entry suffixes and the method suffixes do not line up.
            case SAGENT01:
                showSAgentSpeech_greeting_01();
                break;
            case SAGENT02:
                showSAgentSpeech_greeting_02();
                break;
            case SAGENT03:
                showSAgentSpeech_01();
                break;
            case SIMPLE01:
                showLayoutSimpleResult();
                break;
            // WEATHER00 sends WEATHER_NONE through the same path as the real forecast types, so it
            // carries the same temperatures and location strings.
            case WEATHER00:
                showWeatherRequest( WeatherForecastType.WEATHER_NONE );
                break;
            case WEATHER01:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_SUNNY );
                break;
            case WEATHER02:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_MOSTLY_SUNNY );
                break;
            case WEATHER03:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY );
                break;
            case WEATHER04:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_INTERMITTENT_CLOUDS );
                break;
            case WEATHER05:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_HAZY_SUNSHINE );
                break;
            case WEATHER06:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY );
                break;
            case WEATHER07:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_CLOUDY );
                break;
            case WEATHER08:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_DREARY_OVERCAST );
                break;
            case WEATHER11:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_FOG );
                break;
            case WEATHER12:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_SHOWERS );
                break;
            case WEATHER13:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SHOWERS );
                break;
            case WEATHER14:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_SHOWERS );
                break;
            case WEATHER15:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_THUNDER_STORMS );
                break;
            case WEATHER16:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_THUNDER_STORMS);
                break;
            case WEATHER17:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_THUNDER_STORMS );
                break;
            case WEATHER18:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_RAIN );
                break;
            case WEATHER19:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_FLURRIES );
                break;
            case WEATHER20:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_FLURRIES );
                break;
            case WEATHER21:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_FLURRIES );
                break;
            case WEATHER22:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_SNOW );
                break;
            case WEATHER23:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SNOW );
                break;
            case WEATHER24:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_ICE );
                break;
            case WEATHER25:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_SLEET );
                break;
            case WEATHER26:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_FREEZING_RAIN );
                break;
            case WEATHER29:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_RAIN_AND_SNOW );
                break;
            case WEATHER30:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_HOT );
                break;
            case WEATHER31:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_COLD );
                break;
            case WEATHER32:
                showWeatherRequest( WeatherForecastType.WEATHER_DAY_WINDY );
                break;
            case WEATHER33:
                showWeatherRequest( WeatherForecastType.WEATHER_NIGHT_CLEAR );
                break;
            case WEATHER34:
                showWeatherRequest( WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLEAR );
                break;
            case WEATHER35:
                showWeatherRequest( WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY );
                break;
            case WEATHER36:
                showWeatherRequest( WeatherForecastType.WEATHER_NIGHT_INTERMITTENT_CLOUDS );
                break;
            case WEATHER37:
                showWeatherRequest( WeatherForecastType.WEATHER_NIGHT_HAZY_MOONLIGHT );
                break;
            case WEATHER38:
                showWeatherRequest( WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY );
                break;
            case WEATHER39:
                showWeatherRequest( WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_SHOWERS );
                break;
            case WEATHER40:
                showWeatherRequest( WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SHOWERS );
                break;
            case WEATHER41:
                showWeatherRequest( WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_THUNDER_STORMS );
                break;
            case WEATHER42:
                showWeatherRequest( WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_THUNDER_STORMS );
                break;
            case WEATHER43:
                showWeatherRequest( WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_FLURRIES );
                break;
            case WEATHER44:
                showWeatherRequest( WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SNOW );
                break;
            case WEATHER45:
                showWeatherNotFound();
                break;
            case CALLPHONE01:
                showPresentationRequest_CallPhone_01();
                break;
            case CALLPHONE02:
                showPresentationRequest_CallPhone_02();
                break;
            case CALLPHONE03:
                showPresentationRequest_CallPhone_03();
                break;
            case CALLPHONE04:
                showPresentationRequest_CallPhone_04();
                break;
            case CALLPHONE05:
                showPresentationRequest_CallPhone_05();
                break;
            case CALLPHONE06:
                showPresentationRequest_CallPhone_06();
                break;
            case CALLPHONE07:
                showPresentationRequest_CallPhone_07();
                break;
            case CALLPHONE08:
                showPresentationRequest_CallPhone_08();
                break;
            case CALLPHONE09:
                showPresentationRequest_CallPhone_09();
                break;
            case CALLPHONE10:
                showPresentationRequest_CallPhone_10();
                break;
            case CALLPHONE11:
                showPresentationNotFound_CallPhone();
                break;
            case MISSEDCALL01:
                showPresentationRequest_MissedCall_01();
                break;
            case MISSEDCALL02:
                showPresentationRequest_MissedCall_02();
                break;
            case MISSEDCALL03:
                showPresentationRequest_MissedCall_03();
                break;
            case MISSEDCALL04:
                showPresentationNotFound_MissedCall();
                break;
            case READMESSAGE01:
                showPresentationRequest_ReadMessage_01();
                break;
            case READMESSAGE02:
                showPresentationRequest_ReadMessage_02();
                break;
            case READMESSAGE03:
                showPresentationRequest_ReadMessage_03();
                break;
            case READMESSAGE04:
                showPresentationRequest_ReadMessage_04();
                break;
            case READMESSAGE05:
                showPresentationRequest_ReadMessage_05();
                break;
            case READMESSAGE06:
                showPresentationRequest_ReadMessage_06();
                break;
            case READMESSAGE07:
                showPresentationRequest_ReadMessage_07();
                break;
            case READMESSAGE08:
                showPresentationNotFound_ReadMessage();
                break;
            // BATTERY01 and BATTERY02 map to the senders where current equals max at the low value
            // and at the high value.
            case BATTERY01:
                showBatteryRequest_Min();
                break;
            case BATTERY02:
                showBatteryRequest_Max();
                break;
            // ALARM03 reuses the afternoon time but with a null label.
            case ALARM01:
                showAlarmRequest_am();
                break;
            case ALARM02:
                showAlarmRequest_pm();
                break;
            case ALARM03:
                showAlarmRequest_null();
                break;
            case TIMER01:
                showTimerRequest_01();
                break;
            case TIMER02:
                showTimerRequest_02();
                break;
            case TIMER03:
                showTimerRequest_03();
                break;
            case TIMER04:
                showTimerRequest_04();
                break;
            case TIMER05:
                showTimerRequest_05();
                break;
            case TIMER06:
                showTimerRequest_06();
                break;
            case TIMER07:
                showTimerRequest_07();
                break;
            case TIME01:
                showTimeRequest_01();
                break;
            case TIME02:
                showTimeRequest_02();
                break;
            case TIME03:
                showTimeRequest_03();
                break;
            case TIME04:
                showTimeRequest_04();
                break;
            case TIME05:
                showTimeRequest_05();
                break;
            case TIME06:
                showTimeRequest_06();
                break;
            case TIME07:
                showTimeRequest_07();
                break;
            case TIME08:
                showTimeRequest_08();
                break;
            case DATE01:
                showDateRequest_01();
                break;
            case DATE02:
                showDateRequest_02();
                break;
            case DATE03:
                showDateRequest_03();
                break;
            case DATE04:
                showDateRequest_04();
                break;
            case DATE05:
                showDateRequest_05();
                break;
            case DATE06:
                showDateRequest_06();
                break;
            case DATE07:
                showDateRequest_07();
                break;
            case DATE08:
                showDateRequest_08();
                break;
            case DATE09:
                showDateRequest_09();
                break;
            case DATE10:
                showDateRequest_10();
                break;
            case DATE11:
                showDateRequest_11();
                break;
            case DATE12:
                showDateRequest_12();
                break;
            case INSTRUCTION01:
                showInstructionRequest_01();
                break;
            case INSTRUCTION02:
                showInstructionRequest_02();
                break;
            case INSTRUCTION03:
                showInstructionRequest_03();
                break;
            case HELP01:
                showHelpRequest_01();
                break;
            case SCHEDULE00:
                showScheduleRequest_00();
                break;
            case SCHEDULE01:
                showScheduleRequest_01();
                break;
            case SCHEDULE02:
                showScheduleRequest_02();
                break;
            case SCHEDULE03:
                showScheduleRequest_03();
                break;
            case SCHEDULE04:
                showScheduleRequest_04();
                break;
            case SCHEDULE05:
                showScheduleRequest_05();
                break;
            case SCHEDULE06:
                showScheduleRequest_06();
                break;
            case SCHEDULE07:
                showScheduleRequest_07();
                break;
            case SCHEDULE08:
                showScheduleRequest_08();
                break;
            case SCHEDULE09:
                showScheduleRequest_09();
                break;
            case SCHEDULE10:
                showScheduleRequest_10();
                break;
            case SCHEDULE11:
                showScheduleRequest_11();
                break;
            case SCHEDULE12:
                showScheduleRequest_12();
                break;
            case FINDPHONE01:
                showFindphoneRequest_01();
                break;
            case FINDPHONE02:
                showFindphoneRequest_02();
                break;
            // Both alarm-event entries pass one weather type, and the sender also converts it to a
            // background-music type, so the forecast and the sound both follow from this one
            // argument.
            case ALARMEVENT01:
                showAlarmEvent(WeatherForecastType.WEATHER_DAY_SUNNY);
                break;
            case ALARMEVENT02:
                showAlarmEvent_02(WeatherForecastType.WEATHER_DAY_HOT);
                break;
            case ERROR_CRITICAL:
                showCriticalError();
                break;
            case ERROR_GENERAL:
                showGeneralError();
                break;
            // Reached only for TERMINATION, the one constant without a case here. It sends an
            // error of type Host instead of a content payload.
            default:
                SmartConnectUtil.sendError( mContext, "com.draratro.smarteyeglass", SmartConnectUtil.ErrorType.Host );
                break;
        }
    }

    /**
     * Type 3 appears only here, and its payload is a plain word rather than a numeric code.
     */
    private void showLayoutSimpleResult(){
        SmartConnectUtil.sendContent( mContext, "STOPPED", 3 );
    }


    private void showWeatherRequest( WeatherForecastType type ){
        String high = Integer.toString(30) + "\u00b0";
        String low  = Integer.toString(-10) + "\u00b0";
        String city = "Tokyo";
        String place = "Higashigotanda";
        SmartConnectUtil.sendWeather( mContext, type, high, low, city, place );
    }

    /**
     * 1036 is 0x040C, the value just after the 0x0409, 0x040A and 0x040B codes used by the other
     * not-found senders. It is sent as the decimal string "1036".
     */
    private void showWeatherNotFound(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 1036 ), 5 );
    }

    /**
     * Type 5 carries a numeric code written as a decimal string: Integer.toString(0x000F) yields
     * "15", not "0x000F" or "F".
     */
    private void showHelpRequest_01(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000F ), 5 );
    }

    /**
     * The timer length is parsed from a string into a long. The values are 1000 here and 60000,
     * 3600000 and 82800000 in the next three senders; counted in milliseconds these are one
     * second, one minute, one hour and twenty-three hours.
     */
    private void showTimerRequest_01(){
        SmartConnectUtil.sendTimer( mContext, Long.parseLong("1000") );
    }

    private void showTimerRequest_02(){
        SmartConnectUtil.sendTimer( mContext, Long.parseLong("60000") );
    }

    private void showTimerRequest_03(){
        SmartConnectUtil.sendTimer( mContext, Long.parseLong("3600000") );
    }

    private void showTimerRequest_04(){
        SmartConnectUtil.sendTimer( mContext, Long.parseLong("82800000") );
    }

    /**
     * Timer entries 05 to 07 send only a code and no duration. 0x0808, 0x0208 and 0x1008 become
     * "2056", "520" and "4104"; all three share the low byte 0x08 and differ only in the high
     * byte.
     */
    private void showTimerRequest_05(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0808 ), 5 );
    }

    private void showTimerRequest_06(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0208 ), 5 );
    }

    private void showTimerRequest_07(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x1008 ), 5 );
    }

    /**
     * Twenty digits made of the run 1 to 0 repeated twice, sent with type 1. Every other speech
     * sender uses type 2.
     */
    private void showUserSpeech(){
        String string = "12345678901234567890";
        SmartConnectUtil.sendContent( mContext, string, 1 );
    }

    /**
     * Type 2 text. The three agent-speech entries differ in length: this sentence, a
     * three-character greeting next, and a long unbroken run in showSAgentSpeech_01.
     */
    private void showSAgentSpeech_greeting_01(){
        String string = "Es geht mir gut, danke.";
        SmartConnectUtil.sendContent( mContext, string, 2 );
    }

    private void showSAgentSpeech_greeting_02(){
        String string = "Hi.";
        SmartConnectUtil.sendContent( mContext, string, 2 );
    }

    /**
     * Repeats the seven letters g, i, j, l, p, q and y with no spaces, forming one long unbroken
     * word.
     */
    private void showSAgentSpeech_01(){
        String string = "gijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqy";
        SmartConnectUtil.sendContent( mContext, string, 2 );
    }

    /**
     * The audio level is sent as a decimal string with type 4; the three entries use 0, 5 and 40.
     */
    private void showAudioLevelSpeech_01(){
        String string = Integer.toString( 0 );
        SmartConnectUtil.sendContent( mContext, string, 4 );
    }

    private void showAudioLevelSpeech_02(){
        String string = Integer.toString( 5 );
        SmartConnectUtil.sendContent( mContext, string, 4 );
    }

    private void showAudioLevelSpeech_03(){
        String string = Integer.toString( 40 );
        SmartConnectUtil.sendContent( mContext, string, 4 );
    }

    /**
     * Code 0x0409 is sent as "1033". Unlike the call-phone request entries, no contact broadcast
     * follows.
     */
    private void showPresentationNotFound_CallPhone(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0409 ), 5 );
    }

    /**
     * Each call-phone entry first sends code 0x0009 as "9" and then the contact details, always in
     * that order. Here the second slot is an empty string, the locals company and name fill the
     * third and fourth slots, the 13-digit phone goes to the fifth, the sixth is empty, and both
     * trailing ints are -1.
     */
    private void showPresentationRequest_CallPhone_01(){
        String company = "1234567890";
        String name = "abcdefghij";
        String phone = "0901234567890";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0009 ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, "", company, name, phone, "",  -1, -1 );
    }

    /**
     * Same argument layout as CallPhone_01, but the third slot is empty and the phone has 11
     * digits.
     */
    private void showPresentationRequest_CallPhone_02(){
        String company = "";
        String name = "abcdefghij";
        String phone = "09012345678";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0009 ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, "", company, name, phone, "", -1, -1 );
    }

    /**
     * Both text slots before the phone number are empty strings, so only the number carries
     * content.
     */
    private void showPresentationRequest_CallPhone_03(){
        String company = "";
        String name = "";
        String phone = "09012345678";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0009 ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, "", company, name, phone, "", -1, -1 );
    }

    /**
     * Argument positions differ from entries 01 to 03. The null locals company and name fill the
     * second and third slots and the fourth gets a literal null, so the receiver sees nulls where
     * those entries send empty strings.
     */
    private void showPresentationRequest_CallPhone_04(){
        String company = null;
        String name = null;
        String phone = "09012345678";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0009 ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, company, name, null, phone, "", -1, -1 );
    }

    /**
     * From here on the call-phone entries use the second, third and fourth slots for three text
     * values. The local named company goes in the second slot, name in the third, and the fourth
     * is a literal.
     */
    private void showPresentationRequest_CallPhone_05(){
        String company = "\u8868\u793a\u540d";
        String name = "\u540d\u524d";
        String phone = "09012345678";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0009 ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, company, name, "\u82d7\u5b57", phone, "", -1, -1 );
    }

    /**
     * Every text value ends in a long run of one repeated escaped character, and the phone has 23
     * digits. Each slot is therefore far longer than in CallPhone_05.
     */
    private void showPresentationRequest_CallPhone_06(){
        String company = "\u306a\u304c\u3044\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\u8868\u793a\u540d";
        String name = "\u540d\u524d\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e";
        String furigana = "\u82d7\u5b57\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e";
        String phone = "09012345678901234567890";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0009 ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, company, name, furigana, phone, "", -1, -1 );
    }

    /**
     * Entries 07 to 10 share one shape: a short second slot, empty third and fourth slots and the
     * same 23-digit number. Only the second slot's text changes between them.
     */
    private void showPresentationRequest_CallPhone_07(){
        String company = "\u30c6\u30b9\u30c8\u767a\u4fe1";
        String name = "";
        String phone = "09012345678901234567890";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0009 ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, company, name, "", phone, "", -1, -1 );
    }

    private void showPresentationRequest_CallPhone_08(){
        String company = "\u30c6\u30b9\u30c8\u30c7\u30b9";
        String name = "";
        String phone = "09012345678901234567890";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0009 ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, company, name, "", phone, "", -1, -1 );
    }

    /**
     * Entries 09 and 10 differ only in the length of the second slot: five escaped characters here
     * and six in CallPhone_10.
     */
    private void showPresentationRequest_CallPhone_09(){
        String company = "\u4e00\u4e8c\u4e09\u56db\u4e94";
        String name = "";
        String phone = "09012345678901234567890";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0009 ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, company, name, "", phone, "", -1, -1 );
    }

    private void showPresentationRequest_CallPhone_10(){
        String company = "\u4e00\u4e8c\u4e09\u56db\u4e94\u516d";
        String name = "";
        String phone = "09012345678901234567890";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0009 ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, company, name, "", phone, "", -1, -1 );
    }

    /**
     * Code 0x040A is sent as "1034", and nothing follows it.
     */
    private void showPresentationNotFound_MissedCall(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x040A ), 5 );
    }

    /**
     * Missed-call entries send code 0x000A as "10" and then the same broadcast as call-phone, but
     * with non-negative trailing ints: 0 and 1000 here, and 1000 and 10000 in the next two
     * entries.
     */
    private void showPresentationRequest_MissedCall_01(){
        String company = "1234567890";
        String name = "HijJabcdefghij";
        String phone = "09012345678";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000A ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, "", company, name, phone, "", 0, 1000 );
    }

    private void showPresentationRequest_MissedCall_02(){
        String company = "1234567890";
        String name = "";
        String phone = "09012345678";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000A ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, "", company, name, phone, "", 1000, 10000 );
    }

    /**
     * As in CallPhone_04, the null locals move one slot earlier, so the second and third slots are
     * null and the fourth is an empty string.
     */
    private void showPresentationRequest_MissedCall_03(){
        String company = null;
        String name = null;
        String phone = "09012345678";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000A ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, company, name, "", phone, "", 1000, 10000 );
    }

    /**
     * Code 0x040B is sent as "1035", with no broadcast after it.
     */
    private void showPresentationNotFound_ReadMessage(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x040B ), 5 );
    }

    /**
     * Read-message entries send code 0x000B as "11", then a broadcast whose fifth slot is a fixed
     * address-shaped string and whose sixth slot is the body. The first trailing int is 0
     * throughout the group. The second grows across entries: 10000 here, then 600000, 36000000,
     * 79200000 and 172800000 twice.
     */
    private void showPresentationRequest_ReadMessage_01(){
        String company = "1234567890";
        String name = "";
        String body = "jkl4567xyz";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000B ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, "", company, name, "abcdef@xxx.xxxx.co.jp", body, 0, 10000 );
    }

    /**
     * The body is the 10-character unit repeated twice, giving 20 characters on one line.
     */
    private void showPresentationRequest_ReadMessage_02(){
        String company = "1234567890";
        String name = "";
        String body = "jkl4567xyzjkl4567xyz";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000B ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, "", company, name, "abcdef@xxx.xxxx.co.jp", body, 0, 600000 );
    }

    /**
     * The body is the 10-character unit repeated six times, giving 60 characters on one line.
     */
    private void showPresentationRequest_ReadMessage_03(){
        String company = "1234567890";
        String name = "";
        String body = "jkl4567xyzjkl4567xyzjkl4567xyzjkl4567xyzjkl4567xyzjkl4567xyz";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000B ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, "", company, name, "abcdef@xxx.xxxx.co.jp", body, 0, 36000000 );
    }

    /**
     * Three 10-character lines joined by "\n", so the body has two line breaks and no trailing
     * one.
     */
    private void showPresentationRequest_ReadMessage_04(){
        String company = "1234567890";
        String name = "";
        String body = "jkl4567xyz\njkl4567xyz\njkl4567xyz";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000B ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, "", company, name, "abcdef@xxx.xxxx.co.jp", body, 0, 79200000 );
    }

    /**
     * A 50-character first line is followed by four shorter lines and a trailing "\n", for five
     * newline characters in total.
     */
    private void showPresentationRequest_ReadMessage_05(){
        String company = "1234567890";
        String name = "";
        String body = "jkl4567xyzjkl4567xyzjkl4567xyzjkl4567xyzjkl4567xyz\njkl4567xyz\njkl4567xyz\njkl4567xyz\n1234567890\n";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000B ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, "", company, name, "abcdef@xxx.xxxx.co.jp", body, 0, 172800000 );
    }

    /**
     * Same body shape as ReadMessage_05, but the null locals move into the second and third slots
     * and the fourth slot is empty.
     */
    private void showPresentationRequest_ReadMessage_06(){
        String company = null;
        String name = null;
        String body = "jkl4567xyzjkl4567xyzjkl4567xyzjkl4567xyzjkl4567xyz\njkl4567xyz\n1234567890\n1234567890\n1234567890\n";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000B ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, company, name, "", "abcdef@xxx.xxxx.co.jp", body, 0, 172800000 );
    }

    /**
     * The second slot is an empty string and the third and fourth are null, so empty and null text
     * values are mixed. The body is digits only: a 50-character line, then four 10-character lines
     * each ending in "\n".
     */
    private void showPresentationRequest_ReadMessage_07(){
        String company = "";
        String name = null;
        String body = "12345678901234567890123456789012345678901234567890\n1234567890\n1234567890\n1234567890\n1234567890\n";
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000B ), 5 );
        SmartConnectUtil.sendBroadcastCommunication( mContext, company, name, null, "abcdef@xxx.xxxx.co.jp", body, 0, 172800000 );
    }

    /**
     * The two find-phone codes differ only in their top bits. 0x4002 is sent as "16386" here and
     * 0x8002 as "32770" in the next method; both share the low bits 0x0002.
     */
    private void showFindphoneRequest_01(){
        String string = Integer.toString( 0x4002 );
        SmartConnectUtil.sendContent( mContext, string, 5 );
    }

    private void showFindphoneRequest_02(){
        String string = Integer.toString( 0x8002 );
        SmartConnectUtil.sendContent( mContext, string, 5 );
    }

    /**
     * current equals max at both extremes, 1 of 1 here and 100 of 100 in showBatteryRequest_Max.
     * The ratio is 1 in both, while the absolute values differ by a factor of 100.
     */
    private void showBatteryRequest_Min(){
        int current = 1;
        int max = 1;
        SmartConnectUtil.sendBattery( mContext, current, max );
    }

    private void showBatteryRequest_Max(){
        int current = 100;
        int max = 100;
        SmartConnectUtil.sendBattery( mContext, current, max );
    }

    /**
     * Hour 8 and minute 8 with "AM" make both fields single-digit values.
     */
    private void showAlarmRequest_am(){
        int hours = 8;
        int mins = 8;
        String ampm = "AM";
        SmartConnectUtil.sendAlarm( mContext, hours, mins, ampm );
    }

    /**
     * The hour is given in 24-hour form (13) together with the "PM" label, so sendAlarm receives
     * both at once.
     */
    private void showAlarmRequest_pm(){
        int hours = 13;
        int mins = 30;
        String ampm = "PM";
        SmartConnectUtil.sendAlarm( mContext, hours, mins, ampm );
    }

    /**
     * Same hour and minute as showAlarmRequest_pm; the only difference is the null label.
     */
    private void showAlarmRequest_null(){
        int hours = 13;
        int mins = 30;
        String ampm = null;
        SmartConnectUtil.sendAlarm( mContext, hours, mins, ampm );
    }
    /**
     * Count 0 with a null list. Code 0x000E is still sent first as "14", as in every schedule
     * entry.
     */
    private void showScheduleRequest_00(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000E ), 5 );
        SmartConnectUtil.sendSchedule( mContext, 0, null );
    }

    /**
     * Calendar.getInstance() starts at the current instant, and set(year, month, day, h, m, s)
     * does not clear milliseconds, so each stored time carries the current millisecond. Months are
     * zero-based, so 0 is the first month. The single item ends one second after it starts.
     */
    private void showScheduleRequest_01(){
        List<ScheduleItem> list = new ArrayList<ScheduleItem>();
        Calendar cal = Calendar.getInstance();

        cal.set( 2015,  0, 20, 0, 0, 0 );
        ScheduleItem item = new ScheduleItem();
        item.setTitle( "title \u4e00\u4ef6");
        // getTimeInMillis returns a long snapshot, so setting cal again for the end time leaves
        // the start already stored in the item unchanged.
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 0, 20, 0, 0, 1 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000E ), 5 );
        SmartConnectUtil.sendSchedule( mContext, 1, list );
    }

    /**
     * Month 1 is the second month. The first item ends at 16:26:35, five seconds after the second
     * item starts, so the two overlap. The second item has equal start and end, and its place text
     * repeats itself and ends with a space.
     */
    private void showScheduleRequest_02(){
        List<ScheduleItem> list = new ArrayList<ScheduleItem>();
        Calendar cal = Calendar.getInstance();

        cal.set( 2015,  1, 20, 6, 2, 30 );
        ScheduleItem item = new ScheduleItem();
        item.setTitle( "title 1\u30002\u4ef6" );
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 1, 20, 16, 26, 35 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        cal.set( 2015, 1, 20, 16, 26, 30 );
        item = new ScheduleItem();
        item.setTitle( "title 2\u30002\u4ef6" );
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 1, 20, 16, 26, 30 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room B 1F Meeting room B ");
        list.add( item );

        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000E ), 5 );
        // The count passed is 2, matching list.size(). Every schedule sender that builds a list
        // passes a count equal to the number of items it added.
        SmartConnectUtil.sendSchedule( mContext, 2, list );
    }

    /**
     * The first item has a very long title mixing ASCII and escaped text, with zero duration. All
     * three items fall on one day in start order, and the third lasts ten seconds.
     */
    private void showScheduleRequest_03(){
        List<ScheduleItem> list = new ArrayList<ScheduleItem>();
        Calendar cal = Calendar.getInstance();

        cal.set( 2015,  2, 30, 16, 26, 30 );
        ScheduleItem item = new ScheduleItem();
        item.setTitle( "title 1 3\u4ef6\u3000Yyj \u9577\u3044\u30bf\u30a4\u30c8\u30eb\u30c6\u30ad\u30b9\u30c8\u3000AXY yxj \u9577\u3044\u30bf\u30a4\u30c8\u30eb\u30c6\u30ad\u30b9\u30c8\u3000\u9577\u3044\u30bf\u30a4\u30c8\u30eb\u30c6\u30ad\u30b9\u30c8\u3000\u9577\u3044\u30bf\u30a4\u30c8\u30eb\u30c6\u30ad\u30b9\u30c8");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 2, 30, 16, 26, 30 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        cal.set( 2015, 2, 30, 20, 1, 30 );
        item = new ScheduleItem();
        item.setTitle( "title 2\u30003\u4ef6\u3000\u3061\u3087\u3063\u3068\u9577\u3044\u30bf\u30a4\u30c8\u30eb\u30c6\u30ad\u30b9\u30c8" );
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 2, 30, 23, 34, 30 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        cal.set( 2015, 2, 30, 23, 40, 30 );
        item = new ScheduleItem();
        item.setTitle( "title 3\u30003\u4ef6");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 2, 30, 23, 40, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000E ), 5 );
        SmartConnectUtil.sendSchedule( mContext, 3, list );
    }

    /**
     * Four items on one day with starts in ascending order; the first and last have equal start
     * and end.
     */
    private void showScheduleRequest_04(){
        List<ScheduleItem> list = new ArrayList<ScheduleItem>();
        Calendar cal = Calendar.getInstance();

        cal.set( 2015,  3, 30, 9, 7, 40 );
        ScheduleItem item = new ScheduleItem();
        item.setTitle( "title 1\u30004\u4ef6");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 3, 30, 9, 7, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        cal.set( 2015, 3, 30, 12, 15, 40 );
        item = new ScheduleItem();
        item.setTitle( "title 2\u30004\u4ef6");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 3, 30, 13, 15, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        cal.set( 2015, 3, 30, 20, 15, 40 );
        item = new ScheduleItem();
        item.setTitle( "title 3\u30004\u4ef6");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        // Hour 24 is out of range, but Calendar is lenient by default, so this normalises to
        // 00:15:40 on the following day and the third item crosses midnight. The fourth item's
        // 23:15:40 start falls inside that span.
        cal.set( 2015, 3, 30, 24, 15, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        cal.set( 2015, 3, 30, 23, 15, 40 );
        item = new ScheduleItem();
        item.setTitle( "title 4\u30004\u4ef6");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 3, 30, 23, 15, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000E ), 5 );
        SmartConnectUtil.sendSchedule( mContext, 4, list );
    }

    /**
     * A single zero-length item sent with count 1. Entries 05 and 07 to 12 share this one-item
     * shape and differ only in the times set.
     */
    private void showScheduleRequest_05(){
        List<ScheduleItem> list = new ArrayList<ScheduleItem>();
        Calendar cal = Calendar.getInstance();

        cal.set( 2015,  4, 30, 11, 15, 40 );
        ScheduleItem item = new ScheduleItem();
        item.setTitle( "title 1 today");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 4, 30, 11, 15, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000E ), 5 );
        SmartConnectUtil.sendSchedule( mContext, 1, list );
    }

    /**
     * The first and third items never call setPlace, so they carry whatever a new ScheduleItem
     * holds for place. The middle item has a long run of escaped characters in both its title and
     * its place.
     */
    private void showScheduleRequest_06(){
        List<ScheduleItem> list = new ArrayList<ScheduleItem>();
        Calendar cal = Calendar.getInstance();

        cal.set( 2015,  5, 30, 1, 15, 40 );
        ScheduleItem item = new ScheduleItem();
        item.setTitle( "no Place");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 5, 30, 1, 15, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        list.add( item );

        cal.set( 2015, 5, 30, 10, 15, 40 );
        item = new ScheduleItem();
        item.setTitle( "title 2\u3000\uff11\uff12\uff13\uff14\uff15\uff16\uff17\uff18\uff19\uff10\uff11\uff12\uff13\uff14\uff15\uff16\uff17\uff18\uff19\uff10");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 5, 30, 10, 15, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room \uff11\uff12\uff13\uff14\uff15\uff16\uff17\uff18\uff19\uff10\uff11\uff12\uff13\uff14\uff15\uff16\uff17\uff18\uff19\uff10\uff11\uff12\uff13\uff14\uff15\uff16\uff17\uff18\uff19\uff10" );
        list.add( item );

        cal.set( 2015, 5, 30, 20, 15, 40 );
        item = new ScheduleItem();
        item.setTitle( "no Place\u3000no Place\u3000no Place\u3000no Place\u3000no Place\u3000no Place\u3000no Place\u3000no Place\u3000no Place\u3000no Place");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 5, 30, 22, 15, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        list.add( item );

        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000E ), 5 );
        SmartConnectUtil.sendSchedule( mContext, 3, list );
    }

    /**
     * A single zero-length item late in the day, the same shape as entry 08 but in a different
     * month.
     */
    private void showScheduleRequest_07(){
        List<ScheduleItem> list = new ArrayList<ScheduleItem>();
        Calendar cal = Calendar.getInstance();

        cal.set( 2015,  6, 30, 22, 15, 40 );
        ScheduleItem item = new ScheduleItem();
        item.setTitle( "title 1 today");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 6, 30, 22, 15, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000E ), 5 );
        SmartConnectUtil.sendSchedule( mContext, 1, list );
    }

    private void showScheduleRequest_08(){
        List<ScheduleItem> list = new ArrayList<ScheduleItem>();
        Calendar cal = Calendar.getInstance();

        cal.set( 2015,  7, 25, 20, 18, 40 );
        ScheduleItem item = new ScheduleItem();
        item.setTitle( "title 1 today");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 7, 25, 20, 18, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000E ), 5 );
        SmartConnectUtil.sendSchedule( mContext, 1, list );
    }

    /**
     * Entries 09 to 12 give their single item a real duration: three hours here, 10 h 3 min in
     * entry 10, three hours in 11 and two hours in 12.
     */
    private void showScheduleRequest_09(){
        List<ScheduleItem> list = new ArrayList<ScheduleItem>();
        Calendar cal = Calendar.getInstance();

        cal.set( 2015,  8, 25, 20, 18, 40 );
        ScheduleItem item = new ScheduleItem();
        item.setTitle( "title 1 today");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 8, 25, 23, 18, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000E ), 5 );
        SmartConnectUtil.sendSchedule( mContext, 1, list );
    }

    private void showScheduleRequest_10(){
        List<ScheduleItem> list = new ArrayList<ScheduleItem>();
        Calendar cal = Calendar.getInstance();

        cal.set( 2015,  9, 16, 10, 17, 40 );
        ScheduleItem item = new ScheduleItem();
        item.setTitle( "title 1 today");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 9, 16, 20, 20, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000E ), 5 );
        SmartConnectUtil.sendSchedule( mContext, 1, list );
    }

    private void showScheduleRequest_11(){
        List<ScheduleItem> list = new ArrayList<ScheduleItem>();
        Calendar cal = Calendar.getInstance();

        cal.set( 2015,  10, 16, 20, 20, 40 );
        ScheduleItem item = new ScheduleItem();
        item.setTitle( "title 1 today");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 10, 16, 23, 20, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000E ), 5 );
        SmartConnectUtil.sendSchedule( mContext, 1, list );
    }

    private void showScheduleRequest_12(){
        List<ScheduleItem> list = new ArrayList<ScheduleItem>();
        Calendar cal = Calendar.getInstance();

        cal.set( 2015,  11, 25, 20, 40, 40 );
        ScheduleItem item = new ScheduleItem();
        item.setTitle( "title 1 today");
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 11, 25, 22, 40, 40 );
        item.setEndDateInMillis( cal.getTimeInMillis() );
        item.setPlace( "1F Meeting room A" );
        list.add( item );

        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x000E ), 5 );
        SmartConnectUtil.sendSchedule( mContext, 1, list );
    }

    /**
     * Builds one ScheduleItemCommon rather than a ScheduleItem and sends it with weather strings
     * in one sendAlarmEvent call. cal is reused, so after the second set it holds the end time,
     * and that same Calendar object is passed as the third argument.
     */
    private void showAlarmEvent( WeatherForecastType type ){
        ScheduleItemCommon item = new ScheduleItemCommon();
        item.setTitle( "test" );
        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 11, 10, 6, 30, 0 );
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2014, 11, 10, 21, 30, 0 );
        item.setEndDateInMillis( cal.getTimeInMillis() );

        List<ScheduleItemCommon> items = new ArrayList<ScheduleItemCommon>();
        items.add( item );
        // The count 1 matches the single item. The BGM type comes from the same weather type
        // through SmartConnectUtil.convertToBgmType, so one argument drives both fields. The
        // temperatures are fixed strings of 12 and -5 with the suffix character.
        SmartConnectUtil.sendAlarmEvent( mContext, 3, cal, type, "12\u00b0", "-5\u00b0", "Tokyo", "Higashigotanda",
        1, items, SmartConnectUtil.convertToBgmType(type) );
    }

    /**
     * Same shape as showAlarmEvent, with a different title and times. Again the Calendar passed on
     * holds the end time (17:00:00) set last.
     */
    private void showAlarmEvent_02( WeatherForecastType type ){
        ScheduleItemCommon item = new ScheduleItemCommon();
        item.setTitle( "test_schedule_today" );
        Calendar cal = Calendar.getInstance();
        cal.set( 2015, 6, 30, 15, 0, 0 );
        item.setStartDateInMillis( cal.getTimeInMillis() );
        cal.set( 2015, 6, 30, 17, 0, 0 );
        item.setEndDateInMillis( cal.getTimeInMillis() );

        List<ScheduleItemCommon> items = new ArrayList<ScheduleItemCommon>();
        items.add( item );
        SmartConnectUtil.sendAlarmEvent( mContext, 3, cal, type, "12\u00b0", "-5\u00b0", "Tokyo", "Higashigotanda",
        1, items, SmartConnectUtil.convertToBgmType(type) );
    }

    /**
     * The five-argument set changes year through minute only, so seconds and milliseconds keep the
     * current instant's values. The code sent first is 0x0004 as "4"; TIME02 sends "3" and TIME03
     * to TIME08 send "5".
     */
    private void showTimeRequest_01(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0004 ), 5 );

        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 11, 31, 21, 23 );
        SmartConnectUtil.sendTime( mContext, cal );
    }

    /**
     * Hour 6 and minute 6 make both fields single-digit values.
     */
    private void showTimeRequest_02(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0003 ), 5 );

        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 6, 20, 6, 6 );
        SmartConnectUtil.sendTime( mContext, cal );
    }

    /**
     * 13:06 is an afternoon hour written in 24-hour form.
     */
    private void showTimeRequest_03(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0005 ), 5 );

        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 10, 31, 13, 6 );
        SmartConnectUtil.sendTime( mContext, cal );
    }

    /**
     * Entries 04 to 08 keep the same day and vary only the time around its edges: 1:59, 0:00,
     * 0:01, 12:00 and 12:01.
     */
    private void showTimeRequest_04(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0005 ), 5 );

        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 8, 20, 1, 59 );
        SmartConnectUtil.sendTime( mContext, cal );
    }

    private void showTimeRequest_05(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0005 ), 5 );

        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 8, 20, 0, 0 );
        SmartConnectUtil.sendTime( mContext, cal );
    }

    private void showTimeRequest_06(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0005 ), 5 );

        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 8, 20, 0, 1 );
        SmartConnectUtil.sendTime( mContext, cal );
    }

    private void showTimeRequest_07(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0005 ), 5 );

        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 8, 20, 12, 0 );
        SmartConnectUtil.sendTime( mContext, cal );
    }

    private void showTimeRequest_08(){
        SmartConnectUtil.sendContent( mContext, Integer.toString( 0x0005 ), 5 );

        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 8, 20, 12, 1 );
        SmartConnectUtil.sendTime( mContext, cal );
    }

    /**
     * Date entries use one month each, months 0 to 11 in order from DATE01 to DATE12, where 0 is
     * the first month and 11 the twelfth. Only sendDate is called, with no code sent before it.
     */
    private void showDateRequest_01(){
        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 0, 31, 21, 23 );
        SmartConnectUtil.sendDate( mContext, cal );
    }

    private void showDateRequest_02(){
        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 1, 20, 6, 6 );
        SmartConnectUtil.sendDate( mContext, cal );
    }

    private void showDateRequest_03(){
        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 2, 28, 13, 6 );
        SmartConnectUtil.sendDate( mContext, cal );
    }

    private void showDateRequest_04(){
        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 3, 12, 1, 59 );
        SmartConnectUtil.sendDate( mContext, cal );
    }

    private void showDateRequest_05(){
        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 4, 1, 0, 0 );
        SmartConnectUtil.sendDate( mContext, cal );
    }

    private void showDateRequest_06(){
        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 5, 9, 0, 1 );
        SmartConnectUtil.sendDate( mContext, cal );
    }

    private void showDateRequest_07(){
        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 6, 28, 12, 0 );
        SmartConnectUtil.sendDate( mContext, cal );
    }

    private void showDateRequest_08(){
        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 7, 11, 12, 1 );
        SmartConnectUtil.sendDate( mContext, cal );
    }

    private void showDateRequest_09(){
        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 8, 8, 12, 1 );
        SmartConnectUtil.sendDate( mContext, cal );
    }

    private void showDateRequest_10(){
        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 9, 5, 12, 1 );
        SmartConnectUtil.sendDate( mContext, cal );
    }

    private void showDateRequest_11(){
        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 10, 10, 12, 1 );
        SmartConnectUtil.sendDate( mContext, cal );
    }

    private void showDateRequest_12(){
        Calendar cal = Calendar.getInstance();
        cal.set( 2014, 11, 3, 12, 1 );
        SmartConnectUtil.sendDate( mContext, cal );
    }

    /**
     * Each instruction entry sends a two-element list in one sendBroadcastInstruction call. The
     * first string here joins ten digits with the letters gijlpqy.
     */
    private void showInstructionRequest_01(){
        List<String> list = new ArrayList<String>();
        list.add("1234567890gijlpqy");
        list.add("Programa el temporizador para 3 minutos");
        SmartConnectUtil.sendBroadcastInstruction( mContext, list );
    }

    /**
     * The second string ends with a space, so trailing whitespace in an item is passed through
     * unchanged.
     */
    private void showInstructionRequest_02(){
        List<String> list = new ArrayList<String>();
        list.add("\u643a\u5e2f");
        list.add("\u5929\u6c17\u4e88\u5831 ");
        SmartConnectUtil.sendBroadcastInstruction( mContext, list );
    }
    /**
     * The two strings pair the letters gijlpqy with bdfhijkl.
     */
    private void showInstructionRequest_03(){
        List<String> list = new ArrayList<String>();
        list.add("gijlpqy");
        list.add("bdfhijkl");
        SmartConnectUtil.sendBroadcastInstruction( mContext, list );
    }

    /**
     * Both error entries use the same fixed package-style identifier and differ only in ErrorType:
     * CRITICAL here and GENERAL in showGeneralError.
     */
    private void showCriticalError(){
        SmartConnectUtil.sendError( mContext, "com.draratro.smarteyeglass", SmartConnectUtil.ErrorType.CRITICAL );
    }

    private void showGeneralError(){
        SmartConnectUtil.sendError( mContext, "com.draratro.smarteyeglass", SmartConnectUtil.ErrorType.GENERAL );
    }

    /**
     * Returns the constant's name. LayoutNum does not override toString, so this equals the string
     * at the same index in getLayoutListName.
     */
    public String getLayout(){
        return( layout.name() );
    }

    /**
     * Stops the application's view model first, then advances the index with wrap-around, so from
     * 128 (TERMINATION) it goes to 0 (AUDIO01). layout is then looked up from the new index,
     * keeping both fields in step, and the new entry is sent at once.
     */
    public void nextLayout(){
        ((SAgentClientApplication)mContext).getViewModel().stop();
        numLayout++;
        // Compares against TERMINATION's ordinal rather than values().length; the two bounds are
        // the same only while TERMINATION stays the last constant.
        if( numLayout > LayoutNum.TERMINATION.ordinal() ){
            numLayout = 0;
        }
        // values() returns a new array on each call. Indexing it by numLayout sets layout to the
        // constant whose ordinal equals numLayout.
        layout = LayoutNum.values()[ numLayout ];

        // Logs the new index, not the name, at error level under the class-name tag.
        Log.e( "SmartConnectDebugUtil", "nextLayout " + numLayout );

        showLayoutDebug();
    }

    /**
     * Mirror of nextLayout: decrementing from 0 gives -1, which wraps to 128, so stepping back
     * from the first entry selects TERMINATION and sends its default Host error.
     */
    public void prevLayout(){
        ((SAgentClientApplication)mContext).getViewModel().stop();
        numLayout--;
        if( numLayout < 0 ){
            numLayout = LayoutNum.TERMINATION.ordinal();
        }
        layout = LayoutNum.values()[ numLayout ];

        Log.e( "SmartConnectDebugUtil", "prevLayout " + numLayout );

        showLayoutDebug();
    }

    /**
     * index must lie between 0 and getLayoutMax() - 1, because values()[index] throws
     * ArrayIndexOutOfBoundsException otherwise. layout is assigned before numLayout, so an
     * out-of-range index leaves both fields unchanged. Unlike nextLayout and prevLayout, it does
     * not stop the view model first.
     */
    public void setLayout( int index ){
        layout = LayoutNum.values()[ index ];
        numLayout = index;

        // Logs the entry name through getLayout, where nextLayout and prevLayout log the numeric
        // index.
        Log.e( "SmartConnectDebugUtil", "setLayout " + getLayout() );

        showLayoutDebug();
    }
}
