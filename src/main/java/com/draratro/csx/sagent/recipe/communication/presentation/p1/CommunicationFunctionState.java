/*
 * Names the states of the communication recipe's dialog; presentations carry a state as this
 * enum's class and constant names and turn it back by name.
 */
package com.draratro.csx.sagent.recipe.communication.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

/**
 * States of the communication recipe's dialog, as named in presentations.
 */
public enum CommunicationFunctionState implements RecipeFunctionState {
    /**
     * Constants are matched by name, not ordinal, so reordering them leaves decoding unchanged.
     */
    CALLING,
    ASKING_CALLING_TO,
    CONFIRMING_CALLING,
    MISSED_CALL,
    MISSED_CALL_NOT_FOUND,
    SENDING_SMS,
    ASKING_SENDING_SMS_TO,
    ASKING_SMS_BODY,
    CONFIRMING_SENDING_SMS,
    READING_SMS,
    CONFIRMING_READING_SMS,
    SMS_NOT_FOUND,
    READING_MAIL,
    ASKING_SENDING_MAIL_TO,
    SELECTING_CANDIDATE,
    CANDIDATE_NOT_FOUND,
    EXCEED_LIMIT_CONTACT,
    SHOWING_HELP,
    NOT_IMPLEMENTED,
    GIVEN_UP,
    CANCELLED,
}
