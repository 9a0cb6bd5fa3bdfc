/*
 * Runnable that deactivates the view model and waits for it to become active again while the main
 * accessory is connected. It then pauses a further half second and shows the subtitle text.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationUiDoc;

final class UtteranceCompletionTask
    implements Runnable
{
    final SAgentClientViewModel viewModel;
    final boolean showDoc;
    final CommunicationUiDoc doc;
    final String text;
    final SAgentClientApplication application;

    UtteranceCompletionTask(SAgentClientViewModel viewModel, SAgentClientApplication application, CommunicationUiDoc doc, String text)
    {
        this.viewModel = viewModel;
        this.application = application;
        this.showDoc = false;
        this.doc = doc;
        this.text = text;
    }

    @Override
    public final void run()
    {
        viewModel.deactivate();
        // Wait for the utterance only while an accessory is connected
        while (  ! viewModel.isActive() && SAgentClientApplication.isAccessory(SmartConnectUtil.getMainAccessoryName()) ) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                // An interrupt during the wait returns without showing the subtitle.
                Thread.currentThread().interrupt();
                return;
            }
        }
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            // An interrupt during the 500 ms pause does not stop the task; the subtitle is still
            // shown.
            Thread.currentThread().interrupt();
        }
        if (this.showDoc) {
            viewModel.view.showUiDoc(this.doc);
        }
        viewModel.view.showSubtitle(this.text);
    }
}
