package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.model.agent.AgentState;
import com.draratro.csx.sagent.client.model.event.EventOption;
import com.draratro.csx.sagent.client.model.session.DisplayMode;
import com.draratro.csx.sagent.client.model.session.SessionStatus;
import com.draratro.csx.sagent.client.model.state.ClientState;
import com.draratro.csx.sagent.client.model.suggestion.Suggestion;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;
import com.draratro.csx.sagent.util.component_config.ComponentConfigSet;

import java.util.List;

/**
 * Implemented by ClientManager2. ClientManagerFactory builds instances, keeps one per device type
 * and detaches them on dispose.
 */
public interface ClientManager {
    void showUiDoc(UiDoc uidoc);

    void showError();

    void hideError();

    void setDisplayMode(DisplayMode mode);

    void setVolumeLevel(int volume);

    void setVoiceEnabled(boolean audioEnabled);

    void setSpeechRate(float rate);

    void startListening();

    void stopListening();

    void playSound();

    void stopSound();

    void onTimeout();

    void onCancel();

    void pauseRecognition();

    void resumeRecognition();

    SessionStatus getSessionState();

    ClientState getClientState();

    void startService();

    void stopService();

    void clearSession();

    void reset();

    void refresh();

    void dispatchEvent(Event event, EventOption option);

    void logEvent(SAgentClientLoggingLog logEvent);

    void setAudioMode(int audioMode);

    void setAgentState(AgentState state);

    void setDeviceStatusProvider(DeviceStatusProvider provider);

    void setAudioStateListener(AudioStateListener listener);

    void setDeviceSettings(DeviceSettings settings);

    void setSuggestions(List<Suggestion> suggestions);

    void setInitConfig(ClientInitConfig initConfig);

    void showMessage(String message);

    /**
     * ClientManagerFactory.create calls this after registering the manager, so get() can return it
     * before this finishes.
     */
    void initialize(String deviceType, ComponentConfigSet componentConfigSet, ClientListener listener);

    boolean isInitialized();

    /**
     * ClientManagerFactory.dispose calls this after removing the manager from its map.
     */
    void detach();
}
