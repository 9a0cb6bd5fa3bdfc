/*
 * Click handler for the stop-alarm-event debug button, attached in the layout's constructor; it
 * only calls the view model's stopDialog.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import android.view.View;

final class StopClickListener implements View.OnClickListener {
    final SAgentClientLayout layout;

    StopClickListener(SAgentClientLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.viewModel.stopDialog();
    }
}
