package com.draratro.csx.sagent.recipe.communication.presentation.p1;

/**
 * What a communication UI doc asks the client to do.
 */
public enum CommunicationType {
    CALL_PHONE,
    CONFIRM_PHONE,
    MISSED_CALL,
    READ_MESSAGE,
}
