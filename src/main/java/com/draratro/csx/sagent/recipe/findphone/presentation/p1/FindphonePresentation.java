package com.draratro.csx.sagent.recipe.findphone.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Asks the client to ring the phone so the user can find it.
 */
public class FindphonePresentation extends BasePresentation {
}
