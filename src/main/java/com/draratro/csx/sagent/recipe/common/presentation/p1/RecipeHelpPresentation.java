package com.draratro.csx.sagent.recipe.common.presentation.p1;

import com.draratro.csx.sagent.recipe.common.api.HelpItem;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the client to show the help items of one recipe.
 */
public class RecipeHelpPresentation extends BasePresentation {

    /** Help items */
    private List<HelpItem> mHelpItem = new ArrayList<HelpItem>();

    public List<HelpItem> getHelpItem() {
        return mHelpItem;
    }
}
