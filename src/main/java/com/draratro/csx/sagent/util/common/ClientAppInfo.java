/*
 * Holds what the client reports about itself: version, package, serial id, three locales, device
 * type, address, timer and phone availability, extra parameters, temperature unit and component
 * config id. All of it is set by the single constructor, no setter exists, and only the service
 * and user-speech locales have getters here.
 */
package com.draratro.csx.sagent.util.common;

import java.util.Locale;
import java.util.Map;

/**
 * What the client app tells the service about itself when it initializes.
 */
public class ClientAppInfo {

    private int versionCode;
    private String versionName;
    private String packageName;
    private String serialId;
    private Locale localeForUserSpeech;
    /**
     * The agent's speech locale is kept apart from the user's, and nothing here requires the two
     * to match.
     */
    private Locale localeForAgentSpeech;
    private Locale localeForService;
    private String deviceType;
    private String bdAddress;
    private boolean timerAvailable;
    private boolean phoneAvailable;
    /**
     * Only the reference is stored, so later changes the caller makes to this map show through.
     */
    private Map<String, String> parameters;
    private TemperatureUnit temperatureUnit;
    private String componentConfigId;

    /**
     * Each argument is stored as given; none is checked for null.
     */
    public ClientAppInfo(int versionCode, String versionName, String packageName, String serialId,
            Locale localeForUserSpeech, Locale localeForAgentSpeech, Locale localeForService, String deviceType,
            String bdAddress, boolean timerAvailable, boolean phoneAvailable, Map<String, String> parameters,
            TemperatureUnit temperatureUnit, String componentConfigId) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
        this.serialId = serialId;
        this.localeForUserSpeech = localeForUserSpeech;
        this.localeForAgentSpeech = localeForAgentSpeech;
        this.localeForService = localeForService;
        this.deviceType = deviceType;
        this.bdAddress = bdAddress;
        this.timerAvailable = timerAvailable;
        this.phoneAvailable = phoneAvailable;
        this.parameters = parameters;
        this.temperatureUnit = temperatureUnit;
        this.componentConfigId = componentConfigId;
    }

    public Locale getLocaleForService() {
        return this.localeForService;
    }

    public Locale getLocaleForUserSpeech() {
        return this.localeForUserSpeech;
    }
}
