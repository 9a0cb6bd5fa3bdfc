/*
 * On click, shows the layout's timeline, hides the report button that was clicked and stops the
 * view model.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import android.view.View;

final class ReportClickListener implements View.OnClickListener {
    final SAgentClientLayout layout;

    ReportClickListener(SAgentClientLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.timeLineView.setVisibility(View.VISIBLE);
        this.layout.reportButton.setVisibility(View.GONE);
        this.layout.viewModel.stop();
    }
}
