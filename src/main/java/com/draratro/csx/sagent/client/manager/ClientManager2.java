/*
 * Acts as the app-side handle on a bound client manager service and, by extending the AIDL
 * callback stub, also as the object that service calls back into. initialize stores the session
 * name, component config set and ClientListener and binds the service; each later outgoing request
 * passes mSessionName to the service field and turns a null or non-NO_ERROR reply, or a
 * RemoteException, into an SAgentException. Incoming notify and state calls unpack their
 * parcelable and hand a task built with this instance to the TaskRunner instead of calling
 * listeners directly. The shared suppressPresentation flag is raised only by startService, is
 * lowered by startRequest, stopService and five other requests, and gates notifyPresentations.
 * detach ends the cycle by unbinding, clearing service and dropping the session callback.
 */
package com.draratro.csx.sagent.client.manager;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.widget.Toast;

import com.draratro.csx.sagent.client.aidl.AvailableSpeechRecognizerEngineParcelable;
import com.draratro.csx.sagent.client.aidl.BatteryStatusParcelable;
import com.draratro.csx.sagent.client.aidl.BluetoothHeadsetStatesParcelable;
import com.draratro.csx.sagent.client.aidl.BooleanParcelable;
import com.draratro.csx.sagent.client.aidl.ClientAppInfoParcelable;
import com.draratro.csx.sagent.client.aidl.ComponentConfigParcelable;
import com.draratro.csx.sagent.client.aidl.DataInstallErrorParcelable;
import com.draratro.csx.sagent.client.aidl.DataInstallStateParcelable;
import com.draratro.csx.sagent.client.aidl.DeviceCapabilityParcelable;
import com.draratro.csx.sagent.client.aidl.DialogParamParcelable;
import com.draratro.csx.sagent.client.aidl.DialogTypeParcelable;
import com.draratro.csx.sagent.client.aidl.EventParcelable;
import com.draratro.csx.sagent.client.aidl.IClientManagerService;
import com.draratro.csx.sagent.client.aidl.IClientManagerServiceCallback;
import com.draratro.csx.sagent.client.aidl.JsonParcelable;
import com.draratro.csx.sagent.client.aidl.LocaleParcelable;
import com.draratro.csx.sagent.client.aidl.MusicInfoParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentClientStateParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentErrorCodeParcelable;
import com.draratro.csx.sagent.client.aidl.ServiceInitParmParcelable;
import com.draratro.csx.sagent.client.aidl.SmartAlarmSetResultParcelable;
import com.draratro.csx.sagent.client.aidl.SpeechMessageListParcelable;
import com.draratro.csx.sagent.client.aidl.StartParamParcelable;
import com.draratro.csx.sagent.client.aidl.UiDocParcelable;
import com.draratro.csx.sagent.client.aidl.UpdateParamParcelable;
import com.draratro.csx.sagent.client.common.connection.ConnectionListener;
import com.draratro.csx.sagent.client.common.connection.ConnectionSnapshot;
import com.draratro.csx.sagent.client.manager.state.ClientState;
import com.draratro.csx.sagent.client.ttsdata.state.TtsErrorState;
import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;
import com.draratro.csx.sagent.client.common.config.FeatureFlags;
import com.draratro.csx.sagent.client.common.display.DensityHolder;
import com.draratro.csx.sagent.client.common.speech.SpeechSentence;
import com.draratro.csx.sagent.client.model.request.ClientRequest;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;
import com.draratro.csx.sagent.util.alarm.SmartAlarmSetResult;
import com.draratro.csx.sagent.util.battery.BatteryStatus;
import com.draratro.csx.sagent.util.common.ClientAppConfig;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.CurrentTime;
import com.draratro.csx.sagent.util.common.DialogType;
import com.draratro.csx.sagent.util.common.LanguageSupport;
import com.draratro.csx.sagent.util.common.SAgentClientUpdate;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.ServiceNotice;
import com.draratro.csx.sagent.util.common.ServiceStatus;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemType;
import com.draratro.csx.sagent.util.component_config.ComponentConfigSet;
import com.draratro.csx.sagent.common.util.TaskRunner;
import com.draratro.csx.sagent.common.util.ThreadChecker;
import com.draratro.csx.sagent.util.mplayer.MusicInfo;

import java.util.List;
import java.util.Map;

/**
 * ClientManagerServiceへの接続を管理し、サービスからのコールバックを各リスナへ通知するクラスです。
 */
