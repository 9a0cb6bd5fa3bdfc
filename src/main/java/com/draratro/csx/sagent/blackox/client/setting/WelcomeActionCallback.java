package com.draratro.csx.sagent.blackox.client.setting;

import android.view.View;

/**
 * Skip and dismiss only re-enable the view. Start hands over to startIntroduction and leaves the
 * view as it is.
 */
final class WelcomeActionCallback implements WelcomeActionListener {

	WelcomeActionCallback(final SAgentClientOobeWelcomeActivity activity, final View view) {
		this.activity = activity;
		this.view = view;
	}
		
	@Override
	public void onStart() {
		SAgentClientOobeWelcomeActivity.startIntroduction(this.activity);
	}

	@Override
	public void onSkip()
	{
		SAgentClientOobeWelcomeActivity.enableView(this.view);
	}

	@Override
	public void onDismiss()
	{
		SAgentClientOobeWelcomeActivity.enableView(this.view);
	}
	
	final SAgentClientOobeWelcomeActivity activity;
	final View view;
}
