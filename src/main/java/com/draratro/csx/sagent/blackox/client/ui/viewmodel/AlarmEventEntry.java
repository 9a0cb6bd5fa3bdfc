/*
 * Mutable record for one queued alarm event: its id, its state, and a presentation that stays null
 * until one is attached.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.recipe.alarmevent.presentation.p1.AlarmEventPresentation;

public final class AlarmEventEntry {
    String mEventId;
    AlarmEventState state;
    AlarmEventPresentation presentation;

    public AlarmEventEntry(String eventId, AlarmEventState state) {
        this.mEventId = eventId;
        this.state = state;
        this.presentation = null;
    }
}
