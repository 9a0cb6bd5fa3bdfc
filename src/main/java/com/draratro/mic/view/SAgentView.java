/*
 * Builds the microphone overlay inside a given RelativeLayout and connects it to the client and to
 * animation events. The constructor adds the top text, a MicButtonView with its LevelGauge, an
 * info button, and a hidden panel of state buttons and a level seek bar. Because callback is this
 * view itself, panel clicks come back into its own MicStateListener methods, while phase and press
 * events arrive through the other two interfaces. mode 0 means the intro is running and press
 * events are ignored; mode 1 means ready.
 */
package com.draratro.mic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class SAgentView implements PhaseListener, MicEventListener, MicStateListener {
    private static final String[] labels = {"START_RECOGNIZE", "FINISH_RECOGNIZE", "PROCESSING"};
    private static boolean debugEnabled = false;
    /**
     * lookFront, callback, listener and recognizing are package-visible so the click listeners can
     * read and change them.
     */
    boolean lookFront = false;
    MicStateListener callback;
    ClientCallback listener;
    private RelativeLayout container;
    private LinearLayout rootLayout;
    private TextView topText;
    /**
     * Held weakly so this view does not keep the context alive; buildViews needs it to still be
     * reachable.
     */
    private WeakReference<Context> contextRef;
    private MicButtonView faceView;
    private LevelGauge gaugeView;
    private Button infoButton;
    private SeekBar levelSeekBar;
    private Button[] stateButtons;
    private DecelerateInterpolator fadeInterpolator = new DecelerateInterpolator();
    private int mWidth;
    private int mHeight;
    private int mode = 0;
    boolean recognizing = false;

    /**
     * pendingStart defers faceView.activate until onCloseFinished; lookPending and trackingPaused
     * each stop onPressDown from locking the face.
     */
    private boolean pendingStart = false;
    private boolean lookPending = false;
    private boolean trackingPaused = false;

    public SAgentView(Context context, RelativeLayout relativeLayout, ClientCallback clientCallback, int width, int height, boolean anime, boolean lookFront) {
        this.contextRef = new WeakReference<Context>(context);
        this.container = relativeLayout;
        this.listener = clientCallback;
        this.mWidth = width;
        this.mHeight = height;
        // The view is its own MicStateListener, so the panel buttons call back into this instance.
        this.callback = this;
        this.lookFront = lookFront;
        this.lookPending = false;
        this.trackingPaused = false;
        this.buildViews(anime);
    }

    private void buildViews(boolean anime) {
        topText = new TextView(contextRef.get());
        topText.setText(StringIds.top_text_1);
        topText.setTextColor(-1);
        topText.setGravity(17);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-1, -2);
        // The top text spans the width and starts 15% down the container, e.g. 120 px on an 800 px
        // container.
        textParams.setMargins(0, (int) (mHeight * 0.15f), 0, 0);
        container.addView(topText, textParams);

        gaugeView = new LevelGauge(contextRef.get(), mWidth);

        faceView = new MicButtonView(contextRef.get(), this, gaugeView);
        faceView.setSAgentEventListener(listener);

        RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(-1, 240);
        // The face view is 240 px tall with its top 290 px above the container's bottom, leaving
        // 50 px below it; e.g. a height of 800 places it from 510 to 750.
        faceParams.topMargin = mHeight - 290;
        container.addView(faceView, faceParams);

        Bitmap padding = BitmapFactory.decodeResource(contextRef.get().getResources(), DrawableIds.i_pressed_padding);
        infoButton = new Button(contextRef.get());
        infoButton.setBackgroundResource(DrawableIds.btn_info_stateful);
        infoButton.setOnClickListener(new InfoClickListener(this));

        // The info button takes the pixel size of the padding bitmap and is pinned to the
        // bottom-right corner by the align-parent-right and align-parent-bottom rules.
        int infoW = (int) (padding.getWidth() * 1.0f);
        int infoH = (int) (padding.getHeight() * 1.0f);
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(infoW, infoH);
        infoParams.addRule(11, -1);
        infoParams.addRule(12, -1);
        infoParams.rightMargin = 0;
        infoParams.bottomMargin = 0;
        container.addView(infoButton, infoParams);

        // One button per RecognizeState before NUM; labels must have at least that many entries,
        // and the listeners below require START_RECOGNIZE, FINISH_RECOGNIZE and PROCESSING to fall
        // in that range.
        stateButtons = new Button[RecognizeState.NUM.ordinal()];
        for (int i = 0; i < RecognizeState.NUM.ordinal(); i++) {
            stateButtons[i] = new Button(contextRef.get());
            stateButtons[i].setText(labels[i]);
        }
        stateButtons[RecognizeState.START_RECOGNIZE.ordinal()].setOnClickListener(new LookClickListener(this));
        stateButtons[RecognizeState.FINISH_RECOGNIZE.ordinal()].setOnClickListener(new ResetClickListener(this));
        stateButtons[RecognizeState.PROCESSING.ordinal()].setOnClickListener(new ToggleClickListener(this));

        levelSeekBar = new SeekBar(contextRef.get());
        // The 0 to 40 range matches the divisor in onLevelChanged; the start value 5 maps to
        // 0.125.
        levelSeekBar.setMax(40);
        levelSeekBar.setProgress(5);
        levelSeekBar.setOnSeekBarChangeListener(new SeekChangeListener(this));

        rootLayout = new LinearLayout(contextRef.get());
        rootLayout.setOrientation(1);

        LinearLayout topBar = new LinearLayout(contextRef.get());
        LinearLayout buttonBar = new LinearLayout(contextRef.get());
        LinearLayout.LayoutParams btnRowParams = new LinearLayout.LayoutParams(0, -1);
        btnRowParams.weight = 1.0f;
        for (int i = 0; i < RecognizeState.NUM.ordinal(); i++) {
            buttonBar.addView(stateButtons[i], btnRowParams);
        }

        rootLayout.addView(topBar, new LinearLayout.LayoutParams(-1, -2));
        rootLayout.addView(buttonBar, new LinearLayout.LayoutParams(-1, -2));
        rootLayout.addView(levelSeekBar, new LinearLayout.LayoutParams(-1, -2));
        container.addView(rootLayout, new RelativeLayout.LayoutParams(-1, -1));

        // The debug panel is built but kept hidden.
        rootLayout.setVisibility(View.INVISIBLE);

        // With anime, the top text fades in over 700 ms after GlRenderer.totalMs and stays visible
        // through fill-after, while touch waits for onSettleFinished; without it, the text stays
        // hidden and touch is attached at once.
        if (anime) {
            View target = topText;
            long duration = GlRenderer.totalMs;
            AlphaAnimation anim = new AlphaAnimation(0f, 1f);
            anim.setStartOffset(duration);
            anim.setDuration(700L);
            anim.setInterpolator(fadeInterpolator);
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
            target.startAnimation(anim);
            mode = 0;
            return;
        }

        topText.setVisibility(View.INVISIBLE);
        mode = 1;
        faceView.attachTouchListener();
    }

    public static void noopInit() {
    }

    public static void noopRelease() {
    }

    public static void logTrace() {
        boolean showLog = debugEnabled;
    }

    private void resetViews() {
        pendingStart = false;
        lookPending = false;
        // Disabling is skipped when the mic is already off.
        if (faceView.isMicEnabled()) {
            faceView.disable();
        }
        // The text changes only while mode is 0.
        if (mode == 0) {
            topText.setText(StringIds.top_text_2);
        }
        faceView.resetState();
        gaugeView.reset();
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public final void setInfoVisible(boolean visible) {
        infoButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onMuteChanged(boolean front) {
        lookFront = front;
        // Marks a look request so onPressDown no longer locks the face until resetViews clears the
        // flag.
        lookPending = true;
        if (!faceView.isMicEnabled()) {
            faceView.enable();
        }
        String msg = "mSAgentView.isLookFront()" + faceView.isMicEnabled();
        faceView.showPressed();
        gaugeView.activate();
    }

    public final void onRecognizeDone(boolean done) {
        resetViews();
        if (done) {
            faceView.resetState();
            faceView.showLoading();
        }
    }

    @Override
    public final void onLevelChanged(int level) {
        // Maps 0–40 progress to 0–1; e.g. 20 gives 0.5.
        gaugeView.setLevel((float) level / 40.0f);
    }

    @Override
    public final void finalize() {
        // Runs only when the garbage collector finalizes this object, so the face view's cleanup
        // has no fixed time.
        faceView.onDestroy();
    }

    @Override
    public final void onStart() {
        // While this flag is set, press-down does not lock the face.
        trackingPaused = true;
        // In mode 0 the start is only recorded and mode switches to 1, and the face activates
        // later in onCloseFinished; in mode 1 the gauge and face reset and the loading look shows
        // at once.
        if (mode == 0) {
            mode = 1;
            pendingStart = true;
        } else {
            gaugeView.reset();
            faceView.resetState();
            faceView.showLoading();
        }
    }

    @Override
    public final void onStop() {
        trackingPaused = false;
        faceView.showIcon();
    }

    @Override
    public final void onReset() {
        resetViews();
        faceView.showIcon();
    }

    @Override
    public final void onGrowFinished() {
        // As a PhaseListener, the end of the first shrink starts the client's background task.
        if (listener != null) {
            listener.onBackgroundTask();
        }
    }

    @Override
    public final void onSettleFinished() {
        // Touch input is attached only once the final settle ends.
        faceView.attachTouchListener();
    }

    @Override
    public final void onCloseFinished() {
        // Trace: from mode 0, onStart sets mode 1 and pendingStart, so this call both activates
        // the face and reports onTimeout.
        if (pendingStart) {
            faceView.activate();
            pendingStart = false;
        }
        if (listener != null && mode == 1) {
            listener.onTimeout();
        }
    }

    public final void setIdle() {
        mode = 1;
    }

    public final boolean isPrepared() {
        return mode == 0;
    }

    @Override
    public final void onPressDown() {
        // Press events are ignored while mode is 0.
        if (!isPrepared()) {
            gaugeView.pressDown();
            if (!lookPending && !trackingPaused) {
                faceView.lock();
            }
        }
    }

    @Override
    public final void onPressUp() {
        if (!isPrepared()) {
            gaugeView.pressUp();
            // Only a locked face is unlocked, so a release whose press did not lock the face
            // leaves it alone.
            if (faceView.isLocked()) {
                faceView.unlock();
            }
        }
    }

    public final void refreshFace() {
        faceView.showIcon();
    }
}
