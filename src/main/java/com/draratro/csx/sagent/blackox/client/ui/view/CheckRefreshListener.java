/*
 * Click handler that asks the layout's view model to refreshAll; it keeps no state besides the
 * layout reference.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import android.view.View;

final class CheckRefreshListener implements View.OnClickListener {
    final SAgentClientLayout layout;

    CheckRefreshListener(SAgentClientLayout sAgentClientLayout) {
        this.layout = sAgentClientLayout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.viewModel.refreshAll();
    }
}
