/*
 * Holds a lookup table from BgmType ordinals to small case numbers, used when switching over
 * background music types.
 */
package com.draratro.csx.sagent.blackox.client.ui.sound;

/**
 * This class is map class for switch statement of {@code BgmType}
 * 
 */
public final class BgmTypeSwitchMap {
    /**
     * Sized to the number of BgmType constants (eight) and indexed by ordinal; BGM_TYPE_NONE is
     * never assigned and keeps 0, and the rest get 1 through 7 in declaration order.
     */
    public static final int[] $SwitchMap$com$sony$csx$sagent$blackox$client$ui$sound$SoundManager$BgmType = new int[BgmType.values().length];

    static {
        // Each entry sits in its own try block, so a NoSuchFieldError for one constant leaves only
        // that slot at 0 and the remaining entries are still filled.
        try {
            $SwitchMap$com$sony$csx$sagent$blackox$client$ui$sound$SoundManager$BgmType[BgmType.BGM_TYPE_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sony$csx$sagent$blackox$client$ui$sound$SoundManager$BgmType[BgmType.BGM_TYPE_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sony$csx$sagent$blackox$client$ui$sound$SoundManager$BgmType[BgmType.BGM_ALARMEVENT_DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sony$csx$sagent$blackox$client$ui$sound$SoundManager$BgmType[BgmType.BGM_WEATHER_SUNNY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sony$csx$sagent$blackox$client$ui$sound$SoundManager$BgmType[BgmType.BGM_WEATHER_RAIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sony$csx$sagent$blackox$client$ui$sound$SoundManager$BgmType[BgmType.BGM_WEATHER_CLOUDY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sony$csx$sagent$blackox$client$ui$sound$SoundManager$BgmType[BgmType.BGM_WEATHER_SNOW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
