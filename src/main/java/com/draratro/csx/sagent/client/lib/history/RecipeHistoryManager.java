/*
 * Saves and reads per-recipe user history through a RecipeHistoryStore, keyed by the code of the
 * component's id. open must run first to create the database helper. Each save or query then opens
 * the writable database, does its work, and closes it again. Saving inserts every container with
 * the same timestamp, then trims each item type to its newest rows.
 */
package com.draratro.csx.sagent.client.lib.history;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.recipe.container.HistoryItemContainer;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ユーザ行動履歴を保存・取得するクラス
 */
public final class RecipeHistoryManager {

    public RecipeHistoryStore store = new RecipeHistoryStore();

    public final void open(Context context) {
        store.open(context);
    }

    /**
     * A negative historyType is rejected with IllegalArgumentException before any database access.
     * since and limit may be null to mean no bound.
     */
    public final HistoryObject getHistory(ComponentConfigItem component, int historyType, Date since, Integer limit) {

        // historyTypeはHistoryItemContainer#getItemType()の値
        Preconditions.checkArgument(historyType >= 0);
        return queryHistory(component, historyType, since, limit);
    }

    public final void saveHistory(ComponentConfigItem component, HistoryObject historyObject, Date timestamp) {

        store.openWritable();
        String recipeId = component.getId().getCode();
        List<HistoryItemContainer> containerList = historyObject.getHistoryItemContainerList();
        List<Integer> types = new ArrayList<Integer>();

        // Every insert finishes before any pruning, so the new rows count toward the rows kept per
        // type. A type that appears several times in the list is pruned once per appearance, which
        // gives the same result.
        for (HistoryItemContainer container : containerList) {
            store.save(new HistoryEntry(null, recipeId, timestamp, container.getItemType(), container));
            types.add(container.getItemType());
        }
        for (Integer type : types) {
            store.deleteHistory(recipeId, type);
        }

        // Closing sets the store's database to null, so later store calls only log a warning until
        // openWritable runs again.
        store.close();
    }

    public final HistoryObject queryHistory(ComponentConfigItem component,
            int historyType, Date since, Integer limit) {

        // getHistory returns an empty list when no database is open, so the database must be
        // opened before reading.
        store.openWritable();
        String recipeId = component.getId().getCode();
        HistoryObject historyObject = new HistoryObject();
        List<HistoryItemContainer> containerList = historyObject.getHistoryItemContainerList();
        for (HistoryEntry entry : store.getHistory(recipeId, historyType, since, limit)) {
            historyObject.addHistoryItemContainer(entry.container);
        }
        store.close();

        return historyObject;
    }

}
