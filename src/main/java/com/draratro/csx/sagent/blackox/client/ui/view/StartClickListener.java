/*
 * Click handler for the start-alarm-event debug button, attached in the layout's constructor; it
 * only calls the view model's hideView.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import android.view.View;

final class StartClickListener implements View.OnClickListener {
    final SAgentClientLayout layout;

    StartClickListener(SAgentClientLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.viewModel.hideView();
    }
}
