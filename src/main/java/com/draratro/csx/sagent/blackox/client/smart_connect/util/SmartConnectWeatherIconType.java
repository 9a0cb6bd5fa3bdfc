/*
 * Maps weather forecast codes to drawable resource ids for the weather icon. Each constant ties a
 * numeric id and a WeatherForecastType to one drawable, and several forecasts share a drawable, so
 * the table only resolves from forecast to icon. Three getEnum overloads resolve a constant from
 * an id, from a WeatherForecastType, or from a ForecastType. The ForecastType overload matches the
 * name against WeatherForecastType names and then delegates to the WeatherForecastType overload.
 * Every lookup falls back to NONE when nothing matches.
 */
package com.draratro.csx.sagent.blackox.client.smart_connect.util;

import com.draratro.csx.sagent.recipe.common.api.weather.ForecastType;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;

import jp.co.draratro.agent.voicecontrol2.R;

public enum SmartConnectWeatherIconType {
    /**
     * NONE is the fallback of every getEnum overload, so an unknown id or forecast shows the
     * no-connection drawable. It is also the genuine match for id 0 and for WEATHER_NONE.
     */
    NONE(
            0,
            WeatherForecastType.WEATHER_NONE,
            R.drawable.croft_weather_no_connection
    ),

    /**
     * Ids 1 to 8 run in sequence. Ids 9, 10, 27 and 28 have no constant, so getEnum(9) returns
     * NONE rather than a neighbouring forecast.
     */
    DAY_SUNNY (
            1,
            WeatherForecastType.WEATHER_DAY_SUNNY,
            R.drawable.croft_weather_sunny
    ),

    DAY_MOSTLY_SUNNY (
            2,
            WeatherForecastType.WEATHER_DAY_MOSTLY_SUNNY,
            R.drawable.croft_weather_sunny_mostly_sunny
    ),

    DAY_PARTLY_SUNNY (
            3,
            WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY,
            R.drawable.croft_weather_sun_cloud
    ),

    /**
     * Shares croft_weather_sun_cloud with DAY_PARTLY_SUNNY, so the drawable alone cannot identify
     * the forecast.
     */
    DAY_INTERMITTENT_CLOUDS (
            4,
            WeatherForecastType.WEATHER_DAY_INTERMITTENT_CLOUDS,
            R.drawable.croft_weather_sun_cloud
    ),

    DAY_HAZY_SUNSHINE (
            5,
            WeatherForecastType.WEATHER_DAY_HAZY_SUNSHINE,
            R.drawable.croft_weather_fog_sun
    ),

    DAY_MOSTLY_CLOUDY (
            6,
            WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY,
            R.drawable.croft_weather_sun_cloud_mostly_cloudy
    ),

    DAY_CLOUDY (
            7,
            WeatherForecastType.WEATHER_DAY_CLOUDY,
            R.drawable.croft_weather_cloud
    ),

    DAY_DREARY_OVERCAST (
            8,
            WeatherForecastType.WEATHER_DAY_DREARY_OVERCAST,
            R.drawable.croft_weather_cloud
    ),

    DAY_FOG (
            11,
            WeatherForecastType.WEATHER_DAY_FOG,
            R.drawable.croft_weather_fog_cloud
    ),

    DAY_SHOWERS (
            12,
            WeatherForecastType.WEATHER_DAY_SHOWERS,
            R.drawable.croft_weather_cloud_showers
    ),

    DAY_MOSTLY_CLOUDY_WITH_SHOWERS (
            13,
            WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SHOWERS,
            R.drawable.croft_weather_cloud_rain
    ),

    DAY_PARTLY_SUNNY_WITH_SHOWERS (
            14,
            WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_SHOWERS,
            R.drawable.croft_weather_sun_cloud_showers
    ),

    /**
     * Ids 15, 16, 17, 41 and 42 all map to croft_weather_cloud_thunder, so every thunderstorm
     * forecast, day or night, shows one icon.
     */
    DAY_THUNDER_STORMS (
            15,
            WeatherForecastType.WEATHER_DAY_THUNDER_STORMS,
            R.drawable.croft_weather_cloud_thunder
    ),

    DAY_MOSTLY_CLOUDY_WITH_THUNDER_STORMS (
            16,
            WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_THUNDER_STORMS,
            R.drawable.croft_weather_cloud_thunder
    ),

    DAY_PARTLY_SUNNY_WITH_THUNDER_STORMS (
            17,
            WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_THUNDER_STORMS,
            R.drawable.croft_weather_cloud_thunder
    ),

