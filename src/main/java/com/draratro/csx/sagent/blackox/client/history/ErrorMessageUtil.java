/*
 * Maps SAgentErrorCode values to localized message text and packs error details into one integer
 * sent through SmartConnectUtil. getErrorMessage groups related codes onto shared messages, while
 * reportError builds a bit-packed code from up to three optional inputs.
 */
package com.draratro.csx.sagent.blackox.client.history;

import android.content.Context;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import jp.co.draratro.agent.voicecontrol2.R;

public final class ErrorMessageUtil {

    public static String getErrorMessage(Context context, SAgentErrorCode error) {
        String ret = null;
        // Stays true only for codes without a dedicated case, whose common message then receives
        // the code's type and number.
        boolean withErrorCode = true;

        switch (error) {
            case RECOGNIZER_ERROR_AUDIO:
                ret = LocalizedText.getLocalizedString(context, R.string.recognizer_error_audio);
                withErrorCode = false;
                break;
            case RECOGNIZER_ERROR_RECOGNIZER_BUSY:
            case RECOGNIZER_ERROR_NETWORK_TIMEOUT:
            case RECOGNIZER_ERROR_NETWORK:
                ret = LocalizedText.getLocalizedString(context, R.string.recognizer_error_try_again_later);
                withErrorCode = false;
                break;
            case RECOGNIZER_ERROR_NO_MATCH:
                ret = LocalizedText.getLocalizedString(context, R.string.recognizer_error_again);
                withErrorCode = false;
                break;
            case RECOGNIZER_ERROR_SERVER:
            case RECOGNIZER_ERROR_CLIENT:
                ret = LocalizedText.getLocalizedString(context, R.string.recognizer_error_try_again);
                withErrorCode = false;
                break;
            case SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED:
                ret = LocalizedText.getLocalizedString(context, R.string.error_bluetooth_disconnected);
                withErrorCode = false;
                break;
            case TEXT_TO_SPEECH_NOT_SUPPORTED_LOCALE:
            case TEXT_TO_SPEECH_UNSUPPORTED_PARAM:
            case TEXT_TO_SPEECH_UNSUPPORTED_ENGINE:
                ret = LocalizedText.getLocalizedString(context, R.string.error_history_not_support_tts);
                withErrorCode = false;
                break;
            case TEXT_TO_SPEECH_DATA_MISSING:
                ret = LocalizedText.getLocalizedString(context, R.string.error_history_data_missing_tts);
                withErrorCode = false;
                break;
            case COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION:
            case COMMUNICATION_SEND_SERVER_EXCEPTION:
                ret = LocalizedText.getLocalizedString(context, R.string.communication_server_error);
                withErrorCode = false;
                break;
            default:
                ret = LocalizedText.getLocalizedString(context, R.string.error_common);
                break;

        }

        // Append error code
        if (withErrorCode) {
            // The common message is used as a format string whose first two arguments are the type
            // and the error number.
            ret = String.format(ret, error.getType(), error.getErrorno());
        }

        return ret;
    }

    public static void reportError(Context context, SAgentErrorCode error, int errorType, ErrorPresentation errorPresentation) {
        // Starts at zero so that a null or non-positive input simply contributes no bits.
        int errorCode = 0;

        // Packs the error type, error number, presentation error and error type into one code
        if (error != null) {
            // Type lands at bit 16 and number at bit 24: type 2 with number 3 gives 131072 |
            // 50331648 = 50462720. Each part keeps its own byte only while below 256, and a number
            // of 128 or more sets the sign bit, making the decimal string negative.
            errorCode = (error.getType() << 16) | (error.getErrorno() << 24);
        }
        if (errorPresentation != null) {
            // The presentation error's ordinal occupies bits 8 to 15; ordinal 1 adds 256.
            errorCode |= errorPresentation.getError().ordinal() << 8;
        }
        if (errorType > 0) {
            // A positive errorType is ORed into the low byte as given.
            errorCode |= errorType;
        }

        // The packed value travels as a decimal string, with 6 as the last argument to
        // sendContent.
        String errorCodeString = Integer.toString(errorCode);
        SmartConnectUtil.sendContent(context, errorCodeString, 6);
    }
}
