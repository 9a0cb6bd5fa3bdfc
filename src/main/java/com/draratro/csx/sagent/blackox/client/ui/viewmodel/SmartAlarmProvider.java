/*
 * Answers device status queries for the view model: it sends an alarm setting to the active main
 * accessory and waits briefly for its reply, returns music info from MusicState, and builds a
 * battery status from the client manager's accessory list and level. The alarm path shares
 * mPendingUpdates with the client manager. It clears that field before sending and then polls it
 * for a nonzero result code.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.blackox.client.recipe.mplayer.MusicState;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.client.manager.DeviceStatusProvider;
import com.draratro.csx.sagent.util.battery.BatteryStatus;
import com.draratro.csx.sagent.util.battery.BatteryStatus.Charging;
import com.draratro.csx.sagent.util.battery.BatteryStatus.Plugged;
import com.draratro.csx.sagent.util.mplayer.MusicInfo;

/**
 * Device status provider backed by the view model.
 * 
 */
final class SmartAlarmProvider implements DeviceStatusProvider {

    final SAgentClientViewModel viewModel;

    /**
     * Instantiates a new smart alarm provider.
     * 
     * @param viewModel
     *            the view model
     */
    SmartAlarmProvider(SAgentClientViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.draratro.csx.sagent.client.manager.DeviceStatusProvider#getCachedValue
     * (long)
     */
    @Override
    public final com.draratro.csx.sagent.util.alarm.SmartAlarmSetResult getCachedValue(final long alarm) {

        // Stays SUCCESS when no main accessory is active, so no alarm is sent and no error is
        // broadcast.
        com.draratro.csx.sagent.util.alarm.SmartAlarmSetResult ret = com.draratro.csx.sagent.util.alarm.SmartAlarmSetResult.SUCCESS;

        if (SAgentClientViewModel.isMainAccessoryActive()) {

            // 0 means no response has arrived yet
            viewModel.clientManager.mPendingUpdates = 0;

            SmartConnectUtil.sendSetAlarm(viewModel.mContext, alarm);

            // wait for response
            final int millis_per_roop = 100;
            final int count = 10;

            // FAILED_FULL is returned if no nonzero code arrives before polling ends.
            ret = com.draratro.csx.sagent.util.alarm.SmartAlarmSetResult.FAILED_FULL;

            // Counts i from 10 down to 0, so up to 11 sleeps of 100 ms (about 1.1 seconds) before
            // giving up; an interrupt sets i to 0 and the decrement then ends the loop.
            for (int i = count; i >= 0; --i) {
                try {
                    Thread.sleep(millis_per_roop);
                    if (viewModel.clientManager.mPendingUpdates != 0) {
                        ret = com.draratro.csx.sagent.util.alarm.SmartAlarmSetResult.fromCode(viewModel.clientManager.mPendingUpdates);
                        break;
                    }
                } catch (InterruptedException e) {
                    i = 0;
                }
            }

            // Any non-success outcome, a timeout included, broadcasts a general error.
            if (ret != com.draratro.csx.sagent.util.alarm.SmartAlarmSetResult.SUCCESS) {
                // broadcast error
                SmartConnectUtil.sendError(viewModel.mContext, SmartConnectUtil.ErrorType.GENERAL);
            }
        }

        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.draratro.csx.sagent.client.manager.DeviceStatusProvider#getCurrentMusic()
     */
    @Override
    public final MusicInfo getCurrentMusic() {
        return MusicState.getMusicInfo();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.draratro.csx.sagent.client.manager.DeviceStatusProvider#getBatteryStatus
     * ()
     */
    @Override
    public final BatteryStatus getBatteryStatus() {

        final ClientConnectionViewModel viewModel = this.viewModel.clientManager;
        final String name = viewModel.mHostName;

        boolean isCharging = false;

        // Charging comes from the enabled flag of the first accessory whose host name equals the
        // current one; with no match it stays false.
        for (final HostEntry entry : viewModel.mAccessories) {

            if (entry.mHostName.equals(name)) {
                isCharging = entry.enabled;
                break;
            }
        }

        final Charging chg = isCharging ? Charging.CHARGING : Charging.NOT_CHARGING;

        // Reports the accessory level on a scale of 100, always as not plugged.
        return new BatteryStatus(this.viewModel.clientManager.getAccessoryLevel(), 100, chg, Plugged.NONE);
    }
}
