package com.draratro.csx.sagent.recipe.common.presentation;

/**
 * A function of a recipe. Each recipe names its functions in an enum implementing this.
 */
public interface RecipeFunction {
}
