package com.draratro.csx.sagent.recipe.common.uidoc;

/**
 * UI doc that a continue presentation hands over, to be sent back as is so the dialog goes on.
 */
public class ContinueUiDocImplement implements UiDoc {
}
