package com.draratro.csx.sagent.util.common;

/**
 * Temperature unit chosen by the user; stored as an int in the user preferences.
 */
public enum TemperatureUnit {
    CELSIUS(0),
    FAHRENHEIT(1);

    private final int mValue;

    private TemperatureUnit(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * @return the unit with this value, CELSIUS for an unknown value
     */
    public static TemperatureUnit fromInt(int value) {
        for (final TemperatureUnit unit : values()) {
            if (unit.mValue == value) {
                return unit;
            }
        }
        return CELSIUS;
    }
}
