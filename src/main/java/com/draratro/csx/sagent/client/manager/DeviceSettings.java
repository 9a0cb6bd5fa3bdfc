/*
 * Mutable holder for device parameters and the temperature unit; both stay null until assigned.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.TemperatureUnit;

import java.util.Map;

public final class DeviceSettings {
    public Map<String, String> parameters;
    public TemperatureUnit mTemperatureUnit;
}
