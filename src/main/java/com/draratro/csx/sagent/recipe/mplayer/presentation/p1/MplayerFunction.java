package com.draratro.csx.sagent.recipe.mplayer.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Functions of the mplayer recipe, as named in presentations.
 */
public enum MplayerFunction implements RecipeFunction {
    MPLAYER,
    MPLAYER_HELP,
}
