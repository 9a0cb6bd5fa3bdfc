/*
 * Runs on the service's handler each time the service is started. It reads the battery status and
 * power connection, then asks a freshly created scheduler whether those conditions allow a run. If
 * they do, it runs the scheduler with the service callback; if not, it reports the failure to that
 * callback.
 */
package com.draratro.csx.sagent.client.schedule;

import com.draratro.csx.sagent.util.battery.BatteryStatus;
import com.draratro.csx.sagent.util.battery.BatteryStatusUtil;
import com.draratro.csx.sagent.util.power.PowerConnectionChecker;

/**
 * scheduler.canRunの評価を実施する
 */
final class CheckConditionRunnable implements Runnable {
    final ScheduledTaskService service;

    CheckConditionRunnable(ScheduledTaskService service) {
        this.service = service;
    }

    @Override
    public void run() {

        BatteryStatus batteryStatus = BatteryStatusUtil.getBatteryStatus(service.deviceInfo);
        boolean isPowerConnected = new PowerConnectionChecker(service.deviceInfo).isConnected();

        TaskScheduler scheduler = service.createScheduler();
        if (scheduler.canRun(new ExecutionCondition(batteryStatus, isPowerConnected))) {
            scheduler.run(service.callback);
        } else {
            service.callback.onConditionFailed();
        }
    }
}
