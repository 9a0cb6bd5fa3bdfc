/*
 * Builds a microphone button as a LinearLayout wrapping a centered FrameLayout that stacks a
 * supplied base view, a mic icon and a hidden loading view. Touch handling is attached separately
 * through attachTouchListener, whose MicTouchListener reads the package-visible listeners and
 * pressed flag and calls updateIcons. The enabled and locked flags are only stored here and
 * exposed through getters, and lock also forces enabled on. showPressed and resetState switch the
 * icon set between its on and off states.
 */
package com.draratro.mic.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.csx.sagent.common.util.common.StringUtil;

@SuppressLint({"ViewConstructor"})
public final class MicButtonView extends LinearLayout {

    // Package-visible so MicTouchListener can forward touch events; null until
    // setSAgentEventListener is called.
    SAgentEventListener eventListener;

    MicEventListener touchCallback;

    private boolean micEnabled;

    private boolean locked;
    // Read by MicTouchListener to choose the pressed background on touch down and the on or off
    // icons on release.
    boolean pressed;

    private ImageView micIcon;

    private MicLoadingView loadingView;

    public MicButtonView(Context context, MicEventListener touchCallback, MicBaseView baseView) {
        super(context);
        this.eventListener = null;
        this.touchCallback = null;
        this.micEnabled = true;
        this.locked = false;
        this.pressed = false;

        this.touchCallback = touchCallback;
        FrameLayout frameLayout = new FrameLayout(context);
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER; the later -2 values are WRAP_CONTENT.
        LayoutParams params = new LayoutParams(-1, -1);
        params.gravity = 17;
        frameLayout.setLayoutParams(params);

        FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(-2, -2);
        childParams.gravity = 17;
        baseView.setLayoutParams(childParams);
        frameLayout.addView(baseView);

        this.micIcon = new ImageView(context);
        childParams = new FrameLayout.LayoutParams(-2, -2);
        if (StringUtil.toBoolean(null)) {
            childParams.width = 40;
            childParams.height = 80;
            childParams.topMargin = 20;
        }

        childParams.gravity = 17;
        this.micIcon.setLayoutParams(childParams);
        frameLayout.addView(this.micIcon);
        this.loadingView = new MicLoadingView(context);
        // 8 is View.GONE and 0 is View.VISIBLE; the loading view starts hidden and trades places
        // with the icon through showLoading and showIcon.
        this.loadingView.setVisibility(8);

        childParams = new FrameLayout.LayoutParams(130, 130);
        childParams.gravity = 17;
        this.loadingView.setLayoutParams(childParams);
        frameLayout.addView(this.loadingView);
        if (StringUtil.toBoolean(null)) {
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(-2, -2);
            labelParams.gravity = 1;
            labelParams.topMargin = 20;
            TextView label = new TextView(this.getContext());
            label.setText((CharSequence) null);
            label.setTextColor(-1);
            label.setLayoutParams(labelParams);
            frameLayout.addView(label);
        }

        this.addView(frameLayout);
        // The whole button fills the parent's width at a fixed height of 240 pixels.
        LayoutParams layoutParams = new LayoutParams(-1, 240);
        layoutParams.gravity = 17;
        this.setLayoutParams(layoutParams);
        // Starts in the off state so icon and background match the initial pressed value of false.
        this.updateIcons(false);
    }

    final void updateIcons(boolean on) {
        if (on) {
            // Sets both the icon and the button background so the two always show the same state.
            this.micIcon.setBackgroundResource(MicResources.mic_on);
            this.setBackgroundResource(MicResources.sagent_mic_on);
        } else {
            this.micIcon.setBackgroundResource(MicResources.mic_off);
            this.setBackgroundResource(MicResources.sagent_mic_off);
        }

    }

    public final void resetState() {
        this.pressed = false;
        this.updateIcons( false);
    }

    public final void attachTouchListener() {
        super.setOnTouchListener(new MicTouchListener(this));
    }

    public final void showLoading() {
        this.micIcon.setVisibility(8);
        this.loadingView.setVisibility(0);
    }

    public final void showIcon() {
        this.micIcon.setVisibility(0);
        this.loadingView.setVisibility(8);
    }

    public final void lock() {
        // Locking also re-enables the microphone, while unlock leaves micEnabled as it is.
        this.locked = true;
        this.micEnabled = true;
    }

    public final void unlock() {
        this.locked = false;
    }

    public final void enable() {
        this.micEnabled = true;
    }

    public final void disable() {
        this.micEnabled = false;
    }

    public final boolean isMicEnabled() {
        return this.micEnabled;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final void activate() {
        this.micEnabled = true;
    }

    public final void onDestroy() {
        // Forwards teardown to the loading view only.
        this.loadingView.onDestroy();
    }

    public final void showPressed() {
        // Setting pressed first means a later touch down shows the pressed background and the
        // release keeps the on icons.
        this.pressed = true;
        showIcon();
        updateIcons( true);
    }

    public final void setSAgentEventListener(SAgentEventListener listener) {
        this.eventListener = listener;
    }
}
