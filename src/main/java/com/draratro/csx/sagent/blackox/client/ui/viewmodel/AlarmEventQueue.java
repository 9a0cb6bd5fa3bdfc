/*
 * Keeps an ordered list of alarm events and hands their presentations to a listener in list order.
 * Each entry moves through these states: processing (waiting for its presentation),
 * start-processing (already asked for, so deliver at once) and done (presentation stored, waiting
 * to be shown). addAlarmEvent either settles a matching entry or opens a new one. processNext
 * first delivers the earliest done entry, else promotes the earliest processing entry, else opens
 * a new entry. The listener's onEventStarted fires for each new entry and onAlarmPresentation
 * fires when a presentation is handed over.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.recipe.alarmevent.presentation.p1.AlarmEventPresentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlarmEventQueue {

    private static final org.slf4j.Logger logger = LoggerFactory.getLogger(AlarmEventQueue.class);

    /**
     * Counter behind issued ids; it starts at 0, so ids run "0", "1", "2" and so on.
     */
    private int nextId;

    private List<AlarmEventEntry> events = new ArrayList<AlarmEventEntry>();

    private AlarmEventListener listener;

    public AlarmEventQueue(AlarmEventListener listener) {
        this.listener = listener;
    }

    private String nextEventId() {
        return String.valueOf(this.nextId++);
    }

    /**
     * Matches by id against existing entries. A matching entry with a null presentation or another
     * state is left unchanged, but still counts as found, so no new entry is created for it.
     */
    public final void addAlarmEvent(String eventId, AlarmEventPresentation presentation) {
        String message = "addAlarmEvent eventId:" + eventId + " presentation:" + presentation;
        boolean foundAlarmEvent = false;
        for (AlarmEventEntry entry : this.events) {
            if (entry.mEventId.equals(eventId)) {
                // Example: entry "0" is PROCESSING and a presentation arrives for "0", so it is
                // stored and the entry becomes DONE; the next processNext shows it.
                if (presentation != null && entry.presentation == null
                        && entry.state == AlarmEventState.ALARM_EVENT_PROCESSING) {
                    entry.presentation = presentation;
                    entry.state = AlarmEventState.ALARM_EVENT_DONE;
                    String stateMessage = "ステート変更 eventId:" + eventId + "⇒ALARM_EVENT_DONE";
                } else if (presentation != null && entry.presentation == null
                        && entry.state == AlarmEventState.ALARM_EVENT_START_PROCESSING) {
                    // The entry was already requested by processNext, so the presentation goes
                    // straight to the listener instead of waiting in the list.
                    this.listener.onAlarmPresentation(presentation);
                    // The break right after this removal means the for-each iterator is never
                    // advanced after the list changes.
                    this.events.remove(entry);
                }
                foundAlarmEvent = true;
                break;
            }
        }
        if (!foundAlarmEvent) {
            // The caller's id is discarded here and a fresh counter id is issued; the listener
            // learns it through onEventStarted.
            eventId = nextEventId();
            this.events.add(new AlarmEventEntry(eventId, AlarmEventState.ALARM_EVENT_PROCESSING));
            this.listener.onEventStarted(eventId);
        }
    }

    public final void cancel() {
        this.events.clear();
    }

    /**
     * One step per call: show a finished event if there is one, otherwise mark a pending one as
     * requested, otherwise start a new requested entry.
     */
    public final void processNext() {
        String eventId;
        Iterator<AlarmEventEntry> iterator = this.events.iterator();
        while (iterator.hasNext()) {
            AlarmEventEntry alarmEventEntry = iterator.next();
            if (alarmEventEntry.state == AlarmEventState.ALARM_EVENT_DONE) {
                eventId = alarmEventEntry.mEventId;
                this.listener.onAlarmPresentation(alarmEventEntry.presentation);
                // The return follows the removal immediately, so the iterator is not used on the
                // modified list.
                this.events.remove(alarmEventEntry);
                return;
            }
        }
        for (AlarmEventEntry alarmEventEntry : this.events) {
            if (alarmEventEntry.state == AlarmEventState.ALARM_EVENT_PROCESSING) {
                // From now on, a presentation arriving for this entry is delivered immediately by
                // addAlarmEvent.
                alarmEventEntry.state = AlarmEventState.ALARM_EVENT_START_PROCESSING;
                String stateMessage = "ステート変更 eventId:"
                        + null + "⇒ALARM_EVENT_START_PROCESSING";
                return;
            }
        }
        eventId = nextEventId();
        // Created already in START_PROCESSING, so the first presentation added under this id is
        // shown at once.
        this.events.add(new AlarmEventEntry(eventId, AlarmEventState.ALARM_EVENT_START_PROCESSING));
        this.listener.onEventStarted(eventId);
    }
}
