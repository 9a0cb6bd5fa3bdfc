/*
 * Runnable that polls the view model every 100 ms until it is active, then plays the sound effect
 * named by key with the given timeout.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

final class DelayedKeyValueTask
    implements Runnable
{
    final SAgentClientViewModel viewModel;
    final String key;
    final Long timeout;

    DelayedKeyValueTask(SAgentClientViewModel viewModel, String key, Long timeout)
    {
        this.viewModel = viewModel;
        this.key = key;
        this.timeout = timeout;
    }

    @Override
    public final void run()
    {
        while ( ! viewModel.isActive()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        viewModel.playSoundEffect(this.key, this.timeout);
    }
}
