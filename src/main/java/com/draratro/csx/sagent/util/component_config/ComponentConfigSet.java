/*
 * Wraps a copy of the given items together with the config id. Callers read the items by size, by
 * index or by iteration, always in the order they were given.
 */
package com.draratro.csx.sagent.util.component_config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The components of one configuration, in their configured order, and the configuration's id.
 */
public class ComponentConfigSet implements Iterable<ComponentConfigItem> {

    private final String mComponentConfigId;

    private final List<ComponentConfigItem> mItems;

    public ComponentConfigSet(String componentConfigId, List<ComponentConfigItem> items) {
        this.mComponentConfigId = componentConfigId;
        // Because the list is copied, later changes to the caller's list do not affect this set; a
        // null list throws NullPointerException.
        this.mItems = new ArrayList<ComponentConfigItem>(items);
    }

    public String getComponentConfigId() {
        return this.mComponentConfigId;
    }

    public int size() {
        return this.mItems.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0..size()-1.
     */
    public ComponentConfigItem getItem(int index) {
        return this.mItems.get(index);
    }

    @Override
    public Iterator<ComponentConfigItem> iterator() {
        return this.mItems.iterator();
    }
}
