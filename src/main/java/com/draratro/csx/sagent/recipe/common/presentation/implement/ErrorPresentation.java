package com.draratro.csx.sagent.recipe.common.presentation.implement;

/**
 * Reports that a recipe could not do what was asked.
 */
public class ErrorPresentation extends BasePresentation {

    /**
     * Kind of error. The ordinal is sent to accessories, and 0 there means no presentation, so
     * the generic error comes first.
     */
    public enum ErrorType {
        GENERAL_ERROR,
        MPLAYER_NO_PLAYER,
        MPLAYER_SELECT_PLAYER,
        MPLAYER_OLD_WALKMAN,
        RECIPE_PRIVACY_DENY,
    }

    /** Kind of error */
    private ErrorType mError = ErrorType.GENERAL_ERROR;

    public ErrorType getError() {
        return mError;
    }
}
