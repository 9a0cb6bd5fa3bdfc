/*
 * Turns Calendar values into display strings for the language code read from SettingUtil, with
 * separate branches per code for day numbers, month names and times, and formats a count of
 * seconds as hours, minutes and seconds. Several methods rebuild a Locale from the code's first
 * two and fourth-to-fifth characters, so the code must look like "ja_JP"; a shorter one throws
 * StringIndexOutOfBoundsException.
 */
package com.draratro.csx.sagent.blackox.client.history;

import android.content.Context;

import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * Formats calendar fields for the language stored in SettingUtil.
 */
public final class DateFormatUtil {

    public static String formatDayOfMonth(Context c, Calendar cal) {
        String localeCode = SettingUtil.getLanguageType(c);
        // Only the English branch uses this locale; "en_GB" becomes language en, country GB.
        Locale curLocale = new Locale(localeCode.substring(0, 2), localeCode.substring(3, 5), "");
        // The 5th of a month gives "5日" for ja_JP, "05" for English, "5." for de_DE and "5"
        // otherwise; French writes only the 1st as "1er".
        if ("ja_JP".equals(localeCode)) {
            return String.valueOf(cal.get(Calendar.DATE)) + "日";
        } else if ("en_US".equals(localeCode) || "en_GB".equals(localeCode)) {
            return String.format(curLocale, "%02d", cal.get(Calendar.DATE));
        } else if ("fr_FR".equals(localeCode)) {
            return cal.get(Calendar.DATE) == 1 ? "1er" : String.valueOf(cal.get(Calendar.DATE));
        } else if ("de_DE".equals(localeCode)) {
            return String.valueOf(cal.get(Calendar.DATE)) + ".";
        } else {
            return String.valueOf(cal.get(Calendar.DATE));
        }
    }

    public static String formatWithPattern(Context c, Calendar cal, String pattern) {
        String localeCode = SettingUtil.getLanguageType(c);
        Locale curLocale = new Locale(localeCode.substring(0, 2), localeCode.substring(3, 5), "");
        Date date = cal.getTime();
        SimpleDateFormat dayFormat = new SimpleDateFormat(pattern, curLocale);
        return dayFormat.format(date);
    }

    public static String formatAbbreviatedMonth(Context c, Calendar cal) {
        // The array is indexed by the zero-based Calendar.MONTH, so it needs twelve entries with
        // January at index 0, and each entry is then passed through LocalizedText.
        String[] dateMonths = c.getResources().getStringArray(R.array.date_array_abbreviated_month_name);
        return LocalizedText.localize(c, dateMonths[cal.get(Calendar.MONTH)]);
    }

    public static String formatMonthName(Context c, Calendar cal) {
        String localeCode = SettingUtil.getLanguageType(c);
        // Russian takes the "MMM" name from SimpleDateFormat in its own locale instead of the
        // resource array.
        if ("ru_RU".equals(localeCode)) {
            return formatWithPattern(c, cal, "MMM");
        } else {
            return formatAbbreviatedMonth(c, cal);
        }
    }

    public static String formatAmPm(Context c, Calendar cal) {
        String localeCode = SettingUtil.getLanguageType(c);
        Locale curLocale = new Locale(localeCode.substring(0, 2), localeCode.substring(3, 5), "");
        SimpleDateFormat dateFormat = new SimpleDateFormat("a", curLocale);
        return dateFormat.format(cal.getTime());
    }

    public static String formatTime(Context c, Calendar cal) {
        Date date = cal.getTime();
        // The pattern comes from a localized resource but is applied with the device default
        // locale, not the stored language.
        SimpleDateFormat timeFormat = new SimpleDateFormat(LocalizedText.getLocalizedString(c, R.string.main_setting_date_format_time), Locale.getDefault());

        String localeCode = SettingUtil.getLanguageType(c);
        // German midnight, 0 hours and 0 minutes, is shown as "24:00" instead of the pattern's
        // output.
        if ("de_DE".equals(localeCode) && (cal.get(Calendar.HOUR_OF_DAY) == 0 && cal.get(Calendar.MINUTE) == 0)) {
            return "24:00";
        } else {
            return timeFormat.format(date);
        }
    }

    public static String formatDuration(long duration) {
        // Treats the input as seconds: 3725 gives 1 hour, 2 minutes and 5 seconds, printed as "01
        // 02 05".
        long hour = duration / 3600;
        long mins = (duration % 3600) / 60;
        long sec = duration % 60;
        return String.format(Locale.ENGLISH, "%1$02d %2$02d %3$02d", hour, mins, sec);
    }

    public static String formatClock(Context c, Calendar cal) {
        // Computed before the language check, so the German midnight rule still applies; ja_JP
        // instead uses 24-hour "HH:mm" with the default locale.
        String defaultFormat = formatTime(c, cal);
        String localeCode = SettingUtil.getLanguageType(c);
        if ("ja_JP".equals(localeCode)) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return timeFormat.format(cal.getTime());
        }
        return defaultFormat;
    }
}