    DAY_RAIN (
            18,
            WeatherForecastType.WEATHER_DAY_RAIN,
            R.drawable.croft_weather_cloud_rain
    ),

    DAY_FLURRIES (
            19,
            WeatherForecastType.WEATHER_DAY_FLURRIES,
            R.drawable.croft_weather_cloud_snowy
    ),

    DAY_MOSTLY_CLOUDY_WITH_FLURRIES (
            20,
            WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_FLURRIES,
            R.drawable.croft_weather_cloud_snowy
    ),

    DAY_PARTLY_SUNNY_WITH_FLURRIES (
            21,
            WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_FLURRIES,
            R.drawable.croft_weather_cloud_snowy
    ),

    DAY_SNOW (
            22,
            WeatherForecastType.WEATHER_DAY_SNOW,
            R.drawable.croft_weather_cloud_snowy
    ),

    DAY_MOSTLY_CLOUDY_WITH_SNOW (
            23,
            WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SNOW,
            R.drawable.croft_weather_cloud_snowy
    ),

    DAY_ICE (
            24,
            WeatherForecastType.WEATHER_DAY_ICE,
            R.drawable.croft_weather_below_zero
    ),

    DAY_SLEET (
            25,
            WeatherForecastType.WEATHER_DAY_SLEET,
            R.drawable.croft_weather_sleet
    ),

    DAY_FREEZING_RAIN (
            26,
            WeatherForecastType.WEATHER_DAY_FREEZING_RAIN,
            R.drawable.croft_weather_sleet
    ),

    DAY_RAIN_AND_SNOW (
            29,
            WeatherForecastType.WEATHER_DAY_RAIN_AND_SNOW,
            R.drawable.croft_weather_sleet
    ),

    /**
     * Hot weather reuses the sunny drawable, and cold shares below_zero with DAY_ICE, so these
     * icons do not distinguish temperature from sky condition.
     */
    DAY_HOT (
            30,
            WeatherForecastType.WEATHER_DAY_HOT,
            R.drawable.croft_weather_sunny
    ),

    DAY_COLD (
            31,
            WeatherForecastType.WEATHER_DAY_COLD,
            R.drawable.croft_weather_below_zero
    ),

    DAY_WINDY (
            32,
            WeatherForecastType.WEATHER_DAY_WINDY,
            R.drawable.croft_weather_windy
    ),

    /**
     * Night forecasts start at id 33. They use moon drawables for ids 33 to 37 and 39, a separate
     * mostly_cloudy drawable for 38, and cloud drawables shared with day constants for ids 40 to
     * 44.
     */
    NIGHT_CLEAR (
            33,
            WeatherForecastType.WEATHER_NIGHT_CLEAR,
            R.drawable.croft_weather_full_moon
    ),

    NIGHT_MOSTLY_CLEAR (
            34,
            WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLEAR,
            R.drawable.croft_weather_moon_cloud
    ),

    NIGHT_PARTLY_CLOUDY (
            35,
            WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY,
            R.drawable.croft_weather_moon_cloud
    ),

    NIGHT_INTERMITTENT_CLOUDS (
            36,
            WeatherForecastType.WEATHER_NIGHT_INTERMITTENT_CLOUDS,
            R.drawable.croft_weather_moon_cloud
    ),

    NIGHT_HAZY_MOONLIGHT (
            37,
            WeatherForecastType.WEATHER_NIGHT_HAZY_MOONLIGHT,
            R.drawable.croft_weather_fog_moon
    ),

    NIGHT_MOSTLY_CLOUDY (
            38,
            WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY,
            R.drawable.croft_weather_mostly_cloudy
    ),

    NIGHT_PARTLY_CLOUDY_WITH_SHOWERS (
            39,
            WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_SHOWERS,
            R.drawable.croft_weather_moon_cloud_mostly_cloudy_showers
    ),

    /**
     * Same drawable as DAY_SHOWERS, id 12, so day and night showers look identical.
     */
    NIGHT_MOSTLY_CLOUDY_WITH_SHOWERS (
            40,
            WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SHOWERS,
            R.drawable.croft_weather_cloud_showers
    ),

    NIGHT_PARTLY_CLOUDY_WITH_THUNDER_STORMS (
            41,
            WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_THUNDER_STORMS,
            R.drawable.croft_weather_cloud_thunder
    ),

    NIGHT_MOSTLY_CLOUDY_WITH_THUNDER_STORMS (
            42,
            WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_THUNDER_STORMS,
            R.drawable.croft_weather_cloud_thunder
    ),

