package com.draratro.csx.sagent.blackox.client.ui.viewmodel.error;

import com.draratro.csx.sagent.blackox.client.ui.common.ViewModel;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.Date;

/**
 * Presentation class for an error
 */
public final class ErrorViewModel extends ViewModel {

    /**
     * ErrorInfo contained in this ErrorViewModel
     */
    public ErrorInfo errorInfo;

    /**
     * Constructor
     * @param errorCode SAgentErrorCode contained in this ErrorViewModel
     */
    public ErrorViewModel(final SAgentErrorCode errorCode) {
        // The date marks when this view model was built. setDate stores a copy, so this new Date
        // is not shared with the ErrorInfo.
        this.errorInfo = new ErrorInfo(errorCode);
        this.errorInfo.setDate(new Date());
    }
}
