/*
 * Forwards telephony call-state changes to the local service, passing only the state; the incoming
 * number is dropped.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.telephony.PhoneStateListener;

final class CallStateListener extends PhoneStateListener {
    CallStateListener(SAgentClientLocalService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        this.service.onCallStateChanged(state);
    }

    private final SAgentClientLocalService service;
}
