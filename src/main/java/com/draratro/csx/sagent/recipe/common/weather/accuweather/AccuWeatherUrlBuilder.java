package com.draratro.csx.sagent.recipe.common.weather.accuweather;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds an AccuWeather request URL from a template, filling its {$...} placeholders. A value
 * that is not set leaves its placeholder empty.
 */
public class AccuWeatherUrlBuilder
{
    private String mUrlBase     = "";
    private String mProtocol    = "";
    private String mHostName    = "";
    private String mLocationKey = "";
    private String mLocation    = "";
    private String mLanguage    = "";
    private String mApiKey      = "";
    private String mMetric      = "";

    public void setUrlBase( final String urlBase ) {
        mUrlBase = urlBase;
    }

    public void setProtocol( final String protocol ) {
        mProtocol = protocol;
    }

    /**
     * The host is put in as is, so it may carry a port, e.g. "127.0.0.1:8080".
     */
    public void setHostName( final String hostName ) {
        mHostName = hostName;
    }

    public void setLocationKey( final String locationKey ) {
        mLocationKey = locationKey;
    }

    /**
     * The location is free text typed by the user, so it is URL-encoded (UTF-8).
     */
    public void setLocation( final String location ) {
        try {
            mLocation = URLEncoder.encode(location, "UTF-8");
        } catch( final UnsupportedEncodingException e ) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }

    public void setLanguage( final String language ) {
        mLanguage = language;
    }

    public void setApiKey( final String apiKey ) {
        mApiKey = apiKey;
    }

    public void setMetric( final String metric ) {
        mMetric = metric;
    }

    public String getUrlStr() {
        return mUrlBase.replace("{$protocol}", nonNull(mProtocol))
                .replace("{$hostName}", nonNull(mHostName))
                .replace("{$locationKey}", nonNull(mLocationKey))
                .replace("{$location}", nonNull(mLocation))
                .replace("{$apiKey}", nonNull(mApiKey))
                .replace("{$language}", nonNull(mLanguage))
                .replace("{$metric}", nonNull(mMetric));
    }

    private static String nonNull( final String value ) {
        return value == null ? "" : value;
    }
}
