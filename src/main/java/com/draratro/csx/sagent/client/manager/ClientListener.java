/*
 * Lists the callbacks a session UI receives from the client manager: state and display changes,
 * dialogs and messages, service updates, errors and notices, connection and sleep events, and
 * recognition start and end. Tasks in this package call these methods only after checking that the
 * owner's session callback is not null.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.common.display.DensityHolder;
import com.draratro.csx.sagent.client.manager.state.ClientState;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.util.common.ClientAppConfig;
import com.draratro.csx.sagent.util.common.DialogType;
import com.draratro.csx.sagent.util.common.LanguageSupport;
import com.draratro.csx.sagent.util.common.SAgentClientUpdate;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.ServiceNotice;
import com.draratro.csx.sagent.util.common.ServiceStatus;

import java.util.List;
import java.util.Locale;

public interface ClientListener {
    /**
     * Overload taking a state value, used by PresentationStateTask; the overload taking the
     * manager is a separate attach signal.
     */
    void setClientState(ClientState state);

    void setDensity(DensityHolder density);

    void setAppConfig(ClientAppConfig config);

    void showDialog(DialogType type);

    void setLanguageSupport(LanguageSupport language);

    void onUpdate(SAgentClientUpdate update);

    void onError2(SAgentErrorCode error);

    void onNotice(ServiceNotice notice);

    void onServiceStatus2(ServiceStatus status);

    /* Called with the manager once it is attached to the service */
    void setClientState(ClientManager sessionControl);

    void showMessage(String message);

    void setProgress(int progress);

    /**
     * The boolean comes from PresentationsTask's visible field.
     */
    void showPresentations(List<Presentation> presentations, boolean isStarting);

    void setLocale(Locale locale);

    void hideScreen();

    void onConnected();

    void onDisconnected();

    void onWakeUp();

    void onSleep();

    void showText(String type, String text);

    void onRecognitionStart();

    void onRecognitionEnd();

    void refreshView();
}