    NIGHT_MOSTLY_CLOUDY_WITH_FLURRIES (
            43,
            WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_FLURRIES,
            R.drawable.croft_weather_cloud_snowy
    ),

    NIGHT_MOSTLY_CLOUDY_WITH_SNOW (
            44,
            WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SNOW,
            R.drawable.croft_weather_cloud_snowy
    );

    /**
     * Weather Forecast Type
     */
    private final WeatherForecastType mForecastType;
    /**
     * ID
     */
    private final int mId;
    /**
     * Croft Weather icon type
     */
    private final int mCroftIconType;

    /**
     * コンストラクタ
     *
     * @param id       ID
     * @param forecastType Weather Forecast Type
     * @param croftWeatherIconType　Croft Weather icon type
     */
    private SmartConnectWeatherIconType(final int id, final WeatherForecastType forecastType, final int croftWeatherIconType) {
        // The icon value is a drawable resource id and is passed to resource APIs as it is.
        mId = id;
        mForecastType = forecastType;
        mCroftIconType = croftWeatherIconType;
    }

    /**
     * IDに対応したEnumを取得する
     *
     * @param id ID
     * @return 対応したEnum
     */
    public static SmartConnectWeatherIconType getEnum(final int id) {

        // Ids are unique among the constants, so the first match is the only one. Example:
        // getEnum(18) returns DAY_RAIN, while getEnum(27) leaves NONE in place.
        SmartConnectWeatherIconType typeTemp = SmartConnectWeatherIconType.NONE;
        // IDが一致するEnumを探す（見つからなければ NONE）
        for (final SmartConnectWeatherIconType type : SmartConnectWeatherIconType.values()) {
            if (type.getId() == id) {
                typeTemp = type;
                break;
            }
        }

        return typeTemp;
    }

    /**
     * Weather forecast Type から対応する Icon typeを取得する
     *
     * @param forecastType Weather forecast type
     * @return 対応するIcon type
     */
    public static SmartConnectWeatherIconType getEnum(final ForecastType forecastType) {

        // forecastType is dereferenced in the loop, so it must be non-null. ForecastType and
        // WeatherForecastType are linked only by equal constant names, so a ForecastType with no
        // same-named WeatherForecastType yields NONE.
        SmartConnectWeatherIconType typeTemp = SmartConnectWeatherIconType.NONE;
        // 名前が一致する WeatherForecastType を経由して該当のEnumを取得する
        for (final WeatherForecastType type : WeatherForecastType.values()) {
            if (type.name().equals(forecastType.name())) {
                // Delegates to the WeatherForecastType overload, so a name match whose
                // WeatherForecastType had no icon constant would still end in NONE. Example: a
                // ForecastType named WEATHER_DAY_RAIN resolves through
                // WeatherForecastType.WEATHER_DAY_RAIN to DAY_RAIN, id 18.
                typeTemp = getEnum(type);
                break;
            }
        }

        return typeTemp;
    }

    /**
     * Weather forecast Type から対応する Icon typeを取得する
     *
     * @param type Weather forecast type
     * @return 対応するIcon type
     */
    public static SmartConnectWeatherIconType getEnum(final WeatherForecastType type) {
        // Enum constants are compared by identity. Every constant holds a non-null forecast type,
        // so a null argument matches none and yields NONE.
        SmartConnectWeatherIconType typeTemp = SmartConnectWeatherIconType.NONE;

        // WeatherForecastTypeが一致するEnumを探す（見つからなければ NONE）
        for (final SmartConnectWeatherIconType iconType : SmartConnectWeatherIconType.values()) {
            if (iconType.getWeatherForecastType() == type) {
                typeTemp = iconType;
                break;
            }
        }

        return typeTemp;
    }

    /**
     * @return Weather Forecast Type
     */
    public final WeatherForecastType getWeatherForecastType() {
        // getEnum(WeatherForecastType) searches on this value. Each WeatherForecastType appears on
        // at most one constant, so that lookup is unambiguous.
        return mForecastType;
    }

    /**
     * @return ID
     */
    public final int getId() {
        return mId;
    }

    /**
     * @return Croft Weather icon type
     */
    public final int getCroftWeatherIconType() {
        // Returns an R.drawable resource id. For example, croft_weather_cloud_rain is returned for
        // both DAY_RAIN, id 18, and DAY_MOSTLY_CLOUDY_WITH_SHOWERS, id 13.
        return mCroftIconType;
    }
}
