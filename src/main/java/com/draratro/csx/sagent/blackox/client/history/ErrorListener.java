/*
 * Callback pair for reporting an SAgentErrorCode and for dismissal.
 */
package com.draratro.csx.sagent.blackox.client.history;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;

public interface ErrorListener {
    void onError(SAgentErrorCode errorCode);
    void onDismiss();
}
