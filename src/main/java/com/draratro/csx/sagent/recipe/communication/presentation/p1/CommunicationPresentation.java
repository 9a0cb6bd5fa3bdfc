package com.draratro.csx.sagent.recipe.communication.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Asks the client to call, tell a missed call or read a message.
 */
public class CommunicationPresentation extends BasePresentation {

    /** Communication UI doc */
    private CommunicationUiDocImplement mCommunicationUiDoc;

    public CommunicationUiDoc getCommunicationUiDoc() {
        return mCommunicationUiDoc;
    }
}
