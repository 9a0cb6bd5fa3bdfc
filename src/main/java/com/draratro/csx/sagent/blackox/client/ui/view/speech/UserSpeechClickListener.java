/*
 * Click handler that submits the sentence of whatever model is bound to the user speech view at
 * tap time.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.speech;

import android.view.View;

final class UserSpeechClickListener implements View.OnClickListener {
    final UserSpeechView userView;

    UserSpeechClickListener(UserSpeechView user) {
        this.userView = user;
    }

    @Override
    public final void onClick(View v) {
        userView.viewModel.submitSentence();
    }
}
