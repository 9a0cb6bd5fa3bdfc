package com.draratro.csx.sagent.common.util.common;

import android.text.TextUtils;

/**
 * String tests.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * @return true when the string holds a character other than white space
     */
    public static boolean hasText(String str) {
        return str != null && !str.trim().isEmpty();
    }

    /**
     * @return true for "true" in any case, false for anything else including null
     */
    public static boolean toBoolean(String str) {
        return Boolean.parseBoolean(str);
    }
}
