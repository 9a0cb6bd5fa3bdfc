package com.draratro.csx.sagent.recipe.common.uidoc;

/**
 * A document the client shows or sends back to the engine to go on with a dialog. It travels as
 * its class name and JSON.
 */
public interface UiDoc {
}
