package com.draratro.csx.sagent.util.common;

/**
 * Error codes reported by the agent service and the client.
 * <p>
 * Each code is a pair (type, errno): type is the group (0 none, 1 client, 2 service, 3
 * communication, 4 recognizer, 5 text to speech, 9 unknown), errno the number within the group.
 * Both are shown to the user and packed into single bytes, so type stays in 0..255 and errno in
 * 0..127. The recognizer errno values equal android.speech.SpeechRecognizer.ERROR_*.
 * The constant names are stored (Java-serialised history), so they must not be renamed.
 */
public enum SAgentErrorCode {
    NO_ERROR(0, 0),
    UNKNOWN_ERROR(9, 1),

    CLIENT_PACKAGE_NAME_GET_EXCEPTION(1, 1),
    CLIENT_SERVER_VERSION_GET_EXCEPTION(1, 2),

    SERVICE_CONNECTION_EXCEPTION(2, 1),
    SERVICE_INTERRUPTED_EXCEPTION(2, 2),
    SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED(2, 3),
    SERVICE_INITIALIZE_INVALID_LOCALE(2, 4),
    SERVICE_INITIALIZE_TTS_DATA_INSTALL_BUSY(2, 5),
    SERVICE_INITIALIZE_TTS_DATA_NOT_INSTALLED(2, 6),

    COMMUNICATION_CREATE_REQUEST_FAIL_EXCEPTION(3, 1),
    COMMUNICATION_SEND_SERVER_EXCEPTION(3, 2),
    COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION(3, 3),
    COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION(3, 4),

    RECOGNIZER_ERROR_NETWORK_TIMEOUT(4, 1),
    RECOGNIZER_ERROR_NETWORK(4, 2),
    RECOGNIZER_ERROR_AUDIO(4, 3),
    RECOGNIZER_ERROR_SERVER(4, 4),
    RECOGNIZER_ERROR_CLIENT(4, 5),
    RECOGNIZER_ERROR_SPEECH_TIMEOUT(4, 6),
    RECOGNIZER_ERROR_NO_MATCH(4, 7),
    RECOGNIZER_ERROR_RECOGNIZER_BUSY(4, 8),

    TEXT_TO_SPEECH_NOT_SUPPORTED_LOCALE(5, 1),
    TEXT_TO_SPEECH_UNSUPPORTED_PARAM(5, 2),
    TEXT_TO_SPEECH_UNSUPPORTED_ENGINE(5, 3),
    TEXT_TO_SPEECH_DATA_MISSING(5, 4);

    private final int mType;
    private final int mErrorno;

    private SAgentErrorCode(int type, int errorno) {
        this.mType = type;
        this.mErrorno = errorno;
    }

    /** @return the error group */
    public int getType() {
        return this.mType;
    }

    /** @return the error number within the group */
    public int getErrorno() {
        return this.mErrorno;
    }
}
