package com.draratro.csx.sagent.recipe.common.presentation.implement;

import com.draratro.csx.sagent.recipe.common.uidoc.ContinueUiDocImplement;

/**
 * Asks the client to continue the dialog by sending back a UI doc.
 */
public class ContinuePresentation extends BasePresentation {

    /** UI doc to send back */
    private ContinueUiDocImplement mUiDoc;

    public ContinueUiDocImplement getUiDoc() {
        return mUiDoc;
    }
}
