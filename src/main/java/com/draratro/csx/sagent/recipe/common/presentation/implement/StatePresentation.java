package com.draratro.csx.sagent.recipe.common.presentation.implement;

/**
 * Tells the client the state the dialog is left in after this step.
 */
public class StatePresentation extends BasePresentation {

    /**
     * State of the dialog.
     */
    public enum State {
        WAIT_USER,
        DONE,
        ERROR,
    }

    /** State of the dialog */
    private State mState;

    public State getState() {
        return mState;
    }
}
