package com.draratro.csx.sagent.recipe.clock.api.alarm;

import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.recipe.common.api.impl.RecipeConfigItem;

/**
 * Dialog settings of the smart alarm.
 */
public final class SmartAlarmConfigIds {

    /** How the smart alarm checks the time */
    public static final RecipeConfigItem SMART_ALARM_CONFIG_ITEM = new RecipeConfigItem(
            RecipeComponentConfigItemId.CLOCK, "smart_alarm_config");

    private SmartAlarmConfigIds() {
    }
}
