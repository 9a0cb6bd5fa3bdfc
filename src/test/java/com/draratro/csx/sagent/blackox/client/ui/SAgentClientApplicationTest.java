/*
 * Checks start-up of the application. After the main looper drains, a client manager exists for
 * the app's package and an attach request carrying that package has been sent. The init request
 * waits until first-run setup is completed. After setup the test expects a component-config fetch
 * and an init request. Its client info uses the setting's language for both the service locale and
 * the user-speech locale. No update toast appears, and the view model is available in the STOPPED
 * state.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.client.aidl.ServiceInitParmParcelable;
import com.draratro.csx.sagent.client.manager.ClientManagerFactory;
import com.draratro.csx.sagent.client.manager.state.ClientState;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SAgentClientApplicationTest {
    /** The process binds and attaches to the engine at once, and initialises it once the licence is accepted. */
    @Test
    public void appAttachesToTheEngineAndInitialisesItAfterSetup() {
        // Draining pending work first lets the application's start-up binding finish before
        // anything is asserted.
        User.idle();
        String pkg = User.app().getPackageName();
        SAgentClientViewModel vm = ((SAgentClientApplication) User.app()).getViewModel();
        assertNotNull(ClientManagerFactory.get(pkg));
        assertEquals(pkg, ClientManagerService.getLastRequest("attach")[0]);
        // setup not done: init stays suspended
        assertNull(ClientManagerService.getLastRequest("requestInit"));
        assertFalse(vm.isAvailable());

        User.completeSetup();
        assertNotNull(ClientManagerService.getLastRequest("fetchComponentConfig"));
        Object[] init = ClientManagerService.getLastRequest("requestInit");
        assertEquals(pkg, init[0]);
        // The second argument of the init request is the parcel whose nested client info holds
        // both locales.
        ClientAppInfo info = ((ServiceInitParmParcelable) init[1]).getClientAppInfo().getClientAppInfo();
        assertEquals(SettingUtil.getLanguageType(User.app()), info.getLocaleForService().toString());
        assertEquals(info.getLocaleForService(), info.getLocaleForUserSpeech());
        // The test treats this toast as absent whenever init succeeds.
        assertFalse(ShadowToast.showedToast("Please update sagent-client-manager-service."));
        assertTrue(vm.isAvailable());
        assertEquals(ClientState.STOPPED, vm.getState2());
    }
}
