package com.draratro.csx.sagent.recipe.common.presentation;

/**
 * A state of a recipe function. Each recipe names its states in an enum implementing this.
 */
public interface RecipeFunctionState {
}
