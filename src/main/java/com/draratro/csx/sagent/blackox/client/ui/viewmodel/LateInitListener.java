/*
 * Startup action listener that starts the view model on START and, for any other action, sends an
 * onLateInitializeCompleted content message through SmartConnectUtil instead.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;

final class LateInitListener
    implements StartupActionListener
{
    final SAgentClientViewModel viewModel;

    LateInitListener(SAgentClientViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStartupAction(StartupAction action)
    {
        // The default case comes first and returns, so only START falls through to start().
        switch (action)
        {
        default:
            SmartConnectUtil.sendContent(viewModel.mContext, "onLateInitializeCompleted", 8);
            return;
        case START:
        }
        viewModel.start();
    }

    @Override
    public final boolean hasPendingWork()
    {
    	// Never reports pending work.
    	return false;
    }
}
