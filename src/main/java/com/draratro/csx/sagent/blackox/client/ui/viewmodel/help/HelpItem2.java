package com.draratro.csx.sagent.blackox.client.ui.viewmodel.help;

import com.draratro.csx.sagent.blackox.client.ui.common.ViewModel;

/**
 * Presentation class for help content item
 */
public final class HelpItem2 extends ViewModel {

    /**
     * icon resource id of this help item
     */
    public int icon;

    /**
     * title of this help item
     */
    public String title;

    /**
     * sample sentences of this help item
     */
    public String[] samples;

    /**
     * the HelpType of this class
     */
    public HelpType type = HelpType.DEFAULT;

    /**
     * seter sample sentences of this help item
     * @param samples sample sentences
     */
    public final void setSamples(final String[] samples) {
        // Stores a copy, so later writes to the caller's array don't change this item, and null
        // clears the samples. The copy is shallow, but Strings are immutable.
        if (null == samples) {
            this.samples = (String[]) null;
        } else {
            this.samples = samples.clone();
        }
    }
}
