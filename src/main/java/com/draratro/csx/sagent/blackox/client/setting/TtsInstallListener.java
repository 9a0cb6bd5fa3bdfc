/*
 * Install listener for TtsReinitializer during a TTS data install. When the install starts it sets
 * the owner's title and shows an installing progress dialog, both from string resources, and when
 * progress is dismissed it starts the owner's pending task. onDone and the network, memory and
 * unknown failures are each mapped to a TtsErrorType value passed to reportError, while the
 * install check result is ignored.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;

import jp.co.draratro.agent.voicecontrol2.R;

final class TtsInstallListener implements TtsDownloadListener
{
	TtsInstallListener(final TtsReinitializer reinitializer) {
		this.owner = reinitializer;
	}
	
	@Override
	public void onCheckResult(TtsInstallState state) {}
	
	@Override
	public void dismissProgress()
	{
		this.owner.pendingTask.start();
	}

	@Override
	public void onDone()
	{
		this.owner.reportError(TtsErrorType.CANCEL);
	}

	@Override
	public void onUnknownError()
	{
		this.owner.reportError(TtsErrorType.ERROR_COMMON);
	}

	@Override
	public void onNetworkError()
	{
		this.owner.reportError(TtsErrorType.ERROR_NETWORK);
	}

	@Override
	public void onMemoryFull()
	{
		this.owner.reportError(TtsErrorType.ERROR_FULL);
	}

	@Override
	public void onInstallStarted()
	{
		this.owner.title = this.owner.activity.getString(R.string.main_dltts_install_title);
		this.owner.showProgressDialog(this.owner.activity.getString(R.string.main_setting_tts_dl_installing));
	}
	
	final TtsReinitializer owner;
}
