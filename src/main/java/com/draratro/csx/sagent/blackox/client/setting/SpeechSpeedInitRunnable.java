package com.draratro.csx.sagent.blackox.client.setting;

/**
 * Waits for the view model, then loads languages and speech speed on this worker thread.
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
		// Refreshes the speed summary after setup.
		this.owner.settings.updateSummary(SAgentClientChildSettingActivity.preferenceScreen.getSharedPreferences(), 
		        "prefkey_speech_speed");
	}
}
