/*
 * Pairs a tab title with the DebugPage it shows; DebugPagerAdapter reads both.
 */
package com.draratro.csx.sagent.blackox.client.ui.debug;

public final class DebugTab {
    String mTitle;
    DebugPage page;

    public DebugTab(String title, DebugPage page) {
        this.mTitle = title;
        this.page = page;
    }
}
