/*
 * Confirm-prompt handler that behaves like CheckNoListener, passing the localized common_no string
 * from the layout's context to the view model's showMessage2.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import android.view.View;

import jp.co.draratro.agent.voicecontrol2.R;

final class ConfirmNoListener implements View.OnClickListener {
    final SAgentClientLayout layout;

    ConfirmNoListener(SAgentClientLayout sAgentClientLayout) {
        this.layout = sAgentClientLayout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.viewModel.showMessage2(this.layout.getContext().getString(R.string.common_no));
    }
}
