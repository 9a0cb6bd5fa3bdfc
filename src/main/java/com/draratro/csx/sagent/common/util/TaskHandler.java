package com.draratro.csx.sagent.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the main thread, so work from timer threads can be posted to the UI.
 */
public class TaskHandler extends Handler {

    public TaskHandler() {
        super(Looper.getMainLooper());
    }
}
