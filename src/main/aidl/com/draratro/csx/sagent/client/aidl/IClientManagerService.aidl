package com.draratro.csx.sagent.client.aidl;

import com.draratro.csx.sagent.client.aidl.BluetoothHeadsetStatesParcelable;
import com.draratro.csx.sagent.client.aidl.BooleanParcelable;
import com.draratro.csx.sagent.client.aidl.ComponentConfigParcelable;
import com.draratro.csx.sagent.client.aidl.DialogParamParcelable;
import com.draratro.csx.sagent.client.aidl.EventParcelable;
import com.draratro.csx.sagent.client.aidl.IClientManagerServiceCallback;
import com.draratro.csx.sagent.client.aidl.JsonParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentClientStateParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentErrorCodeParcelable;
import com.draratro.csx.sagent.client.aidl.ServiceInitParmParcelable;
import com.draratro.csx.sagent.client.aidl.SpeechMessageListParcelable;
import com.draratro.csx.sagent.client.aidl.StartParamParcelable;
import com.draratro.csx.sagent.client.aidl.UiDocParcelable;
import com.draratro.csx.sagent.client.aidl.UpdateParamParcelable;

/**
 * The client manager service (speech/dialog engine) as ClientManager2 calls it. Every call answers
 * with an error code; the fetch calls fill the parcelable they are given.
 */
interface IClientManagerService {
    SAgentErrorCodeParcelable attach(String sessionName, IClientManagerServiceCallback callback, IBinder token);

    SAgentErrorCodeParcelable fetchComponentConfig(out ComponentConfigParcelable componentConfig);

    SAgentErrorCodeParcelable requestInit(String sessionName, in ServiceInitParmParcelable initParam);

    SAgentErrorCodeParcelable requestUpdate(String sessionName, in UpdateParamParcelable updateParam);

    SAgentErrorCodeParcelable requestDetach(String sessionName);

    SAgentErrorCodeParcelable requestStart(String sessionName, in StartParamParcelable startParam);

    SAgentErrorCodeParcelable requestVoiceEnabled(String sessionName, boolean enable);

    SAgentErrorCodeParcelable requestServiceStart(String sessionName, boolean flag);

    SAgentErrorCodeParcelable requestServiceStop(String sessionName);

    SAgentErrorCodeParcelable requestEvent(String sessionName, in EventParcelable event, in DialogParamParcelable dialogParam);

    SAgentErrorCodeParcelable requestUiDoc(String sessionName, in UiDocParcelable uiDoc);

    SAgentErrorCodeParcelable requestLanguageTag(String sessionName, String text, in DialogParamParcelable dialogParam);

    SAgentErrorCodeParcelable requestSuggestions(String sessionName, in SpeechMessageListParcelable suggestions, int count);

    SAgentErrorCodeParcelable requestLog(String sessionName, in JsonParcelable log);

    SAgentErrorCodeParcelable requestVolumeLevel(String sessionName, int level, int type);

    SAgentErrorCodeParcelable requestSpeechRate(String sessionName, float rate);

    SAgentErrorCodeParcelable requestAudioMode(String sessionName, int mode);

    SAgentErrorCodeParcelable requestVoiceInputStart(String sessionName, long timeout);

    SAgentErrorCodeParcelable requestVoiceInputStop(String sessionName);

    SAgentErrorCodeParcelable requestRecognitionPause(String sessionName);

    SAgentErrorCodeParcelable requestRecognitionResume(String sessionName);

    SAgentErrorCodeParcelable requestSessionClear(String sessionName);

    SAgentErrorCodeParcelable requestRefresh(String sessionName);

    SAgentErrorCodeParcelable requestListeningStart(String sessionName);

    SAgentErrorCodeParcelable requestListeningStop(String sessionName);

    SAgentErrorCodeParcelable requestTimeout(String sessionName, boolean flag1, boolean flag2);

    SAgentErrorCodeParcelable requestCancel(String sessionName);

    SAgentErrorCodeParcelable requestErrorShow(String sessionName);

    SAgentErrorCodeParcelable requestErrorHide(String sessionName);

    SAgentErrorCodeParcelable requestSoundPlay(String sessionName);

    SAgentErrorCodeParcelable requestSoundStop(String sessionName);

    SAgentErrorCodeParcelable fetchBluetoothHeadsetStates(String sessionName, out BluetoothHeadsetStatesParcelable states);

    SAgentErrorCodeParcelable fetchInitialized(String sessionName, inout BooleanParcelable initialized);

    SAgentErrorCodeParcelable fetchClientState(String sessionName, out SAgentClientStateParcelable state);
}
