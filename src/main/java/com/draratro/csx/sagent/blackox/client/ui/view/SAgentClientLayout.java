/*
 * Hosts the voice agent screen. The constructor inflates sagent_main into this FrameLayout, finds
 * the widgets and attaches one listener per button or spinner; each listener holds this layout to
 * reach its package fields. setViewModel binds a model, registers this layout as its callback,
 * feeds the timeline the model's presenter state and builds the SAgentView once. After that,
 * callbacks arrive through the overrides. showProgress enables controls by ClientState and may
 * call hideProgress, which sets the visibility of the timeline, the agent view, the tutorial and
 * the debug widgets from the model's flags.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.blackox.client.ui.view.timeline.TimeLineView;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.StartupAction;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.ViewCallback;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpType;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpViewModel;
import com.draratro.csx.sagent.client.common.connection.ConnectionSnapshot;
import com.draratro.csx.sagent.client.manager.state.ClientState;
import com.draratro.csx.sagent.common.util.TaskRunner;
import com.draratro.csx.sagent.common.util.common.StringUtil;
import com.draratro.mic.view.ClientCallback;
import com.draratro.mic.view.SAgentView;

import java.util.EnumSet;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientLayout extends FrameLayout implements ClientCallback, ViewCallback {
    private static final org.slf4j.Logger logger = LoggerFactory.getLogger(SAgentClientLayout.class.getSimpleName());

    /**
     * This container is handed to SAgentView. hideProgress shows or hides it by mode, and isActive
     * never removes it when it is the last child.
     */
    private RelativeLayout sagentView;

    /**
     * Starts INVISIBLE and is made VISIBLE by the first introduction in hideProgress, by
     * showDefaultView, or by setViewModel when the model is not on its first run.
     */
    LinearLayout frontView;

    /**
     * Package-visible so ReportClickListener can show it; hideProgress always ends with it
     * VISIBLE.
     */
    TimeLineView timeLineView;

    /**
     * Built on the first setViewModel call and null before that, so every callback that uses it
     * needs a model to have been bound first.
     */
    private SAgentView voiceClient;

    private View mainView;

    /**
     * ExampleSelectListener fills this field and PutSentenceClickListener reads it.
     */
    EditText sentenceEdit;

    private Button putSentenceButton;

    private Button cancelButton;

    private Button yesButton;

    private Button noButton;

    private Button repeatButton;

    private Button cancelDebugButton;

    private Button yesDebugButton;

    private Button noDebugButton;

    private Button repeatDebugButton;

    private Button startAlarmEventDebugButton;

    private Button stopAlarmEventDebugButton;

    /**
     * Hidden by ReportClickListener when clicked, by every hideProgress run, and whenever
     * showProgress sees RECOGNIZING.
     */
    Button reportButton;

    /**
     * Its selection drives the example list through DomainSelectListener, and
     * ExampleSelectListener reads it to detect the Schedule date case.
     */
    Spinner debugDomainSpinner;

    Spinner debugExampleSpinner;

    private LinearLayout footerNextButton;

    private LinearLayout footerBackButton;

    private LinearLayout tutorialArea;

    private LinearLayout tutorialPage;

    private LinearLayout buttonArea;

    /**
     * HSP state labels; updateConnectionIndicators makes exactly one of these four visible for
     * each handled state.
     */
    private TextView hspDisconnectedIndicator;

    private TextView hspDisconnectingIndicator;

    private TextView hspConnectingIndicator;

    private TextView hspConnectedIndicator;

    /**
     * Audio link labels; this group has no disconnecting variant, so only three link states are
     * shown.
     */
    private TextView audioDisconnectedIndicator;

    private TextView audioConnectingIndicator;

    private TextView audioConnectedIndicator;

    /**
     * Runs the runnables posted by onBackgroundTask and onTimeout, instead of running them inline
     * in the callback.
     */
    private TaskRunner taskRunner = new TaskRunner();

    /**
     * Null until setViewModel runs. The click listeners call it without a null check, while some
     * callbacks here do check it.
     */
    SAgentClientViewModel viewModel;

    /**
     * Guards the introduction block in hideProgress so its help item is added at most once per
     * layout instance.
     */
    private boolean introShown;

    /**
     * startType and selectType are set to 0 in the constructor and replaced through setStartType
     * and setSelectType.
     */
    int startType;

    int selectType;

    /**
     * When true, the next STOPPED pass through showProgress clears this flag and returns before
     * hideProgress runs.
     */
    private boolean skipNextStop;

    public SAgentClientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this first is what lets the findViewById calls below resolve; called
        // earlier, they would return null.
        LayoutInflater.from(context).inflate(R.layout.sagent_main, this);
        sentenceEdit = (EditText) findViewById(R.id.edittext_sentence);
        putSentenceButton = (Button) findViewById(R.id.btn_put_sentence);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        yesButton = (Button) findViewById(R.id.btn_yes);
        noButton = (Button) findViewById(R.id.btn_no);
        repeatButton = (Button) findViewById(R.id.btn_repeat);
        cancelDebugButton = (Button) findViewById(R.id.btn_cancel_debug);
        yesDebugButton = (Button) findViewById(R.id.btn_yes_debug);
        noDebugButton = (Button) findViewById(R.id.btn_no_debug);
        repeatDebugButton = (Button) findViewById(R.id.btn_repeat_debug);
        startAlarmEventDebugButton = (Button) findViewById(R.id.btn_start_alarm_event_debug);
        stopAlarmEventDebugButton = (Button) findViewById(R.id.btn_stop_alarm_event_debug);
        reportButton = (Button) findViewById(R.id.btn_report);
        debugDomainSpinner = (Spinner) findViewById(R.id.spn_debug_domain_select);
        debugExampleSpinner = (Spinner) findViewById(R.id.spn_debug_example_select);
        buttonArea = (LinearLayout) findViewById(R.id.button_area);
        hspDisconnectedIndicator = (TextView) findViewById(R.id.textview_indicator_bluetooth_headset_hsp_disconnected);
        hspDisconnectingIndicator = (TextView) findViewById(R.id.textview_indicator_bluetooth_headset_hsp_disconnecting);
        hspConnectingIndicator = (TextView) findViewById(R.id.textview_indicator_bluetooth_headset_hsp_connecting);
        hspConnectedIndicator = (TextView) findViewById(R.id.textview_indicator_bluetooth_headset_hsp_connected);
        audioDisconnectedIndicator = (TextView) findViewById(R.id.textview_indicator_bluetooth_headset_audio_disconnected);
        audioConnectingIndicator = (TextView) findViewById(R.id.textview_indicator_bluetooth_headset_audio_connecting);
        audioConnectedIndicator = (TextView) findViewById(R.id.textview_indicator_bluetooth_headset_audio_connected);
        // The footer buttons are looked up inside the footer view, so their ids only need to be
        // unique within that subtree.
        footerNextButton = (LinearLayout) findViewById(R.id.footer).findViewById(R.id.oobe_footer_next_button);
        footerBackButton = (LinearLayout) findViewById(R.id.footer).findViewById(R.id.oobe_footer_back_button);
        tutorialArea = (LinearLayout) findViewById(R.id.tutorial_area);
        tutorialPage = (LinearLayout) findViewById(R.id.tutorial_page);
        mainView = findViewById(R.id.sagent_main_view);
        startType = 0;
        selectType = 0;
        // Listeners such as PutSentenceClickListener call viewModel directly, so their clicks need
        // setViewModel to have run.
        putSentenceButton.setOnClickListener(new PutSentenceClickListener(this));
        cancelButton.setOnClickListener(new CancelListener(this));
        yesButton.setOnClickListener(new ConfirmYesListener(this));
        noButton.setOnClickListener(new ConfirmNoListener(this));
        repeatButton.setOnClickListener(new RefreshListener(this));
        cancelDebugButton.setOnClickListener(new CancelRetryListener(this));
        yesDebugButton.setOnClickListener(new CheckYesListener(this));
        noDebugButton.setOnClickListener(new CheckNoListener(this));
        repeatDebugButton.setOnClickListener(new CheckRefreshListener(this));
        startAlarmEventDebugButton.setOnClickListener(new StartClickListener(this));
        stopAlarmEventDebugButton.setOnClickListener(new StopClickListener(this));
        reportButton.setOnClickListener(new ReportClickListener(this));
        debugDomainSpinner.setOnItemSelectedListener(new DomainSelectListener(this));
        debugExampleSpinner.setOnItemSelectedListener(new ExampleSelectListener(this));
        footerNextButton.setOnClickListener(new OobeStartListener(this));
        footerBackButton.setOnClickListener(new CloseListener(this));
        frontView = (LinearLayout) findViewById(R.id.frontview);
        timeLineView = (TimeLineView) findViewById(R.id.timeline);
        sagentView = (RelativeLayout) findViewById(R.id.sagent_view);
        // INVISIBLE keeps the front view's space in the layout while it is hidden, until one of
        // the reveal paths switches it to VISIBLE.
        frontView.setVisibility(INVISIBLE);
    }

    /**
     * Maps a ConnectionSnapshot onto two independent label groups: getState picks one of four HSP
     * labels and getLinkState one of three audio labels. For example, CONNECTED with link
     * CONNECTING shows the HSP-connected and audio-connecting labels. Neither switch has a
     * default, so a value without a case leaves that group as it was.
     */
    private void updateConnectionIndicators(ConnectionSnapshot snapshot) {
        switch (snapshot.getState()) {
            case DISCONNECTED:
                hspDisconnectedIndicator.setVisibility(View.VISIBLE);
                hspDisconnectingIndicator.setVisibility(View.INVISIBLE);
                hspConnectingIndicator.setVisibility(View.INVISIBLE);
                hspConnectedIndicator.setVisibility(View.INVISIBLE);
                break;
            case DISCONNECTING:
                hspDisconnectedIndicator.setVisibility(View.INVISIBLE);
                hspDisconnectingIndicator.setVisibility(View.VISIBLE);
                hspConnectingIndicator.setVisibility(View.INVISIBLE);
                hspConnectedIndicator.setVisibility(View.INVISIBLE);
                break;
            case CONNECTING:
                hspDisconnectedIndicator.setVisibility(View.INVISIBLE);
                hspDisconnectingIndicator.setVisibility(View.INVISIBLE);
                hspConnectingIndicator.setVisibility(View.VISIBLE);
                hspConnectedIndicator.setVisibility(View.INVISIBLE);
                break;
            case CONNECTED:
                hspDisconnectedIndicator.setVisibility(View.INVISIBLE);
                hspDisconnectingIndicator.setVisibility(View.INVISIBLE);
                hspConnectingIndicator.setVisibility(View.INVISIBLE);
                hspConnectedIndicator.setVisibility(View.VISIBLE);
                break;
        }

        switch (snapshot.getLinkState()) {
            case DISCONNECTED:
                audioDisconnectedIndicator.setVisibility(View.VISIBLE);
                audioConnectingIndicator.setVisibility(View.INVISIBLE);
                audioConnectedIndicator.setVisibility(View.INVISIBLE);
                break;
            case CONNECTING:
                audioDisconnectedIndicator.setVisibility(View.INVISIBLE);
                audioConnectingIndicator.setVisibility(View.VISIBLE);
                audioConnectedIndicator.setVisibility(View.INVISIBLE);
                break;
            case CONNECTED:
                audioDisconnectedIndicator.setVisibility(View.INVISIBLE);
                audioConnectingIndicator.setVisibility(View.INVISIBLE);
                audioConnectedIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each connection event refreshes the indicators straight from its snapshot.
     */
    @Override
    public final void handleEvent(ConnectionSnapshot event) {
        updateConnectionIndicators(event);
    }

    /**
     * Runs for a recognizer error; the visible effect is that the voice client's display is reset.
     */
    @Override
    public final void showMessage(String errorReason) {
        String message = "onRecognizerError errorReason=" + errorReason;
        voiceClient.onReset();
        TimeLineView view = this.timeLineView;
        TimeLineView.noopFirst();
    }

    /**
     * Forwards the input level to the voice client only while the model is RECOGNIZING; levels
     * that arrive in any other state are dropped.
     */
    @Override
    public final void selectItem(int level) {
        // レベル変化を通知する
        if(this.viewModel.getState2().isIn(EnumSet.of(ClientState.RECOGNIZING))) {
            this.voiceClient.onLevelChanged(level);
        } else {
            String message = "onRecognizerProgress: Client Manager State: " + this.viewModel.getState2().toString();
        }
    }

    /**
     * Action 1 is the press and 2 the release; other values are ignored, and a null viewModel only
     * logs a warning. On press: STOPPED calls setDeviceName and then start. SPEAKING with the
     * recognizer started and a continuing dialog interrupts speech; without a continuing dialog it
     * restarts the same way. SPEAKING with the recognizer not started also unmutes and resets the
     * voice client. Any other state, for example PROCESSING, stops the model.
     */
    @Override
    public final void onMicTouchEvent(int action) {
        final SAgentClientViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            logger.warn("ViewModel is null");
        } else {
            ClientState state = viewModel.getState2();
            if (action == 1) {
                String message = "TOUCH_ACTION_DOWN : " + state.toString();
                if (state.isIn(EnumSet.of(ClientState.STOPPED, ClientState.SPEAKING))) {
                    // 停止中または発話中のときは音声認識を開始する
                    if (this.viewModel.isRecognizerStarted()) {
                        if (state.isIn(EnumSet.of(ClientState.SPEAKING)) && this.viewModel.isDialogContinuing()) {
                            // 発話中の場合は発話中断
                            this.viewModel.onSpeechFinished();
                        } else {
                            // The device name is set to Unknown with StartupAction.START before
                            // start, the same pair used on the STOPPED path below.
                            viewModel.getClientManager().setDeviceName("Unknown", StartupAction.START);
                            this.viewModel.start();
                        }
                    } else if (state.isIn(EnumSet.of(ClientState.SPEAKING))) {
                        this.viewModel.onSpeechFinished();
                        this.voiceClient.onMuteChanged(false);
                        this.voiceClient.onReset();
                    } else if (state.isIn(EnumSet.of(ClientState.STOPPED))) {
                        viewModel.getClientManager().setDeviceName("Unknown", StartupAction.START);
                        this.viewModel.start();
                    }
                } else {
                    this.viewModel.stop();
                }
            } else if (action == 2) {
                String message = "TOUCH_ACTION_UP : " + state.toString();
                // A release acts only while RECOGNIZING with the recognizer not started; every
                // other release does nothing.
                if (!this.viewModel.isRecognizerStarted() && state.isIn(EnumSet.of(ClientState.RECOGNIZING))) {
                    // 認識中の場合は発話終了
                    this.viewModel.onPause2();
                }
            }
        }
    }

    /**
     * Spinners and the sentence field are always enabled. UNINITIALIZED disables all eleven
     * buttons, PROCESSING leaves only the two cancel buttons enabled, and the stopped, recognizing
     * and speaking states enable them all. A state with no case keeps the previous enabled flags.
     * Nothing happens while viewModel is null.
     */
    @Override
    public final void showProgress() {
        final SAgentClientViewModel viewModel = this.viewModel;
        if(viewModel != null) {
            ClientState state = viewModel.getState2();
            this.debugDomainSpinner.setEnabled(true);
            this.debugExampleSpinner.setEnabled(true);
            this.sentenceEdit.setEnabled(true);
            switch (state) {
                case UNINITIALIZED:
                    putSentenceButton.setEnabled(false);
                    cancelButton.setEnabled(false);
                    yesButton.setEnabled(false);
                    noButton.setEnabled(false);
                    repeatButton.setEnabled(false);
                    cancelDebugButton.setEnabled(false);
                    yesDebugButton.setEnabled(false);
                    noDebugButton.setEnabled(false);
                    repeatDebugButton.setEnabled(false);
                    startAlarmEventDebugButton.setEnabled(false);
                    stopAlarmEventDebugButton.setEnabled(false);
                    break;
                case PROCESSING:
                    putSentenceButton.setEnabled(false);
                    cancelButton.setEnabled(true);
                    yesButton.setEnabled(false);
                    noButton.setEnabled(false);
                    repeatButton.setEnabled(false);
                    cancelDebugButton.setEnabled(true);
                    yesDebugButton.setEnabled(false);
                    noDebugButton.setEnabled(false);
                    repeatDebugButton.setEnabled(false);
                    startAlarmEventDebugButton.setEnabled(false);
                    stopAlarmEventDebugButton.setEnabled(false);
                    break;
                case STOPPED:
                case STOPPED_RECOGNITION_INHIBITED:
                case RECOGNIZING:
                case SPEAKING:
                case SPEAKING_RECOGNITION_INHIBITED:
                    putSentenceButton.setEnabled(true);
                    cancelButton.setEnabled(true);
                    yesButton.setEnabled(true);
                    noButton.setEnabled(true);
                    repeatButton.setEnabled(true);
                    cancelDebugButton.setEnabled(true);
                    yesDebugButton.setEnabled(true);
                    noDebugButton.setEnabled(true);
                    repeatDebugButton.setEnabled(true);
                    startAlarmEventDebugButton.setEnabled(true);
                    stopAlarmEventDebugButton.setEnabled(true);
            }

            // STOPPED and RECOGNIZING rebuild visibility through hideProgress. PROCESSING only
            // clears matching timeline items, and only when sound output is on.
            switch(state) {
                case STOPPED:
                    TimeLineView view = this.timeLineView;
                    TimeLineView.noopFirst();
                    this.voiceClient.refreshFace();
                    // The skip is used up here, so just one STOPPED update omits hideProgress; the
                    // timeline reset and face refresh above still happen.
                    if(this.skipNextStop) {
                        this.skipNextStop = false;
                        return;
                    }

                    this.hideProgress();
                    break;
                case RECOGNIZING:
                    this.hideProgress();
                    this.reportButton.setVisibility(View.GONE);
                    break;
                case PROCESSING:
                    if(viewModel.isSoundOutputEnabled()) {
                        this.timeLineView.removeMatchingItems();
                    }
            }

        }
    }

    /**
     * Whatever branch runs, the timeline ends VISIBLE and the report button GONE, because those
     * assignments come after the branch. sagentView follows isTtsEnabled unless the sound-output
     * or voice-recognition branch hides it. The debug widgets and the indicator row follow
     * isSpeechEnabled, except in the voice-recognition branch. Tutorial views show unless both
     * flags are off. Example: with TTS and speech on and the other two flags off, sagentView and
     * the debug widgets are VISIBLE and the tutorial is GONE. Returns early when viewModel is
     * null.
     */
    @Override
    public final void hideProgress() {
        int tutorialVisibility = View.VISIBLE;
        SAgentClientViewModel viewModel=this.viewModel;
        if (viewModel==null){
            return;
        }
        String message = "onDebugWidgetUpdated() isTimeline="+viewModel.isTtsEnabled()+" isIntroduction="+viewModel.isVoiceRecognitionEnabled();
        if (viewModel.isTtsEnabled()) {
            final boolean recognitionEnabled=viewModel.isSpeechEnabled();
            final boolean reportEnabled=viewModel.isSpeechEnabled();

            timeLineView.setVisibility(VISIBLE);
            reportButton.setVisibility(View.GONE);
            voiceClient.setInfoVisible(true);
            mainView.setVisibility(View.VISIBLE);
            sagentView.setVisibility(View.VISIBLE);
        } else {
            timeLineView.setVisibility(INVISIBLE);
            int count= viewModel.getPresenterState().getChildCount();
            reportButton.setVisibility(count>0? View.VISIBLE : View.GONE);
            voiceClient.setInfoVisible(false);
            mainView.setVisibility(View.GONE);
            sagentView.setVisibility(View.GONE);
        }

        reportButton.setVisibility(View.GONE);
        timeLineView.setVisibility(VISIBLE);

        sagentView.setVisibility(viewModel.isTtsEnabled() ? View.VISIBLE : View.GONE);
        int visibility=View.GONE;
        if (viewModel.isSpeechEnabled()){
            visibility=View.VISIBLE;
        }

        // Sound output wins over voice recognition when both flags are set.
        if (viewModel.isSoundOutputEnabled()) {
            // 音声出力中の場合
            sagentView.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
            this.timeLineView.removeMatchingItems();
            SAgentClientViewModel vm = this.viewModel;
            // 音声出力中の場合
            boolean continuing=vm != null ? vm.isDialogContinuing() : false;
            // Only a continuing dialog gets a tutorial help item here; it is shown, added to the
            // model's dialog items, and then the timeline receives onStop.
            if(continuing) {
                HelpViewModel helpViewModel = new HelpViewModel(this.getContext(), HelpType.TUTORIAL);
                helpViewModel.show();
                if(vm != null) {
                    vm.addDialogItem(helpViewModel);
                    this.timeLineView.onStop();
                }
            }
        } else if (viewModel.isVoiceRecognitionEnabled()) {
            sagentView.setVisibility(View.GONE);

            mainView.setVisibility(View.VISIBLE);
            // The first pass also idles a prepared voice client and reveals the front view, which
            // setViewModel leaves hidden on a first run.
            if (!introShown) {
                introShown = true;
                SAgentClientViewModel current = this.viewModel;
                HelpViewModel helpViewModel = new HelpViewModel(this.getContext(), HelpType.INTRODUCTION);
                helpViewModel.show();
                if (current != null) {
                    current.addDialogItem(helpViewModel);
                }
                if (voiceClient.isPrepared()) {
                    voiceClient.setIdle();
                }
                if (!frontView.isShown()) {
                    frontView.setVisibility(View.VISIBLE);
                }
            }
            // Voice-recognition mode hides the debug widgets and the indicator row even when
            // speech is enabled.
            visibility = View.GONE;
        } else {
            tutorialVisibility = View.GONE;
        }

        tutorialArea.setVisibility(tutorialVisibility);
        tutorialPage.setVisibility(tutorialVisibility);
        sentenceEdit.setVisibility(visibility);
        putSentenceButton.setVisibility(visibility);
        cancelDebugButton.setVisibility(visibility);
        yesDebugButton.setVisibility(visibility);
        noDebugButton.setVisibility(visibility);
        repeatDebugButton.setVisibility(visibility);
        // The alarm debug buttons and the button area stay hidden in every mode, whatever
        // visibility was computed.
        startAlarmEventDebugButton.setVisibility(View.GONE);
        stopAlarmEventDebugButton.setVisibility(View.GONE);
        debugDomainSpinner.setVisibility(visibility);
        debugExampleSpinner.setVisibility(visibility);
        buttonArea.setVisibility(View.GONE);
        findViewById(R.id.layout_indicators).setVisibility(visibility);
    }

    /**
     * Clears matching timeline items, then looks at the last direct child. If that child is not
     * sagentView, it is removed and true is returned; if sagentView is last, nothing is removed
     * and false is returned.
     */
    @Override
    public final boolean isActive() {
        this.timeLineView.removeMatchingItems();
        View view = this.getChildAt(this.getChildCount() - 1);
        if(view != this.sagentView) {
            this.removeView(view);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pairs with clearState: this calls the voice client's onStart, and clearState calls its
     * onStop.
     */
    @Override
    public final void onFinish() {
        TimeLineView view = this.timeLineView;
        TimeLineView.noopSecond();
        this.voiceClient.onStart();
    }

    @Override
    public final void clearState() {
        this.voiceClient.onStop();
        TimeLineView view = this.timeLineView;
        TimeLineView.noopFirst();
    }

    /**
     * Copies the model's dialog-suspended flag onto the voice client's mute state.
     */
    @Override
    public final void refreshView() {
        this.voiceClient.onMuteChanged(this.viewModel.isDialogSuspended());
        TimeLineView view = this.timeLineView;
        TimeLineView.noopFirst();
    }

    @Override
    public final void dismissDialog() {
        SAgentView client = this.voiceClient;
        SAgentView.noopInit();
    }

    /**
     * The true branch also covers a non-empty current sentence, so a STOPPED model still holding a
     * sentence reports true to onRecognizeDone. viewModel is read without a null check, so this
     * needs a bound model.
     */
    @Override
    public final void showError() {
        final SAgentClientViewModel vm=this.viewModel;
        // 認識中、認識結果送信中の場合はエラー表示
        if (vm.getState2().isIn(EnumSet.of(ClientState.RECOGNIZING, ClientState.PROCESSING)) || StringUtil.isNotEmpty(vm.getCurrentSentence())) {
            TimeLineView view=this.timeLineView;
            TimeLineView.noopSecond();

            this.voiceClient.onRecognizeDone(true);
        } else {
            this.voiceClient.onRecognizeDone(false);
        }
    }

    @Override
    public final void restoreState() {
        SAgentView client = this.voiceClient;
        SAgentView.noopRelease();
    }

    /**
     * Stops the model if one is bound. It adds a DEFAULT help item only when removeTrailingItem
     * returns false. In both cases it idles a prepared voice client and makes the front view
     * visible.
     */
    @Override
    public final void showDefaultView() {
        if(this.viewModel != null) {
            this.viewModel.stop();
        }

        if(!this.timeLineView.removeTrailingItem()) {
            HelpViewModel helpViewModel = new HelpViewModel(this.getContext(), HelpType.DEFAULT);
            helpViewModel.show();
            SAgentClientViewModel vm = this.viewModel;
            if(vm != null) {
                vm.addDialogItem(helpViewModel);
            }
        }

        if (this.voiceClient.isPrepared()) {
            this.voiceClient.setIdle();
        }
        if (!frontView.isShown()) {
            frontView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Work goes to taskRunner instead of running inline; onTimeout does the same with a
     * StartRunnable.
     */
    @Override
    public final void onBackgroundTask() {
        this.taskRunner.execute(new ShowFrontViewRunnable(this));
    }

    @Override
    public final void onTimeout() {
        this.taskRunner.execute(new StartRunnable(this));
    }

    /**
     * Tears down the voice client by calling its finalize method directly.
     */
    @Override
    public final void onDestroy() {
        this.voiceClient.finalize();
    }

    @Override
    public final void onPause() {
        SAgentView client = this.voiceClient;
        SAgentView.onPause();
    }

    @Override
    public final void onResume() {
        SAgentView client = this.voiceClient;
        SAgentView.onResume();
    }

    public void setSelectType(int type) {
        String message = "setSelectType selectType=" + type;
        this.selectType = type;
    }

    public void setStartType(int type) {
        String message = "setStartType startType=" + type;
        this.startType = type;
    }

    /**
     * Rebinding the same model instance does nothing at all, not even a refresh.
     */
    public void setViewModel(SAgentClientViewModel vm) {
        if(vm!= this.viewModel) {
            // The old model's callback is cleared before the switch, so it stops sending events to
            // this view.
            if(this.viewModel != null) {
                this.viewModel.setCallback((ViewCallback)null);
            }

            this.viewModel = vm;
            if(vm!= null) {
                vm.setCallback(this);
            }

            if(this.viewModel != null) {
                // The timeline receives the same presenter state whose child count hideProgress
                // reads.
                this.timeLineView.setViewModel(this.viewModel.getPresenterState());
            }

            // The SAgentView is built only on the first binding, sized to the display in pixels
            // and given the first-run and suspended flags. Later bindings reuse it with those
            // initial flags.
            if(this.voiceClient == null) {
                Display display = ((WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                this.voiceClient=new SAgentView(this.getContext(), this.sagentView, this, point.x, point.y,vm.isFirstRun(),vm.isDialogSuspended());
            }

            // showProgress may already have run hideProgress for STOPPED or RECOGNIZING. The
            // explicit call covers the other states, and introShown keeps a double run from adding
            // two introductions.
            this.showProgress();
            hideProgress();
            // When not the first run, the front view and connection indicators appear at once (the
            // indicators only once the listeners are registered; before that they come as events). A
            // first run waits for the introduction or showDefaultView.
            if (viewModel!=null && !vm.isFirstRun() && !frontView.isShown()){
                frontView.setVisibility(View.VISIBLE);
                if (viewModel.isListenersRegistered()) {
                    updateConnectionIndicators(viewModel.getDialogSettings());
                }
            }
        }
    }
}
