/*
 * Runs after the start conditions fail. It registers a repeating alarm that sends a broadcast to
 * ServiceStarterReceiver naming this service's class, then stops the service. The request code is
 * tied to the class name, so registering again for the same service targets the same alarm rather
 * than adding another.
 */
package com.draratro.csx.sagent.client.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Date;

final class ScheduleAlarmRunnable implements Runnable {
    final ScheduleCallback owner;

    ScheduleAlarmRunnable(ScheduleCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScheduledTaskService service = owner.service;
        org.slf4j.Logger logger = service.mLogger;

        service.createScheduler().getIntervalMillis();

        Class<? extends ScheduledTaskService> serviceClass = service.getClass();
        Intent alarmIntent = new Intent(service.getApplicationContext(), ServiceStarterReceiver.class);
        alarmIntent.putExtra("EXTRA_SERVICE_CLASS_NAME", serviceClass.getName());
        // The request code is derived from the service class name, so each service gets its own
        // PendingIntent. An equal PendingIntent that already exists is reused.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(service, serviceClass.getName().hashCode(), alarmIntent, 0);

        // 再実行間隔は1時間固定
        long intervalMillis = 3600000L;
        // The first alarm fires one interval from now and then repeats every interval, so 3600000
        // ms means every 60 minutes. RTC alarms follow wall-clock time and do not wake a sleeping
        // device.
        long startMillis = System.currentTimeMillis() + intervalMillis;

        AlarmManager alarmManager = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(
                AlarmManager.RTC,
                startMillis,
                intervalMillis,
                pendingIntent);

        logger = service.mLogger;

        Date date = new Date(startMillis);
        long interval = intervalMillis / (1000 * 60);

        // The service stops once the alarm is set; its next start comes from the alarm's
        // broadcast.
        service.stopSelf();
    }
}
