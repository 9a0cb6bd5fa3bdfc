/*
 * Holds the settings a client starts with: three locales, a device type and a device address fixed
 * at construction, plus public options the caller may change afterwards.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.model.engine.SpeechEngine;
import com.draratro.csx.sagent.client.model.engine.SpeechEngines;
import com.draratro.csx.sagent.util.common.TemperatureUnit;

import java.util.Locale;
import java.util.Map;

public final class ClientInitConfig {
    /**
     * Left null unless the caller assigns it.
     */
    public Map<String, String> parameters;
    public boolean mIsTimerAvailable;
    public boolean mIsPhoneAvailable;
    public TemperatureUnit mTemperatureUnit;
    public SpeechEngines speechEngines;

    final Locale mLocaleForUserSpeech;
    final Locale mLocaleForAgentSpeech;
    final Locale mLocaleForService;
    final String mDeviceType;
    final String mBdAddress;

    public ClientInitConfig(Locale localForUserSpeech, Locale localeForAgentSpeech, Locale localeForService,
            String deviceType, String bdAddress) {
        // Defaults are timer and phone available, Celsius, and the two speech engines below in
        // that order; callers override these fields after construction.
        mIsTimerAvailable = true;
        mIsPhoneAvailable = true;
        mTemperatureUnit = TemperatureUnit.CELSIUS;
        speechEngines = new SpeechEngines(SpeechEngine.GOOGLE, SpeechEngine.NUANCE);

        mLocaleForUserSpeech = localForUserSpeech;
        mLocaleForAgentSpeech = localeForAgentSpeech;
        mLocaleForService = localeForService;
        mDeviceType = deviceType;
        mBdAddress = bdAddress;
    }
}
