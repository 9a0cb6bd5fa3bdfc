/*
 * View-model listener installed by TtsLanguageSetup while a language change is pending. When
 * failureState is not NOT_REINITIALIZE, an error or dismissal just finishes reinitialization with
 * it; otherwise errors are sorted into dropping the owner or an error dialog, and dismissal
 * switches the TTS engine to match the language.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import com.draratro.csx.sagent.blackox.client.history.ErrorListener;
import com.draratro.csx.sagent.text_to_speech_ex.TtsEngine;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.Locale;

import jp.co.draratro.agent.voicecontrol2.R;

final class TtsSetupErrorHandler implements ErrorListener {

	TtsSetupErrorHandler(final TtsLanguageSetup parent) {
		this.parent = parent;
	}

	@Override
	public void onError(SAgentErrorCode errorCode)
	{
		String str = "onError " + errorCode.toString();
		if (this.parent.failureState != TtsErrorType.NOT_REINITIALIZE) {
			this.parent.owner.finishReinitialize(this.parent.failureState);
			return;
		}
		// Speech timeouts and service interruptions are ignored and leave this listener
		// registered.
		if (SAgentErrorCode.RECOGNIZER_ERROR_SPEECH_TIMEOUT == errorCode) {
			return;
		}
		if (SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION == errorCode) {
			return;
		}
		// Initialization errors drop the owner; unsupported TTS and missing TTS data get their own
		// dialog strings, and any other code gets showErrorDialog(0).
		if (TtsInstallDialog.isTtsInitializeError(errorCode)) {
			this.parent.owner.onDrop(errorCode);
		} else if (TtsInstallDialog.isTtsUnsupportedError(errorCode)) {
			this.parent.owner.showErrorDialog(R.string.error_dialog_not_support_tts);
		} else if (TtsInstallDialog.isTtsDataMissing(errorCode)) {
			this.parent.owner.showErrorDialog(R.string.error_history_data_missing_tts);
		} else {
			this.parent.owner.showErrorDialog(0);
		}
		this.parent.owner.viewModel.setViewListener(null);
	}

	@Override
	public void onDismiss()
	{
		if (this.parent.failureState != TtsErrorType.NOT_REINITIALIZE) {
			this.parent.owner.finishReinitialize(this.parent.failureState);
		} else {
			TtsEngine localTtsEngine = TtsEngine.GOOGLE;
			// Example: mLanguage "ja_JP", the string form of Locale.JAPAN, selects TOSHIBA; any
			// other value, such as "en_US", keeps GOOGLE.
			if (Locale.JAPAN.toString().equals(this.parent.mLanguage)) {
				localTtsEngine = TtsEngine.TOSHIBA;
			}
			this.parent.owner.viewModel.getTextToSpeech().setEngine(localTtsEngine, null, new TtsDownloadCallback(this.parent));
		}
		this.parent.owner.viewModel.setViewListener(null);
	}
	
	final TtsLanguageSetup parent;
}
