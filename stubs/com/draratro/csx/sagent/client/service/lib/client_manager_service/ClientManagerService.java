// Stands in for the outside speech/dialog engine service (the sagent-client-manager-service
// library with its recognizers, TTS data installer and recipe servers), which is not part of this
// project. It answers the client's calls, sends the callbacks the client waits for, keeps the last
// request of each kind, and sends back the presentations or error a run or test hands it.
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.BluetoothHeadsetStatesParcelable;
import com.draratro.csx.sagent.client.aidl.BooleanParcelable;
import com.draratro.csx.sagent.client.aidl.ComponentConfigParcelable;
import com.draratro.csx.sagent.client.aidl.DataInstallStateParcelable;
import com.draratro.csx.sagent.client.aidl.DialogParamParcelable;
import com.draratro.csx.sagent.client.aidl.EventParcelable;
import com.draratro.csx.sagent.client.aidl.IClientManagerService;
import com.draratro.csx.sagent.client.aidl.IClientManagerServiceCallback;
import com.draratro.csx.sagent.client.aidl.JsonParcelable;
import com.draratro.csx.sagent.client.aidl.LocaleParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentClientStateParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentErrorCodeParcelable;
import com.draratro.csx.sagent.client.aidl.ServiceInitParmParcelable;
import com.draratro.csx.sagent.client.aidl.SpeechMessageListParcelable;
import com.draratro.csx.sagent.client.aidl.StartParamParcelable;
import com.draratro.csx.sagent.client.aidl.UiDocParcelable;
import com.draratro.csx.sagent.client.aidl.UpdateParamParcelable;
import com.draratro.csx.sagent.client.common.connection.ConnectionSnapshot;
import com.draratro.csx.sagent.client.common.connection.ConnectionState;
import com.draratro.csx.sagent.client.manager.state.ClientState;
import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The client manager service. One client session at a time; its state lives in static fields so
 * that a run or test reaches it without holding the service instance.
 */
public final class ClientManagerService extends Service {
    private static final Map<String, Object[]> sLastRequests = new ConcurrentHashMap<String, Object[]>();

    private static IClientManagerServiceCallback sCallback;

    private static ClientState sState;

    private static boolean sInitialized;

    private static TtsInstallState sTtsDataState = TtsInstallState.INSTALLED_NO_DOWNLOAD;

