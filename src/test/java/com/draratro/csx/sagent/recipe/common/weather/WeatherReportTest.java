/*
 * Starts an AccuWeatherServer and points the app's AccuWeather host and protocol preferences at
 * it, then builds reports with WeatherReportBuilder. It checks the place, time zone, five daily
 * forecasts and temperatures of a known location, and the query a Fahrenheit report sends. Unknown
 * and incomplete locations, no network, and a stopped server each give a null report.
 */
package com.draratro.csx.sagent.recipe.common.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import accuweather.server.AccuWeatherServer;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;
import com.draratro.csx.sagent.recipe.common.api.weather.ForecastItem;
import com.draratro.csx.sagent.recipe.common.api.weather.ForecastType;
import com.draratro.csx.sagent.recipe.common.api.weather.WeatherReportItem;
import com.draratro.csx.sagent.util.ServerConfigProvider;
import com.draratro.csx.sagent.util.network.NetworkHelper;
import java.util.Locale;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine side asks for a weather report; the AccuWeather stand-in answers. */
@RunWith(RobolectricTestRunner.class)
public class WeatherReportTest {
    private AccuWeatherServer server;

    @Before
    public void pointAtServer() throws Exception {
        User.idle();
        server = AccuWeatherServer.start();
        // What the debug settings screen's AccuWeather host spinner writes.
        PreferenceWriter writer = new PreferenceWriter(User.app());
        // The builder finds the server through these debug preferences, so they are written before
        // any report is asked for.
        writer.write(DebugPreference.class, "accuweather_host_key", server.host());
        writer.write(DebugPreference.class, "accuweather_protocol_key", "http");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static WeatherReportBuilder builder() {
        // Built anew for each report, so each one takes the config provider's answer at that
        // moment.
        return new WeatherReportBuilder(new NetworkHelper(User.app()), ServerConfigProvider.getConfig(User.app()), Locale.JAPAN);
    }

    @Test
    public void reportInCelsiusAndFahrenheit() {
        WeatherReportItem report = builder().getWeatherReport("1001", "CELSIUS");
        assertEquals("Tokyo", report.getLocationItem().getPlaceName());
        assertEquals("Asia/Tokyo", report.getLocationItem().getTimeZoneName());
        assertEquals(5, report.getForecastItemList().size());
        ForecastItem first = report.getForecastItemList().get(0);
        assertEquals(ForecastType.WEATHER_DAY_SUNNY, first.getForecastType());
        // The first day's 22 and -4 and the second's 21 and -3 come from the server's data for key
        // 1001.
        assertEquals(22, (int) first.getMaxTemp());
        assertEquals(-4, (int) first.getMinTemp());
        ForecastItem second = report.getForecastItemList().get(1);
        assertEquals(21, (int) second.getMaxTemp());
        assertEquals(-3, (int) second.getMinTemp());

        // A Fahrenheit report asks with metric=false, and Locale.JAPAN gives language=ja.
        builder().getWeatherReport("1001", "FAHRENHEIT");
        assertTrue(server.lastRequest(), server.lastRequest().startsWith("/forecasts/v1/daily/5day/1001?apikey=&language=ja&metric=false"));
    }

    @Test
    public void unknownIncompleteOfflineOrUnreachableGivesNoReport() {
        // A key the server does not know gives null.
        assertNull(builder().getWeatherReport("9999", "CELSIUS"));
        // Location 1002's second day has no icon.
        assertNull(builder().getWeatherReport("1002", "CELSIUS"));

        ConnectivityManager manager = (ConnectivityManager) User.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network: the builder gives null without calling the server.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertNull(builder().getWeatherReport("1001", "CELSIUS"));
        // The last request the server saw is still the one for 1002, which shows the offline call
        // sent nothing.
        assertTrue(server.lastRequest().contains("/1002"));

        shadowOf(manager).setActiveNetworkInfo(network);
        // With the network back but the server stopped, the request cannot be answered and the
        // report is null.
        server.stop();
        assertNull(builder().getWeatherReport("1001", "CELSIUS"));
    }
}
