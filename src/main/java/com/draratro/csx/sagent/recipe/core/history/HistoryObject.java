package com.draratro.csx.sagent.recipe.core.history;

import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializerFactory;
import com.draratro.csx.sagent.recipe.common.api.HistoryItem;
import com.draratro.csx.sagent.recipe.container.HistoryItemContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * A recipe's user history: the history items, kept in transport form.
 */
public class HistoryObject {

    /** History items in transport form */
    private List<HistoryItemContainer> mHistoryItemContainerList = new ArrayList<HistoryItemContainer>();

    /**
     * Get the history items in transport form.
     * 
     * @return The stored list itself
     */
    public List<HistoryItemContainer> getHistoryItemContainerList() {
        return mHistoryItemContainerList;
    }

    /**
     * Add a history item in transport form.
     * 
     * @param container History item in transport form, or null for one that could not be read
     */
    public void addHistoryItemContainer(final HistoryItemContainer container) {
        mHistoryItemContainerList.add(container);
    }

    /**
     * Get the history items, decoded from their transport form. Null containers, and items whose
     * class is unknown or whose JSON cannot be read, are left out.
     * 
     * @return History items
     */
    public List<HistoryItem> getHistoryItemList() {
        final List<HistoryItem> items = new ArrayList<HistoryItem>();
        for (final HistoryItemContainer container : mHistoryItemContainerList) {
            if (container == null || container.getClassName() == null) {
                continue;
            }
            try {
                final Class<? extends HistoryItem> itemClass = Class.forName(container.getClassName())
                        .asSubclass(HistoryItem.class);
                final HistoryItem item = SerializerFactory.getSerializer(SerializationFormat.SIMPLEJSON_1)
                        .deserialize(container.getObject(), itemClass);
                if (item != null) {
                    items.add(item);
                }
            } catch (ClassNotFoundException e) {
                continue;
            } catch (ClassCastException e) {
                continue;
            } catch (SerializeException e) {
                continue;
            }
        }
        return items;
    }

    /**
     * Remove all history items.
     */
    public void clearHistory() {
        mHistoryItemContainerList.clear();
    }
}
