/*
 * Turns each device motion state into a pair of LED colors read from the app's resources and sends
 * it, with a repeat flag, to the Bsp60Control given at construction. Plain motions go through
 * requestMotion(int), which picks colors and the repeat flag by motion type. Talking,
 * not-recognized and error motions go through requestAnswerMotion with a ready LedColor. Both
 * paths end in the four-argument requestMotion, which drops a repeated listening request and
 * records the last type sent. The colors of the last answer motion are kept so the next waiting
 * motion can reuse them once.
 */
package com.draratro.csx.sagent.blackox.client.smartwear;

import android.content.res.Resources;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.blackox.client.ui.sound.BgmType;

import jp.co.draratro.agent.voicecontrol2.R;

public final class Bsp60MotionController {

    private final Bsp60Control mBsp60Control;

    private static final Logger LOGGER = LoggerFactory.getLogger(Bsp60MotionController.class
            .getSimpleName());

    /**
     * LedColor is a data that has two color info.
     */
    static class LedColor {
        int color1;
        int color2;

        LedColor(final int color1, final int color2) {
            this.color1 = color1;
            this.color2 = color2;
        }
    }

    /**
     * Set by requestAnswerMotion and consumed by the waiting motion (type 7). Null means no answer
     * colors are pending, and a waiting request is then dropped with a warning.
     */
    private LedColor mAnsweredLedColor;

    /**
     * Last type actually sent to the device and read only by needsToSkip. It starts at 0, so the
     * first listening request is never skipped.
     */
    private int mPreviousMotionType = 0;

    public Bsp60MotionController(final Bsp60Control bsp60Control) {
        mBsp60Control = bsp60Control;
    }

    private LedColor getCriticalErrorLedColor() {
        Resources res = mBsp60Control.getContext().getResources();
        return new LedColor(
            res.getColor(R.color.croft_led_error_1),
            res.getColor(R.color.croft_led_error_2));
    }

    private LedColor getNotRecognizedLedColor() {
        Resources res = mBsp60Control.getContext().getResources();
        return new LedColor(
            res.getColor(R.color.croft_led_not_recognized_1),
            res.getColor(R.color.croft_led_not_recognized_2));
    }

    private LedColor getDefaultTalkingLedColor() {
        Resources res = mBsp60Control.getContext().getResources();
        return new LedColor(
            res.getColor(R.color.croft_led_talking_1),
            res.getColor(R.color.croft_led_talking_2));
    }

    /**
     * Starts from the sunny pair, so a code whose BgmType is none of the four weather cases keeps
     * sunny colors. For example, a snow code replaces both colors with the snowy pair.
     */
    private LedColor convertToLedColor(final int jmaCode) {
        Resources res = mBsp60Control.getContext().getResources();
        LedColor ledColor = new LedColor(
            res.getColor(R.color.croft_led_weather_sunny_1),
            res.getColor(R.color.croft_led_weather_sunny_2));
        switch (BgmType.fromId(jmaCode)) {
        case BGM_WEATHER_SUNNY:
            ledColor.color1 = res.getColor(R.color.croft_led_weather_sunny_1);
            ledColor.color2 = res.getColor(R.color.croft_led_weather_sunny_2);
            break;
        case BGM_WEATHER_CLOUDY:
            ledColor.color1 = res.getColor(R.color.croft_led_weather_cloudy_1);
            ledColor.color2 = res.getColor(R.color.croft_led_weather_cloudy_2);
            break;
        case BGM_WEATHER_RAIN:
            ledColor.color1 = res.getColor(R.color.croft_led_weather_rainy_1);
            ledColor.color2 = res.getColor(R.color.croft_led_weather_rainy_2);
            break;
        case BGM_WEATHER_SNOW:
            ledColor.color1 = res.getColor(R.color.croft_led_weather_snowy_1);
            ledColor.color2 = res.getColor(R.color.croft_led_weather_snowy_2);
            break;
        }
        return ledColor;
    }