public final class ClientManager2 extends IClientManagerServiceCallback.Stub
        implements ClientManager {


    /**
     * ロガー。
     */
    static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(ClientManager2.class.getSimpleName());

    /**
     * Bindしているサービスとのコネクションです。
     */
    private final ServiceConnection mServiceConnection;

    /**
     * インスタンスを生成しているアプリのコンテキストです。
     */
    final Context mContext;

    /**
     * セッション識別子です。
     */
    String mSessionName;

    /**
     * 呼び出し先サービスのストラクチャ。
     */
    IClientManagerService service;

    /**
     * セッションコールバックです。
     */
    ClientListener sessionCallback;

    /**
     * サービスリスナです。
     */
    ConnectionListener serviceListener;

    /**
     * オーディオ状態リスナです。
     */
    AudioStateListener stateListener;

    /**
     * コールバック処理を非同期で行うためのタスクディスパチャ。
     */
    private final TaskRunner dispatcher;

    /**
     * 初期化設定。
     */
    private ComponentConfigSet componentConfigSet;

    /**
     * 端末ステータス取得用コールバック。
     */
    private DeviceStatusProvider dataProvider;

    /**
     * Presentationをユーザーに通知をしないかどうか。
     */
    private boolean suppressPresentation;

    /**
     * サービスにBindしているかどうか。
     */
    private boolean bound;

    /**
     * コンストラクタ。
     * 
     * @param context
     *            BIND先を生成しているAndroidコンポーネントのContextインスタンス
     */
    public ClientManager2(final Context context) {
        // The thread check runs before the connection object, context and TaskRunner are assigned,
        // so a failing check leaves no partly built manager. This class only ever sets service to
        // null, so the non-null value that ensureServiceConnected waits for has to be assigned
        // from outside this class.
        ThreadChecker.assertNonUiThread();

        /* サービス接続用リスナーを生成します。 */
        this.mServiceConnection = new ClientServiceConnection(this);

        // The context serves the package manager lookup, the toast, bindService and unbindService,
        // and is kept for the manager's whole life.
        this.mContext = context;

        this.dispatcher = new TaskRunner();
    }

    /**
     * クライアントアプリケーション情報を生成します。<br>
     * サービス側に対応するReverseInvokerが無い場合は、サービスの更新を促します。
     * 
     * @param initConfig
     *            初期化設定
     * @return クライアントアプリケーション設定情報
     */
    private ClientAppInfo buildClientAppInfo(final ClientInitConfig initConfig) {
        // This runs only after setInitConfig has checked the connection, and it reads
        // componentConfigSet, which initialize must already have stored; a null set would fail in
        // the for-each below. PackageInfo for the app's own package supplies the version code,
        // version name and package name.
        try {
            final PackageInfo info =
                    mContext.getPackageManager()
                            .getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);

            /* Fetch the service's ComponentConfig */
            final ComponentConfigParcelable p = new ComponentConfigParcelable();
            // fetchComponentConfig fills the empty parcelable p in place and returns a status. The
            // config is read from p only after that status is NO_ERROR, and a null status is
            // treated like a lost connection.
            final SAgentErrorCodeParcelable pe = service.fetchComponentConfig(p);
            final SAgentErrorCode errorCode =
                    pe != null ? pe.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            final ComponentConfigSet appComponentConfigSet = p.getComponentConfigSet();

            // found starts true, so a set with no recipe items, or only recipe items whose
            // reverse-invoker version is null or 0, passes without any lookup.
            boolean found = true;
            for (final ComponentConfigItem a_item : componentConfigSet) {
                // Only recipe items that declare a nonzero reverse-invoker version need a match.
                // For example, an app recipe with id R and version 2 is matched only by a service
                // REVERSE_INVOKER item with id R and version 2. A service item with id R and
                // version 1 leaves found false.
                if (a_item.getType() == ComponentConfigItemType.RECIPE && a_item.getReverseInvokerVersion() != null
                        && a_item.getReverseInvokerVersion()
                                .intValue() != 0) {
                    found = false;
                    for (final ComponentConfigItem s_item : appComponentConfigSet) {
                        if (s_item.getType() == ComponentConfigItemType.REVERSE_INVOKER
                                && a_item.getId()
                                        .equals(s_item.getId())
                                && a_item.getReverseInvokerVersion()
                                        .equals(s_item.getReverseInvokerVersion())) {
                            found = true;
                            break;
                        }
                    }

                    // The first recipe without a match stops the scan, so found ends false and
                    // later items are not checked.
                    if (!found) {
                        break;
                    }
                }
            }
            // A missing match only shows a long toast. The method still builds and returns the
            // ClientAppInfo, so init goes ahead.
            if (!found) {
                Toast.makeText(mContext, "Please update sagent-client-manager-service.", Toast.LENGTH_LONG)
                        .show();
            }

            // The component config id comes from the app's own set held in componentConfigSet, not
            // from appComponentConfigSet fetched from the service. The other values mix
            // PackageInfo fields with the caller's ClientInitConfig.
            return new ClientAppInfo(
                    info.versionCode,
                    info.versionName,
                    info.packageName,
                    "SerialId",
                    initConfig.mLocaleForUserSpeech,
                    initConfig.mLocaleForAgentSpeech,
                    initConfig.mLocaleForService,
                    initConfig.mDeviceType,
                    initConfig.mBdAddress,
                    initConfig.mIsTimerAvailable,
                    initConfig.mIsPhoneAvailable,
                    initConfig.parameters,
                    initConfig.mTemperatureUnit,
                    componentConfigSet.getComponentConfigId());
        } catch (final PackageManager.NameNotFoundException e) {
            // Both checked failures become SAgentException, the unchecked type that the public
            // methods throw, so callers handle one kind of error.
            throw new SAgentException(SAgentErrorCode.CLIENT_PACKAGE_NAME_GET_EXCEPTION, e);
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    /**
     * ClientManagerServiceに未接続の状態を検知する。
     * 
     * @throws SAgentException
     *             接続がない場合
     */
    private void ensureServiceConnected() {
        // Outgoing requests call this before touching mSessionName or the service. It fails fast
        // with SERVICE_CONNECTION_EXCEPTION from initialize until the service field is set, and
        // again after detach clears it.
        if (service == null) {
            LOGGER.warn("Service did not connected. You can call ClientMangaer APIs after service connected.");
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
        }
    }

    /**
     * Stores the listener first. Then, only for a non-null listener, it fetches the current
     * headset snapshot through getSessionInfo and posts a ResultTask carrying it. Because
     * getSessionInfo needs a connected service, calling this before connection throws after the
     * listener is already stored. Passing null only clears the listener.
     */
    @Override
    public final void setDisplayMode(final ConnectionListener displayListener) {
        this.serviceListener = displayListener;
        if (this.serviceListener != null) {
            // Call snapshot propagation with initial values on current thread
            final ConnectionSnapshot state = this.getSessionInfo();
            this.dispatcher.post(new ResultTask(ClientManager2.this, state));
        }
    }

    @Override
    public final void startRequest(final ClientRequest request) {
        // Outgoing requests here follow one pattern: check the connection, build a parcelable,
        // call the service with mSessionName, map a null reply to SERVICE_CONNECTION_EXCEPTION,
        // and throw for any code other than NO_ERROR. A RemoteException from the binder call is
        // wrapped with the same connection error code.
        try {
            ensureServiceConnected();

            // Clearing the flag before the request lets presentations for this new request through
            // even if startService had suppressed them. The flag stays cleared even when the
            // request then fails.
            suppressPresentation = false;

            final StartParamParcelable param = new StartParamParcelable(request);

            final SAgentErrorCodeParcelable rtn = service.requestStart(mSessionName, param);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }

        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }

    }

    @Override
    public final void notifyBluetoothHeadset(final BluetoothHeadsetStatesParcelable status) {
        // Incoming notifications arrive as calls on this stub. Each one unpacks its parcelable
        // here and hands dispatcher.dispatch a task built with this manager, so the listener work
        // is done in the task rather than inside the call itself.
        final ConnectionSnapshot session = status.getHeadsetStates();
        dispatcher.dispatch(new ResultCallbackTask(ClientManager2.this, session));
    }

    @Override
    public final void notifyDeviceCapability(final DeviceCapabilityParcelable status) {
        final DensityHolder density = status.getDeviceCapability();
        dispatcher.dispatch(new ScreenStateTask(ClientManager2.this, density));
    }

    @Override
    public final void notifyDialogType(final DialogTypeParcelable status) {
        final DialogType message = status.getDialogType();
        dispatcher.dispatch(new DialogTypeTask(ClientManager2.this, message));
    }

    @Override
    public final void notifyServiceUpdate(final JsonParcelable status) {
        // The cast assumes the JsonParcelable holds an SAgentClientUpdate. Any other object type
        // fails here with a ClassCastException before anything is dispatched.
        final SAgentClientUpdate listener = (SAgentClientUpdate) status.getObject();
        dispatcher.dispatch(new ServiceUpdateTask(ClientManager2.this, listener));
    }

    @Override
    public final void notifyLocale(final LocaleParcelable status) {
        // Unlike the other notifications, the locale parcelable goes to the task as it is, without
        // being unpacked.
        dispatcher.dispatch(new LocaleUpdateTask(ClientManager2.this, status));
    }

    @Override
    public final void notifyPresentations(final PresentationListParcelable status, final boolean dontExecute) {
        // 通知抑止中は無視します
        if (suppressPresentation == false) {
            // While startService's suppression is active, the list is dropped rather than queued,
            // so clearing the flag later does not replay it. dontExecute is passed through to the
            // task unchanged.
            final List<Presentation> message = status.getPresentations();
            dispatcher.dispatch(new PresentationsTask(ClientManager2.this, message, dontExecute));
        }
    }

    @Override
    public final void notifyPresentationState(final SAgentClientStateParcelable status) {
        final ClientState mStatus = status.getClientState();
        dispatcher.dispatch(new PresentationStateTask(ClientManager2.this, mStatus));
    }

    @Override
    public final void notifyError(final SAgentErrorCodeParcelable status) {
        final SAgentErrorCode mStatus = status.getErrorCode();
        dispatcher.dispatch(new ErrorTask(ClientManager2.this, mStatus));
    }

    @Override
    public final void setInitConfig(final ClientInitConfig config) {
        // Sends requestInit the ClientAppInfo built from the config and the service's component
        // config, together with the caller's speech engines. Unlike most requests, the reply of
        // requestInit is not read. Only a missing connection, an SAgentException from
        // buildClientAppInfo or a RemoteException reaches the caller.
        try {
            ensureServiceConnected();
            suppressPresentation = false;

            final ClientAppInfo info = buildClientAppInfo(config);

            // Clientの持つ情報をParcelableに変換し渡す．
            final ClientAppInfoParcelable clientAppInfoParcelable = new ClientAppInfoParcelable(info);
            final AvailableSpeechRecognizerEngineParcelable speechEngineParcelable =
                    new AvailableSpeechRecognizerEngineParcelable(config.speechEngines);
            final ServiceInitParmParcelable initParam =
                    new ServiceInitParmParcelable(clientAppInfoParcelable, speechEngineParcelable);

            // リモートサービスへ処理依頼
            service.requestInit(mSessionName, initParam);
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }

    }

    @Override
    public final void setAudioStateListener(final AudioStateListener listener) {

        // Only stores the listener and makes no service call, so it can be used before the
        // connection exists.
        this.stateListener = listener;

    }

    @Override
    public final void setDeviceSettings(final DeviceSettings settings) {
        // The connection check runs outside the try. That makes no difference to callers, because
        // it throws SAgentException, not RemoteException.
        this.ensureServiceConnected();

        try {
            final UpdateParamParcelable param = new UpdateParamParcelable();
            // Temperature unit and parameters are copied only when present. A null unit, or a null
            // or empty map, leaves that field of the parcel as the no-argument constructor set it.
            // As with requestInit, the reply of requestUpdate is not checked.
            if (settings.mTemperatureUnit != null) {
                param.setTemperatureUnit(settings.mTemperatureUnit);
            }
            final Map<String, String> app = settings.parameters;
            if (app != null && !app.isEmpty()) {
                param.setParameters(app);
            }

            service.requestUpdate(mSessionName, param);
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void setDeviceStatusProvider(final DeviceStatusProvider provider) {
        // A null provider is allowed. getSmartAlarmSetResult, getBatteryStatus and getMusicInfo
        // then return null.
        this.dataProvider = provider;
    }

    @Override
    public final void logEvent(final SAgentClientLoggingLog log) {
        // When no service is set, the log is dropped without an error, which differs from the
        // other requests. Once connected, the reply is checked as in startRequest.
        if (service != null) {
            this.ensureServiceConnected();

            final JsonParcelable obp = new JsonParcelable(log);

            try {
                final SAgentErrorCodeParcelable sepl = service.requestLog(mSessionName, obp);

                final SAgentErrorCode errorCode =
                        sepl != null ? sepl.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
                if (errorCode != SAgentErrorCode.NO_ERROR) {
                    throw new SAgentException(errorCode);
                }
            } catch (final RemoteException e) {
                throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
            }
        }
    }

    @Override
    public final void dispatchEvent(final Event event, final FeatureFlags flags) {
        try {
            ensureServiceConnected();
            suppressPresentation = false;

            final EventParcelable param = new EventParcelable(event);

            // A null flags argument is sent as null rather than as an empty DialogParamParcelable.
            final SAgentErrorCodeParcelable rtn =
                    service.requestEvent(
                            mSessionName,
                            param,
                            (flags == null ? null : new DialogParamParcelable(flags)));
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }

        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }

    }

    @Override
    public final void showUiDoc(final UiDoc uiDoc) {
        try {
            ensureServiceConnected();
            // Showing a UI document counts as new interaction, so presentation suppression is
            // cleared here as in startRequest.
            suppressPresentation = false;

            final UiDocParcelable param = new UiDocParcelable(uiDoc);

            final SAgentErrorCodeParcelable rtn = service.requestUiDoc(mSessionName, param);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }

        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }

    }

    @Override
    public final void initialize(
            final String sessionName,
            final ComponentConfigSet configSet,
            final ClientListener listener) {
        // Session name, config set and listener are stored before binding, so they are in place
        // for buildClientAppInfo and every request once the service is set.
        mSessionName = sessionName;
        componentConfigSet = configSet;
        sessionCallback = listener;

        // bindService()
        final Intent intent = new Intent(IClientManagerService.class.getName());
        // The action is the AIDL interface's class name and the package is this app's own, so only
        // a service inside the same package can match the intent.
        intent.setPackage(mContext.getPackageName());

        // When bindService returns false, bound stays false, so a later detach will not call
        // unbindService for a binding that never happened.
        if (!mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
        }
        bound = true;

    }

    @Override
    public final void notifyTtsError(final boolean isTts, final DataInstallErrorParcelable state) {
        // notifyTtsError and notifyTtsErrorEvent unpack the same parcel type but dispatch
        // different task classes, TtsErrorTask here and TtsErrorNotifyTask there.
        final TtsErrorState error = state.getDataInstallError();
        dispatcher.dispatch(new TtsErrorTask(ClientManager2.this, isTts, error));
    }

    @Override
    public final void notifyTtsInstallState(final boolean isTts, final DataInstallStateParcelable state) {
        final TtsInstallState error = state.getDataInstallState();
        dispatcher.dispatch(new TtsInstallStateTask(ClientManager2.this, isTts, error));
    }

    @Override
    public final void showMessage(final String message) {
        // showMessage, and setMicMuted through setAutoListen below, only dispatch a task. They
        // never reach the service and need no connection.
        dispatcher.dispatch(new MessageTask(ClientManager2.this, message));
    }

    @Override
    public final void setMicMuted(final boolean muted) {
        dispatcher.dispatch(new MicMutedTask(ClientManager2.this, muted));
    }

    @Override
    public final void setListeningState(final boolean listening) {
        dispatcher.dispatch(new ListeningStateTask(ClientManager2.this, listening));
    }

    @Override
    public final void setVoiceState(final boolean voice) {
        dispatcher.dispatch(new VoiceStateTask(ClientManager2.this, voice));
    }

    @Override
    public final void setWakeWord(final boolean wake) {
        dispatcher.dispatch(new WakeWordTask(ClientManager2.this, wake));
    }

    @Override
    public final void setShowStatus(final boolean status) {
        dispatcher.dispatch(new ShowStatusTask(ClientManager2.this, status));
    }

    @Override
    public final void setServiceEnabled(final boolean enabled) {
        dispatcher.dispatch(new ServiceEnabledTask(ClientManager2.this, enabled));
    }

    @Override
    public final void setTtsInstall(final boolean install) {
        dispatcher.dispatch(new TtsInstallTask(ClientManager2.this, install));
    }

    @Override
    public final void setTtsReady(final boolean ready) {
        dispatcher.dispatch(new TtsReadyTask(ClientManager2.this, ready));
    }

    @Override
    public final void setOfflineMode(final boolean offline) {
        dispatcher.dispatch(new OfflineModeTask(ClientManager2.this, offline));
    }

    @Override
    public final void setDuplexMode(final boolean duplex) {
        dispatcher.dispatch(new DuplexModeTask(ClientManager2.this, duplex));
    }

    @Override
    public final void setAutoListen(final boolean auto) {
        dispatcher.dispatch(new AutoListenTask(ClientManager2.this, auto));
    }

    @Override
    public final void setVoiceEnabled(final boolean enable) {
        try {
            ensureServiceConnected();
            // Unlike the local setters above, this is a remote request with the full reply check.
            final SAgentErrorCodeParcelable rtn = service.requestVoiceEnabled(mSessionName, enable);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void setVolumeLevel(final int level) {
        try {
            ensureServiceConnected();
            // The level is sent together with a fixed extra argument of 1, and the reply is
            // checked as in startRequest.
            final SAgentErrorCodeParcelable rtn = service.requestVolumeLevel(mSessionName, level, 1);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void setProgress(final int progress) {
        // setProgress is local only: it dispatches a ProgressTask with the value unchanged.
        dispatcher.dispatch(new ProgressTask(ClientManager2.this, progress));
    }

    @Override
    public final void setLanguageTag(final String tag) {
        try {
            ensureServiceConnected();
            // A language change clears presentation suppression before the request, as
            // startRequest does. The third argument is sent as null.
            suppressPresentation = false;
            final SAgentErrorCodeParcelable rtn = service.requestLanguageTag(mSessionName, tag, null);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void setLanguageSupport(final JsonParcelable supportp) {
        // The same cast rule as notifyServiceUpdate applies here: the parcel must hold a
        // LanguageSupport.
        final LanguageSupport support = (LanguageSupport) supportp.getObject();
        dispatcher.dispatch(new LanguageSupportTask(ClientManager2.this, support));
    }

    @Override
    public final void notifySpeechStatus(final boolean ready, final int status) {
        // ready and status reach SpeechStatusTask unchanged, without any connection check.
        dispatcher.dispatch(new SpeechStatusTask(ClientManager2.this, ready, status));
    }

    @Override
    public final void notifyTtsErrorEvent(final boolean isTts,
                                          final DataInstallErrorParcelable state) {
        final TtsErrorState error = state.getDataInstallError();
        dispatcher.dispatch(new TtsErrorNotifyTask(ClientManager2.this, isTts, error));
    }

    @Override
    public final void notifyNotice(final JsonParcelable noticep) {
        // The parcel must hold a ServiceNotice, or the cast throws before dispatch.
        final ServiceNotice notice = (ServiceNotice) noticep.getObject();
        dispatcher.dispatch(new ServiceNoticeTask(ClientManager2.this, notice));
    }

    @Override
    public final void notifyResult(final boolean ready, final DataInstallErrorParcelable state) {
        // notifyResult and notifyUpdate both carry a ready flag and a TtsErrorState, but they
        // dispatch ResultNotifyTask and ResultUpdateTask respectively.
        final TtsErrorState error = state.getDataInstallError();
        dispatcher.dispatch(new ResultNotifyTask(ClientManager2.this, ready, error));
    }

    @Override
    public final void setAppConfig(final JsonParcelable configp) {
        // The parcel must hold a ClientAppConfig. The config is passed to the task only and is not
        // stored on this manager.
        final ClientAppConfig config = (ClientAppConfig) configp.getObject();
        dispatcher.dispatch(new ClientConfigTask(ClientManager2.this, config));
    }

    @Override
    public final void notifyUpdate(final boolean ready, final DataInstallErrorParcelable state) {
        final TtsErrorState error = state.getDataInstallError();
        dispatcher.dispatch(new ResultUpdateTask(ClientManager2.this, ready, error));
    }

    @Override
    public final void detach() {
        // Unbinding and releasing the session callback run in the finally block on every path,
        // including when no service is connected or requestDetach throws. The service field is
        // cleared there as well, and unbinding happens only while bound.
        try {
            ensureServiceConnected();

            // requestDetach is sent while service is still set, and its reply is not inspected.
            // Only a RemoteException is turned into an SAgentException.
            this.service.requestDetach(mSessionName);

        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        } finally {
            // サービスからアンバインド
            if (bound) {
                this.mContext.unbindService(this.mServiceConnection);
                bound = false;
            }
            this.service = null;

            // セッションコールバックを解放
            sessionCallback = null;
        }

    }

    @Override
    public final void setServiceStatus(final JsonParcelable statusp) {
        // The parcel must hold a ServiceStatus, or the cast throws before dispatch.
        final ServiceStatus status = (ServiceStatus) statusp.getObject();
        dispatcher.dispatch(new ServiceStatusTask(ClientManager2.this, status));
    }

    @Override
    public final void setCurrentTime(final JsonParcelable timep) {
        // The parcel must hold a CurrentTime, or the cast throws before dispatch.
        final CurrentTime time = (CurrentTime) timep.getObject();
        dispatcher.dispatch(new CurrentTimeTask(ClientManager2.this, time));
    }

    @Override
    public final void hideScreen() {
        // hideScreen only dispatches HideDialogTask and makes no service call.
        dispatcher.dispatch(new HideDialogTask(ClientManager2.this));
    }

    @Override
    public final SmartAlarmSetResultParcelable getSmartAlarmSetResult(final long sId) {
        // The service calls this through the stub, and it needs no connection check. It returns
        // null when no provider is set or when the provider has nothing cached for sId, so the
        // service side receives a null result in both cases.
        SmartAlarmSetResultParcelable result = null;
        if (dataProvider != null) {
            final SmartAlarmSetResult alarm = dataProvider.getCachedValue(sId);
            if (alarm != null) {
                result = new SmartAlarmSetResultParcelable(alarm);
            }
        }
        return result;
    }


    @Override
    public final void setSpeechRate(final float rate) {
        // The reply of requestSpeechRate goes through the same null and NO_ERROR check as
        // startRequest. The rate is sent unchanged.
        this.ensureServiceConnected();

        try {
            final SAgentErrorCodeParcelable rtn = service.requestSpeechRate(mSessionName, rate);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void setSuggestions(final List<SpeechSentence> suggestions) {
        try {
            ensureServiceConnected();
            suppressPresentation = false;

            // Suggestions are wrapped as given, and the request carries a fixed third argument of
            // 3.
            final SpeechMessageListParcelable param = new SpeechMessageListParcelable(suggestions);

            final SAgentErrorCodeParcelable rtn = service.requestSuggestions(mSessionName, param, 3);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }

        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void startService() {
        try {
            ensureServiceConnected();
            // This is the only place the flag is raised. From here on, notifyPresentations drops
            // incoming lists until stopService or another clearing request lowers the flag. The
            // flag is set before the remote call, so it stays raised even if requestServiceStart
            // fails.
            suppressPresentation = true;

            final SAgentErrorCodeParcelable rtn = service.requestServiceStart(mSessionName, false);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }

        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void stopService() {
        try {
            ensureServiceConnected();
            // Suppression is lowered before the stop request, so presentations sent during or
            // after the stop reach listeners again.
            suppressPresentation = false;

            final SAgentErrorCodeParcelable rtn = service.requestServiceStop(mSessionName);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }

        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void pauseRecognition() {
        // Pause and resume are separate requests. Nothing here tracks whether recognition is
        // paused, so two resume calls send two requests.
        this.ensureServiceConnected();

        try {
            final SAgentErrorCodeParcelable rtn = service.requestRecognitionPause(mSessionName);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }

    }

    @Override
    public final void resumeRecognition() {
        this.ensureServiceConnected();

        try {
            final SAgentErrorCodeParcelable rtn = service.requestRecognitionResume(mSessionName);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }

    }

    @Override
    public final void clearSession() {
        this.ensureServiceConnected();

        try {
            // clearSession leaves suppressPresentation as it is, unlike startRequest and
            // dispatchEvent.
            final SAgentErrorCodeParcelable rtn = service.requestSessionClear(mSessionName);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }

    }

    @Override
    public final void refresh() {
        this.ensureServiceConnected();

        try {
            // refresh sends only the session name and carries no local state change.
            final SAgentErrorCodeParcelable rtn = service.requestRefresh(mSessionName);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final ConnectionSnapshot getSessionInfo() {
        this.ensureServiceConnected();

        try {
            // The empty parcelable is an out-parameter that fetchBluetoothHeadsetStates fills. Its
            // snapshot is read only after a NO_ERROR reply, and the same result feeds the first
            // ResultTask posted by setDisplayMode.
            final BluetoothHeadsetStatesParcelable bluetoothParam = new BluetoothHeadsetStatesParcelable();
            final SAgentErrorCodeParcelable rtn = service.fetchBluetoothHeadsetStates(mSessionName, bluetoothParam);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return bluetoothParam.getHeadsetStates();
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void startListening() {
        this.ensureServiceConnected();

        try {
            // Listening start and stop are remote requests, unlike setListeningState, which only
            // dispatches a local task.
            final SAgentErrorCodeParcelable rtn = service.requestListeningStart(mSessionName);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }

    }

    @Override
    public final void stopListening() {
        this.ensureServiceConnected();

        try {
            final SAgentErrorCodeParcelable rtn = service.requestListeningStop(mSessionName);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }

    }

    @Override
    public final boolean isInitialized() {
        // This throws, rather than returning false, when no service is connected. A false result
        // therefore means the service itself reported the session as not initialized.
        this.ensureServiceConnected();
        final boolean result;

        try {
            // The parcelable starts as false ((byte) 0) and is filled by fetchInitialized. The
            // value is read only after the reply code is NO_ERROR.
            final BooleanParcelable param = new BooleanParcelable((byte) 0);

            final SAgentErrorCodeParcelable rtn = this.service.fetchInitialized(mSessionName, param);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            result = param.getValue();
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }

        return result;
    }

    @Override
    public final void onConnected() {
        // These lifecycle callbacks only dispatch tasks with this manager. They do not change
        // service, bound or suppressPresentation.
        dispatcher.dispatch(new ConnectedTask(ClientManager2.this));
    }

    @Override
    public final void onDisconnected() {
        dispatcher.dispatch(new DisconnectedTask(ClientManager2.this));
    }

    @Override
    public final void onWakeUp() {
        dispatcher.dispatch(new WakeUpTask(ClientManager2.this));
    }

    @Override
    public final void onSleep() {
        dispatcher.dispatch(new SleepTask(ClientManager2.this));
    }

    @Override
    public final void showText(final String requestText, final String responseText) {
        dispatcher.dispatch(new ShowTextTask(ClientManager2.this, requestText, responseText));
    }

    @Override
    public final void onRecognitionStart() {
        // onRecognitionStart dispatches ShowScreenTask, while onRecognitionEnd dispatches
        // RecognitionEndTask.
        dispatcher.dispatch(new ShowScreenTask(ClientManager2.this));
    }

    @Override
    public final void onRecognitionEnd() {
        dispatcher.dispatch(new RecognitionEndTask(ClientManager2.this));
    }

    @Override
    public final ClientState getScreenState() {
        this.ensureServiceConnected();

        try {
            // fetchClientState fills this out-parameter, and the state is read from it only after
            // a NO_ERROR reply.
            final SAgentClientStateParcelable status = new SAgentClientStateParcelable();
            final SAgentErrorCodeParcelable rtn = service.fetchClientState(mSessionName, status);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return status.getClientState();
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void startVoiceInput() {
        this.ensureServiceConnected();

        try {
            // Voice input starts with a fixed 5000L argument sent alongside the session name.
            final SAgentErrorCodeParcelable rtn = service.requestVoiceInputStart(mSessionName, 5000L);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void stopVoiceInput() {
        this.ensureServiceConnected();

        try {
            final SAgentErrorCodeParcelable rtn = service.requestVoiceInputStop(mSessionName);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void onTimeout() {
        this.ensureServiceConnected();

        try {
            // Unlike the callbacks around it, onTimeout is a remote request, sent with two fixed
            // true flags.
            final SAgentErrorCodeParcelable rtn = service.requestTimeout(mSessionName, true, true);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void onCancel() {
        this.ensureServiceConnected();

        try {
            // onCancel is also a remote request and throws when the service is not connected.
            final SAgentErrorCodeParcelable rtn = service.requestCancel(mSessionName);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void showError() {
        this.ensureServiceConnected();

        try {
            // showError and hideError ask the service. clearError and clearErrorState below only
            // dispatch local tasks.
            final SAgentErrorCodeParcelable rtn = service.requestErrorShow(mSessionName);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }

    }

    @Override
    public final void hideError() {
        this.ensureServiceConnected();

        try {
            final SAgentErrorCodeParcelable rtn = service.requestErrorHide(mSessionName);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void playSound() {
        this.ensureServiceConnected();

        try {
            // The reply is checked as in startRequest. stopSound below differs in that respect.
            final SAgentErrorCodeParcelable rtn = service.requestSoundPlay(mSessionName);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }

    }

    @Override
    public final void stopSound() {
        this.ensureServiceConnected();

        try {
            // The reply of requestSoundStop is discarded, so stopSound cannot report a
            // service-side error code. Only a missing connection or a RemoteException throws.
            service.requestSoundStop(mSessionName);
        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void clearError() {
        // clearError and clearErrorState make no service call and work without a connection.
        dispatcher.dispatch(new ClearErrorTask(ClientManager2.this));
    }

    @Override
    public final void clearErrorState() {
        dispatcher.dispatch(new ClearErrorStateTask(ClientManager2.this));
    }

    @Override
    public final BatteryStatusParcelable getBatteryStatus() {
        // The same null rules as getSmartAlarmSetResult apply: no provider, or a null
        // BatteryStatus, gives a null result.
        BatteryStatusParcelable result = null;
        if (dataProvider != null) {
            final BatteryStatus bat = dataProvider.getBatteryStatus();
            if (bat != null) {
                result = new BatteryStatusParcelable(bat);
            }

        }
        return result;
    }

    @Override
    public final MusicInfoParcelable getMusicInfo() {
        // A null provider or a null MusicInfo gives a null result. Otherwise the info is wrapped
        // in a new parcelable for each call.
        MusicInfoParcelable result = null;
        if (dataProvider != null) {
            final MusicInfo info = dataProvider.getCurrentMusic();
            if (info != null) {
                result = new MusicInfoParcelable(info);
            }
        }
        return result;
    }

    @Override
    public final void setAudioMode(int mode) {
        try {
            ensureServiceConnected();

            // The mode is sent unchanged, and the reply is checked as in startRequest.
            final SAgentErrorCodeParcelable rtn = service.requestAudioMode(mSessionName, mode);
            final SAgentErrorCode errorCode =
                    rtn != null ? rtn.getErrorCode() : SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }

        } catch (final RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }
}