    private final IClientManagerService.Stub mBinder = new IClientManagerService.Stub() {
        @Override
        public SAgentErrorCodeParcelable attach(String sessionName, IClientManagerServiceCallback callback,
                IBinder token) {
            sCallback = callback;
            return keep("attach", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable fetchComponentConfig(ComponentConfigParcelable componentConfig) {
            componentConfig.setComponentConfigSet(ComponentConfigProvider.getComponentConfigSet(ClientManagerService.this));
            return keep("fetchComponentConfig");
        }

        @Override
        public SAgentErrorCodeParcelable requestInit(String sessionName, ServiceInitParmParcelable initParam) {
            sInitialized = true;
            setState(ClientState.STOPPED);
            final LocaleParcelable locale =
                    new LocaleParcelable(initParam.getClientAppInfo().getClientAppInfo().getLocaleForService());
            send(cb -> cb.notifyLocale(locale));
            // Init finished
            send(cb -> cb.hideScreen());
            return keep("requestInit", sessionName, initParam);
        }

        @Override
        public SAgentErrorCodeParcelable requestUpdate(String sessionName, UpdateParamParcelable updateParam) {
            return keep("requestUpdate", sessionName, updateParam);
        }

        @Override
        public SAgentErrorCodeParcelable requestDetach(String sessionName) {
            sCallback = null;
            return keep("requestDetach", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable requestStart(String sessionName, StartParamParcelable startParam) {
            setState(ClientState.RECOGNIZING);
            send(cb -> cb.onRecognitionStart());
            return keep("requestStart", sessionName, startParam);
        }

        @Override
        public SAgentErrorCodeParcelable requestVoiceEnabled(String sessionName, boolean enable) {
            // false stops the dialog
            if (!enable) {
                setState(ClientState.STOPPED);
            }
            return keep("requestVoiceEnabled", sessionName, enable);
        }

        @Override
        public SAgentErrorCodeParcelable requestServiceStart(String sessionName, boolean flag) {
            // cancels the dialog
            setState(ClientState.STOPPED);
            return keep("requestServiceStart", sessionName, flag);
        }

        @Override
        public SAgentErrorCodeParcelable requestServiceStop(String sessionName) {
            return keep("requestServiceStop", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable requestEvent(String sessionName, EventParcelable event,
                DialogParamParcelable dialogParam) {
            return keep("requestEvent", sessionName, event, dialogParam);
        }

        @Override
        public SAgentErrorCodeParcelable requestUiDoc(String sessionName, UiDocParcelable uiDoc) {
            return keep("requestUiDoc", sessionName, uiDoc);
        }

        @Override
        public SAgentErrorCodeParcelable requestLanguageTag(String sessionName, String text,
                DialogParamParcelable dialogParam) {
            return keep("requestLanguageTag", sessionName, text, dialogParam);
        }

        @Override
        public SAgentErrorCodeParcelable requestSuggestions(String sessionName,
                SpeechMessageListParcelable suggestions, int count) {
            return keep("requestSuggestions", sessionName, suggestions, count);
        }

        @Override
        public SAgentErrorCodeParcelable requestLog(String sessionName, JsonParcelable log) {
            return keep("requestLog", sessionName, log);
        }

        @Override
        public SAgentErrorCodeParcelable requestVolumeLevel(String sessionName, int level, int type) {
            return keep("requestVolumeLevel", sessionName, level, type);
        }

        @Override
        public SAgentErrorCodeParcelable requestSpeechRate(String sessionName, float rate) {
            return keep("requestSpeechRate", sessionName, rate);
        }

        @Override
        public SAgentErrorCodeParcelable requestAudioMode(String sessionName, int mode) {
            return keep("requestAudioMode", sessionName, mode);
        }

        @Override
        public SAgentErrorCodeParcelable requestVoiceInputStart(String sessionName, long timeout) {
            return keep("requestVoiceInputStart", sessionName, timeout);
        }

        @Override
        public SAgentErrorCodeParcelable requestVoiceInputStop(String sessionName) {
            return keep("requestVoiceInputStop", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable requestRecognitionPause(String sessionName) {
            return keep("requestRecognitionPause", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable requestRecognitionResume(String sessionName) {
            return keep("requestRecognitionResume", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable requestSessionClear(String sessionName) {
            return keep("requestSessionClear", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable requestRefresh(String sessionName) {
            // the engine would repeat its last answer; here it is only recorded
            return keep("requestRefresh", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable requestListeningStart(String sessionName) {
            return keep("requestListeningStart", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable requestListeningStop(String sessionName) {
            return keep("requestListeningStop", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable requestTimeout(String sessionName, boolean flag1, boolean flag2) {
            // TTS data check: checking, then the state the installer finds
            final TtsInstallState state = sTtsDataState;
            send(cb -> cb.setMicMuted(true));
            send(cb -> cb.notifyTtsInstallState(true, new DataInstallStateParcelable(state)));
            return keep("requestTimeout", sessionName, flag1, flag2);
        }

        @Override
        public SAgentErrorCodeParcelable requestCancel(String sessionName) {
            // TTS data download: started, 100 %, downloaded (the client then asks for the update)
            send(cb -> cb.setVoiceState(true));
            send(cb -> cb.notifySpeechStatus(true, 100));
            send(cb -> cb.setWakeWord(true));
            return keep("requestCancel", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable requestErrorShow(String sessionName) {
            // TTS data update: updating, then installed and up to date
            send(cb -> cb.setServiceEnabled(true));
            sTtsDataState = TtsInstallState.INSTALLED_NO_DOWNLOAD;
            send(cb -> cb.setTtsInstall(true));
            return keep("requestErrorShow", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable requestErrorHide(String sessionName) {
            return keep("requestErrorHide", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable requestSoundPlay(String sessionName) {
            return keep("requestSoundPlay", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable requestSoundStop(String sessionName) {
            return keep("requestSoundStop", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable fetchBluetoothHeadsetStates(String sessionName,
                BluetoothHeadsetStatesParcelable states) {
            states.setHeadsetStates(new ConnectionSnapshot(ConnectionState.DISCONNECTED, null, null));
            return keep("fetchBluetoothHeadsetStates", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable fetchInitialized(String sessionName, BooleanParcelable initialized) {
            initialized.setValue(sInitialized);
            return keep("fetchInitialized", sessionName);
        }

        @Override
        public SAgentErrorCodeParcelable fetchClientState(String sessionName, SAgentClientStateParcelable state) {
            state.setClientState(sState);
            return keep("fetchClientState", sessionName);
        }
    };

    /**
     * A callback call to the client.
     */
    private interface Call {
        void to(IClientManagerServiceCallback callback) throws RemoteException;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sLastRequests.clear();
        sCallback = null;
        sState = ClientState.UNINITIALIZED;
        sInitialized = false;
        sTtsDataState = TtsInstallState.INSTALLED_NO_DOWNLOAD;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Ends the current dialog turn as the engine would: sends the error if one is given, else the
     * presentations, then reports the session stopped.
     */
    public static void respond(PresentationListParcelable presentations, SAgentErrorCode error) {
        if (error != null) {
            send(cb -> cb.notifyError(new SAgentErrorCodeParcelable(error)));
        } else {
            send(cb -> cb.notifyPresentations(presentations, false));
        }
        setState(ClientState.STOPPED);
    }

    /**
     * Tells the client, as the engine does, that it has finished speaking the answer (onSleep).
     */
    public static void finishSpeaking() {
        send(cb -> cb.onSleep());
    }

    /**
     * The client as attached, for the calls the engine makes to it outside a dialog turn (device
     * status, smart alarm set, notices, updates, service status); null before attach.
     */
    public static IClientManagerServiceCallback getClient() {
        return sCallback;
    }

    /**
     * Sets what the TTS data installer finds at the next check, as when new voice data is published.
     */
    public static void setTtsDataState(TtsInstallState state) {
        sTtsDataState = state;
    }

    /**
     * The arguments of the last call of the named service method, or null if none came.
     */
    public static Object[] getLastRequest(String methodName) {
        return sLastRequests.get(methodName);
    }

    private static SAgentErrorCodeParcelable keep(String methodName, Object... args) {
        sLastRequests.put(methodName, args);
        return new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
    }

    private static void setState(ClientState state) {
        sState = state;
        send(cb -> cb.notifyPresentationState(new SAgentClientStateParcelable(state)));
    }

    private static void send(Call call) {
        final IClientManagerServiceCallback callback = sCallback;
        if (callback != null) {
            try {
                call.to(callback);
            } catch (RemoteException e) {
                sCallback = null;
            }
        }
    }
}
