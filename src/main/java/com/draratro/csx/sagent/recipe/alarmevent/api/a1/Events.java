package com.draratro.csx.sagent.recipe.alarmevent.api.a1;

/**
 * Names of the alarm events and of their parameters.
 */
public final class Events {

    /** Event sent when the alarm is stopped */
    public static final String STOP_ALARM_TYPE = "STOP_ALARM_TYPE";

    /** Parameter: what to read out, e.g. "READ_WEATHER:READ_SCHEDULE" */
    public static final String READ_SETTING_KEY = "READ_SETTING_KEY";

    private Events() {
    }
}
