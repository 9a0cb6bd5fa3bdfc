/*
 * Clears stored history when a debug button is clicked. It deletes the app-private history
 * database and then clears all data held by RecipeDataManager.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.draratro.csx.sagent.recipe.common.data.RecipeDataManager;

import java.io.File;

final class ClearHistoryClickListener implements View.OnClickListener {

    ClearHistoryClickListener(final DebugSettingActivity debugWidgetSettingActivity, final Context context) {
        this.activity = debugWidgetSettingActivity;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        final File databasesFile = this.context.getDatabasePath("history.db");
        // deleteDatabase also removes the database's journal and related files. Its boolean result
        // is ignored, so a database that does not exist is not an error.
        SQLiteDatabase.deleteDatabase(databasesFile);
        RecipeDataManager.clearAll();
    }

    private final DebugSettingActivity activity;

    private final Context context;

}
