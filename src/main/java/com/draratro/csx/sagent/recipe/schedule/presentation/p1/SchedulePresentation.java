package com.draratro.csx.sagent.recipe.schedule.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Asks the client to show schedule items.
 */
public class SchedulePresentation extends BasePresentation {

    /** Schedule UI doc */
    private ScheduleUiDoc mScheduleUiDoc = new ScheduleUiDoc();

    public ScheduleUiDoc getScheduleUiDoc() {
        return mScheduleUiDoc;
    }
}
