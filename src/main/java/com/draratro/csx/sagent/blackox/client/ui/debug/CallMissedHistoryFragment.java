/*
 * Shows missed calls by returning CALL_MISSED as the type that CallHistoryFragment loads.
 */
package com.draratro.csx.sagent.blackox.client.ui.debug;

import com.draratro.csx.sagent.recipe.communication.api.a1.CommunicationHistoryType;

public final class CallMissedHistoryFragment extends CallHistoryFragment {

    @Override
    protected final CommunicationHistoryType getHistoryType() {
        return CommunicationHistoryType.CALL_MISSED;
    }
}
