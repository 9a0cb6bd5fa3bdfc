package com.draratro.csx.sagent.recipe.common.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Functions of the default dialog, which searches the web for what no recipe handles.
 */
public enum DefaultFunction implements RecipeFunction {
    WEBSEARCH,
}
