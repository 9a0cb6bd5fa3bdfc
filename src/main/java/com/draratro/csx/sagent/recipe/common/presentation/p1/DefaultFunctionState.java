package com.draratro.csx.sagent.recipe.common.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

/**
 * States of the default dialog, which searches the web for what no recipe handles.
 */
public enum DefaultFunctionState implements RecipeFunctionState {
    CONFIRMING_SEARCH,
    SEARCHING,
    CANCELLED_SEARCH,
}
