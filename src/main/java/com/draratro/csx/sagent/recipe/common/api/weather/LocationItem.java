/*
 * Describes the place of a weather report as Serializable data: a key, country, state and place
 * names, coordinates and a time zone name. Coordinates are boxed Doubles, so they can be left
 * null. Only the state name, place name and time zone name have getters here; the other fields can
 * be set but are not read back through this class.
 */
package com.draratro.csx.sagent.recipe.common.api.weather;

import java.io.Serializable;

/**
 * The place a weather report is for.
 */
public class LocationItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Location key */
    private String mKey;

    /** Country name */
    private String mCountryName;

    /** State name */
    private String mStateName;

    /** Place name, set for cities and points of interest only */
    private String mPlaceName;

    /** Latitude */
    private Double mLatitude;

    /** Longitude */
    private Double mLongitude;

    /** Time zone name */
    private String mTimeZoneName;

    public void setKey(final String key) {
        this.mKey = key;
    }

    public void setCountryName(final String countryName) {
        this.mCountryName = countryName;
    }

    public String getStateName() {
        return mStateName;
    }

    public void setStateName(final String stateName) {
        this.mStateName = stateName;
    }

    public String getPlaceName() {
        return mPlaceName;
    }

    public void setPlaceName(final String placeName) {
        this.mPlaceName = placeName;
    }

    public void setLatitude(final Double latitude) {
        this.mLatitude = latitude;
    }

    public void setLongitude(final Double longitude) {
        this.mLongitude = longitude;
    }

    public String getTimeZoneName() {
        return mTimeZoneName;
    }

    /**
     * The name is stored as given; nothing here checks it against known time zone ids.
     */
    public void setTimeZoneName(final String timeZoneName) {
        this.mTimeZoneName = timeZoneName;
    }
}
