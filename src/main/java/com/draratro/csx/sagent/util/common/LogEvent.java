/*
 * Each constant is logged by its name, because the enum has no fields and does not override
 * toString, so renaming a constant changes the log text.
 */
package com.draratro.csx.sagent.util.common;

/**
 * Markers written to the action and performance logs.
 */
public enum LogEvent {
    C_SAgentClientActivity_start,
    C_SAgentClientViewModel_start,
    C_SAgentClientViewModel_onRecognizerReadyForSpeech,
    C_cancel,
    C_AccuWeatherService_getAccuWeatherLocationInfo_before_readUrl,
    C_AccuWeatherService_getAccuWeatherLocationInfo_after_readUrl,
    C_AccuWeatherService_getAccuWeatherDailyForecastsInfo_before_readUrl,
    C_AccuWeatherService_getAccuWeatherDailyForecastsInfo_after_readUrl,
}
