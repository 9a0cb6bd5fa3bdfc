package com.draratro.csx.sagent.recipe.common.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Asks the client to show its help.
 */
public class HelpPresentation extends BasePresentation {
}
