/*
 * Holds one stored history record: its row id, recipe id, save time, item type and the
 * deserialized item container. The fields are package-private and final, and the store and manager
 * read them directly.
 */
package com.draratro.csx.sagent.client.lib.history;

import com.draratro.csx.sagent.recipe.container.HistoryItemContainer;

import java.util.Date;

/**
 * ユーザ行動履歴の1レコードを保持するデータ構造
 */
public final class HistoryEntry {
    /**
     * This is null for an entry built before insertion, as saveHistory builds it; when reading,
     * the store fills it from the _id column.
     */
    final Integer recordId;

    final String recipeId;

    final Date savedDate;

    // HistoryItem#getItemType()
    final Integer itemType;

    /**
     * This may be null when the stored JSON could not be deserialized.
     */
    final HistoryItemContainer container;

    public HistoryEntry(Integer recordId, String recipeId, Date savedDate,
            Integer itemType, HistoryItemContainer container) {

        this.recordId = recordId;
        this.recipeId = recipeId;
        this.savedDate = savedDate;
        this.itemType = itemType;
        this.container = container;

    }
}
