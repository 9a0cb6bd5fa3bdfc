/*
 * On click, passes the current text of the layout's sentence field to the view model's
 * showMessage2; an empty field arrives as an empty string.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import android.view.View;

final class PutSentenceClickListener implements View.OnClickListener {
    final SAgentClientLayout layout;

    PutSentenceClickListener(SAgentClientLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.viewModel.showMessage2(this.layout.sentenceEdit.getText().toString());
    }
}
