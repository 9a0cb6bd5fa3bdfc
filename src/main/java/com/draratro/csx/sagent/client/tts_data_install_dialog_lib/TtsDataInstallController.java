package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

/**
 * Owner of a TtsDataInstallDialog, kept by the dialog.
 */
interface TtsDataInstallController {
}
