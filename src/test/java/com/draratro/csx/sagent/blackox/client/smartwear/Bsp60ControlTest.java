package com.draratro.csx.sagent.blackox.client.smartwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;

import java.time.Duration;

import jp.co.draratro.agent.voicecontrol2.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The speaker's control, as the speaker host runs it, shows what the agent sends and asks the local service
 * for what the user does on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Bsp60ControlTest {
    private SAgentClientLocalService service;

    @Before
    public void setUp() {
        SmartConnectUtil.cleanAccessory();
        SmartConnectUtil.setMainAccessory(null);
        SmartConnectUtil.setPreLayout(false);
        User.idle();
        while (nextServiceStart() != null) {
            // the app's own start of the service
        }
    }

    @Test
    public void speakerShowsWhatTheAgentSends() {
        Bsp60Control control = new Bsp60Control(User.app(), "CROFT", null);
        // before setup the launch is refused: the speaker shows the error screen with the error motion
        control.onStart(0);
        runServiceStarts();
        assertNotNull(control.shownImage);
        assertEquals(6, control.runningMotion);
        control.shownImage = null;
        SmartConnectUtil.sendWeather(User.app(), WeatherForecastType.WEATHER_DAY_SUNNY, "25", "18", "Tokyo", "JP");
        User.idle();
        assertNull(control.shownImage);
        control.onStop();
        runServiceStarts();

        User.completeSetup();
        control.onStart(0);
        runServiceStarts();
        // the speaker's start motion done: it is ready, and listening starts
        control.onMotionCompleted(1);
        runServiceStarts();
        assertNotNull(ClientManagerService.getLastRequest("requestStart"));
        SmartConnectUtil.sendWeather(User.app(), WeatherForecastType.WEATHER_DAY_SUNNY, "25", "18", "Tokyo", "JP");
        User.idle();
        Bitmap weather = control.shownImage;
        assertEquals(128, weather.getWidth());
        assertEquals(100, weather.getHeight());
        assertTrue(drawnPixels(weather) > 0);
        assertEquals(4, control.runningMotion);
        // an error meant for another accessory is not shown on this one
        SmartConnectUtil.sendError(User.app(), "A3", SmartConnectUtil.ErrorType.Host);
        User.idle();
        assertSame(weather, control.shownImage);
        // the weather's second screen (temperatures) follows after 1.5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotSame(weather, control.shownImage);
    }

    @Test
    public void launchTypeTapsAndAutoStop() {
        AudioManager audio = (AudioManager) User.app().getSystemService(Context.AUDIO_SERVICE);
        Bsp60Control control = new Bsp60Control(User.app(), "CROFT", null);
        // a launch by music keeps it audible; the service is told the launch type
        control.onStart(1);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(1, nextServiceStart().getIntExtra("com.draratro.csx.sagent.smartspeaker.START_LAUNCH", -1));
        // a tap to talk ends the music launch: BGM stops, music is muted, listening is asked for
        control.onTap(2, 100L);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertTrue(nextServiceStart().hasExtra("com.draratro.agt.voice_control.intent.extra.STOP_BGM"));
        Intent last = null;
        for (Intent intent = nextServiceStart(); intent != null; intent = nextServiceStart()) {
            last = intent;
        }
        assertTrue(last.hasExtra("com.draratro.agt.voice_control.intent.extra.START"));

        // an error screen stops the speaker by itself after 10 s; nothing is shown after the stop
        SmartConnectUtil.sendError(User.app(), "CROFT", SmartConnectUtil.ErrorType.GENERAL);
        User.idle();
        assertEquals(6, control.runningMotion);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(6, control.runningMotion);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(8, control.runningMotion);
        control.shownImage = null;
        SmartConnectUtil.sendError(User.app(), "CROFT", SmartConnectUtil.ErrorType.GENERAL);
        User.idle();
        assertNull(control.shownImage);
    }

    private static Intent nextServiceStart() {
        Intent intent;
        do {
            intent = shadowOf(User.app()).getNextStartedService();
        } while (intent != null && (intent.getComponent() == null
                || !SAgentClientLocalService.class.getName().equals(intent.getComponent().getClassName())));
        return intent;
    }

    private static int drawnPixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != Color.BLACK) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Runs the local-service starts the control asked for on the one running service, as Android does. */
    private void runServiceStarts() {
        for (Intent intent = nextServiceStart(); intent != null; intent = nextServiceStart()) {
            if (service == null) {
                service = Robolectric.buildService(SAgentClientLocalService.class).create().get();
            }
            service.onStartCommand(intent, 0, 1);
            User.idle();
        }
    }
}
