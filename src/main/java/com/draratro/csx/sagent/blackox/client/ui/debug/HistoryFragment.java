/*
 * Base for debug fragments that read communication history. loadHistory opens a
 * RecipeHistoryManager and finds the COMMUNICATION component config on first use, caches both in
 * fields, then asks for history of the given type from one year ago onward.
 */
package com.draratro.csx.sagent.blackox.client.ui.debug;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.draratro.csx.sagent.client.lib.history.RecipeHistoryManager;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ComponentConfigProvider;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.recipe.communication.api.a1.CommunicationHistoryType;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigSet;

import java.util.Calendar;

public abstract class HistoryFragment extends Fragment {
    private RecipeHistoryManager mHistoryManager;
    private ComponentConfigItem mComponentConfigItem;

    final HistoryObject loadHistory(CommunicationHistoryType type) {
        final FragmentActivity context = this.getActivity();
        if (this.mHistoryManager == null) {
            this.mHistoryManager = new RecipeHistoryManager();
            // open uses the activity, so loadHistory has to run while the fragment is attached.
            this.mHistoryManager.open(context);
        }
        if (this.mComponentConfigItem == null) {
            final ComponentConfigItemId targetComponentId = RecipeComponentConfigItemId.COMMUNICATION;
            ComponentConfigItem result = null;
            final ComponentConfigSet fullComponentSet = ComponentConfigProvider.getComponentConfigSet(context);
            // The loop never stops early, so the last matching item wins; if none match, the field
            // stays null and the search runs again on the next call.
            for (int i = 0; i < fullComponentSet.size(); i++) {
                final ComponentConfigItem item = fullComponentSet.getItem(i);
                if (targetComponentId.equals(item.getId())) {
                    result = item;
                }
            }
            this.mComponentConfigItem = result;
        }
        Calendar cal = Calendar.getInstance();
        // Example: called at some moment, the window starts exactly one calendar year earlier; the
        // end argument is passed as null.
        cal.add(Calendar.YEAR, -1);

        return this.mHistoryManager.getHistory(this.mComponentConfigItem, type.getIntValue(), cal.getTime(), null);
    }
}
