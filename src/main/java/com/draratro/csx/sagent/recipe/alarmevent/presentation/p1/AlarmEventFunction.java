package com.draratro.csx.sagent.recipe.alarmevent.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Functions of the alarmevent recipe, as named in presentations.
 */
public enum AlarmEventFunction implements RecipeFunction {
    ALARMEVENT,
}
