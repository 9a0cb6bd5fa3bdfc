/*
 * Supplies device status on request: battery state, the current music and a cached alarm result
 * looked up by a seconds value.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.battery.BatteryStatus;
import com.draratro.csx.sagent.util.alarm.SmartAlarmSetResult;
import com.draratro.csx.sagent.util.mplayer.MusicInfo;

public interface DeviceStatusProvider {
    BatteryStatus getBatteryStatus();

    MusicInfo getCurrentMusic();

    SmartAlarmSetResult getCachedValue(long seconds);
}
