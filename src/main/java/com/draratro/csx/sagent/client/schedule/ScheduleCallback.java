/*
 * Handles a failed condition check by posting ScheduleAlarmRunnable to the service handler, so
 * alarm setup and stopping run on that handler's thread.
 */
package com.draratro.csx.sagent.client.schedule;

final class ScheduleCallback implements TaskCallback {
    final ScheduledTaskService service;

    ScheduleCallback(ScheduledTaskService service) {
        this.service = service;
    }

    @Override
    public final void onConditionFailed() {

        service.handler.post(new ScheduleAlarmRunnable(this));
    }
}
