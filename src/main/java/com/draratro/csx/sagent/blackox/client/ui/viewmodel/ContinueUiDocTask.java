/*
 * Runnable that blocks its thread, polling every 100 ms, until the view model reports active, then
 * shows the given continue UI document.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.recipe.common.uidoc.ContinueUiDocImplement;

final class ContinueUiDocTask
    implements Runnable
{
    final SAgentClientViewModel viewModel;
    final ContinueUiDocImplement uiDoc;

    ContinueUiDocTask(SAgentClientViewModel viewModel, ContinueUiDocImplement uiDoc)
    {
        this.viewModel = viewModel;
        this.uiDoc = uiDoc;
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
        viewModel.view.showUiDoc(uiDoc);
    }
}
