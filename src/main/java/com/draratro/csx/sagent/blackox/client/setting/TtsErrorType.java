/*
 * Outcomes of TTS reinitialization; TtsSetupErrorHandler handles NOT_REINITIALIZE apart from the
 * rest.
 */
package com.draratro.csx.sagent.blackox.client.setting;

public enum TtsErrorType
{
  NOT_REINITIALIZE, ERROR_COMMON, ERROR_NETWORK, ERROR_FULL, CANCEL;
}
