/*
 * Click handler that finishes the hosting activity by casting the layout's context to Activity, so
 * the layout must be built with an Activity context.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import android.app.Activity;
import android.view.View;

final class CloseListener implements View.OnClickListener {
    final SAgentClientLayout layout;

    CloseListener(SAgentClientLayout sAgentClientLayout) {
        this.layout = sAgentClientLayout;
    }

    @Override
    public void onClick(View view) {
        ((Activity)this.layout.getContext()).finish();
    }
}
