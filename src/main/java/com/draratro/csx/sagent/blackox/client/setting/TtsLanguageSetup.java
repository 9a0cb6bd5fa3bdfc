/*
 * Deferred step that switches the client to a language only when it needs changing; otherwise it
 * closes progress and finishes reinitialization with failureState.
 */
package com.draratro.csx.sagent.blackox.client.setting;

final class TtsLanguageSetup {

	TtsLanguageSetup(final TtsReinitializer owner, String language, TtsErrorType failureState)
	{
		this.owner = owner;
		this.mLanguage = language;
		this.failureState = failureState;
	}
	
	public void start()
	{
		if (this.owner.viewModel.getClientManager().needsLanguageChange(this.mLanguage)) {
			this.owner.viewModel.getClientManager().requestLanguage(this.mLanguage);
			// Registered after the request so the handler decides, on error or dismissal, how the
			// change ends.
			this.owner.viewModel.setViewListener(new TtsSetupErrorHandler(this));
			return;
		}
		this.owner.dismissProgressDialog();
		this.owner.finishReinitialize(this.failureState);	
	}

	final TtsReinitializer owner;
	final String mLanguage;
	final TtsErrorType failureState;
}
