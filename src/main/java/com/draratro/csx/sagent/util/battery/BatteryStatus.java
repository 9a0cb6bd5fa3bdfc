package com.draratro.csx.sagent.util.battery;

/**
 * Battery level, scale, charging state and power source of a device.
 */
public class BatteryStatus {

    /** Whether the battery is charging. */
    public enum Charging {
        CHARGING,
        NOT_CHARGING
    }

    /** The power source plugged in. */
    public enum Plugged {
        NONE
    }

    private final int mLevel;

    private final int mScale;

    private final Charging mCharging;

    private final Plugged mPlugged;

    public BatteryStatus(int level, int scale, Charging charging, Plugged plugged) {
        this.mLevel = level;
        this.mScale = scale;
        this.mCharging = charging;
        this.mPlugged = plugged;
    }
}
