/*
 * Builds seventeen int tables, each indexed by the ordinal of one recipe enum, that turn the
 * listed constants into small positive numbers starting at 1. Each table is sized by its enum's
 * values().length, so every ordinal of that enum is a valid index, and any slot that no line
 * assigns keeps Java's default 0. One table is created at its declaration and the rest inside a
 * single static block, which fills them in the order written. Each assignment sits in its own try,
 * so a constant missing from the loaded enum leaves only its own slot at 0. The tables are
 * package-private, so only code in this package can index them.
 */
package com.draratro.csx.sagent.blackox.client.presentation;

import com.draratro.csx.sagent.recipe.alarmevent.presentation.p1.AlarmEventFunction;
import com.draratro.csx.sagent.recipe.batterycheck.presentation.p1.BatteryCheckFunction;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockFunction;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockFunctionState;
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

// Lookup tables mapping recipe enum ordinals to switch case indices
final class FunctionSwitchMaps
{
    /**
     * The only table created at its declaration. Static field initializers and static blocks run
     * in textual order, so this array already exists when the static block writes its slots below.
     * Its length equals the number of MplayerFunctionState constants, so every index from 0 to
     * length minus 1 is valid.
     */
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState = new int[MplayerFunctionState.values().length];
    /**
     * Left unassigned here. As a blank static final field it must be assigned exactly once in the
     * static block below, or the class does not compile. The same holds for every field declared
     * after it.
     */
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunctionState;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunctionState;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunctionState;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$common$presentation$p1$DefaultFunctionState;
    /**
     * The tables from here down are keyed by the function enums rather than the state enums. Each
     * table numbers its own constants from 1, so a value of 1 in one table has no relation to a 1
     * in another.
     */
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunction;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$alarmevent$presentation$p1$AlarmEventFunction;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunction;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunction;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$findphone$presentation$p1$FindphoneFunction;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$help$presentation$p1$HelpFunction;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunction;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$greeting$presentation$p1$GreetingFunction;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$batterycheck$presentation$p1$BatteryCheckFunction;
    static final int[] $SwitchMap$com$sony$csx$sagent$recipe$common$presentation$p1$DefaultFunction;

