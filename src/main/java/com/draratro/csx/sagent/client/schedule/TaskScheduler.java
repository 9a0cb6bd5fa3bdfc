/*
 * Decides from an ExecutionCondition whether to run, runs with a callback, and reports an
 * interval; it can also be closed.
 */
package com.draratro.csx.sagent.client.schedule;

import java.io.Closeable;

/**
 * {@link ScheduledTaskService}.onStartCommand()が呼ばれたときに実行されるクラス。
 * スケジューリング条件の判定、およびタスク実行を行う。
 */
public interface TaskScheduler extends Closeable {
    boolean canRun(ExecutionCondition condition);

    void run(TaskCallback callback);

    long getIntervalMillis();
}
