/*
 * Logs one event with the given category and action through the application once the view model
 * reports registered listeners, then sets the activity's stepOneLogged flag. If the activity's
 * stopped flag is set first, it ends without logging.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.util.Log;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

final class IntroductionLogRunnable implements Runnable
{
	IntroductionLogRunnable(final SAgentClientOobeIntroductionActivity activity, final SAgentClientViewModel viewModel, String category, String action) {
		this.activity = activity;
		this.viewModel = viewModel;
		this.category = category;
		this.action = action;
	}
	
	// Polls until the view model is attached or the activity has stopped.
	@Override
	public void run() {
		do {
			try {
				// Sleeps before each check, so even an already registered view model is logged at
				// least 200 ms later; an interrupt only cuts that wait short.
				Thread.sleep(200L);
			} catch (InterruptedException localInterruptedException) {
			}
			Log.e("SAgentClientOobeIntroduceActivity", "Not Attached!!!");
			if (this.viewModel.isListenersRegistered()) {
				((SAgentClientApplication)activity.getApplication()).logEvent(new SAgentClientLoggingLog(category, action));
				activity.stepOneLogged = true;
				return;
			}
		} while (!activity.stopped);
	}
	
	final SAgentClientOobeIntroductionActivity activity;
	final SAgentClientViewModel viewModel;
	final String category;
	final String action;
}
