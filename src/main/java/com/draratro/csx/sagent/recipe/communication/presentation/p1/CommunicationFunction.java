/*
 * Names the communication recipe's functions, which presentations carry as this enum's class name
 * and constant name.
 */
package com.draratro.csx.sagent.recipe.communication.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Functions of the communication recipe, as named in presentations.
 */
public enum CommunicationFunction implements RecipeFunction {
    /**
     * Lookup goes by constant name, so renaming a constant makes presentations holding the old
     * name yield null.
     */
    COMMUNICATION_CALL,
    COMMUNICATION_CALLBACK,
    COMMUNICATION_CALL_HELP,
    COMMUNICATION_CALLBACK_HELP,
    COMMUNICATION_MISSED_CALL,
    COMMUNICATION_MISSED_CALL_HELP,
    COMMUNICATION_READ_SMS,
    COMMUNICATION_READ_SMS_HELP,
    COMMUNICATION_READ_MAIL_HELP,
}
