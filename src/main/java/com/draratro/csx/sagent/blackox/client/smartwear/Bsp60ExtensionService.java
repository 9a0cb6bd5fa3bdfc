/*
 * Passes accessory connection changes on to SAgentClientLocalService. Each onConnectionStatus
 * callback from the base class c becomes a smartwear-control intent, which is sent with
 * startService. The intent carries the fixed accessory name CROFT, the Bluetooth address and a
 * connected flag. No state is kept between callbacks, and the other lifecycle overrides only
 * delegate to the base class.
 */
package com.draratro.csx.sagent.blackox.client.smartwear;

import android.content.Intent;
import android.os.IBinder;

import org.slf4j.Logger;

import com.b.a.a.c;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientLocalService;

public class Bsp60ExtensionService extends c {

    private static final Logger LOGGER = org.slf4j.LoggerFactory.getLogger(Bsp60ExtensionService.class.getSimpleName());

    private static final String CURRENT_NAME = "CROFT";

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onConnectionStatus(int status, String bluetoothAddress) {
        // Only a status of exactly 1 counts as connected. Any other value, such as 0 or 2, sends
        // false.
        boolean isConnected = (1 == status);
        setAccessoryConnection(isConnected, bluetoothAddress);

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The address is passed through unchanged, including null, and the service tells accessories
     * apart by it.
     */
    private void setAccessoryConnection(boolean isConnected, String bluetoothAddr) {
        Intent localIntent = new Intent();
        localIntent.setClass(getApplicationContext(), SAgentClientLocalService.class);
        localIntent.setAction("com.draratro.csx.sagent.smartwear.control");
        localIntent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", getCurrentName());
        localIntent.putExtra("com.draratro.agt.voice_control.intent.extra.EXTRA_BLUETOOTH_ADDR", bluetoothAddr);
        localIntent.putExtra("com.sonyericsson.extras.liveware.aef.registration.ACCESSORY_CONNECTION", isConnected);
        startService(localIntent);
    }

    private String getCurrentName() {
        return CURRENT_NAME;
    }
}
