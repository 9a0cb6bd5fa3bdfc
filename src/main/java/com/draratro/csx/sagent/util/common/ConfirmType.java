package com.draratro.csx.sagent.util.common;

/**
 * Confirmation style of the agent; stored as an int in the debug preferences.
 */
public enum ConfirmType {
    NORMAL(0),
    SIMPLE(1);

    private final int mValue;

    private ConfirmType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * @return the type with this value, NORMAL for an unknown value
     */
    public static ConfirmType fromInt(int value) {
        for (final ConfirmType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return NORMAL;
    }
}
