/*
 * Click handler that submits the sentence of whatever model is bound to the agent speech view at
 * tap time.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.speech;

import android.view.View;

final class AgentSpeechClickListener implements View.OnClickListener {
    final AgentSpeechView agentView;

    AgentSpeechClickListener(AgentSpeechView agent) {
        this.agentView = agent;
    }

    @Override
    public final void onClick(View v) {
        agentView.viewModel.submitSentence();
    }
}
