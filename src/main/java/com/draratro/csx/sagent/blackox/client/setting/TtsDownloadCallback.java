/*
 * Reports a TTS engine switch back to the owning TtsReinitializer: success closes progress and
 * calls callback.onStart, failure calls showErrorDialog(0), and cancel only closes progress.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import com.draratro.csx.sagent.text_to_speech_ex.TtsEngineChangeListener;

final class TtsDownloadCallback implements TtsEngineChangeListener {

	TtsDownloadCallback(final TtsLanguageSetup parent) {
		this.parent = parent;
	}

	@Override
	public void onEngineChanged(boolean changed)
	{
		this.parent.owner.dismissProgressDialog();
		this.parent.owner.callback.onStart();
	}

	@Override
	public void onEngineChangeFailed()
	{
		this.parent.owner.showErrorDialog(0);
	}

	@Override
	public void onEngineChangeCancelled()
	{
		this.parent.owner.dismissProgressDialog();
	}

	final TtsLanguageSetup parent;	
}
