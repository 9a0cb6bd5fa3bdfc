/*
 * Stores history entries as rows of table_recipe_history, with each item container serialized to
 * JSON in SIMPLEJSON_1 format. open creates the helper, openWritable fetches the database, and
 * close releases it. While no database is open, save, getHistory and deleteHistory only log a
 * warning and do nothing else. Reads run newest first by saved date, which lets getHistory stop at
 * the first row older than its cutoff and lets deleteHistory drop everything past the tenth row.
 */
package com.draratro.csx.sagent.client.lib.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializerFactory;
import com.draratro.csx.sagent.fw.serialize.core.Serializer;
import com.draratro.csx.sagent.recipe.container.HistoryItemContainer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * レシピ毎のユーザ行動履歴をデータベースに保存・取得する
 */
public class RecipeHistoryStore {
    private final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(RecipeHistoryStore.class);

    private DbHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Returns null instead of throwing when the JSON cannot be parsed, so readers must accept
     * entries whose container is null.
     */
    private HistoryItemContainer deserializeContainer(String historyItem) {

        HistoryItemContainer container = null;
        Serializer serializer = SerializerFactory.getSerializer(SerializationFormat.SIMPLEJSON_1);

        try {
            container = serializer.deserialize(historyItem, HistoryItemContainer.class);
        } catch (SerializeException e) {
            mLogger.warn("HistoryItemContainer, can not deserialize()");
            container = null;
        }

        return container;

    }

    /**
     * Builds an entry from the cursor's current row. recipeId is passed in rather than read from
     * the row because the query has already filtered on it.
     */
    private HistoryEntry readEntry(Cursor cursor, String recipeId) {
        int recordId = cursor.getInt(cursor.getColumnIndex("_id"));
        long savedDate = cursor.getLong(cursor.getColumnIndex("recipe_history_saved_date"));
        int itemType = cursor.getInt(cursor.getColumnIndex("recipe_history_history_item_type"));
        String containerJson = cursor.getString(cursor.getColumnIndex("recipe_history_history_item"));
        HistoryItemContainer container = deserializeContainer(containerJson);

        return new HistoryEntry(recordId, recipeId, new Date(savedDate), itemType, container);
    }

    /**
     * Selects all columns for one recipe and item type, newest first. The type is bound as a
     * string because the selection arguments are strings.
     */
    private Cursor queryHistory(String recipeId, int historyType) {
        return database.query(
                "table_recipe_history",
                null,
                "recipe_history_recipe_id = ? AND recipe_history_history_item_type = ?", new String[] {
                        recipeId,
                        String.valueOf(historyType)
                }, null, null, "recipe_history_saved_date DESC");
    }

    /**
     * Only creates the helper; no database is open until openWritable runs.
     */
    public final void open(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * Collects entries until it meets the first row older than since or has limit entries; both
     * bounds are optional. Example: rows saved at 12:00, 11:00 and 10:00, with since 10:30 and
     * limit 5, give the 12:00 and 11:00 entries.
     */
    public final List<HistoryEntry> getHistory(String recipeId, int historyType, Date since, Integer limit) {
        List<HistoryEntry> result = new ArrayList<HistoryEntry>();

        if (database != null) {
            Cursor cursor = queryHistory(recipeId, historyType);
            boolean next;
            for (next = cursor.moveToFirst(); next; next = cursor.moveToNext()) {
                HistoryEntry entry = readEntry(cursor, recipeId);
                // Rows come newest first, so once one row is older than since, all the remaining
                // rows are too.
                if (since != null && since.getTime() > entry.savedDate.getTime()) {
                    break;
                } else if (limit != null && result.size() >= limit) {
                    break;
                } else {
                    result.add(entry);
                }
            }
            cursor.close();
        } else {
            mLogger.warn("Database is not opened.");
        }
        return result;
    }

    /**
     * The database assigns _id, so entry.recordId is not written. The container must be non-null
     * because its getClass() is called.
     */
    public final void save(HistoryEntry entry) {
        if (database == null) {
            mLogger.warn("Database is not opened.");
        } else {
            HistoryItemContainer historyItemContainer = entry.container;
            String historyItem = null;
            historyItem = SerializerFactory.getSerializer(SerializationFormat.SIMPLEJSON_1)
                    .serialize(historyItemContainer, historyItemContainer.getClass());

            ContentValues values = new ContentValues();
            values.put("recipe_history_recipe_id", entry.recipeId);
            values.put("recipe_history_saved_date", entry.savedDate.getTime());
            values.put("recipe_history_history_item", historyItem);
            values.put("recipe_history_history_item_type", entry.itemType);
            database.insert("table_recipe_history", null, values);
        }
    }

    /**
     * Requires open to have run, since dbHelper is used without a check. Afterwards, the data
     * methods warn until openWritable runs again.
     */
    public final void close() {
        dbHelper.close();
        database = null;
    }

    public final void destroy() {
        close();
    }

    public final void deleteHistory(String recipeId, int historyType) {
        if (database == null) {
            mLogger.warn("Database is not opened.");
        } else {
            // Ids are gathered first and deleted only after the cursor is closed, so no rows are
            // removed while the cursor still walks them.
            List<Integer> idsToBeDeleted = new ArrayList<Integer>();
            // 新しい順に10件を残し、11件目以降を削除する
            int maxCount = 11;
            Cursor cursor = queryHistory(recipeId, historyType);
            // The cursor starts before the first row, so moving 11 lands on the 11th-newest row.
            // Example: with 15 rows, rows 11 to 15 are deleted and 10 remain. With 10 or fewer
            // rows, nothing is deleted.
            boolean next = cursor.move(maxCount);
            while (next) {
                HistoryEntry entry = readEntry(cursor, recipeId);
                idsToBeDeleted.add(entry.recordId);
                next = cursor.moveToNext();
            }
            cursor.close();
            for (int id : idsToBeDeleted) {
                database.delete("table_recipe_history", "_id=?", new String[] {
                        String.valueOf(id)
                });
            }
        }
    }

    /**
     * Returns this so calls can be chained. open must have run first, or dbHelper is null.
     */
    public final RecipeHistoryStore openWritable() {
    	database = dbHelper.getWritableDatabase();
    	return this;
    }

}
