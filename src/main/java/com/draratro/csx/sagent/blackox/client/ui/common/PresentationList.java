/*
 * Holder for a list of Presentation objects; the constructor stores the given list itself, not a
 * copy.
 */
package com.draratro.csx.sagent.blackox.client.ui.common;

import com.draratro.csx.sagent.recipe.common.presentation.Presentation;

import java.util.List;

public final class PresentationList {
    public List<Presentation> presentations;

    public PresentationList(List<Presentation> _presentations) {
        presentations = _presentations;
    }
}
