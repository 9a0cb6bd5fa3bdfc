package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;

/**
 * Helpers for the speech data install flow.
 */
public final class TtsDataInstallUtil {

    private TtsDataInstallUtil() {
    }

    /**
     * True for the service-initialize errors that the speech data install flow handles.
     */
    public static boolean isTtsDataError(final SAgentErrorCode errorCode) {
        return errorCode != null && TtsDataInstallDialog.isInitializeError(errorCode);
    }
}
