package com.draratro.csx.sagent.blackox.client.smartwear;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.blackox.client.history.DateFormatUtil;
import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectClockIconType;
import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * Creates text and image layouts for the Bluetooth speaker display.
 */
public final class Bsp60LayoutCreator {
	private static final Logger LOGGER = LoggerFactory.getLogger(Bsp60LayoutCreator.class.getSimpleName());
    private final Bsp60Control mBsp60Control;

    /**
     * These are the size in pixels of one display area. mWidth is also the row width limit in
     * getSplitWord, so both change together.
     */
    private static final int mWidth = 128;
    private static final int mHeight = 100;
    /**
     * These text sizes are passed to Paint when measuring rows in getSplitWord.
     */
    private static final int TEXT_SIZE_LARGE = 20;
    private static final int TEXT_SIZE_NORMAL = 16;

    public Bsp60LayoutCreator(final Bsp60Control bsp60Control) {
        this.mBsp60Control = bsp60Control;
    }

    /**
     * Every layout is built inside a fresh root of the display size.
     */
    private LinearLayout createDefaultLayoutRoot() {
        LinearLayout mainLayout = new LinearLayout(getContext());
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
        return mainLayout;
    }

    /**
     * Creates image layout which displays small icon.
     *
     * @param drawableId
     *            to use for icon. Must be set from drawable of this application.
     * @return image layout.
     */
    private LinearLayout createSpeakerLayout(int drawableId) {
        LinearLayout mainLayout = createDefaultLayout(R.layout.smart_bluetooth_speaker_image);
        ((ImageView) mainLayout.findViewById(R.id.speaker_image)).setImageResource(drawableId);
        return mainLayout;
    }

    private Context getContext() {
        return mBsp60Control.getContext();
    }

