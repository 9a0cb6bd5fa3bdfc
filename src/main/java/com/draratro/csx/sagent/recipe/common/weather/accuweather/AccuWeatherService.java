/*
 * Fetches AccuWeather location details and 5-day daily forecasts. Each public method fills a URL
 * template through AccuWeatherUrlBuilder, using the configured protocol, host and API key plus the
 * locale's language. It then reads the response body in readUrl and deserializes the JSON into
 * AccuWeatherLocationInfo or AccuWeatherDailyForecastsInfo. Every failure path yields null: no
 * network, an I/O error, an exception in the worker thread, or malformed JSON. Interrupting the
 * calling thread is the one exception: it aborts the HTTP request and rethrows
 * InterruptedException unchecked. Each read creates its own executor and HttpClient and shuts both
 * down afterwards. Nothing is reused between calls.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.SerializerFactory;
import com.draratro.csx.sagent.util.ServerConfig;
import com.draratro.csx.sagent.util.timing.ActionLogger;
import com.draratro.csx.sagent.util.network.NetworkHelper;
import com.draratro.csx.sagent.util.common.LogEvent;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public class AccuWeatherService
{
    /**
     * The {$name} placeholders are filled through the matching AccuWeatherUrlBuilder setters. The
     * location key selects the record.
     */
    private static final String ACCUWEATHER_LOCATION_INFO_URL           = "{$protocol}://{$hostName}/locations/v1/{$locationKey}?apikey={$apiKey}&language={$language}";

    /**
     * Same placeholders as the location template, plus {$metric}, which selects the temperature
     * scale of the forecast.
     */
    private static final String ACCUWEATHER_FORECAST_DAILY_URL          =
        "{$protocol}://{$hostName}/forecasts/v1/daily/5day/{$locationKey}?apikey={$apiKey}&language={$language}&metric={$metric}";

    /**
     * Values for the metric query parameter: "true" requests Celsius and "false" requests
     * Fahrenheit.
     */
    private static final String METRIC_CELSIUS                          = "true";
    private static final String METRIC_FAHRENHEIT                       = "false";


    // ///////// Private member ///////////////////////////////
    private final Logger mLogger = LoggerFactory.getLogger(AccuWeatherService.class);
    private final NetworkHelper mNetworkHelper;
    private final ServerConfig  mConfig;
    private final Locale        mLocale;

    // ///////// Constructor ///////////////////////////////
    public AccuWeatherService( final NetworkHelper networkHelper,
                               final ServerConfig config,
                               final Locale locale )
    {
        mNetworkHelper = networkHelper;
        mConfig = config;
        mLocale = locale;
    }



    // ///////// Private method ///////////////////////////////
    private String getTempMetric( final AccuWeatherUnitType tempUnit ) {

        // Only FAHRENHEIT selects "false". Every other unit, and null, selects Celsius. For
        // example, KELVIN sends metric=true.
        if( AccuWeatherUnitType.FAHRENHEIT.equals(tempUnit)) {
            return METRIC_FAHRENHEIT;
        }
        else {
            return METRIC_CELSIUS;
        }
    }

    private AccuWeatherLocationInfo convertAcuuWeatherLocationInfo( final String accuWeatherLocationInfoJson )
    {
        try {
            // Turns the JSON text into the location object. A SerializeException is swallowed, so
            // the method returns null.
            return SerializerFactory.getSerializer(SerializationFormat.SIMPLEJSON_1).deserialize(accuWeatherLocationInfoJson, AccuWeatherLocationInfo.class);
        }
        catch( final SerializeException se ) {
            // Malformed response: treated as no data.
        }
        return null;
    }

    /**
     * Same pattern as the location conversion, but targets the daily forecast type.
     */
    private AccuWeatherDailyForecastsInfo convertAcuuWeatherDailyForecastInfo( final String remoteData )
    {
        try {
            return SerializerFactory.getSerializer(SerializationFormat.SIMPLEJSON_1).deserialize(remoteData, AccuWeatherDailyForecastsInfo.class);
        }
        catch(final SerializeException se) {
            // Malformed response: treated as no data.
        }
        return null;
    }

    /**
     * Accepts null and ignores IOException from close, so a cleanup step cannot mask the result or
     * stop later cleanup.
     */
    private void safeClose( final Closeable closeable ) {
        if( closeable != null ) {
            try {
                closeable.close();
            }
            catch (final IOException octe) {
                // Nothing more to do when closing fails.
            }
        }
    }

    // ///////// Protected method ///////////////////////////////
    protected HttpResponse executeHttpUriRequest( final HttpClient httpClient, final HttpUriRequest req ) throws IOException
    {
         // Kept separate and protected so a subclass can replace the actual network call.
         return httpClient.execute(req);
    }

    // ///////// Public ///////////////////////////////
    public AccuWeatherLocationInfo getAccuWeatherLocationInfo( final String locationKey ) {
        // A fresh builder is made per call, so concurrent calls share no URL state.
        final AccuWeatherUrlBuilder urlBuilder = new AccuWeatherUrlBuilder();
        urlBuilder.setUrlBase(ACCUWEATHER_LOCATION_INFO_URL);
        urlBuilder.setLocationKey(locationKey);
        urlBuilder.setLanguage(mLocale.getLanguage());
        urlBuilder.setHostName(mConfig.getHostName());
        // The API key is read from the server config under ACCUWEATHER_API_KEY on every call.
        urlBuilder.setApiKey(mConfig.get("ACCUWEATHER_API_KEY"));
        urlBuilder.setProtocol(mConfig.getProtocol());

        final String urlForReadURI = urlBuilder.getUrlStr();
        // The ActionLogger events bracket the network read so its duration can be measured.
        ActionLogger.log(LogEvent.C_AccuWeatherService_getAccuWeatherLocationInfo_before_readUrl);
        final String remoteData = readUrl(urlForReadURI);
        ActionLogger.log(LogEvent.C_AccuWeatherService_getAccuWeatherLocationInfo_after_readUrl);
        // A null body means the read failed or there was no network. It is passed on as null
        // without attempting deserialization.
        if( remoteData == null ) {
            return null;
        }

        final AccuWeatherLocationInfo locationInfo = convertAcuuWeatherLocationInfo(remoteData);
        if( locationInfo == null ) {
            return null;
        }
        return locationInfo;
    }

    /**
     * Works like getAccuWeatherLocationInfo but adds the metric parameter chosen from tempUnit.
     */
    public AccuWeatherDailyForecastsInfo getAccuWeatherDailyForecastInfo( final String locationKey, final AccuWeatherUnitType tempUnit ) {
        final AccuWeatherUrlBuilder urlBuilder = new AccuWeatherUrlBuilder();
        urlBuilder.setUrlBase(ACCUWEATHER_FORECAST_DAILY_URL);
        urlBuilder.setLocationKey(locationKey);
        urlBuilder.setLanguage(mLocale.getLanguage());
        urlBuilder.setHostName(mConfig.getHostName());
        urlBuilder.setApiKey(mConfig.get("ACCUWEATHER_API_KEY"));
        urlBuilder.setMetric(getTempMetric(tempUnit));
        urlBuilder.setProtocol(mConfig.getProtocol());

        final String urlForReadURI = urlBuilder.getUrlStr();

        ActionLogger.log(LogEvent.C_AccuWeatherService_getAccuWeatherDailyForecastsInfo_before_readUrl);
        final String remoteData = readUrl(urlForReadURI);
        ActionLogger.log(LogEvent.C_AccuWeatherService_getAccuWeatherDailyForecastsInfo_after_readUrl);
        if( remoteData == null ) {
            return null;
        }

        final AccuWeatherDailyForecastsInfo forecastsInfo = convertAcuuWeatherDailyForecastInfo(remoteData);
        if( forecastsInfo == null ) {
            return null;
        }
        return forecastsInfo;
    }

    /**
     * Runs readUrlCore on a single-thread executor and blocks on the Future. The calling thread
     * therefore stays responsive to interruption while the worker sits in the HTTP call.
     */
    protected String readUrl(final String urlStr)
    {
        final HttpUriRequest req = new HttpGet(urlStr);
        // A new executor for each read. The finally block shuts it down so no worker thread
        // outlives the call.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // The read runs on its own thread so that an interrupted caller can abort the request.
            final Future<String> futures = executor.submit(new Callable<String>() {
                @Override
                public String call() {
                    return readUrlCore(urlStr, req);
                }
            });
            return futures.get();
        } catch (final InterruptedException e) {
            // Aborting the request unblocks the worker thread if it is still waiting on the
            // connection.
            req.abort();
            // Rethrows the InterruptedException itself, without wrapping. The generic trick lets a
            // checked exception escape a method that declares none.
            throw AccuWeatherService.<RuntimeException>rethrowUnchecked(e);
        } catch (final ExecutionException e) {
            // Failed read: falls through to return null.
        } finally {
            // shutdownNow also interrupts the worker thread if it is still running after an
            // interrupt or failure.
            executor.shutdownNow();
        }
        return null;
    }

    /**
     * Returns the whole response body as a string, or null when there is no network or an
     * IOException occurs.
     */
    protected String readUrlCore(final String urlStr, final HttpUriRequest req) {
        String retVal = null;
        // When offline, no request is sent and null is returned at once.
        if (mNetworkHelper.isConnected()) {
            InputStream stream = null;
            BufferedReader br = null;
            HttpClient httpClient = null;

            try {
                // Asks the server for a gzip-compressed body. The response header below decides
                // whether it actually needs decompressing.
                req.addHeader("Accept-Encoding", "gzip");
                httpClient = new DefaultHttpClient();
                final HttpResponse response = executeHttpUriRequest(httpClient, req);
                final HttpEntity entity = response.getEntity();
                stream = entity.getContent();

                final Header accept = response.getFirstHeader("Content-Encoding");
                // Decompresses only when Content-Encoding says gzip, ignoring case. Otherwise the
                // stream is read as plain text.
                if (accept != null && "gzip".equalsIgnoreCase(accept.getValue())) {
                    br = new BufferedReader(new InputStreamReader(new GZIPInputStream(stream)));
                }
                else {
                    br = new BufferedReader(new InputStreamReader(stream));
                }

                // Reads in 1024-char chunks until read returns -1, appending only the len
                // characters actually filled each time.
                final StringBuffer buff = new StringBuffer();
                final char cbuf[] = new char[1024];
                int len;
                while ((len = br.read(cbuf)) != -1) {
                    buff.append(cbuf, 0, len);
                }
                retVal = buff.toString();
            } catch( final IOException ioe ) {
                // Failed read: returns null.
            } finally {
                // The reader is closed before the raw stream, which is closed again in case the
                // reader was never created.
                safeClose(br);
                safeClose(stream);
                if (httpClient != null) {
                    // Shutting down the connection manager releases the connections of this
                    // one-off client.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }
        return retVal;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // Because of type erasure, the cast to T does nothing at runtime. The original throwable
        // is thrown unchanged, and the return type only lets callers write "throw".
        throw (T) thrown;
    }

}
