package com.draratro.csx.sagent.recipe.container;

/**
 * A history item in transport form: its item type, class name and JSON.
 */
public class HistoryItemContainer {

    /** Item type */
    private int mItemType;

    /** Name of the history item class */
    private String mClassName;

    /** History item as JSON */
    private String mObject;

    public int getItemType() {
        return mItemType;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getObject() {
        return mObject;
    }
}