    private void requestMotion(final int motionType) {
        int color1 = 0;
        int color2 = 0;
        // Most motions loop; the start, done and cue types (1, 8, 10) are one-shot and clear this
        // flag.
        boolean repeats = true;
        Resources res = mBsp60Control.getContext().getResources();
        switch (motionType) {
        case 0:
            color1 = res.getColor(R.color.croft_led_initializing_1);
            color2 = res.getColor(R.color.croft_led_initializing_2);
            break;
        case 1:
            color1 = res.getColor(R.color.croft_led_start_1);
            color2 = res.getColor(R.color.croft_led_start_2);
            repeats = false;
            break;
        case 2:
            color1 = res.getColor(R.color.croft_led_listening_1);
            color2 = res.getColor(R.color.croft_led_listening_2);
            break;
        case 3:
            color1 = res.getColor(R.color.croft_led_thinking_1);
            color2 = res.getColor(R.color.croft_led_thinking_2);
            break;
        case 8:
            color1 = res.getColor(R.color.croft_led_done_1);
            color2 = res.getColor(R.color.croft_led_done_2);
            repeats = false;
            break;
        case 9:
            color1 = res.getColor(R.color.croft_led_talking_1);
            color2 = res.getColor(R.color.croft_led_talking_2);
            break;
        case 10:
            color1 = res.getColor(R.color.croft_led_cue_1);
            color2 = res.getColor(R.color.croft_led_cue_2);
            repeats = false;
            break;
        case 7:
            // waiting reuses the colors of the last answer motion once
            if (mAnsweredLedColor != null) {
                color1 = mAnsweredLedColor.color1;
                color2 = mAnsweredLedColor.color2;
                // Cleared after one use, so a second waiting request without a new answer motion
                // in between falls into the else branch and is dropped.
                mAnsweredLedColor = null;
            } else {
                LOGGER.warn("requestMotion: state error. MotionType = " + Integer.toString(motionType));
                return;
            }
            break;
        case 4:
        case 5:
        case 6:
            // answer motions are requested through requestAnswerMotion
            LOGGER.warn("requestMotion: request error. MotionType = " + Integer.toString(motionType));
            return;
        // Unlisted types return silently, without logging or a device call.
        default:
            return;
        }

        requestMotion(motionType, color1, color2, repeats);
    }

    /**
     * The only path to the device. The previous type is updated only when the request is actually
     * sent, so a skipped listening request leaves it at 2.
     */
    private void requestMotion(final int motionType, final int color1, final int color2, final boolean repeat) {
        if (!needsToSkip(motionType)) {
            mPreviousMotionType = motionType;
            mBsp60Control.requestMotion(motionType, color1, color2, repeat);
        }
    }

    /**
     * Accepts only types 4, 5 and 6. Any other type clears the pending answer colors and sends
     * nothing. Answer motions always repeat.
     */
    private void requestAnswerMotion(final int motionType, final LedColor ledColor) {
        switch (motionType) {
        case 4:
            break;
        case 5:
            break;
        case 6:
            break;
        default:
            mAnsweredLedColor = null;
            return;
        }

        // Stored before sending so that a following startWaitingMotion shows the same pair.
        // needsToSkip never skips types 4 to 6, so this request always reaches the device.
        mAnsweredLedColor = ledColor;
        requestMotion(motionType, ledColor.color1, ledColor.color2, true);
    }

    // a listening motion is not restarted while it is already running
    private boolean needsToSkip(final int motionType) {
        boolean result = false;
        switch (motionType) {
        case 2:
            // For example, the sequence listening, thinking, listening sends both listening
            // requests, because the thinking call set the previous type to 3.
            if (mPreviousMotionType == 2) {
                result = true;
            }
            break;
        }

        return result;
    }

    final void startInitializingMotion() {
        requestMotion(0);
    }

    final void startStartMotion() {
        requestMotion(1);
    }

    final void startListeningMotion() {
        requestMotion(2);
    }

    final void startThinkingMotion() {
        requestMotion(3);
    }

    final void startDoneMotion() {
        requestMotion(8);
    }

    final void startWaitingMotion() {
        requestMotion(7);
    }

    final void startQuestionMotion() {
        requestMotion(9);
    }

    final void startCueMotion() {
        requestMotion(10);
    }

    final void startTalkingMotion() {
        // Uses the default talking colors, the same pair as the question motion (type 9).
        requestAnswerMotion(4, getDefaultTalkingLedColor());
    }

    final void startTalkingMotion(final int jmaCode) {
        // Colors the talking motion by the weather that jmaCode maps to through BgmType.
        requestAnswerMotion(4, convertToLedColor(jmaCode));
    }

    final void startGeneralErrorMotion() {
        // A general error reuses the default talking colors under the error type, unlike
        // startCriticalErrorMotion, which uses the dedicated error pair.
        requestAnswerMotion(6, getDefaultTalkingLedColor());
    }

    final void startCriticalErrorMotion() {
        requestAnswerMotion(6, getCriticalErrorLedColor());
    }

    final void startNotRecognizedMotion() {
        requestAnswerMotion(5, getNotRecognizedLedColor());
    }
}
