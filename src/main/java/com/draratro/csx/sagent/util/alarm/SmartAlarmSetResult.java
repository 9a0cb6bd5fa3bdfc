package com.draratro.csx.sagent.util.alarm;

/**
 * Result of setting a smart alarm on the accessory. The code is the accessory's reply; 0 means
 * no reply yet.
 */
public enum SmartAlarmSetResult {
    SUCCESS(1),
    FAILED_FULL(2);

    private final int mCode;

    private SmartAlarmSetResult(int code) {
        this.mCode = code;
    }

    /**
     * @return the result for the accessory's reply code; any other code, including no reply,
     *         is FAILED_FULL. Never null.
     */
    public static SmartAlarmSetResult fromCode(int code) {
        for (final SmartAlarmSetResult result : values()) {
            if (result.mCode == code) {
                return result;
            }
        }
        return FAILED_FULL;
    }
}
