/*
 * Runnable that reacts to an error code reported to the view model. It lets the presenter handle
 * the code, logs codes outside a fixed set as unknown, and cancels and resets the dialog for four
 * communication failures. Whatever the code, it then sends a motion signal through
 * SmartConnectUtil and checks the battery optimization exemption.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

final class CancelOnErrorTask implements Runnable
{
    final SAgentClientViewModel viewModel;
    final SAgentErrorCode errorCode;

    CancelOnErrorTask(SAgentClientViewModel viewModel, SAgentErrorCode errorCode)
    {
        this.viewModel = viewModel;
        this.errorCode = errorCode;
    }

    @Override
    public final void run()
    {
        // Unknown-error logging happens only when the presenter reports that it handled the code.
        // If handleErrorCode returns false, nothing is logged, but the cancel step below still
        // runs.
        if (viewModel.presenter.handleErrorCode(errorCode))
        {
            boolean knownError;
            switch (errorCode)
            {
                case RECOGNIZER_ERROR_AUDIO:
                case RECOGNIZER_ERROR_RECOGNIZER_BUSY:
                case RECOGNIZER_ERROR_NETWORK_TIMEOUT:
                case RECOGNIZER_ERROR_NETWORK:
                case RECOGNIZER_ERROR_NO_MATCH:
                case RECOGNIZER_ERROR_SERVER:
                case RECOGNIZER_ERROR_CLIENT:
                case COMMUNICATION_SEND_SERVER_EXCEPTION:
                case COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION:
                case SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED:
                    knownError = true;
                    break;
                default:
                    knownError = false;
                    break;
            }
            // The two sets differ: COMMUNICATION_CREATE_REQUEST_FAIL_EXCEPTION, for example, is
            // logged as unknown here yet still cancels the dialog below.
            if (!knownError)
                viewModel.logging("UI_UNKNOWN_ERROR", errorCode.name());
        }

        // Communication failures cancel the running dialog
        boolean cancelDialog;
        switch (errorCode)
        {
            case COMMUNICATION_SEND_SERVER_EXCEPTION:
            case COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION:
            case COMMUNICATION_CREATE_REQUEST_FAIL_EXCEPTION:
            case COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION:
                cancelDialog = true;
                break;
            default:
                cancelDialog = false;
                break;
        }
        if (cancelDialog)
        {
            viewModel.presenter.onCancel();
            viewModel.onDialogDone();
            viewModel.resetDialog();
        }
        SmartConnectUtil.sendMotion(viewModel.mContext, 3);
        viewModel.needsBatteryOptimizationExemption();
    }
}
