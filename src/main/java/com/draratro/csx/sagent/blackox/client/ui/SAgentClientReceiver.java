/*
 * Static broadcast receiver that turns system and app broadcasts into service intents for
 * SAgentClientLocalService. A headset connection is forwarded as-is and sets the shared MusicState
 * flag. BCAS and alarm-ready broadcasts hold the screen awake for a fixed time and are rewritten
 * as EVENT intents. An EVENT broadcast becomes a start_activity intent once the start EULA is
 * confirmed.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.draratro.csx.sagent.blackox.client.recipe.mplayer.MusicState;
import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.recipe.alarmevent.api.a1.Events;

import org.slf4j.Logger;

public class SAgentClientReceiver extends BroadcastReceiver {
  private static final Logger logger = org.slf4j.LoggerFactory.getLogger(SAgentClientReceiver.class.getSimpleName());

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();

    if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
      Bundle bundle = intent.getExtras();

      // The same intent is retargeted at the service, so its action and extras are kept; only
      // STATE_CONNECTED and STATE_DISCONNECTED are acted on, and connecting or disconnecting
      // states leave MusicState unchanged.
      if (bundle.getInt(BluetoothHeadset.EXTRA_STATE) == BluetoothHeadset.STATE_CONNECTED) {
        intent.setClass(context, SAgentClientLocalService.class);
        context.startService(intent);
        MusicState.setActive(true);
      }
      if (bundle.getInt(BluetoothHeadset.EXTRA_STATE) == BluetoothHeadset.STATE_DISCONNECTED) {
        MusicState.setActive(false);
      }
    } else if ("com.draratro.csx.sagent.client.action.BCAS_EVENT".equals(action)) {
      // A 20-second wake lock keeps the device awake while the service picks up the event.
      acquireWakeLock(context, 20);

      if ("com.draratro.csx.sagent.client.action.BCAS_EVENT".equals(intent.getAction())) {
        String eventParam =
                intent.getStringExtra("com.draratro.csx.sagent.client.action.BCAS_EVENT_PARAM");

        // re-create the intent, since the action name is different.
        Intent sendIntent = new Intent("com.draratro.csx.sagent.client.action.EVENT");
        sendIntent.setClass(context, SAgentClientLocalService.class);
        // The BCAS parameter is copied under the EVENT_PARAM key that the service's EVENT branch
        // reads; a missing parameter becomes null there and is ignored.
        sendIntent.putExtra("com.draratro.csx.sagent.client.action.EVENT_PARAM", eventParam);
        context.startService(sendIntent);
      }
    } else if ("com.draratro.csx.sagent.client.action.EVENT".equals(action)) {
      // check EULA
      if (SettingUtil.isStartEulaConfirmed(context)) {
        Intent sendIntent = new Intent();
        sendIntent.setClass(context, SAgentClientLocalService.class);

        sendIntent
                .setAction("com.draratro.agt.voice_control.intent.action.start_activity");
        if (intent.hasExtra("PACKAGE_NAME")) {
          sendIntent.putExtra("PACKAGE_NAME",
                  intent.getStringExtra("PACKAGE_NAME"));
        }
        context.startService(sendIntent);

      }
    } else if ("com.sonymobile.smartwear.bsp60.ALARM_READY".equals(action)) {
      // The alarm path holds the screen for 60 seconds.
      acquireWakeLock(context, 60);

      // send the stop alarm event
      final Intent intentStop = new Intent(
              "com.draratro.csx.sagent.client.action.EVENT");
      intentStop.setClass(context, SAgentClientLocalService.class);
      intentStop.putExtra("com.draratro.csx.sagent.client.action.EVENT_PARAM",
              Events.STOP_ALARM_TYPE);
      context.startService(intentStop);
    }
  }

  /**
   * No reference to the lock is kept, so only the timeout releases it; for example, 20 becomes
   * 20000 ms, and ON_AFTER_RELEASE keeps the screen on briefly after that.
   */
  private void acquireWakeLock(Context context, int timeoutSec) {
    PowerManager powerManager =
            (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    PowerManager.WakeLock wakeLock =
            powerManager.newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.ON_AFTER_RELEASE, this
                            .getClass().getSimpleName());
    wakeLock.acquire(timeoutSec * 1000); // released by the timeout
  }
}
