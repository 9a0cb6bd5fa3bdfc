/*
 * Main and sub text for one row that DebugItemAdapter shows.
 */
package com.draratro.csx.sagent.blackox.client.ui.debug;

public final class DebugListItem {
    String mainText;
    String subText;
    public DebugListItem(String main, String sub) {
        this.mainText = main;
        this.subText = sub;
    }
}
