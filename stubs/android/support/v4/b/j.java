// Stand-in for the shrunk support LocalBroadcastManager (android.support.v4.content.LocalBroadcastManager).
package android.support.v4.b;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Hands on to the one real LocalBroadcastManager of the application.
 */
public final class j {

    private final LocalBroadcastManager manager;

    private j(final LocalBroadcastManager manager) {
        this.manager = manager;
    }

    /** getInstance(Context). */
    public static j b(final Context context) {
        return new j(LocalBroadcastManager.getInstance(context));
    }

    /** sendBroadcast(Intent). */
    public boolean a(final Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
