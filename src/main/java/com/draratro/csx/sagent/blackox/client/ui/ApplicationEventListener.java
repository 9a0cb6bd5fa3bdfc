/*
 * Adapts the client application to ClientEventListener by holding a reference to it; the class
 * declares no methods of its own.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import com.draratro.csx.sagent.client.preference.ClientEventListener;

final class ApplicationEventListener implements ClientEventListener {
    ApplicationEventListener(SAgentClientApplication application) {
        this.application = application;
    }

    private final SAgentClientApplication application;
}
