/*
 * Opens the main activity after completed setup and holds the mic button so the app listens. It
 * then measures the level gauge's circle as the engine reports input levels through
 * ClientManagerService's client. Last it taps the info button and checks that the presenter state
 * gained one child.
 */
package com.draratro.mic.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SAgentViewTest {
    @Before
    public void noSpeakerYet() {
        // No accessory is connected, so the main screen opens without a speaker.
        SmartConnectUtil.cleanAccessory();
        SmartConnectUtil.setMainAccessory(null);
    }

    @Test
    public void gaugeFollowsTheHeardLevelAndInfoShowsHelp() throws Exception {
        User.completeSetup();
        Activity main = User.open(SAgentClientActivity.class);
        View mic = find(main.getWindow().getDecorView(), MicButtonView.class);
        LevelGauge gauge = (LevelGauge) find(mic, LevelGauge.class);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)); // held: listening
        // Idling lets the press start listening before levels are reported.
        User.idle();
        // Level 40 is taken as the reference; level 20 must give 0.75 of its radius, so the radius
        // is not proportional to the level (a 100 px reference gives 75 px).
        float full = radiusAtLevel(gauge, 40);
        assertEquals(full * 0.75f, radiusAtLevel(gauge, 20), 0.01f);
        // Releasing the button ends listening before the info button is used.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        User.idle();

        ViewGroup face = main.findViewById(R.id.sagent_view);
        // The child count is read before the click, so the check below sees exactly what the click
        // added.
        int items = ((SAgentClientApplication) User.app()).getViewModel().getPresenterState().getChildCount();
        // Each Button among the face's direct children is clicked; the count check expects these
        // clicks to add one child.
        for (int i = 0; i < face.getChildCount(); i++) {
            if (face.getChildAt(i) instanceof Button) {
                face.getChildAt(i).performClick(); // the info button
            }
        }
        User.idle();
        assertEquals(items + 1, ((SAgentClientApplication) User.app()).getViewModel().getPresenterState().getChildCount());
    }

    /** The engine reports the input level it hears; the gauge is drawn again. */
    private static float radiusAtLevel(LevelGauge gauge, int level) throws Exception {
        // The level goes through the engine's client call, the same path a real level report
        // takes.
        ClientManagerService.getClient().setProgress(level);
        User.idle();
        // A fresh 240 by 240 canvas per call holds only this draw, so circle 0 is the gauge's
        // first circle at this level.
        Canvas canvas = new Canvas(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888));
        gauge.draw(canvas);
        return shadowOf(canvas).getDrawnCircle(0).radius;
    }

    private static View find(View view, Class<?> type) {
        // Depth-first in child order: the first match is returned, or null when the subtree has
        // none.
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
