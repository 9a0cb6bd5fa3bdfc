/*
 * Holds the schedule items a SchedulePresentation carries; the list starts empty rather than null.
 */
package com.draratro.csx.sagent.recipe.schedule.presentation.p1;

import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule items to show.
 */
public class ScheduleUiDoc {

    /** Schedule items */
    private ArrayList<ScheduleItem> mScheduleItems = new ArrayList<ScheduleItem>();

    /**
     * Returns the backing list itself, so items added through it land in this doc.
     */
    public List<ScheduleItem> getScheduleItems() {
        return mScheduleItems;
    }
}
