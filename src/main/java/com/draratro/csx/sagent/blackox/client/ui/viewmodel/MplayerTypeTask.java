/*
 * Runnable that deactivates the view model, waits up to about 6 seconds for it to become active,
 * then has the view play the given player type at the index.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerType;

final class MplayerTypeTask
    implements Runnable
{
    final SAgentClientViewModel viewModel;
    final MplayerType type;
    final int index;

    MplayerTypeTask(SAgentClientViewModel viewModel, MplayerType type, int index)
    {
        this.viewModel = viewModel;
        this.type = type;
        this.index = index;
    }

    @Override
    public final void run()
    {
        int i = 0;
        viewModel.deactivate();
        // Wait at most 60 polls of 100 ms
        while ( ! viewModel.isActive() && i < 60) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                // An interrupt restores the flag, but the loop goes on counting, so playType still
                // runs.
                Thread.currentThread().interrupt();
            }
            i++;
        }
        viewModel.view.playType(this.type, this.index);
    }
}
