package com.draratro.csx.sagent.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks one after another on the main thread, in the order they were handed in. It may be
 * built on any thread.
 */
public class TaskRunner {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void post(Runnable task) {
        this.mHandler.post(task);
    }

    /**
     * Same as {@link #post(Runnable)}.
     */
    public void dispatch(Runnable task) {
        post(task);
    }

    /**
     * Same as {@link #post(Runnable)}.
     */
    public void execute(Runnable task) {
        post(task);
    }
}
