package com.draratro.csx.sagent.recipe.communication.api.a1;

/**
 * Kinds of communication history item. The int value is the item type in the history store.
 */
public enum CommunicationHistoryType {
    CALL_MISSED(0),
    CALL_OUTGOING(1),
    SMS_READ_MSG_ID(2),
    ;

    /** Item type */
    private final int mIntValue;

    private CommunicationHistoryType(final int intValue) {
        this.mIntValue = intValue;
    }

    public int getIntValue() {
        return mIntValue;
    }
}
