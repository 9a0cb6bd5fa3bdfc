package com.draratro.csx.sagent.recipe.common.presentation.implement;

import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of all presentations: the recipe function and state it belongs to, and the speech
 * messages it carries. Filled by deserialization from the JSON the engine sends.
 */
public abstract class BasePresentation implements Presentation {

    /** Recipe function */
    private RecipeFunctionInfo mRecipeFunction;

    /** Recipe function state */
    private RecipeFunctionStateInfo mRecipeFunctionState;

    /** Speech messages */
    private List<SpeechPresentationMessage> mMessages = new ArrayList<SpeechPresentationMessage>();

    /**
     * Default constructor.
     */
    public BasePresentation() {
    }

    @Override
    public RecipeFunction getRecipeFunction() {
        return mRecipeFunction == null ? null : mRecipeFunction.getRecipeFunction();
    }

    @Override
    public RecipeFunctionState getRecipeFunctionState() {
        return mRecipeFunctionState == null ? null : mRecipeFunctionState.getRecipeFunctionState();
    }

    @Override
    public List<SpeechPresentationMessage> getMessages() {
        // The JSON may carry "mMessages": null, which replaces the initial list.
        if (mMessages == null) {
            mMessages = new ArrayList<SpeechPresentationMessage>();
        }
        return mMessages;
    }

    /**
     * Add a speech message.
     * 
     * @param message Speech message
     */
    public void addMessage(final SpeechPresentationMessage message) {
        getMessages().add(message);
    }
}
