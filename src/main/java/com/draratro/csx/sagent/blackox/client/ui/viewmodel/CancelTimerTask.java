/*
 * Timer callback that does no work on the timer thread; it posts a TimerCancelTask to the view
 * model's executor.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import java.util.TimerTask;

final class CancelTimerTask extends TimerTask
{
    final SAgentClientViewModel viewModel;

    CancelTimerTask(SAgentClientViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public final void run()
    {
        viewModel.executor.post(new TimerCancelTask(this));
    }
}