    /**
     * Runs once, when the class is first initialized, and the JVM's class-initialization locking
     * lets any thread that reads a table see it fully filled. Only NoSuchFieldError is caught. Any
     * other Error here, such as an enum class that cannot be loaded, propagates, and later uses of
     * this class then fail with NoClassDefFoundError.
     */
    static
    {
        // Each assignment gets its own try. If a constant named here is absent from the enum
        // loaded at run time, resolving it throws NoSuchFieldError, and only that slot is skipped.
        // The rest of this table and all later tables still fill.
        try
        {
            // Worked example: if PLAY were the third constant of MplayerFunctionState, its ordinal
            // would be 2, so slot 2 becomes 1 and indexing with PLAY.ordinal() returns 1. The
            // index comes from ordinal() when this line runs, so reordering the enum's constants
            // moves the slot but keeps the value.
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState[MplayerFunctionState.PLAY.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // Values within a table follow the order of these lines, from 1 up to the number of
            // entries, not the enum's declaration order. Keep each value unique within its table,
            // because two constants sharing a number cannot be told apart by a lookup.
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState[MplayerFunctionState.NO_SONG.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState[MplayerFunctionState.PAUSE.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // NEXT and PREV get neighbouring values, 4 and 5. Their slots depend only on their own
            // ordinals, so their order inside the enum does not matter here.
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState[MplayerFunctionState.NEXT.ordinal()] = 4;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState[MplayerFunctionState.PREV.ordinal()] = 5;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // The three INFO_ variants that follow take 7, 8 and 9, each separate from INFO at 6.
            // A lookup therefore tells the general info constant apart from the title, artist and
            // album ones.
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState[MplayerFunctionState.INFO.ordinal()] = 6;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState[MplayerFunctionState.INFO_TITLE.ordinal()] = 7;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState[MplayerFunctionState.INFO_ARTIST.ordinal()] = 8;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState[MplayerFunctionState.INFO_ALBUM.ordinal()] = 9;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState[MplayerFunctionState.ASK_MUSIC.ordinal()] = 10;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // NOT_IMPLEMENTED is an ordinary entry with value 11. It is distinct from the 0 that a
            // constant with no line here reads.
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState[MplayerFunctionState.NOT_IMPLEMENTED.ordinal()] = 11;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState[MplayerFunctionState.NO_PLAYER.ordinal()] = 12;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // HELP closes the MplayerFunctionState table at 13. A constant later added to that
            // enum reads 0 until an assignment with a new value, such as 14, is added here.
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunctionState[MplayerFunctionState.HELP.ordinal()] = 13;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // Allocated just before its entries. Writing an entry into a table that is still null
        // would throw NullPointerException, which is not caught and would abort class
        // initialization. The twenty-one CommunicationFunctionState entries below take 1 to 21.
        $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState = new int[CommunicationFunctionState.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.CALLING.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.ASKING_CALLING_TO.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.CONFIRMING_CALLING.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.MISSED_CALL.ordinal()] = 4;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.MISSED_CALL_NOT_FOUND.ordinal()] = 5;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // The SMS constants form a run: SENDING_SMS 6, ASKING_SENDING_SMS_TO 7,
            // ASKING_SMS_BODY 8 and CONFIRMING_SENDING_SMS 9. The reading ones follow at 10 and
            // 11.
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.SENDING_SMS.ordinal()] = 6;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.ASKING_SENDING_SMS_TO.ordinal()] = 7;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.ASKING_SMS_BODY.ordinal()] = 8;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.CONFIRMING_SENDING_SMS.ordinal()] = 9;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.READING_SMS.ordinal()] = 10;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.CONFIRMING_READING_SMS.ordinal()] = 11;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // SMS_NOT_FOUND takes 12. A failed SMS lookup therefore has a non-zero value of its
            // own, apart from the 0 that unlisted constants read.
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.SMS_NOT_FOUND.ordinal()] = 12;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.READING_MAIL.ordinal()] = 13;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.ASKING_SENDING_MAIL_TO.ordinal()] = 14;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // SELECTING_CANDIDATE 15 and CANDIDATE_NOT_FOUND 16 are adjacent. EXCEED_LIMIT_CONTACT
            // at 17 gets its own value as well.
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.SELECTING_CANDIDATE.ordinal()] = 15;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.CANDIDATE_NOT_FOUND.ordinal()] = 16;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.EXCEED_LIMIT_CONTACT.ordinal()] = 17;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.SHOWING_HELP.ordinal()] = 18;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.NOT_IMPLEMENTED.ordinal()] = 19;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // GIVEN_UP at 20 and CANCELLED at 21 are separate constants with separate values, so a
            // lookup distinguishes them.
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.GIVEN_UP.ordinal()] = 20;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // CANCELLED is the highest value in this table, 21. The constants named CANCELLED in
            // ScheduleFunctionState and WeatherFunctionState are different constants and get 10
            // and 6 in their own tables.
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunctionState[CommunicationFunctionState.CANCELLED.ordinal()] = 21;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // ScheduleFunctionState table with eleven entries, from ASKING_GOAL at 1 to
        // NOT_IMPLEMENTED at 11. Indices come from ScheduleFunctionState ordinals, never from the
        // other enums.
        $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunctionState = new int[ScheduleFunctionState.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunctionState[ScheduleFunctionState.ASKING_GOAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunctionState[ScheduleFunctionState.ASKING_TITLE.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunctionState[ScheduleFunctionState.ASKING_DTSTART.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // ASKING_DTSTART 3 and ASKING_DTSTART_TIME 4 are two separate entries, so a lookup on
            // one never yields the other's value.
            $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunctionState[ScheduleFunctionState.ASKING_DTSTART_TIME.ordinal()] = 4;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunctionState[ScheduleFunctionState.CONFIRMING_CREATION.ordinal()] = 5;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunctionState[ScheduleFunctionState.SAVED.ordinal()] = 6;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunctionState[ScheduleFunctionState.READING.ordinal()] = 7;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // CONFIRMING_READ_ALERT takes 8 and CONFIRMING_READ_ALERT_NEXT takes 9 on the
            // following line. Each constant is resolved on its own, so a missing one leaves just
            // its slot at 0.
            $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunctionState[ScheduleFunctionState.CONFIRMING_READ_ALERT.ordinal()] = 8;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunctionState[ScheduleFunctionState.CONFIRMING_READ_ALERT_NEXT.ordinal()] = 9;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunctionState[ScheduleFunctionState.CANCELLED.ordinal()] = 10;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunctionState[ScheduleFunctionState.NOT_IMPLEMENTED.ordinal()] = 11;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // ClockFunctionState table with ten entries. Alarm and timer forms of each state get
        // adjacent values, for example CONFIRM_ALARM_SET 3 and CONFIRM_TIMER_SET 4.
        $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunctionState = new int[ClockFunctionState.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunctionState[ClockFunctionState.ASK_ALARM_TIME.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunctionState[ClockFunctionState.ASK_TIMER_TIME.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunctionState[ClockFunctionState.CONFIRM_ALARM_SET.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunctionState[ClockFunctionState.CONFIRM_TIMER_SET.ordinal()] = 4;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunctionState[ClockFunctionState.CANCELLED_ALARM.ordinal()] = 5;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunctionState[ClockFunctionState.CANCELLED_TIMER.ordinal()] = 6;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunctionState[ClockFunctionState.EXEC_ALARM.ordinal()] = 7;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunctionState[ClockFunctionState.EXEC_TIMER.ordinal()] = 8;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunctionState[ClockFunctionState.NOT_IMPLEMENTED_ALARM.ordinal()] = 9;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // NOT_IMPLEMENTED_TIMER is the last and highest value in this table, 10. Any
            // ClockFunctionState constant without a line here reads 0.
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunctionState[ClockFunctionState.NOT_IMPLEMENTED_TIMER.ordinal()] = 10;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // WeatherFunctionState table with nine entries numbered 1 to 9, allocated before its first
        // write for the same reason as the tables above.
        $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunctionState = new int[WeatherFunctionState.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunctionState[WeatherFunctionState.SEARCHING_CURRENT_LOCATION.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunctionState[WeatherFunctionState.ASKED_LOCATION.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunctionState[WeatherFunctionState.SEARCHING_WEATHER_FORECAST.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // The two failure states take separate values: SHOWN_RESULT_FAILURE_UNKNOWN_LOCATION
            // is 4 and SHOWN_RESULT_FAILURE is 5.
            $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunctionState[WeatherFunctionState.SHOWN_RESULT_FAILURE_UNKNOWN_LOCATION.ordinal()] = 4;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunctionState[WeatherFunctionState.SHOWN_RESULT_FAILURE.ordinal()] = 5;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunctionState[WeatherFunctionState.CANCELLED.ordinal()] = 6;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunctionState[WeatherFunctionState.WEBSEARCH.ordinal()] = 7;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunctionState[WeatherFunctionState.NOTSUPPORT.ordinal()] = 8;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // SHOWN_WEAHTER_HELP is resolved by its exact name. If the loaded WeatherFunctionState
            // has no field by that name, the NoSuchFieldError is swallowed and this slot stays 0.
            $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunctionState[WeatherFunctionState.SHOWN_WEAHTER_HELP.ordinal()] = 9;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // DefaultFunctionState table with three entries: CONFIRMING_SEARCH 1, SEARCHING 2 and
        // CANCELLED_SEARCH 3. If the enum declares more constants, their slots read 0.
        $SwitchMap$com$sony$csx$sagent$recipe$common$presentation$p1$DefaultFunctionState = new int[DefaultFunctionState.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$common$presentation$p1$DefaultFunctionState[DefaultFunctionState.CONFIRMING_SEARCH.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$common$presentation$p1$DefaultFunctionState[DefaultFunctionState.SEARCHING.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$common$presentation$p1$DefaultFunctionState[DefaultFunctionState.CANCELLED_SEARCH.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // The function enums start here, allocated and filled the same way as the state tables.
        // MplayerFunction gets two entries, MPLAYER at 1 and MPLAYER_HELP at 2.
        $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunction = new int[MplayerFunction.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunction[MplayerFunction.MPLAYER.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$mplayer$presentation$p1$MplayerFunction[MplayerFunction.MPLAYER_HELP.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // The AlarmEventFunction table holds a single entry. A lookup yields 1 for ALARMEVENT and
        // 0 for any other constant the enum may declare.
        $SwitchMap$com$sony$csx$sagent$recipe$alarmevent$presentation$p1$AlarmEventFunction = new int[AlarmEventFunction.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$alarmevent$presentation$p1$AlarmEventFunction[AlarmEventFunction.ALARMEVENT.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // CommunicationFunction table with nine entries. For example, COMMUNICATION_CALL is 1,
        // COMMUNICATION_CALLBACK 2 and COMMUNICATION_CALL_HELP 3.
        $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunction = new int[CommunicationFunction.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunction[CommunicationFunction.COMMUNICATION_CALL.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunction[CommunicationFunction.COMMUNICATION_CALLBACK.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunction[CommunicationFunction.COMMUNICATION_CALL_HELP.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunction[CommunicationFunction.COMMUNICATION_CALLBACK_HELP.ordinal()] = 4;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // COMMUNICATION_MISSED_CALL at 5 is followed by its help form at 6, as the read-SMS
            // pair at 7 and 8 is.
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunction[CommunicationFunction.COMMUNICATION_MISSED_CALL.ordinal()] = 5;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunction[CommunicationFunction.COMMUNICATION_MISSED_CALL_HELP.ordinal()] = 6;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunction[CommunicationFunction.COMMUNICATION_READ_SMS.ordinal()] = 7;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunction[CommunicationFunction.COMMUNICATION_READ_SMS_HELP.ordinal()] = 8;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // COMMUNICATION_READ_MAIL_HELP is the last entry, at 9, so 9 is the largest value this
            // table can yield.
            $SwitchMap$com$sony$csx$sagent$recipe$communication$presentation$p1$CommunicationFunction[CommunicationFunction.COMMUNICATION_READ_MAIL_HELP.ordinal()] = 9;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // ScheduleFunction table: SCHEDULE 1 and SCHEDULE_HELP 2.
        $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunction = new int[ScheduleFunction.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunction[ScheduleFunction.SCHEDULE.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$schedule$presentation$p1$ScheduleFunction[ScheduleFunction.SCHEDULE_HELP.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // ClockFunction table, the largest function table with thirteen entries. Time, date, alarm
        // and timer constants are numbered in groups, each followed by its _HELP constant, for
        // example CLOCK_DATE 5 then CLOCK_DATE_HELP 6.
        $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction = new int[ClockFunction.values().length];
        try
        {
            // CLOCK_TIME_12H_AM and CLOCK_TIME_12H_PM get 1 and 2, so a lookup tells the two
            // 12-hour forms apart from each other and from CLOCK_TIME_24H at 3.
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction[ClockFunction.CLOCK_TIME_12H_AM.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction[ClockFunction.CLOCK_TIME_12H_PM.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction[ClockFunction.CLOCK_TIME_24H.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction[ClockFunction.CLOCK_TIME_HELP.ordinal()] = 4;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction[ClockFunction.CLOCK_DATE.ordinal()] = 5;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction[ClockFunction.CLOCK_DATE_HELP.ordinal()] = 6;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction[ClockFunction.CLOCK_SET_ALARM.ordinal()] = 7;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction[ClockFunction.CLOCK_SET_ALARM_12H_AM.ordinal()] = 8;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction[ClockFunction.CLOCK_SET_ALARM_12H_PM.ordinal()] = 9;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // CLOCK_SET_ALARM_24H at 10 follows CLOCK_SET_ALARM at 7 and the 12-hour AM and PM
            // forms at 8 and 9. This keeps the alarm group contiguous from 7 to 11.
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction[ClockFunction.CLOCK_SET_ALARM_24H.ordinal()] = 10;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction[ClockFunction.CLOCK_SET_ALARM_HELP.ordinal()] = 11;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // The timer group is the last one: CLOCK_SET_TIMER 12, then CLOCK_SET_TIMER_HELP 13.
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction[ClockFunction.CLOCK_SET_TIMER.ordinal()] = 12;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$clock$presentation$p1$ClockFunction[ClockFunction.CLOCK_SET_TIMER_HELP.ordinal()] = 13;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // FindphoneFunction table: FIND_PHONE 1 and HELP 2.
        $SwitchMap$com$sony$csx$sagent$recipe$findphone$presentation$p1$FindphoneFunction = new int[FindphoneFunction.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$findphone$presentation$p1$FindphoneFunction[FindphoneFunction.FIND_PHONE.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            // This HELP is FindphoneFunction.HELP, a different constant from
            // MplayerFunctionState.HELP. The two get 2 and 13, each in its own table.
            $SwitchMap$com$sony$csx$sagent$recipe$findphone$presentation$p1$FindphoneFunction[FindphoneFunction.HELP.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // HelpFunction table: HELP_LIST 1 and HELP_EXAMPLE 2.
        $SwitchMap$com$sony$csx$sagent$recipe$help$presentation$p1$HelpFunction = new int[HelpFunction.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$help$presentation$p1$HelpFunction[HelpFunction.HELP_LIST.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$help$presentation$p1$HelpFunction[HelpFunction.HELP_EXAMPLE.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // WeatherFunction table: SHOW_WEATHER_REPORT 1 and WEATHER_HELP 2. It is indexed by
        // WeatherFunction ordinals, independently of the WeatherFunctionState table above.
        $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunction = new int[WeatherFunction.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunction[WeatherFunction.SHOW_WEATHER_REPORT.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$weather$presentation$p1$WeatherFunction[WeatherFunction.WEATHER_HELP.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // GreetingFunction table: GREETING alone maps to 1.
        $SwitchMap$com$sony$csx$sagent$recipe$greeting$presentation$p1$GreetingFunction = new int[GreetingFunction.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$greeting$presentation$p1$GreetingFunction[GreetingFunction.GREETING.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // BatteryCheckFunction table: BATTERY_CHECK 1 and BATTERY_CHECK_HELP 2.
        $SwitchMap$com$sony$csx$sagent$recipe$batterycheck$presentation$p1$BatteryCheckFunction = new int[BatteryCheckFunction.values().length];
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$batterycheck$presentation$p1$BatteryCheckFunction[BatteryCheckFunction.BATTERY_CHECK.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$sony$csx$sagent$recipe$batterycheck$presentation$p1$BatteryCheckFunction[BatteryCheckFunction.BATTERY_CHECK_HELP.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }

        // Allocated last, with no assignments after it, so each of its
        // DefaultFunction.values().length slots keeps 0 and every lookup in it returns 0.
        $SwitchMap$com$sony$csx$sagent$recipe$common$presentation$p1$DefaultFunction = new int[DefaultFunction.values().length];
    }
}
