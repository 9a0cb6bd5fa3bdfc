/*
 * Runnable that deactivates the view model, waits for it to become active again, then has the view
 * play the item at the given index and reports the player type through SmartConnectUtil.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerType;

final class MplayerItemTask
    implements Runnable
{
    final SAgentClientViewModel viewModel;
    final MplayerContainerItem item;
    final int index;
    final MplayerType type;

    MplayerItemTask(SAgentClientViewModel viewModel, MplayerContainerItem item, int index, MplayerType type)
    {
        this.viewModel = viewModel;
        this.item = item;
        this.index = index;
        this.type = type;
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
                // An interrupt does not end the wait, but the counter still advances, so the loop
                // stays bounded at 60 passes.
                Thread.currentThread().interrupt();
            }
            i++;
        }
        viewModel.view.playItem(this.item, this.index);
        SmartConnectUtil.sendMplayer(viewModel.mContext,this.type);
    }
}
