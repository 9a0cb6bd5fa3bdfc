/*
 * Tests the setup status through the app's content resolver under Robolectric. The helper queries
 * a URI, checks that the answer is one row named setup, and returns that row's value. The test
 * reads before and after User.completeSetup, so its steps must stay in this order.
 */
package jp.co.draratro.agent.voicecontrol2.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.net.Uri;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusContentProviderTest {
    private static final Uri STATUS = Uri.parse("content://jp.co.draratro.agent.voicecontrol2.statuscontentprovider/status");

    /** The accessory host reads "0" before setup, "1" after it, by list or row URI; other URIs are refused. */
    @Test
    public void hostReadsTheSetupStatus() {
        assertEquals("0", setup(STATUS));
        try {
            setup(Uri.withAppendedPath(STATUS, "first"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        User.completeSetup();
        assertEquals("1", setup(Uri.withAppendedPath(STATUS, "7")));
    }

    private static String setup(Uri uri) {
        try (Cursor cursor = User.app().getContentResolver().query(uri, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            // The row id is expected to be 1 whatever id the URI names: the query with 7 still
            // expects 1.
            assertEquals("1", cursor.getString(cursor.getColumnIndex("_id")));
            assertEquals("setup", cursor.getString(cursor.getColumnIndex("name")));
            return cursor.getString(cursor.getColumnIndex("value"));
        }
    }
}
