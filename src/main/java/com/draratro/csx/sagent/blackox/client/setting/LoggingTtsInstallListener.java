/*
 * Install listener for TtsReinitializer that acts on the install check result: only
 * INSTALLED_NO_DOWNLOAD starts the owner's pending task, and any other state drops the owner with
 * the TTS-data-not-installed error code. onDone and the network, memory and unknown failures are
 * each mapped to a TtsErrorType value passed to reportError, while dismissProgress and
 * onInstallStarted do nothing.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

final class LoggingTtsInstallListener implements TtsDownloadListener
{
	LoggingTtsInstallListener(final TtsReinitializer reinitializer) {
		this.owner = reinitializer;
	}
	
	@Override
	public void onCheckResult(TtsInstallState state)
	{
		String str = "confirmTtsInstall resultInstallCheck() " + state.name();
		switch (state)
		{
		default:
			this.owner.onDrop(SAgentErrorCode.SERVICE_INITIALIZE_TTS_DATA_NOT_INSTALLED);
			return;
		case INSTALLED_NO_DOWNLOAD:
			this.owner.pendingTask.start();
			return;
		}
	}

	@Override
	public void dismissProgress()
	{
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
	}
	
	final TtsReinitializer owner;
}
