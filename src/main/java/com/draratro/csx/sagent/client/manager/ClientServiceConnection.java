/*
 * Handles the Android bind callbacks for the client service: on connect it wraps the binder,
 * attaches the owner under its session name and, when attach reports no error, hands the owner to
 * the session callback. Every failure path, including a remote exception, is only logged.
 */
package com.draratro.csx.sagent.client.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.IClientManagerService;
import com.draratro.csx.sagent.client.aidl.SAgentErrorCodeParcelable;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

/**
 * The connection to the client service.
 */
final class ClientServiceConnection implements ServiceConnection {
    final ClientManager2 owner;

    ClientServiceConnection(ClientManager2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        try {
            // Stored on the owner before attach, so the owner holds the service proxy even when
            // attach then fails.
            owner.service = IClientManagerService.Stub.asInterface(service);
            SAgentErrorCodeParcelable code = owner.service.attach(owner.mSessionName, owner, owner);
            // A null result from attach is treated as SERVICE_CONNECTION_EXCEPTION, so it takes
            // the failure branch.
            SAgentErrorCode errorCode =
                    code != null ? code.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            // Any code other than NO_ERROR is logged and ends the attach, so the session listener
            // gets the manager only after a clean attach.
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                ClientManager2.LOGGER.warn("<{}>attach failed(error:{})", Thread.currentThread().getId(), errorCode);
                return;
            }
            if (owner.sessionCallback != null) {
                owner.sessionCallback.setClientState(owner);
            }
        } catch (RemoteException e) {
            ClientManager2.LOGGER.warn("<{}>attach failed(error:{})", Thread.currentThread().getId(),
                    SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        // Only logs; no listener is told of the disconnect here.
        ClientManager2.LOGGER.warn("<{}>onServiceDisconnected(component:{})", Thread.currentThread().getId(), className);
    }
}
