/*
 * Forwards touches on a MicButtonView to its callbacks and refreshes its appearance, reading the
 * view's package-visible fields directly.
 */
package com.draratro.mic.view;

import android.view.MotionEvent;
import android.view.View;

final class MicTouchListener implements View.OnTouchListener {

    /**
     * Reference to MicButtonView instance.
     */
    final MicButtonView micView;

    MicTouchListener(MicButtonView view) {
        this.micView = view;
    }

    @Override
    public final boolean onTouch(View unused, MotionEvent event) {
        boolean isConsumed;
        isConsumed = false;
        // Action 0 is ACTION_DOWN: onPressDown fires before the event listener gets code 1, and a
        // view already marked pressed swaps to the pressed background.
        if (event.getAction() == 0) {
            if (micView.touchCallback != null) {
                micView.touchCallback.onPressDown();
            }
            if (micView.eventListener != null) {
                SAgentEventListener listener = micView.eventListener;
                listener.onMicTouchEvent(1);
            }
            if (micView.pressed) {
                micView.setBackgroundResource(MicResources.sagent_pressed);
            }
            isConsumed = true;
        } else if (event.getAction() == 1) {
            if (micView.eventListener != null) {
                SAgentEventListener listener = micView.eventListener;
                listener.onMicTouchEvent(2);
            }
            if (micView.touchCallback != null) {
                micView.touchCallback.onPressUp();
            }
            micView.updateIcons(micView.pressed);
            isConsumed = true;
        }
        return isConsumed;
    }
}
