/*
 * Creates and opens the SQLite file history.db at schema version 1. onCreate makes a single table
 * of history rows: an autoincrement id, a recipe id as text, the saved date as an integer, the
 * item text and an integer item type.
 */
package com.draratro.csx.sagent.client.lib.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens history.db, which holds table_recipe_history for RecipeHistoryStore.
 */
final class DbHelper extends SQLiteOpenHelper {

    DbHelper(Context context) {
        // Version 1 is passed here. A higher number would reach onUpgrade, which leaves the table
        // unchanged.
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_recipe_history ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "recipe_history_recipe_id TEXT, "
                + "recipe_history_saved_date INTEGER, "
                + "recipe_history_history_item TEXT, "
                + "recipe_history_history_item_type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
