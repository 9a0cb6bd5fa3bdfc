/*
 * Runs the main screen under Robolectric with setup done. Engine answers sent through
 * ClientManagerService appear on the timeline and are kept in read.bin, so a reopened screen shows
 * them again. Option item 3 clears the file and the list, and is enabled only while there is
 * history. A file that cannot be read is deleted along with its stored key. The start type extra
 * decides whether Home records a first-run exit reason, and Back closes the plain screen. The
 * helpers build a fresh options menu, send one answer as a finished state, and collect the
 * timeline's texts by walking its views.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.draratro.csx.sagent.blackox.client.setting.OobeDestination;
import com.draratro.csx.sagent.blackox.client.setting.SAgentClientOobeTryActivity;
import com.draratro.csx.sagent.blackox.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.ui.view.SAgentClientLayout;
import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationParcelable;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.recipe.common.presentation.implement.StatePresentation;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SAgentClientActivityTest {
    @Before
    public void setUp() {
        // The exit reason is static state shared with other screens; resetting it keeps one test's
        // choice out of the next.
        SAgentClientOobeTryActivity.setExitReason(OobeDestination.NONE);
    }

    /** The main screen shows the timeline; the answers are kept in read.bin, come back, and are cleared. */
    @Test
    public void mainScreenKeepsRestoresAndClearsTheHistory() {
        User.completeSetup();
        // The history file lives directly under the app's files directory.
        File history = new File(User.app().getFilesDir(), "read.bin");
        Activity screen = User.open(SAgentClientActivity.class);
        assertTrue(screen.findViewById(R.id.root) instanceof SAgentClientLayout);
        assertTrue(screen.findViewById(R.id.textViewStartMessage).isShown());
        assertFalse(screen.findViewById(R.id.sagent_view).isShown());
        RoboMenu menu = menu(screen);
        // Option item 2 is hidden on this screen, and item 3 stays disabled while there is nothing
        // to clear.
        assertFalse(menu.findItem(2).isVisible());
        assertFalse(menu.findItem(3).isEnabled()); // nothing to clear yet

        engineSays("Sunny today");
        engineSays("It is three o'clock");
        // Two answers are enough to create the history file.
        assertTrue(history.exists());
        Activity reopened = User.open(SAgentClientActivity.class);
        // The reopened screen lists both answers in the order they came, and the start message is
        // hidden while the list has entries.
        assertEquals(Arrays.asList("Sunny today", "It is three o'clock"), lines(reopened));
        assertFalse(reopened.findViewById(R.id.textViewStartMessage).isShown());

        menu = menu(reopened);
        assertTrue(menu.findItem(3).isEnabled());
        reopened.onOptionsItemSelected(menu.findItem(3));
        User.idle();
        assertFalse(history.exists());
        assertTrue(reopened.findViewById(R.id.textViewStartMessage).isShown());
        // A new menu is built so that onPrepareOptionsMenu reads the cleared state again.
        assertFalse(menu(reopened).findItem(3).isEnabled());
    }

    /** The history keeps answers and errors in order; an unreadable file is dropped with its keys. */
    @Test
    public void historyKeepsEachKindAndDropsAnUnreadableFile() throws Exception {
        User.completeSetup();
        File history = new File(User.app().getFilesDir(), "read.bin");
        User.open(SAgentClientActivity.class);
        engineSays("Sunny today");
        // A response with no presentations and a network error code adds an error entry, shown
        // with the try-again-later text.
        ClientManagerService.respond(null, SAgentErrorCode.RECOGNIZER_ERROR_NETWORK);
        User.idle();
        Activity reopened = User.open(SAgentClientActivity.class);
        assertEquals(Arrays.asList("Sunny today", reopened.getString(R.string.recognizer_error_try_again_later)),
                lines(reopened));

        // Overwriting with bytes that are not in the history's format makes the next open fail to
        // read it.
        try (FileOutputStream out = new FileOutputStream(history)) {
            out.write("not a history".getBytes());
        }
        Activity broken = User.open(SAgentClientActivity.class);
        assertFalse(history.exists());
        // The stored key is cleared to zero length together with the deleted file.
        assertEquals(0, SettingUtil.getIvKey(User.app()).length);
        assertTrue(lines(broken).isEmpty());
        assertTrue(broken.findViewById(R.id.textViewStartMessage).isShown());
    }

    /** Home in a tutorial start records where the first-run flow goes next; Back closes the plain screen. */
    @Test
    public void homeAndBackFollowTheStartType() {
        User.idle();
        // The array is indexed by startType - 2: type 2 records SKIP, 3 records SETTING and 4
        // records HISTORY.
        OobeDestination[] destination = {OobeDestination.SKIP, OobeDestination.SETTING, OobeDestination.HISTORY};
        for (int startType = 2; startType <= 4; startType++) {
            SAgentClientOobeTryActivity.setExitReason(OobeDestination.NONE);
            Activity tutorial = User.open(new Intent(User.app(), SAgentClientActivity.class)
                    .putExtra("extra_key_start_type", startType));
            // A menu item with the home id stands in for the toolbar's Up button.
            tutorial.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertEquals(destination[startType - 2], SAgentClientOobeTryActivity.getExitReason());
            assertTrue(tutorial.isFinishing());
        }
        // the first-run entry (2) goes on to the settings when it comes back with a reason set
        shadowOf(User.app()).clearNextStartedActivities();
        User.open(new Intent(User.app(), SAgentClientActivity.class).putExtra("extra_key_start_type", 2));
        assertEquals(SAgentClientSettingActivity.class.getName(),
                shadowOf(User.app()).getNextStartedActivity().getComponent().getClassName());

        SAgentClientOobeTryActivity.setExitReason(OobeDestination.NONE);
        Activity plain = User.open(SAgentClientActivity.class);
        // Without a start type extra, Back just finishes the screen.
        plain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(plain.isFinishing());
    }

    /**
     * Calling create and prepare in turn yields the items and the enabled state the screen would
     * show right now.
     */
    private static RoboMenu menu(Activity screen) {
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onPrepareOptionsMenu(menu);
        return menu;
    }

    /** The engine ends a turn with an answer, as it would after the user spoke. */
    private static void engineSays(String sentence) {
        // The sentence is put into the JSON unescaped, so a sentence with a double quote would
        // break the body; DONE ends the turn.
        PresentationParcelable answer = new PresentationParcelable(StatePresentation.class.getName(),
                "{\"mMessages\":[{\"mSentence\":\"" + sentence + "\"}],\"mState\":\"DONE\"}");
        ClientManagerService.respond(new PresentationListParcelable(new ArrayList<>(Arrays.asList(answer)), null, null), null);
        User.idle();
    }

    /** The answers and error messages the timeline shows, top to bottom. */
    private static List<String> lines(Activity screen) {
        // The walk starts at the timeline list, so texts outside it are not counted.
        return lines(screen.findViewById(R.id.timeline_list), new ArrayList<>());
    }

    private static List<String> lines(View view, List<String> texts) {
        // Only the speech and error text views are collected; the parent is visited before its
        // children, in child order.
        if (view.getId() == R.id.textview_speech || view.getId() == R.id.textView_error_message) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof test in the loop condition stops the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lines(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }
}
