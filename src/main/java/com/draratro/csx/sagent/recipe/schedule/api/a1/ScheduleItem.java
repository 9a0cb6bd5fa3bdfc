package com.draratro.csx.sagent.recipe.schedule.api.a1;

import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;

/**
 * A schedule item read out by the schedule recipe.
 */
public class ScheduleItem extends ScheduleItemCommon {

    private static final long serialVersionUID = 1L;
}
