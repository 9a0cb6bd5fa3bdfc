package com.draratro.csx.sagent.recipe.findphone.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Functions of the findphone recipe, as named in presentations.
 */
public enum FindphoneFunction implements RecipeFunction {
    FIND_PHONE,
    HELP,
}
