package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.client.common.connection.ConnectionListener;
import com.draratro.csx.sagent.client.common.connection.ConnectionSnapshot;

/**
 * Simple bridge for connection snapshots to the view callback.
 */
final class EventForwarder implements ConnectionListener {

    final SAgentClientViewModel viewModel;

    /**
     * Instantiates a new event forwarder.
     *
     * @param viewModel the view model
     */
    EventForwarder(SAgentClientViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /*
     * (non-Javadoc)
     * @see com.draratro.csx.sagent.client.common.connection.ConnectionListener#onConnectionChanged
     * (com.draratro.csx.sagent.client.common.connection.ConnectionSnapshot)
     */
    @Override
    public final void onConnectionChanged(ConnectionSnapshot snapshot) {

        // The callback is read at event time. When no view is attached it is null and the snapshot
        // is dropped, not queued.
        final ViewCallback callback = viewModel.getCallback();
        if (callback != null) {
            callback.handleEvent(snapshot);
        }
    }
}
