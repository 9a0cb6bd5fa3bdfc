/*
 * Declares the control surface a host uses to drive a speech agent client: display and error
 * handling, audio and recognition controls, service lifecycle, event dispatch and logging, and
 * registration of providers and listeners. ClientManagerFactory builds the implementation, calls
 * initialize right after construction and calls detach when the device type is disposed, so
 * initialize has already been called on a manager obtained from the factory.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.common.config.FeatureFlags;
import com.draratro.csx.sagent.client.common.connection.ConnectionListener;
import com.draratro.csx.sagent.client.common.connection.ConnectionSnapshot;
import com.draratro.csx.sagent.client.common.speech.SpeechSentence;
import com.draratro.csx.sagent.client.manager.state.ClientState;
import com.draratro.csx.sagent.client.model.request.ClientRequest;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;
import com.draratro.csx.sagent.util.component_config.ComponentConfigSet;

import java.util.List;

public interface ClientManager {
    void showUiDoc(UiDoc uidoc);

    void showError();

    void hideError();

    void setDisplayMode(ConnectionListener listener);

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

    ConnectionSnapshot getSessionInfo();

    ClientState getScreenState();

    void startService();

    void stopService();

    void clearSession();

    void refresh();

    void dispatchEvent(Event event, FeatureFlags option);

    void logEvent(SAgentClientLoggingLog logEvent);

    void setAudioMode(int audioMode);

    void startRequest(ClientRequest request);

    void setDeviceStatusProvider(DeviceStatusProvider provider);

    void setAudioStateListener(AudioStateListener listener);

    void setDeviceSettings(DeviceSettings settings);

    void setSuggestions(List<SpeechSentence> suggestions);

    void setInitConfig(ClientInitConfig initConfig);

    void showMessage(String message);

    void startVoiceInput();

    void stopVoiceInput();

    void setLanguageTag(String text);

    /**
     * Called once by ClientManagerFactory.create, after the manager is registered under the device
     * type, so get can return it during this call.
     */
    void initialize(String deviceType, ComponentConfigSet componentConfigSet, ClientListener listener);

    boolean isInitialized();

    /**
     * ClientManagerFactory.dispose calls this after removing the manager from its map.
     */
    void detach();
}
