package com.draratro.csx.sagent.blackox.client.ui.sound;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    /** Sounds play on the call stream only with a headset connected (status 0), else on the music stream (3). */
    @Test
    public void soundsPlayOnTheCallStreamOnlyWithAHeadset() {
        User.idle();
        SoundManager sounds = new SoundManager(User.app()); // as the view model makes it
        SoundPoolManager pools = sounds.soundPlayer;
        sounds.playSound("answer", 3);
        assertTrue(shadowOf(pools.bgmPool).wasResourcePlayed(R.raw.answer));
        assertFalse(shadowOf(pools.effectPool).wasResourcePlayed(R.raw.answer));
        sounds.playSound("error", 0);
        assertTrue(shadowOf(pools.effectPool).wasResourcePlayed(R.raw.error_0));
        assertFalse(shadowOf(pools.bgmPool).wasResourcePlayed(R.raw.error_0));
    }
}
