/*
 * Logs the OOBE_STEP STEP00 event through the application once the welcome activity's view model
 * reports registered listeners, then marks the step as logged on the activity. It sleeps 200 ms
 * before each check and ends without logging once the activity's stopped flag is set.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.util.Log;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

final class WelcomeStartRunnable implements Runnable
{
	WelcomeStartRunnable(final SAgentClientOobeWelcomeActivity activity)
	{
		this.activity = activity;
	}
	
	// Polls until the view model is attached or the activity has stopped.
	@Override
	public void run() {
		do {
			try {
				Thread.sleep(200L);
			} catch (InterruptedException localInterruptedException) {
			}
			Log.e("SAgentClientOobeWelcomActivity", "Not Attached!!!");
			if (activity.viewModel.isListenersRegistered()) {
				((SAgentClientApplication)activity.getApplication()).logEvent(new SAgentClientLoggingLog("OOBE_STEP", "STEP00"));
				SAgentClientOobeWelcomeActivity.markStepLogged(activity);
				return;
			}
		} while (!activity.stopped);
	}
	
	final SAgentClientOobeWelcomeActivity activity;
}
