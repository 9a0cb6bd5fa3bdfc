/*
 * Callbacks from AlarmEventQueue, fired when it issues a new event id and when a presentation is
 * ready to show.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.recipe.alarmevent.presentation.p1.AlarmEventPresentation;

public interface AlarmEventListener {
    void onAlarmPresentation(AlarmEventPresentation presentation);

    void onEventStarted(String eventId);
}
