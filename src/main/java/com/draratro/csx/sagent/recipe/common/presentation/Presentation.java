package com.draratro.csx.sagent.recipe.common.presentation;

import com.draratro.csx.sagent.recipe.common.presentation.implement.SpeechPresentationMessage;

import java.util.List;

/**
 * What a recipe sends back to the client for one step of a dialog. The client routes it by its
 * concrete type.
 */
public interface Presentation {

    /**
     * Get the recipe function this presentation belongs to.
     * 
     * @return Recipe function, or null if none is given
     */
    RecipeFunction getRecipeFunction();

    /**
     * Get the state of the recipe function.
     * 
     * @return Recipe function state, or null if none is given
     */
    RecipeFunctionState getRecipeFunctionState();

    /**
     * Get the speech messages.
     * 
     * @return Speech messages, never null
     */
    List<SpeechPresentationMessage> getMessages();
}
