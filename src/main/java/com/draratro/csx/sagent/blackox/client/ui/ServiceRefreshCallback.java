/*
 * Result callback that marks the activity's client manager as having changed settings whenever
 * onResult fires.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import com.draratro.csx.sagent.blackox.client.ui.common.ResultCallback;

final class ServiceRefreshCallback implements ResultCallback {
    ServiceRefreshCallback(SAgentClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult() {
        this.activity.viewModel.getClientManager().setSettingChanged(true);
    }

    private final SAgentClientActivity activity;
}
