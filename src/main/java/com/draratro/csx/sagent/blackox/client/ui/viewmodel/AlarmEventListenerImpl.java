/*
 * Relays alarm callbacks to an SAgentClientViewModel. A presented alarm is handed to the owner to
 * play. A started event is answered by building an alarm event of the stop-alarm type for that ID
 * and dispatching it through the same owner.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.recipe.alarmevent.api.a1.Events;
import com.draratro.csx.sagent.recipe.alarmevent.presentation.p1.AlarmEventPresentation;
import com.draratro.csx.sagent.recipe.common.api.event.Event;

/**
 * Forwards alarm callbacks to the owning SAgentClientViewModel.
 */
final class AlarmEventListenerImpl
        implements AlarmEventListener {

    /**
     * Set once in the constructor, and both callbacks act only through it.
     */
    final SAgentClientViewModel owner;

    AlarmEventListenerImpl(SAgentClientViewModel enclosure) {
        owner = enclosure;
    }

    @Override
    public final void onAlarmPresentation(AlarmEventPresentation alarmEventPresentation) {
        owner.playAlarmEvent(alarmEventPresentation);
        String message = "発動アラームイベントID:" + alarmEventPresentation.getEventId();
    }

    @Override
    public final void onEventStarted(String eventId) {
        // The event ID arrives as a string and is paired with STOP_ALARM_TYPE, so the started
        // notification is answered with a stop-type event.
        Event event = owner.createAlarmEvent(eventId, Events.STOP_ALARM_TYPE);
        owner.dispatchEvent(event, false);
        String message = "取得要求スタートID:" + eventId;
    }
}
