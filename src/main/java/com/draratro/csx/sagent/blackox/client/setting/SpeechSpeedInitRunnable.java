package com.draratro.csx.sagent.blackox.client.setting;

import com.draratro.csx.sagent.common.util.TaskRunner;

/**
 * Waits for the view model on this worker thread, then loads the speech settings; the summaries are
 * set on the main thread.
 */
final class SpeechSpeedInitRunnable implements Runnable {
	final SpeechInitListener owner;
	
	
	SpeechSpeedInitRunnable(SpeechInitListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Polls every 100 ms with no time limit.
		while (!this.owner.settings.viewModel.isAvailable()) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		this.owner.settings.loadAvailableLanguages();
		SAgentClientChildSettingActivity.loadCurrentSettings(this.owner.settings.mContext);
		// Refreshes the speed summary after setup, on the main thread.
		new TaskRunner().post(new Runnable() {
			@Override
			public void run() {
				owner.settings.updateSummary(SAgentClientChildSettingActivity.preferenceScreen.getSharedPreferences(), 
				        "prefkey_speech_speed");
			}
		});
	}
}
