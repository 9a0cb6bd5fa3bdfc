/*
 * Saves call history through RecipeHistoryManager, then checks it through the debug screen's tabs
 * and by reading the store back. Items are built as JSON containers, deserialized into
 * HistoryItemContainer, grouped in one HistoryObject for each save date and stored under the
 * communication component of the component config set. The debug activity's button opens the
 * internal-data screen. Its pager fragments are found by the tags FragmentPagerAdapter gives them.
 */
package com.draratro.csx.sagent.blackox.client.ui.debug;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.draratro.csx.sagent.blackox.client.ui.DebugSettingActivity;
import com.draratro.csx.sagent.client.lib.history.RecipeHistoryManager;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ComponentConfigProvider;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializerFactory;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.recipe.communication.api.a1.CallHistoryItem;
import com.draratro.csx.sagent.recipe.container.HistoryItemContainer;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigSet;
import com.google.gson.JsonObject;

import java.util.Date;

import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InternalDataActivityTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Calls saved to the history store show on their tabs, newest first; one older than a year does not. */
    @Test
    public void showsLastYearsCallsNewestFirst() throws Exception {
        long now = System.currentTimeMillis();
        // 400 days back is more than a year, so number 111 must not show; 222 and 999 are one day
        // old, and 333 is saved now.
        save(new Date(now - 400 * DAY), call(1, "111"));
        save(new Date(now - DAY), call(1, "222"), call(0, "999"));
        save(new Date(now), call(1, "333"));
        User.idle();

        Activity debug = User.open(DebugSettingActivity.class);
        debug.findViewById(R.id.displayInternalDataButton).performClick();
        FragmentActivity screen = (FragmentActivity) User.openNextActivity();
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals("Outgoing call history", pager.getAdapter().getPageTitle(1));
        // Selecting page 2 with the pager's default offscreen limit of one keeps pages 1 and 2
        // built, so both lists can be found.
        pager.setCurrentItem(2);
        User.idle();

        ListView outgoing = list(screen, 1);
        // Of the type-1 calls, only 333 and 222 fall within a year, shown newest first; page 2
        // holds the single type-0 call, 999.
        assertEquals(2, outgoing.getCount());
        assertEquals("PhoneNumber : 333", ((DebugListItem) outgoing.getItemAtPosition(0)).mainText);
        assertEquals("PhoneNumber : 222", ((DebugListItem) outgoing.getItemAtPosition(1)).mainText);
        assertEquals(1, list(screen, 2).getCount());
    }

    /** The store keeps the 10 newest rows of each type; Delete history on the debug screen empties it. */
    @Test
    public void storeKeepsTenNewestPerTypeAndDebugScreenDeletesIt() throws Exception {
        long now = System.currentTimeMillis();
        save(new Date(now - DAY), call(0, "999"));
        // Eleven type-1 calls, numbered 100 to 1010, are saved from 11 minutes ago up to 1 minute
        // ago, so 1010 is the newest.
        for (int i = 0; i < 11; i++) {
            save(new Date(now - (11 - i) * 60000L), call(1, "10" + i));
        }
        RecipeHistoryManager manager = new RecipeHistoryManager();
        manager.open(User.app());
        HistoryObject outgoing = manager.getHistory(communication(), 1, null, null);
        // One more row than the limit was saved, so the oldest, 100, is dropped, leaving 1010
        // first and 101 tenth.
        assertEquals(10, outgoing.getHistoryItemList().size());
        assertEquals("1010", ((CallHistoryItem) outgoing.getHistoryItemList().get(0)).getPhoneNumber());
        assertEquals("101", ((CallHistoryItem) outgoing.getHistoryItemList().get(9)).getPhoneNumber());
        // The type-0 row is kept apart from type 1's limit, so it is still there.
        assertEquals(1, manager.getHistory(communication(), 0, null, null).getHistoryItemList().size());

        User.idle();
        // Delete history on the debug screen empties the store that the manager reads.
        User.open(DebugSettingActivity.class).findViewById(R.id.deleteHistoryButton).performClick();
        assertEquals(0, manager.getHistory(communication(), 1, null, null).getHistoryItemList().size());
    }

    private static ListView list(FragmentActivity screen, int page) {
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page)
                .getView().findViewById(R.id.list);
    }

    /** A call history item in the transport form the core side saves. */
    private static HistoryItemContainer call(int type, String number) throws Exception {
        // Each item's mCallTime is the moment it is built; the tests vary time through the date
        // passed to save.
        JsonObject item = new JsonObject();
        item.addProperty("mPhoneNumber", number);
        item.addProperty("mCallTime", System.currentTimeMillis());
        JsonObject container = new JsonObject();
        container.addProperty("mItemType", type);
        container.addProperty("mClassName", CallHistoryItem.class.getName());
        container.addProperty("mObject", item.toString());
        // mObject holds the item as a JSON string, and the SIMPLEJSON_1 serializer turns the whole
        // container into a HistoryItemContainer.
        return SerializerFactory.getSerializer(SerializationFormat.SIMPLEJSON_1)
                .deserialize(container.toString(), HistoryItemContainer.class);
    }

    private static void save(Date date, HistoryItemContainer... items) {
        // All items passed in one call share one HistoryObject and one save date.
        HistoryObject history = new HistoryObject();
        for (HistoryItemContainer item : items) {
            history.addHistoryItemContainer(item);
        }
        RecipeHistoryManager manager = new RecipeHistoryManager();
        manager.open(User.app());
        manager.saveHistory(communication(), history, date);
    }

    /**
     * Searches the app's component config set for the communication item; without one, the test
     * fails with an AssertionError.
     */
    private static ComponentConfigItem communication() {
        ComponentConfigSet set = ComponentConfigProvider.getComponentConfigSet(User.app());
        for (int i = 0; i < set.size(); i++) {
            if (RecipeComponentConfigItemId.COMMUNICATION.equals(set.getItem(i).getId())) {
                return set.getItem(i);
            }
        }
        throw new AssertionError("no communication component");
    }
}
