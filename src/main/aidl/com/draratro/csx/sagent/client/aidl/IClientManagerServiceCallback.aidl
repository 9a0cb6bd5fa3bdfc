package com.draratro.csx.sagent.client.aidl;

import com.draratro.csx.sagent.client.aidl.BatteryStatusParcelable;
import com.draratro.csx.sagent.client.aidl.BluetoothHeadsetStatesParcelable;
import com.draratro.csx.sagent.client.aidl.DataInstallErrorParcelable;
import com.draratro.csx.sagent.client.aidl.DataInstallStateParcelable;
import com.draratro.csx.sagent.client.aidl.DeviceCapabilityParcelable;
import com.draratro.csx.sagent.client.aidl.DialogTypeParcelable;
import com.draratro.csx.sagent.client.aidl.JsonParcelable;
import com.draratro.csx.sagent.client.aidl.LocaleParcelable;
import com.draratro.csx.sagent.client.aidl.MusicInfoParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentClientStateParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentErrorCodeParcelable;
import com.draratro.csx.sagent.client.aidl.SmartAlarmSetResultParcelable;

/**
 * Callbacks from the client manager service to ClientManager2, which queues each one as a task.
 * The last three are asked by the service and answered from the device status provider.
 */
interface IClientManagerServiceCallback {
    void onConnected();

    void onDisconnected();

    void onWakeUp();

    void onSleep();

    void onRecognitionStart();

    void onRecognitionEnd();

    void showText(String requestText, String responseText);

    void showMessage(String message);

    void hideScreen();

    void clearError();

    void clearErrorState();

    void setProgress(int progress);

    void notifyPresentations(in PresentationListParcelable presentations, boolean dontExecute);

    void notifyPresentationState(in SAgentClientStateParcelable state);

    void notifyError(in SAgentErrorCodeParcelable errorCode);

    void notifyBluetoothHeadset(in BluetoothHeadsetStatesParcelable states);

    void notifyDeviceCapability(in DeviceCapabilityParcelable capability);

    void notifyDialogType(in DialogTypeParcelable dialogType);

    void notifyLocale(in LocaleParcelable locale);

    void notifyServiceUpdate(in JsonParcelable update);

    void notifyNotice(in JsonParcelable notice);

    void setServiceStatus(in JsonParcelable status);

    void setLanguageSupport(in JsonParcelable support);

    void setAppConfig(in JsonParcelable config);

    void setCurrentTime(in JsonParcelable time);

    void setMicMuted(boolean muted);

    void setListeningState(boolean listening);

    void setVoiceState(boolean voice);

    void setWakeWord(boolean wake);

    void setShowStatus(boolean status);

    void setServiceEnabled(boolean enabled);

    void setTtsInstall(boolean install);

    void setTtsReady(boolean ready);

    void setOfflineMode(boolean offline);

    void setDuplexMode(boolean duplex);

    void setAutoListen(boolean auto);

    void notifySpeechStatus(boolean ready, int status);

    void notifyTtsError(boolean isTts, in DataInstallErrorParcelable error);

    void notifyTtsInstallState(boolean isTts, in DataInstallStateParcelable state);

    void notifyTtsErrorEvent(boolean isTts, in DataInstallErrorParcelable error);

    void notifyResult(boolean ready, in DataInstallErrorParcelable error);

    void notifyUpdate(boolean ready, in DataInstallErrorParcelable error);

    BatteryStatusParcelable getBatteryStatus();

    MusicInfoParcelable getMusicInfo();

    SmartAlarmSetResultParcelable getSmartAlarmSetResult(long id);
}
