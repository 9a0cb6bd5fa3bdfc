package com.draratro.csx.sagent.blackox.client.ui.common;

import android.app.Application;
import android.util.SparseArray;

/**
 * Application to store the callback.
 * <p>
 * Callbacks are kept by request code, so that an activity started
 * with startActivityForResult can have its result handled by the callback.
 */
public abstract class CallbackApplication extends Application {
    /**
     * Keys are request codes, and each key holds at most one callback.
     */
    private final SparseArray<ResultCallback> callbacks = new SparseArray<>();

    /**
     * Store the callback specified by __requestCode__.
     * 
     * @param requestCode
     *            request key.
     * @param callback
     *            callback.
     */
    public final void registerCallback(int requestCode, ResultCallback callback) {
        // Registering again under the same request code replaces the earlier callback.
        this.callbacks.put(requestCode, callback);
    }

    /**
     * Acquire the callback specified by __requestCode__.
     * 
     * @param requestCode
     *            request which is registered.
     * @return callback.
     */
    public final ResultCallback takeCallback(final int requestCode) {
        final ResultCallback callback;
        // A callback is removed when it is taken, so it can run at most once; an unknown code
        // gives null.
        if (this.callbacks.indexOfKey(requestCode) >= 0) {
            callback = this.callbacks.get(requestCode);
            this.callbacks.remove(requestCode);
        } else {
            callback = null;
        }
        return callback;
    }

    /**
     * Acquire number of callback.
     * 
     * @return number of callback.
     *         <ul>
     *         <li>If has no callback, returns 0.</li>
     *         <li>If has one callback, returns 1.</li>
     *         </ul>
     */
    public final int callbackCount() {
        // BaseActivity uses this count as the next request code.
        return this.callbacks.size();
    }
}
