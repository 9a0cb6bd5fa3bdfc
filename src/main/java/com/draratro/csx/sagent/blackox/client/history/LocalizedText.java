/*
 * Picks one language variant out of a '|'-separated string and builds help links. A variant's
 * position comes from the order of the languageValues resource array, cached on first use. The
 * help link takes the two-letter prefix of the first supported locale matching the system locale.
 */
package com.draratro.csx.sagent.blackox.client.history;

import android.content.Context;

import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.draratro.agent.voicecontrol2.R;

public final class LocalizedText {
    private static Map<String, Integer> languageIndexes;
    private static Map<String, String> languageByPrefix;

    public static String selectVariant(Context context, String localeId, String text) {
        // The limit of -1 keeps trailing empty parts, so 'A|B|' has three variants and the last
        // one is empty.
        String[] list = text.split("\\|", -1);
        // Text without '|' is returned unchanged.
        if (list.length > 1) {
            Map<String, Integer> localeIndexes = getLanguageIndexMap(context);
            Integer index = localeIndexes.get(localeId);
            final int defaultIndex = 2; // used when the locale is not in the list
            // For example, 'A|B|C' with the locale at array position 1 gives 'B', and an unlisted
            // locale gives 'C'. Fewer parts than the index throws ArrayIndexOutOfBoundsException.
            text = list[(index != null) ? index : defaultIndex];
        }

        return text;
    }

    public static String localize(Context context, String text) {
        return selectVariant(context, SettingUtil.getLanguageType(context), text);
    }

    public static String helpLink(Context context, String text) {
        if (Strings.isNullOrEmpty(text)) {
            text = context.getString(R.string.main_setting_item_help);
        }
        return String.format("<a href=\"%s\">%s</a>", getHelpUrl(context), text);
    }

    public static String getLocalizedString(Context context, int resourceId) {
        String variants = context.getResources().getString(resourceId);
        String result = localize(context, variants);
        return result;
    }

    /**
     * Built once from the first context passed and then cached; synchronized so concurrent first
     * calls build it only once. A duplicate value keeps its last position.
     */
    private static synchronized Map<String, Integer> getLanguageIndexMap(Context context) {
        if (languageIndexes == null) {
            languageIndexes = new HashMap<>();
            String[] languageValues = context.getResources().getStringArray(R.array.languageValues);
            int index = 0;
            for (String value : languageValues) {
                languageIndexes.put(value, Integer.valueOf(index++));
            }
        }

        return languageIndexes;
    }

    public static synchronized Map<String, String> getLanguageByPrefixMap(Context context) {
        if (languageByPrefix == null) {
            languageByPrefix = new HashMap<>();
            String[] languageValues = context.getResources().getStringArray(R.array.languageValues);
            for (String value : languageValues) {
                // Keys are the first two characters, so a later value with the same prefix
                // replaces an earlier one.
                languageByPrefix.put(value.substring(0, 2), value);
            }
        }

        return languageByPrefix;
    }

    /**
     * This returns the required supported locale ID, e.g. "en_US".
     * Returns "en_US" when there is no matching system locale.
     */
    public static String getSupportedLocale(Context context) {
        String defaultLocale = Locale.US.toString();  // "en_US"

        Locale locale = Locale.getDefault();
        String currentLocale = locale.toString(); // e.g. "en_US", "fr_FR", etc.
        final String[] languageValues = context.getResources().getStringArray(R.array.languageValues);
        for (String value: languageValues) {
            // The first matching entry wins, so a system locale of 'fr_CA' picks the first value
            // starting with 'fr', whatever its region.
            if (value.startsWith(currentLocale.substring(0, 2))) {
                defaultLocale = value;
                break;
            }
        }
        return defaultLocale;
    }

    public static String getHelpUrl(Context context) {
        String language = getSupportedLocale(context).substring(0, 2);
        return String.format("http://assistant-help.example/%s/help/faq_19.html", language);
    }
}
