// Stand-in for the SmartWear speaker host SDK's control base (vendor SDK, not served); commands are no-ops, callbacks
// empty, except that the last image shown and the last motion started are kept, as the speaker would show them.
package com.speaker.accessory.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Messenger;

/**
 * Base of a speaker accessory control. The real SDK sends each command to the speaker through the
 * host's main service messenger; here commands do nothing but keep what the speaker would show.
 */
public class BaseControl {

    /** The bitmap the speaker shows now, or null. */
    public Bitmap shownImage;

    /** The type of the motion the speaker runs now, or -1. */
    public int runningMotion = -1;

    private final Context mContext;

    public BaseControl(final Context context, final String accessoryName,
            final Messenger mainServiceMessenger) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void onStart() {
    }

    public void onStart(final int launchType) {
    }

    public void onStop() {
    }

    public void onAdded() {
    }

    public void onRemoved() {
    }

    public void onTap(final int type, final long timestamp) {
    }

    public void onError(final int code, final String info) {
    }

    public void onMotionCompleted(final int motionKind) {
    }

    public void onBatteryStatus(final boolean isCharging, final int level) {
    }

    public void onSetAlarmResult(final int result) {
    }

    protected void setAutoStopMode(final int mode) {
    }

    protected void makeCall(final Uri uri) {
    }

    protected void showImage(final int resourceId) {
    }

    protected void showImage(final Bitmap bitmap) {
        shownImage = bitmap;
    }

    protected void showImage(final Uri uri) {
    }

    protected void requestStop() {
    }

    protected void setTouchLed(final int pattern) {
    }

    protected void adjustSpeakerVolume(final boolean up, final boolean withSound) {
    }

    protected void motionStart(final int motionType, final int repeat, final int interval,
            final boolean flag) {
        runningMotion = motionType;
    }

    protected void requestBatteryStatus() {
    }

    protected void setSmartAlarm(final long timeMillis) {
    }
}
