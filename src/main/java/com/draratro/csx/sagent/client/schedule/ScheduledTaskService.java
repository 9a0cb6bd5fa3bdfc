/*
 * Base service whose start posts a condition check to a handler. Subclasses supply the scheduler
 * through createScheduler, which is called anew for each check and for each alarm setup.
 */
package com.draratro.csx.sagent.client.schedule;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * {@link Service}.onStartCommand()からの呼び出しを受け、Schedulerを起動し、
 * スケジューリング条件が満たされなかった場合にはAlarmManagerに再実行を登録してサービスを停止する。
 */
public abstract class ScheduledTaskService extends Service {
    final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(ScheduledTaskService.class);

    Handler handler;
    public com.draratro.csx.sagent.common.util.ContextHolder deviceInfo;
    TaskCallback callback = new ScheduleCallback(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Handler() binds to the thread that runs onCreate, so every posted check runs there.
        // onStartCommand relies on this field having been set.
        handler = new Handler();
        deviceInfo = new com.draratro.csx.sagent.common.util.ContextHolder(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        handler.post(checkRunnable);

        // START_STICKY asks the system to recreate the service if it is killed after starting.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract TaskScheduler createScheduler();

    private Runnable checkRunnable = new CheckConditionRunnable(this);
}
