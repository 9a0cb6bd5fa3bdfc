/*
 * A snapshot of battery status and power connection that is handed to TaskScheduler.canRun; both
 * fields are final and set once.
 */
package com.draratro.csx.sagent.client.schedule;

import com.draratro.csx.sagent.util.battery.BatteryStatus;

/**
 * タスク実行条件を表すクラス。現在サポートしている条件は以下の通り
 * <ul>
 * <li>バッテリ残量
 * <li>電源接続有無
 * </ul>
 */
public final class ExecutionCondition {
    public final BatteryStatus batteryStatus;
    public final boolean powerConnected;

    public ExecutionCondition(BatteryStatus batteryStatus, boolean powerConnected) {
        this.batteryStatus = batteryStatus;
        this.powerConnected = powerConnected;
    }
}