    /**
     * Creates text layout which displays a large text.
     *
     * If the text is long to display in a row, text is displayed in 2 rows.
     *
     * @param mainLayout
     *            text layout is added this layout.
     * @param text
     *            string which will be displayed in a bsp60 text area.
     * @return LinearLayout
     */
    private LinearLayout getLayoutStringLarge(final LinearLayout mainLayout, final String text) {
        // The returned layout is mainLayout itself, which now holds the inflated rows.
        LinearLayout baseLayout = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.smart_bluetooth_speaker_string_large, mainLayout);
        String[] linelist = getSplitWord(TEXT_SIZE_LARGE, text);
        // getSplitWord never returns more than two entries, so two rows are always enough.
        if (linelist.length > 1) {
            ((TextView) baseLayout.findViewById(R.id.speaker_text)).setVisibility(View.GONE);
            ((TextView) baseLayout.findViewById(R.id.speaker_text_1)).setText(linelist[0]);
            ((TextView) baseLayout.findViewById(R.id.speaker_text_2)).setText(linelist[1]);
        }
        else {
            ((TextView) baseLayout.findViewById(R.id.speaker_text)).setText(text);
            ((TextView) baseLayout.findViewById(R.id.speaker_text_1)).setVisibility(View.GONE);
            ((TextView) baseLayout.findViewById(R.id.speaker_text_2)).setVisibility(View.GONE);
        }
        return baseLayout;
    }

    /**
     * Creates text layout which displays a large text in one or two rows.
     *
     * @param mainLayout
     *            text layout is added this layout.
     * @param largeText
     *            first row text, or null.
     * @param string2
     *            second row text; displayed alone in one row if largeText is null.
     * @return LinearLayout
     */
    private LinearLayout getLayoutStringLarge(final LinearLayout mainLayout, final String largeText, final String string2) {
        LinearLayout baseLayout = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.smart_bluetooth_speaker_string_large, mainLayout);
        String text1, text2;
        if (largeText != null) {
            text1 = largeText;
            text2 = string2;
        }
        else {
            text1 = string2;
            text2 = null;
        }
        // If both texts are null, none of the three rows is set or hidden, so the layout shows
        // whatever its resource defines.
        if (text1 != null && text2 != null) {
            ((TextView) baseLayout.findViewById(R.id.speaker_text)).setVisibility(View.GONE);
            ((TextView) baseLayout.findViewById(R.id.speaker_text_1)).setText(text1);
            ((TextView) baseLayout.findViewById(R.id.speaker_text_2)).setText(text2);
        }
        else if (text1 != null) {
            ((TextView) baseLayout.findViewById(R.id.speaker_text)).setText(text1);
            ((TextView) baseLayout.findViewById(R.id.speaker_text_1)).setVisibility(View.GONE);
            ((TextView) baseLayout.findViewById(R.id.speaker_text_2)).setVisibility(View.GONE);
        }
        return baseLayout;
    }

    /**
     * Creates text layout which displays normal-sized characters.
     *
     * If the text is long to display in a row, text is displayed in 2 rows.
     *
     * @param mainLayout
     *            text layout is added this layout.
     * @param text
     *            string which will be displayed in a bsp60 text area.
     * @return LinearLayout
     */
    private LinearLayout getLayoutStringNormal(final LinearLayout mainLayout, final String text) {
        String[] linelist = getSplitWord(TEXT_SIZE_NORMAL, text);
        LinearLayout baseLayout = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.smart_bluetooth_speaker_string_normal, mainLayout);
        if (linelist.length > 1) {
            ((TextView) baseLayout.findViewById(R.id.speaker_text)).setVisibility(View.GONE);
            ((TextView) baseLayout.findViewById(R.id.speaker_text_1)).setText(linelist[0]);
            ((TextView) baseLayout.findViewById(R.id.speaker_text_2)).setText(linelist[1]);
        }
        else {
            ((TextView) baseLayout.findViewById(R.id.speaker_text)).setText(text);
            ((TextView) baseLayout.findViewById(R.id.speaker_text_1)).setVisibility(View.GONE);
            ((TextView) baseLayout.findViewById(R.id.speaker_text_2)).setVisibility(View.GONE);
        }
        return baseLayout;
    }

    /**
     * Splits a text into two rows if it has more than two words or is too wide for one row.
     *
     * @param textSize
     *            text size used to measure the width.
     * @param text
     *            input string.
     * @return String[] that is split into two if conditions applied to it.
     */
    private String[] getSplitWord(final int textSize, final String text) {
        // Rows are split at line breaks first, and at spaces only when there is no line break. The
        // limit of -1 keeps trailing empty items, so "abc " yields "abc" and "" and is shown as
        // two rows, the second one empty.
        String[] str = text.split("\\n", -1);
        if (str.length == 1) {
            str = text.split(" ", -1);
        }
        String[] splitTextItems = str;
        int nWidth = measureStringWidths(splitTextItems[0], textSize);
        // Exactly two items whose first one fits are returned unchanged. So any two-word text such
        // as "Hello world" always goes on two rows, with no width check on the second word. An
        // empty text yields one empty item of width 0 and is returned as one row.
        if (splitTextItems.length > 2 || nWidth > mWidth) {
            String[] result = { "", "" };
            int resultIndex = 0;
            // A first item wider than mWidth is cut at the longest prefix that still fits, and the
            // remainder starts the second row.
            if (nWidth > mWidth) {
                int position = 0;
                for (position = splitTextItems[0].length() - 1; position > 0; position--) {
                    result[0] = splitTextItems[0].substring(0, position);
                    nWidth = measureStringWidths(result[0], textSize);
                    if (nWidth <= mWidth) {
                        break;
                    }
                }
                result[1] = splitTextItems[0].substring(position, splitTextItems[0].length());
                // Only the second item is joined to the remainder, directly and without a space.
                // Items after it do not reach the result.
                if (splitTextItems.length > 1) {
                    result[1] += splitTextItems[1];
                }
            }
            else {
                int count = splitTextItems.length;
                for (int i = 0; i < count; i++) {
                    final String targetText = splitTextItems[i];
                    nWidth = measureStringWidths(result[resultIndex], textSize) + measureStringWidths(targetText, textSize);
                    // Words fill the first row until the width of the row plus the next word
                    // reaches mWidth. From then on every word goes to the second row, which has no
                    // width limit. The joining space is not part of the measured width.
                    if (nWidth >= mWidth && resultIndex <= 0)
                        resultIndex++;
                    // A lone "?" item is attached without a space. Other items are joined with one
                    // space, except the first item in a row.
                    if (result[resultIndex].isEmpty())
                        result[resultIndex] = targetText;
                    else if ("?".equals(targetText))
                        result[resultIndex] += targetText;
                    else
                        result[resultIndex] += " " + targetText;
                }
            }
            splitTextItems = result;
        }
        return splitTextItems;
    }

    /**
     * Determine if alarm event type has weather.
     *
     * @return true if type has weather.
     */
    private boolean hasAlarmEventTypeWeather(final int type) {
        // Bit 0 (value 1) marks weather. Other bits are ignored here.
        return (type & 1) == 1;
    }

    /**
     * Determine if alarm event type has schedule.
     *
     * @return true if type has schedule.
     */
    private boolean hasAlarmEventTypeSchedule(final int type) {
        // Bit 1 (value 2) marks schedule. Other bits are ignored here.
        return (type & 2) == 2;
    }

    /**
     * Measures the width of a string drawn at the given text size.
     *
     * @param str
     *            string for setText().
     * @param textSize
     *            text size used to measure.
     * @return String width.
     */
    private int measureStringWidths(final String str, final int textSize) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        float[] aw = new float[str.length()];
        // Only as many widths as getTextWidths reports are summed. The array is sized to the
        // character count, so it is always large enough.
        int textwidth = textPaint.getTextWidths(str, aw);
        int width = 0;
        for (int i = 0; i < textwidth; i++) {
            // Compound assignment to an int narrows after every addition, so each step drops its
            // fraction: two widths of 7.6 give 7, then 14 rather than 15.2. The result can fall
            // below the exact width by less than one pixel per character.
            width += aw[i];
        }
        return width;
    }

    final LinearLayout createDefaultLayout(final int resource) {
        // With a non-null root, inflate attaches the inflated views to the root and returns the
        // root itself. The result is therefore the 128 by 100 container, and findViewById on it
        // searches the inflated content.
        return (LinearLayout) LinearLayout.inflate(getContext(), resource, createDefaultLayoutRoot());
    }

    final LinearLayout[] getLayoutAlarm(int hour, int minute, String alarmName) {
        // This always returns two layouts: the alarm icon and the alarm time.
        LinearLayout[] alarmLayout = new LinearLayout[2];
        alarmLayout[0] = createSpeakerLayout(R.drawable.croft_icn_alarm);
        LinearLayout addLayout = createDefaultLayoutRoot();
        // The day is advanced before the hour and minute are set, so Calendar carries the change
        // across month and year ends. Seconds and milliseconds keep their current values.
        Calendar calendar = Calendar.getInstance();
        if ((calendar.get(Calendar.HOUR_OF_DAY) == hour && calendar.get(Calendar.MINUTE) >= minute) || calendar.get(Calendar.HOUR_OF_DAY) > hour) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        alarmLayout[1] = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.smart_bluetooth_speaker_string_alarm, addLayout);
        String largeText = DateFormatUtil.formatTime(getContext(), calendar);
        String smallText = DateFormatUtil.formatAmPm(getContext(), calendar);
        // alarmName only selects the layout. With a name, the time and the AM/PM text fill
        // separate views; without one, the time alone fills the accessory view. The name itself is
        // not put on any view here.
        if (alarmName != null && !alarmName.isEmpty()) {
            ((TextView) alarmLayout[1].findViewById(R.id.speaker_text_accessory)).setVisibility(View.GONE);
            ((TextView) alarmLayout[1].findViewById(R.id.speaker_text_xl)).setText(largeText);
            ((TextView) alarmLayout[1].findViewById(R.id.speaker_text_nor)).setText(smallText);
        }
        else {
            ((TextView) alarmLayout[1].findViewById(R.id.speaker_text_accessory)).setText(largeText);
            ((TextView) alarmLayout[1].findViewById(R.id.speaker_text_xl)).setVisibility(View.GONE);
            ((TextView) alarmLayout[1].findViewById(R.id.speaker_text_nor)).setVisibility(View.GONE);
        }
        return alarmLayout;
    }

    /**
     * Get alarm event layouts.
     *
     * @param type
     *            bit mask for alarm type weather[0x00000000,0x00000001] and schedule[0x00000000,0x00000002].
     * @param calendar
     *            passed to create date part.
     * @param weatherIconId
     *            drawable id of the weather icon.
     * @param weatherMax
     *            maximum temperature string.
     * @param weatherMin
     *            minimum temperature string.
     * @param weatherCity
     *            name of the weather area.
     * @param weatherArea
     *            name of the major weather area.
     * @param weatherIndirect
     *            not used.
     * @param scheduleInfos
     *            list of schedule information.
     * @param scheduleError
     *            not used.
     * @return Layout
     */
    /* package */final LinearLayout[] getLayoutAlarmEvent(int type, Calendar calendar, int weatherIconId, String weatherMax, String weatherMin, String weatherCity,
            String weatherArea, int weatherIndirect, List<ScheduleItemCommon> scheduleInfos, int scheduleError) {
        int index;
        // One date layout, plus two layouts for each set bit: type 1 or 2 gives 3 layouts, and
        // type 3 gives 5. Every branch below fills exactly two slots, so index ends at the array
        // length with no null entries.
        int alarmEventCount = 1;
        if (hasAlarmEventTypeWeather(type)) alarmEventCount += 2;
        if (hasAlarmEventTypeSchedule(type)) alarmEventCount += 2;
        LinearLayout[] text1Layout = new LinearLayout[alarmEventCount];
        index = 0;
        text1Layout[index++] = getLayoutDate(calendar);
        if (hasAlarmEventTypeWeather(type)) {
            text1Layout[index++] = getLayoutWeatherImageInAlarmEvent(weatherIconId);
            text1Layout[index++] = getLayoutWeatherTextInAlarmEvent(weatherMax, weatherMin, weatherCity, weatherArea);
        }
        if (hasAlarmEventTypeSchedule(type)) {
            if (scheduleInfos != null && scheduleInfos.size() > 0) {
                text1Layout[index++] = createSpeakerLayout(R.drawable.croft_icn_calendar);
                Calendar tmpCalendar = Calendar.getInstance();
                // Only the first schedule item is shown. The list is known to be non-empty here.
                tmpCalendar.setTimeInMillis(scheduleInfos.get(0).getStartDateInMillis());
                String langCode = SettingUtil.getLanguageType(getContext());
                text1Layout[index++] = createDefaultLayout(R.layout.smart_bluetooth_speaker_schedule_12h);
                ((TextView) text1Layout[index - 1].findViewById(R.id.speaker_text_time))
                        .setText(DateFormatUtil.formatTime(
                                getContext(), tmpCalendar));
                // Locale.UK and Locale.US render as "en_GB" and "en_US", so the AM/PM row is shown
                // only for those two language settings and hidden for all others.
                if (Locale.UK.toString().equals(langCode) || Locale.US.toString().equals(langCode)) {
                    ((TextView) text1Layout[index - 1].findViewById(R.id.speaker_text_ampm)).setText(DateFormatUtil.formatAmPm(getContext(),
                            tmpCalendar).toUpperCase(
                            Locale.getDefault()));
                }
                else {
                    ((TextView) text1Layout[index - 1].findViewById(R.id.speaker_text_ampm)).setVisibility(View.GONE);
                }
                ((TextView) text1Layout[index - 1].findViewById(R.id.speaker_text_nor)).setText(scheduleInfos.get(0).getTitle());
            }
            else {
                final LinearLayout[] scheduleLayout = getLayoutLarge(R.drawable.croft_icn_calendar,
                        LocalizedText.getLocalizedString(getContext(), R.string.calendar_no_result_croft));
                text1Layout[index++] = scheduleLayout[0];
                text1Layout[index++] = scheduleLayout[1];
            }
        }
        return text1Layout;
    }

    /**
     * Creates the layout with the question icon.
     *
     * @param langCode
     *            not used.
     * @return Layout which displays the question icon.
     */
    /* package */final LinearLayout getLayoutAsk(String langCode) {
        return createSpeakerLayout(R.drawable.croft_icn_question);
    }

    /* package */final LinearLayout[] getLayoutBattery(int accessoryBattery, int phoneBattery) {
        // The four layouts come in display order: accessory icon, accessory percentage, phone
        // icon, phone percentage. A value of 80 shows as "80%".
        LinearLayout[] batteryLayout = new LinearLayout[4];
        batteryLayout[0] = createSpeakerLayout(R.drawable.croft_icn_battery_accessory);
        batteryLayout[1] = createDefaultLayout(R.layout.smart_bluetooth_speaker_string_xlarge);
        ((TextView) batteryLayout[1].findViewById(R.id.speaker_text_accessory)).setText(accessoryBattery + "%");
        batteryLayout[2] = createSpeakerLayout(R.drawable.croft_icn_phone);
        batteryLayout[3] = createDefaultLayout(R.layout.smart_bluetooth_speaker_string_xlarge);
        ((TextView) batteryLayout[3].findViewById(R.id.speaker_text_accessory)).setText(phoneBattery + "%");
        return batteryLayout;
    }

    /* package */final LinearLayout[] getLayoutCancelled(String midText) {
        return getLayoutLarge(R.drawable.croft_icn_cancel, LocalizedText.localize(getContext(), midText));
    }

    /* package */final LinearLayout[] getLayoutCommunication(int resId, String text, String largeText, String smallText, String dummyMessage, long currentTimeMillis,
            String langCode, boolean isQuestion) {
        LinearLayout[] layouts;
        if (isQuestion) {
            // Show the question mark image.
            layouts = new LinearLayout[1];
            layouts[0] = createSpeakerLayout(R.drawable.croft_icn_question);
        }
        else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTimeMillis);
            String largeText1 = "";
            String largeText2 = "";
            // text is read before any null check, so it must never be null. Whenever text is
            // non-empty, largeText must not be null, and smallText must not be null when largeText
            // is also non-empty.
            if (!text.isEmpty() && !largeText.isEmpty() && !smallText.isEmpty()) {
                int largeIndex = text.indexOf(largeText);
                int smallIndex = text.indexOf(smallText);
                // The two parts are swapped only when smallText appears earlier in text than
                // largeText. Example: text "Town 25", largeText "25", smallText "Town" gives
                // indexes 5 and 0, so the rows read "Town" then "25". If largeText is not found,
                // its index -1 never exceeds smallIndex, so the default order is kept.
                if (smallIndex != -1 && largeIndex > smallIndex) {
                    // Keep the order in which both texts appear in text.
                    largeText1 = smallText;
                    largeText2 = largeText;
                }
            }
            // Both are still empty exactly when no swap happened, and then largeText goes above
            // smallText.
            if (largeText1.isEmpty() && largeText2.isEmpty()) {
                largeText1 = largeText;
                largeText2 = smallText;
            }
            // Two rows are used only when both parts are non-empty. Otherwise the whole text goes
            // through the width splitting, and dummyMessage is shown only for an empty text.
            if (largeText1 != null && !largeText1.isEmpty() && largeText2 != null && !largeText2.isEmpty()) {
                layouts = getLayoutLarge(resId, largeText1, largeText2);
            }
            else if (!text.isEmpty()) {
                layouts = getLayoutLarge(resId, text);
            }
            else {
                layouts = getLayoutLarge(resId, dummyMessage);
            }
        }
        return layouts;
    }

    /* package */final LinearLayout[] getLayoutCriticalError(String text) {
        return getLayoutLarge(R.drawable.croft_icn_error_phone, LocalizedText.localize(getContext(), text));
    }

    /* package */final LinearLayout getLayoutDate(Calendar calendar) {
        LinearLayout dateLayout = createDefaultLayout(R.layout.smart_bluetooth_speaker_date);
        ((TextView) dateLayout.findViewById(R.id.speaker_text_month)).setText(String.format(
                LocalizedText.getLocalizedString(
                        getContext(), R.string.timedays_format_croft), DateFormatUtil.formatAbbreviatedMonth(getContext(),
                        calendar),
                DateFormatUtil.formatDayOfMonth(getContext(), calendar)));
        StringBuilder weekText = new StringBuilder();
        String languageType = SettingUtil.getLanguageType(getContext());
        // The language setting must have the form "ll_CC", at least five characters long. A
        // shorter value throws StringIndexOutOfBoundsException.
        final Locale mLocale = new Locale(languageType.substring(0, 2), languageType.substring(3, 5), "");
        // Russian gets a four-digit year followed by the abbreviated weekday from the resource
        // array. All other languages format the date with the localized week pattern.
        if ("ru_RU".equals(languageType)) {
            // If this is Russian, this is displayed in 4-digit year.
            weekText.append(String.format(mLocale, "%04d %s", calendar.get(Calendar.YEAR),
                    "ru_RU"
                            .equals(SettingUtil.getLanguageType(getContext())) ? LocalizedText
                            .localize(getContext(),
                                    getContext().getResources().getStringArray(R.array.date_array_abbreviated_week_name)[calendar.get(Calendar.DAY_OF_WEEK) - 1]) : DateFormatUtil.formatWithPattern(
                            getContext(), calendar, "EEE")));
        }
        else {
            Date date = calendar.getTime();
            weekText.append(new SimpleDateFormat(LocalizedText.getLocalizedString(getContext(), R.string.week_format_croft), mLocale).format(date));
        }
        ((TextView) dateLayout.findViewById(R.id.speaker_text_year)).setText(weekText);
        return dateLayout;
    }

    /* package */final LinearLayout[] getLayoutFindPhone(String text) {
        return getLayoutLarge(R.drawable.croft_icn_findphone, LocalizedText.localize(getContext(), text));
    }

    /* package */final LinearLayout[] getLayoutGeneralError(String text) {
        return getLayoutLarge(R.drawable.croft_icn_coachmark, LocalizedText.localize(getContext(), text));
    }

    /* package */final LinearLayout getLayoutInitializing() {
        LinearLayout voiceLayout = createDefaultLayout(R.layout.smart_bluetooth_speaker_voice);
        ((ImageView) voiceLayout.findViewById(R.id.speaker_image)).setImageResource(R.drawable.croft_icn_loading);
        return voiceLayout;
    }

    /**
     * Create simphy instruction speaker function.
     *
     * @return Layout for instruction speaker function.
     */
    /* package */final LinearLayout getLayoutInstruction() {
        return createSpeakerLayout(R.drawable.croft_icn_instruction);
    }

    /* package */final LinearLayout[] getLayoutLarge(int drawableId, String text) {
        // This returns the icon and the text, split by width at the large text size.
        return new LinearLayout[] { createSpeakerLayout(drawableId), getLayoutStringLarge(createDefaultLayoutRoot(), text) };
    }

    /* package */final LinearLayout[] getLayoutLarge(int drawableId, String largeString, String smallString) {
        return new LinearLayout[] { createSpeakerLayout(drawableId), getLayoutStringLarge(createDefaultLayoutRoot(), largeString, smallString) };
    }

    /* package */final LinearLayout getLayoutListening() {
        LinearLayout mainLayout = createDefaultLayoutRoot();
        LinearLayout baseLayout = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.smart_bluetooth_speaker_listening, mainLayout);
        ((ImageView) baseLayout.findViewById(R.id.croft_spot_icon)).setVisibility(View.GONE);
        return baseLayout;
    }

    /**
     * Create Music playback speaker function.
     *
     * Displays the media player image.
     *
     * @return Layout for music playback speaker information.
     */
    /* package */final LinearLayout getLayoutMplayer(int drawableId) {
        return createSpeakerLayout(drawableId);
    }

    /**
     * Create Music playback speaker function.
     *
     * Displays the music icon and one line string.
     *
     * @param middleText
     *            one line string to display.
     * @return Layout for music playback speaker information.
     */
    /* package */final LinearLayout[] getLayoutMusicInformation(int drawableId, String middleText) {
        // Unlike the text layouts, this shows the string in one row without measuring or splitting
        // it.
        LinearLayout[] musicPlaybackLayout = { createSpeakerLayout(drawableId), createDefaultLayout(R.layout.smart_bluetooth_speaker_music_information) };
        musicPlaybackLayout[1].findViewById(R.id.speaker_text_1).setVisibility(View.GONE);
        musicPlaybackLayout[1].findViewById(R.id.speaker_text_2).setVisibility(View.GONE);
        ((TextView) musicPlaybackLayout[1].findViewById(R.id.speaker_text)).setText(middleText);
        return musicPlaybackLayout;
    }

    /**
     * Create Music playback speaker function.
     *
     * Displays the music icon and two line string.
     *
     * @param text1
     *            Top line string to display.
     * @param text2
     *            Bottom line string to display.
     * @return Layout for music playback speaker information.
     */
    /* package */final LinearLayout[] getLayoutMusicInformation(int drawableId, String text1, String text2) {
        // Both rows are set as given, with no width check.
        LinearLayout[] musicPlaybackLayout = { createSpeakerLayout(drawableId), createDefaultLayout(R.layout.smart_bluetooth_speaker_music_information) };
        musicPlaybackLayout[1].findViewById(R.id.speaker_text).setVisibility(View.GONE);
        ((TextView) musicPlaybackLayout[1].findViewById(R.id.speaker_text_1)).setText(text1);
        ((TextView) musicPlaybackLayout[1].findViewById(R.id.speaker_text_2)).setText(text2);
        return musicPlaybackLayout;
    }

    /* package */final LinearLayout[] getLayoutNormal(int drawableId, String text) {
        // This returns the icon and the text, split by width at the normal text size.
        return new LinearLayout[] { createSpeakerLayout(drawableId), getLayoutStringNormal(createDefaultLayoutRoot(), text) };
    }

    /* package */final LinearLayout getLayoutProcessing() {
        LinearLayout layout = createSpeakerLayout(R.drawable.croft_icn_loading);
        // INVISIBLE keeps the spot icon's space in the layout, unlike the GONE used for the
        // listening layout, so the surrounding views are placed as if the icon were shown.
        layout.findViewById(R.id.croft_spot_icon).setVisibility(View.INVISIBLE);
        return layout;
    }

    /**
     * Get schedule layouts. If size is not greater than 0 or the list is null then it is regarded as an error layout.
     */
    /* package */final LinearLayout[] getLayoutSchedule(int scheduleItemSize, List<ScheduleItem> scheduleItem) {
        LinearLayout scheduleInfo[] = new LinearLayout[2];
        // The list must hold at least one item whenever scheduleItemSize is positive, because only
        // the size argument is checked before get(0). Only the first item is shown, and either
        // branch yields two layouts.
        if (scheduleItemSize > 0 && scheduleItem != null) {
            scheduleInfo[0] = createSpeakerLayout(R.drawable.croft_icn_calendar);
            scheduleInfo[1] = createDefaultLayout(R.layout.smart_bluetooth_speaker_string_normal);
            ((TextView) scheduleInfo[1].findViewById(R.id.speaker_text)).setVisibility(View.GONE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(scheduleItem.get(0).getStartDateInMillis());
            String date1Text1 = DateFormatUtil.formatMonthName(getContext(), calendar);
            String date1Text2 = DateFormatUtil.formatDayOfMonth(getContext(), calendar);
            String date2Text2 = DateFormatUtil.formatClock(getContext(), calendar);
            String date2Text3 = DateFormatUtil.formatAmPm(getContext(), calendar).toUpperCase(Locale.getDefault());
            ((TextView) scheduleInfo[1].findViewById(R.id.speaker_text_1))
                    .setText(String.format(LocalizedText.getLocalizedString(getContext(), R.string.schedule_format_croft), date1Text1, date1Text2,
                            date2Text2, date2Text3));
            ((TextView) scheduleInfo[1].findViewById(R.id.speaker_text_2)).setText(scheduleItem.get(0).getTitle());
        }
        else {
            scheduleInfo = getLayoutLarge(R.drawable.croft_icn_calendar, LocalizedText.getLocalizedString(getContext(), R.string.calendar_no_result_croft));
        }
        return scheduleInfo;
    }

    /* package */final LinearLayout[] getLayoutScheduleInAlarmEvent(int scheduleItemSize, List<ScheduleItem> scheduleItem) {
        LinearLayout scheduleInfo[] = new LinearLayout[2];
        // The same rules apply as in getLayoutSchedule. The list must hold at least one item
        // whenever scheduleItemSize is positive, only the first item is shown, and either branch
        // yields two layouts.
        if (scheduleItemSize > 0 && scheduleItem != null) {
            scheduleInfo[0] = createSpeakerLayout(R.drawable.croft_icn_calendar);
            scheduleInfo[1] = createDefaultLayout(R.layout.smart_bluetooth_speaker_string_normal);
            ((TextView) scheduleInfo[1].findViewById(R.id.speaker_text)).setVisibility(View.GONE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(scheduleItem.get(0).getStartDateInMillis());
            String date1Text1 = DateFormatUtil.formatMonthName(getContext(), calendar);
            String date1Text2 = DateFormatUtil.formatDayOfMonth(getContext(), calendar);
            String date2Text2 = DateFormatUtil.formatClock(getContext(), calendar);
            String date2Text3 = DateFormatUtil.formatAmPm(getContext(), calendar).toUpperCase(Locale.getDefault());
            ((TextView) scheduleInfo[1].findViewById(R.id.speaker_text_1))
                    .setText(String.format(LocalizedText.getLocalizedString(getContext(), R.string.schedule_format_croft), date1Text1, date1Text2,
                            date2Text2, date2Text3));
            ((TextView) scheduleInfo[1].findViewById(R.id.speaker_text_2)).setText(scheduleItem.get(0).getTitle());
        }
        else {
            scheduleInfo = getLayoutLarge(R.drawable.croft_icn_calendar, LocalizedText.getLocalizedString(getContext(), R.string.calendar_no_result_croft));
        }
        return scheduleInfo;
    }

    /* package */final LinearLayout getLayoutTime(Calendar calendar) {
        LinearLayout timeLayout = createDefaultLayout(R.layout.smart_bluetooth_speaker_time);
        // Each clock digit is its own image, so 09:47 gives the digits 0, 9, 4 and 7. Tens run
        // from 0 to 2 for hours and from 0 to 5 for minutes, and units from 0 to 9, so getEnum
        // must cover 0 to 9.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        ((ImageView) timeLayout.findViewById(R.id.speaker_image_hour_h))
                .setImageResource(SmartConnectClockIconType.getEnum(hour / 10).getHourIconType());
        ((ImageView) timeLayout.findViewById(R.id.speaker_image_hour_l))
                .setImageResource(SmartConnectClockIconType.getEnum(hour % 10).getHourIconType());
        ((ImageView) timeLayout.findViewById(R.id.speaker_image_minute_h))
                .setImageResource(SmartConnectClockIconType.getEnum(minute / 10).getMinuteIconType());
        ((ImageView) timeLayout.findViewById(R.id.speaker_image_minute_l))
                .setImageResource(SmartConnectClockIconType.getEnum(minute % 10).getMinuteIconType());
        return timeLayout;
    }

    /**
     * Get weather layouts: the weather icon and the temperature and area texts.
     */
    /* package */final LinearLayout[] getLayoutWeather(int resId, String weatherMax, String weatherMin, String weatherCity, String weatherArea) {
        LinearLayout[] weatherInfo = { createSpeakerLayout(resId), createDefaultLayout(R.layout.smart_bluetooth_speaker_weather) };

        ((TextView) weatherInfo[1].findViewById(R.id.speaker_text_maximum)).setText(weatherMax);
        ((TextView) weatherInfo[1].findViewById(R.id.speaker_text_minimum)).setText(weatherMin);
        ((TextView) weatherInfo[1].findViewById(R.id.speaker_text_city)).setText(getAreaName(weatherCity, weatherArea));
        return weatherInfo;
    }

    /**
     * Get image layout for weather in case of alarm.
     *
     * @param resId
     *            resource id of status of weather.
     * @return Layout
     */
    private LinearLayout getLayoutWeatherImageInAlarmEvent(int resId) {
        return createSpeakerLayout(resId);
    }

    /**
     * Get text layout for weather in case of alarm.
     *
     * @param weatherMax
     *            maximum temperature text.
     * @param weatherMin
     *            minimum temperature text.
     * @param weatherCity
     *            name of the weather area.
     * @param weatherArea
     *            name of the major weather area.
     * @return Layout
     */
    private LinearLayout getLayoutWeatherTextInAlarmEvent(String weatherMax, String weatherMin, String weatherCity, String weatherArea) {
        LinearLayout textLayout = createDefaultLayout(R.layout.smart_bluetooth_speaker_weather);
        ((TextView) textLayout.findViewById(R.id.speaker_text_maximum)).setText(weatherMax);
        ((TextView) textLayout.findViewById(R.id.speaker_text_minimum)).setText(weatherMin);
        ((TextView) textLayout.findViewById(R.id.speaker_text_city)).setText(getAreaName(weatherCity, weatherArea));
        return textLayout;
    }

    /**
     * Joins the area names in the order used by the current language.
     *
     * @param normal
     *            is normal name of area.
     * @param major
     *            is major name of area.
     * @return the joined area name.
     */
    private String getAreaName(String normal, String major) {
        String area = null;
        // Japanese puts the normal area first. All other languages put the major area first.
        if ("ja_JP".equals(SettingUtil.getLanguageType(getContext()))) {
            // Normal area, major area
            area = getConcatenatedAreaName(normal, major);
        }
        else {
            // Major area, normal area
            area = getConcatenatedAreaName(major, normal);
        }
        return area;
    }

    private String getConcatenatedAreaName(String first, String second) {
        String area = null;
        // An empty or null part is left out together with the separator: "Town" and "County" give
        // "Town, County", while "" and "County" give "County". If both parts are null or empty,
        // the second is returned as it is, which may be null.
        if (first == null || first.isEmpty()) {
            area = second;
        }
        else if (second == null || second.isEmpty()) {
            area = first;
        }
        else {
            area = first + ", " + second;
        }
        return area;
    }
}
