/*
 * Starts scheduled services in response to broadcasts. Boot-completed and power-connected actions
 * start every class returned by getServiceClasses. Any other action is treated as an alarm and
 * starts only the class named by EXTRA_SERVICE_CLASS_NAME, the extra that ScheduleAlarmRunnable
 * puts on its intent.
 */
package com.draratro.csx.sagent.client.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * In charge of starting {@link ScheduledTaskService}
 */
public abstract class ServiceStarterReceiver extends BroadcastReceiver {
    private final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(ServiceStarterReceiver.class);

    protected abstract Class<? extends ScheduledTaskService>[] getServiceClasses();

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any action other than the two checked below, including a null action, keeps
        // SCHEDULED_TASK.
        StartReason startReason = StartReason.SCHEDULED_TASK;
        String action = intent.getAction();

        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            startReason = StartReason.BOOT_COMPLETED;
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            startReason = StartReason.POWER_CONNECTED;
        }

        if (startReason == StartReason.SCHEDULED_TASK) {
            String serviceClassName = intent.getStringExtra("EXTRA_SERVICE_CLASS_NAME");
            // A missing extra, or a name that matches no listed class, starts nothing.
            if (serviceClassName != null) {
                for (Class<? extends ScheduledTaskService> serviceClass : getServiceClasses()) {
                    // Classes are matched by fully qualified name, and only the first match is
                    // started.
                    if (serviceClass.getName().equals(serviceClassName)) {
                        startServiceClass(serviceClass, context);
                        break;
                    }
                }
            }
        } else {
            for (Class<? extends ScheduledTaskService> serviceClass : getServiceClasses()) {
                startServiceClass(serviceClass, context);
            }
        }
    }

    private static void startServiceClass(Class<? extends ScheduledTaskService> serviceClass, Context context) {
        Intent intent = new Intent(context, serviceClass);
        context.startService(intent);
    }
}
