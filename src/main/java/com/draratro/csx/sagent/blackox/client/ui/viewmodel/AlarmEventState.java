/*
 * States of a queued alarm event, read and set by AlarmEventQueue.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

public enum AlarmEventState {
    ALARM_EVENT_PROCESSING(),
    ALARM_EVENT_DONE(),
    ALARM_EVENT_FAILURE(),
    ALARM_EVENT_START_PROCESSING();

    private AlarmEventState() {
    }
}
