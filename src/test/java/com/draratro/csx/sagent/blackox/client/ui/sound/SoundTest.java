package com.draratro.csx.sagent.blackox.client.ui.sound;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationParcelable;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SoundPresentation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    @Test
    public void answerAndErrorSoundsPlayOnTheMusicStreamWithoutHeadset() throws Exception {
        User.completeSetup();
        Field field = SAgentClientViewModel.class.getDeclaredField("bgmPlayer");
        field.setAccessible(true);
        SoundPoolManager pools = ((SoundManager) field.get(((SAgentClientApplication) User.app()).getViewModel())).soundPlayer;
        respond(new PresentationParcelable(SoundPresentation.class.getName(),
                "{\"mDataIdType\":\"SOUND_TYPE\",\"mSoundIdType\":\"FINISH\",\"mDuration\":1500}"));
        assertTrue(shadowOf(pools.bgmPool).wasResourcePlayed(R.raw.answer));
        respond(new PresentationParcelable(ErrorPresentation.class.getName(), "{\"mError\":\"MPLAYER_NO_PLAYER\"}"));
        assertFalse(shadowOf(pools.bgmPool).wasResourcePlayed(R.raw.error_0)); // no player: no error sound
        respond(new PresentationParcelable(ErrorPresentation.class.getName(), "{}"));
        assertTrue(shadowOf(pools.bgmPool).wasResourcePlayed(R.raw.error_0));
        assertFalse(shadowOf(pools.effectPool).wasResourcePlayed(R.raw.error_0)); // the call stream is for a headset
    }

    private static void respond(PresentationParcelable presentation) {
        ClientManagerService.respond(new PresentationListParcelable(new ArrayList<>(Arrays.asList(presentation)), null, null), null);
        User.idle();
    }
}
