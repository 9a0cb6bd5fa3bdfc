package com.draratro.csx.sagent.recipe.common.weather.accuweather;

import java.util.List;

/**
 * Filled only by deserialization in AccuWeatherService, and there are no setters. Field names are
 * capitalised to match the response keys. A key missing from the response leaves its field null.
 */
public class AccuWeatherDailyForecastsInfo
{
    private List<DailyForecastsInfo> DailyForecasts;

    public List<DailyForecastsInfo> getDailyForecasts() {
        return DailyForecasts;
    }

    /**
     * The forecast of one day. Date is text such as "2015-01-20T07:00:00+0900".
     */
    public static class DailyForecastsInfo
    {
        private String          Date;
        private DayInfo         Day;
        private TemperatureInfo Temperature;

        public String getDate() {
            return Date;
        }
        public DayInfo getDay() {
            return Day;
        }
        public TemperatureInfo getTemperature() {
            return Temperature;
        }
    }

    /**
     * Daytime weather; Icon is the AccuWeather icon number.
     */
    public static class DayInfo
    {
        private Integer Icon;

        public Integer getIcon() {
            return Icon;
        }
    }

    /**
     * Highest and lowest temperature of the day.
     */
    public static class TemperatureInfo
    {
        private TemperatureValueInfo Maximum;
        private TemperatureValueInfo Minimum;

        public TemperatureValueInfo getMaximum() {
            return Maximum;
        }
        public TemperatureValueInfo getMinimum() {
            return Minimum;
        }
    }

    /**
     * One temperature; UnitType is an AccuWeatherUnitType id.
     */
    public static class TemperatureValueInfo
    {
        private Double  Value;
        private Integer UnitType;

        public Double getValue() {
            return Value;
        }
        public Integer getUnitType() {
            return UnitType;
        }
    }
}
