/*
 * Reacts to setting events for the introduction screen: starting stores the start-EULA reconfirmed
 * flag as true through SettingUtil with the application context, and stopping finishes the
 * activity.
 */
package com.draratro.csx.sagent.blackox.client.setting;

final class IntroductionDialogListener implements SettingEventListener {
	IntroductionDialogListener(final SAgentClientOobeIntroductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSettingStart()
	{
		SettingUtil.setStartEulaReConfirmed(this.activity.getApplicationContext(), true);
	}

	@Override
	public void onSettingStop()
	{
		this.activity.finish();
	}
	
	final SAgentClientOobeIntroductionActivity activity;
}
