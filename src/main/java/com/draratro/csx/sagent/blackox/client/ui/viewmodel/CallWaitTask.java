/*
 * Pairs the PresentationAcceptor that creates it with the phone-call UI document that asked to
 * wait, both held in final fields set once by the constructor.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationUiDocImplement;

final class CallWaitTask {
    final PresentationAcceptor acceptor;

    final CommunicationUiDocImplement communicationUiDoc;

    CallWaitTask(PresentationAcceptor acceptor, CommunicationUiDocImplement communicationUiDoc) {
        this.acceptor = acceptor;
        this.communicationUiDoc = communicationUiDoc;
    }
}
