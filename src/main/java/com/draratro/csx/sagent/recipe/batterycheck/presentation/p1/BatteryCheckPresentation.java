package com.draratro.csx.sagent.recipe.batterycheck.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Asks the client to show the battery levels.
 */
public class BatteryCheckPresentation extends BasePresentation {

    /** Battery level of the smartphone [%] */
    private int mSmartPhoneBatteryLevel;

    /** Battery level of the accessory [%] */
    private int mAccessoryBatteryLevel;

    public int getSmartPhoneBatteryLevel() {
        return mSmartPhoneBatteryLevel;
    }

    public int getAccessoryBatteryLevel() {
        return mAccessoryBatteryLevel;
    }
}
