/*
 * Runs on the view model's executor: stops the view model's timer, sets the timer field to null,
 * then calls the view model's onCancel.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

final class TimerCancelTask
    implements Runnable
{
    final CancelTimerTask parent;

    TimerCancelTask(CancelTimerTask parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        this.parent.viewModel.timer.cancel();
        this.parent.viewModel.timer = null;
        this.parent.viewModel.onCancel();
    }
}
