/*
 * Enumerates background music choices, each with a numeric id and a name; fromId turns a stored id
 * back into a constant.
 */
package com.draratro.csx.sagent.blackox.client.ui.sound;

/**
 * BGM type.
 *
 */
public enum BgmType {
    BGM_TYPE_NONE(-1, "bgm_none"),
    BGM_TYPE_1(1, "bgm_1"),
    BGM_TYPE_2(2, "bgm_2"),
    BGM_ALARMEVENT_DEFAULT(3, "alarmevent_default"),
    BGM_WEATHER_SUNNY(4, "weather_sunny"),
    BGM_WEATHER_RAIN(5, "weather_rain"),
    BGM_WEATHER_CLOUDY(6, "weather_cloudy"),
    BGM_WEATHER_SNOW(7, "weather_snow");

    private int mId;
    private String mName;

    BgmType(final int id, final String name) {
        this.mId = id;
        this.mName = name;
    }

    public final int getId() {
        return this.mId;
    }

    /**
     * Scans the constants in order; an id that matches none, such as 0, returns
     * BGM_ALARMEVENT_DEFAULT rather than null, while -1 returns BGM_TYPE_NONE.
     */
    public static BgmType fromId(final int id) {
        for (final BgmType v : BgmType.values()) {
            if (v.mId == id) {
                return v;
            }
        }
        // Alarmのデフォルトを返す
        return BGM_ALARMEVENT_DEFAULT;
    }
}
