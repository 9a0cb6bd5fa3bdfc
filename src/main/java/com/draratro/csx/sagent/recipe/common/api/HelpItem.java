package com.draratro.csx.sagent.recipe.common.api;

/**
 * One help item: an example of what the user may say.
 */
public class HelpItem {

    /** Example utterance */
    private String mExample;

    public String getExample() {
        return mExample;
    }
}
