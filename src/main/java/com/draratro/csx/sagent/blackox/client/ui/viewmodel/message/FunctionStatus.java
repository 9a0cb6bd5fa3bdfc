/*
 * Holds a function and its state with an optional date, copying the date both when storing and
 * when reading so that outside changes never reach the stored value.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel.message;

import com.draratro.csx.sagent.blackox.client.ui.common.SentenceViewModel;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

import java.util.Date;

public final class FunctionStatus extends SentenceViewModel {

    public final RecipeFunction function;

    public final RecipeFunctionState state;

    private final Date date;

    public FunctionStatus(final RecipeFunction function, final RecipeFunctionState state, final Date date) {
        this.function = function;
        this.state = state;

        // A null date is stored as null rather than defaulted, so getSpeechDate then returns null.
        if (null != date) {
            this.date = (Date) date.clone();
        } else {
            this.date = null;
        }
    }

    /**
     * Each call returns a new copy.
     */
    public final Date getSpeechDate() {
        return (null != this.date) ? (Date) this.date.clone() : null;
    }
}
