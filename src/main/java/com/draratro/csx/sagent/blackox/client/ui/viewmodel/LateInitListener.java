package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;

final class LateInitListener
    implements StartupActionListener
{
    final SAgentClientViewModel viewModel;

    LateInitListener(SAgentClientViewModel paramSAgentClientViewModel)
    {
        this.viewModel = paramSAgentClientViewModel;
    }

    @Override
    public final void onStartupAction(StartupAction paramStartupAction)
    {
        // START falls through to start(). Every other action only sends the late-init completion
        // content and returns without starting.
        switch (paramStartupAction)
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
    	return false;
    }
}
