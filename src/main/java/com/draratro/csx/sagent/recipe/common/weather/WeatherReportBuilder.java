/*
 * Builds a WeatherReportItem for one location by fetching its location details and daily forecasts
 * from AccuWeatherService and copying them into LocationItem and ForecastItem objects.
 * getWeatherReport returns null when either fetch gives null, when hasCompleteLocation or
 * hasCompleteForecast finds a required field missing, or when no forecast day has a parsable date.
 * Each forecast date is parsed into a Calendar set to the location's own time zone. Temperatures
 * are turned into integers by roundTemperature.
 */
package com.draratro.csx.sagent.recipe.common.weather;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.common.util.common.StringUtil;
import com.draratro.csx.sagent.recipe.common.api.weather.ForecastItem;
import com.draratro.csx.sagent.recipe.common.api.weather.LocationItem;
import com.draratro.csx.sagent.recipe.common.api.weather.WeatherReportItem;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.AccuWeatherDailyForecastsInfo;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.AccuWeatherIconType;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.AccuWeatherLocationInfo;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.AccuWeatherLocationType;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.AccuWeatherService;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.AccuWeatherUnitType;
import com.draratro.csx.sagent.util.ServerConfig;
import com.draratro.csx.sagent.util.network.NetworkHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WeatherReportBuilder {
    /** Logger */
    private final Logger mLogger = LoggerFactory.getLogger(WeatherReportBuilder.class);

    /**
     * Created once in the constructor from the network helper, server config and locale; both
     * fetches in getWeatherReport go through it.
     */
    private final AccuWeatherService accuWeatherService;

    public WeatherReportBuilder(final NetworkHelper connector, final ServerConfig setting, final Locale locale) {
        this.accuWeatherService = new AccuWeatherService(connector, setting, locale);
    }

    /**
     * Converts a temperature to an integer, moving it away from zero when its fraction is 0.59 or more.
     */
    private static Integer roundTemperature(final Double temperature) {
        // Adding 0.41 and then casting truncates toward zero, so a fraction of about 0.59 or more
        // moves up in magnitude. For example, 2.6 becomes 3.01 and then 3, 2.5 becomes 2.91 and
        // then 2, and -2.6 becomes -3.01 and then -3. The Double is unboxed here, so callers pass
        // only values already checked to be non-null.
        if (temperature < 0) {
            // For Negative value
            return (int) (temperature - 0.41);
        } else {
            return (int) (temperature + 0.41);
        }
    }

    private Calendar parseForecastTime(final Calendar defaultTimeZoneCalendar, final String date) {

        // A new formatter is built on every call. The pattern needs the date, a literal T, the
        // time and then a Z zone field.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);

        // Cloning leaves the caller's calendar untouched and carries over its time zone, so the
        // parsed instant is expressed in the location's zone.
        Calendar calendar = (Calendar) defaultTimeZoneCalendar.clone();

        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            // A date string that does not match the pattern gives null, which getWeatherReport
            // treats as a day to skip.
            calendar = null;
        }

        return calendar;
    }

    private static boolean hasCompleteForecast(final AccuWeatherDailyForecastsInfo forecast) {
        try {

            // A null forecast list or any null nested object along these chains throws
            // NullPointerException, which is caught below and reported as incomplete. An empty
            // list passes the check and returns true.
            for (AccuWeatherDailyForecastsInfo.DailyForecastsInfo dailyForecastsInfo : forecast.getDailyForecasts()) {
                if (StringUtil.isEmpty(dailyForecastsInfo.getDate())) {
                    return false;
                }

                if (dailyForecastsInfo.getDay().getIcon() == null) {
                    return false;
                }

                if (dailyForecastsInfo.getTemperature().getMaximum().getUnitType() == null) {
                    return false;
                }
                if (dailyForecastsInfo.getTemperature().getMaximum().getValue() == null) {
                    return false;
                }

                if (dailyForecastsInfo.getTemperature().getMinimum().getUnitType() == null) {
                    return false;
                }
                if (dailyForecastsInfo.getTemperature().getMinimum().getValue() == null) {
                    return false;
                }
            }

            return true;
        } catch (NullPointerException e) {
            return false;
        }
    }

    private static boolean hasCompleteLocation(final AccuWeatherLocationInfo location) {
        try {
            // A null location is checked directly. A null time zone, country or administrative
            // area is caught as a NullPointerException instead. The location type is not checked
            // here.
            if (location == null) {
                return false;
            } else if (StringUtil.isEmpty(location.getKey())) {
                return false;
            } else if (StringUtil.isEmpty(location.getLocalizedName())) {
                return false;
            } else if (StringUtil.isEmpty(location.getTimeZone().getName())) {
                return false;
            } else if (StringUtil.isEmpty(location.getCountry().getLocalizedName())) {
                return false;
            } else if (StringUtil.isEmpty(location.getAdministrativeArea().getLocalizedName())) {
                return false;
            } else if (location.getGeoPosition() == null) {
                return false;
            }

            return true;
        } catch (NullPointerException e) {
            return false;
        }
    }

    public final WeatherReportItem getWeatherReport(final String locationKey,
            final String unitType) {

        // Both arguments go through Preconditions.checkNotNull before any service call is made.
        Preconditions.checkNotNull(locationKey);
        // unitType must also match an AccuWeatherUnitType constant name exactly, or valueOf in the
        // forecast fetch below throws IllegalArgumentException.
        Preconditions.checkNotNull(unitType);

        // location
        final AccuWeatherLocationInfo location =
                this.accuWeatherService.getAccuWeatherLocationInfo(locationKey);
        if (location == null) {
            return null;
        }

        // forecast
        final AccuWeatherDailyForecastsInfo forecast =
                this.accuWeatherService.getAccuWeatherDailyForecastInfo(locationKey, AccuWeatherUnitType.valueOf(unitType));
        if (forecast == null) {
            return null;
        }

        WeatherReportItem weatherReport = null;

        // When either completeness check fails, weatherReport stays null and nothing is built from
        // the partial data.
        if (hasCompleteLocation(location) && hasCompleteForecast(forecast)) {

            // Update Location
            final LocationItem cityName = new LocationItem();
            cityName.setKey(location.getKey());
            cityName.setCountryName(location.getCountry().getLocalizedName());
            cityName.setStateName(location.getAdministrativeArea().getLocalizedName());
            final AccuWeatherLocationType locationType = AccuWeatherLocationType.getEnum(location.getType());
            // The place name is filled in only for CITY or POI locations. For other types it stays
            // unset, while country, state, position and time zone are still copied.
            if (locationType == AccuWeatherLocationType.CITY || locationType == AccuWeatherLocationType.POI) {
                cityName.setPlaceName(location.getLocalizedName());
            } else {
                // Location type other than CITY or POI: no place name is set
                location.getLocalizedName();
            }
            cityName.setLatitude(location.getGeoPosition().getLatitude());
            cityName.setLongitude(location.getGeoPosition().getLongitude());
            cityName.setTimeZoneName(location.getTimeZone().getName());

            // Update Forecast
            String timeZoneName = cityName.getTimeZoneName();
            final List<ForecastItem> forecasts = new ArrayList<ForecastItem>();

            // Calendar in the location's time zone
            final Calendar defaultTimeZoneCalendar = Calendar.getInstance();

            // TimeZone.getTimeZone falls back to GMT for an unknown id, so a bad zone name shifts
            // the forecast calendars instead of failing.
            defaultTimeZoneCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneName));
            for (AccuWeatherDailyForecastsInfo.DailyForecastsInfo dailyForecastsInfo : forecast.getDailyForecasts()) {

                // Recalculate Time
                final Calendar forecastCalendar = parseForecastTime(defaultTimeZoneCalendar, dailyForecastsInfo.getDate());
                // A day whose date fails to parse is left out of the report, not added with a
                // missing date.
                if (forecastCalendar == null) {
                    // Failed To Parse TimeStamp Info.
                    dailyForecastsInfo.getDate();

                    continue;
                }

                final ForecastItem forecastEntry = new ForecastItem();
                forecastEntry.setCalendar(forecastCalendar);
                // Both values are non-null here because hasCompleteForecast already rejected any
                // day with a missing maximum or minimum.
                forecastEntry.setMaxTemp(roundTemperature(dailyForecastsInfo.getTemperature().getMaximum().getValue()));
                forecastEntry.setMinTemp(roundTemperature(dailyForecastsInfo.getTemperature().getMinimum().getValue()));

                final AccuWeatherIconType weatherType = AccuWeatherIconType.getEnum(dailyForecastsInfo.getDay().getIcon());
                forecastEntry.setForecastType(weatherType.getForecastType());
                forecastEntry.setForecastIconType(weatherType.getForecastIconType());
                forecasts.add(forecastEntry);
            }

            // An empty list, for example when every date failed to parse or the service returned
            // no days, becomes null, and then no report is built.
            final List<ForecastItem> returnForecasts = ((forecasts.size() == 0) ? null : forecasts);
            if (returnForecasts == null) {

                // No usable forecast
                location.getKey();
            } else {
                weatherReport = new WeatherReportItem(cityName, returnForecasts);
            }
        } else {

            // Incomplete location or forecast data
            location.getKey();
        }

        // Could not create WeatherReport.
        if (weatherReport == null) {
        }

        // Null here means there was no usable location or forecast data; callers never receive a
        // partial report.
        return weatherReport;

    }

}
