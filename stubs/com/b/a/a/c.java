// Stand-in for the accessory host SDK's extension service base (vendor SDK, not served).
package com.b.a.a;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of an accessory extension service; the host app reports the accessory connection through
 * {@link #onConnectionStatus}.
 */
public abstract class c extends Service {

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * @param status 1 when the accessory is connected
     * @param bluetoothAddress the accessory's Bluetooth address
     */
    public abstract void onConnectionStatus(int status, String bluetoothAddress);
}
