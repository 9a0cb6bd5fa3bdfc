/*
 * Shows a full-screen alert while a phone-finding session runs and lets the user stop it. onCreate
 * localizes the texts, disables the keyguard so the alert can be used over the lock screen, and
 * registers FindPhoneFinishReceiver for a finish action on the in-process LocalBroadcastManager.
 * onDestroy undoes both steps. The stop button and the back key send a stop action, and the volume
 * keys send a mute action, each as a local broadcast restricted to this package.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;

import jp.co.draratro.agent.voicecontrol2.R;

public class FindPhoneAlertActivity extends BaseActivity {

    /**
     * Acquired and disabled in onCreate and re-enabled in onDestroy, so the lock screen stays
     * suppressed for exactly the activity's lifetime.
     */
    private KeyguardManager.KeyguardLock keyguardLock;
    /**
     * Kept so that onDestroy can unregister the same instance registered in onCreate.
     */
    private FindPhoneFinishReceiver findPhoneFinishReceiver;

    /**
     * Also used by the stop button's listener and by the back key, so every stop path sends the
     * same action.
     */
    final void sendStopFindPhoneBroadcast() {

        final Intent intent = new Intent("com.sonyericsson.extras.liveware.extension.findphone.stop");
        intent.setPackage(this.getPackageName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.configureActionBar(0, false);
        this.setContentView(R.layout.find_phone);
        this.setTitle(LocalizedText.getLocalizedString(this, R.string.main_setting_finding_phone_title));
        ((TextView) this.findViewById(R.id.stop_find_phone_message)).setText(LocalizedText.getLocalizedString(this,
                R.string.main_setting_finding_phone));
        final KeyguardManager km = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        this.keyguardLock = km.newKeyguardLock("Keyguard_Lock_Test");
        this.keyguardLock.disableKeyguard();
        this.findPhoneFinishReceiver = new FindPhoneFinishReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.findPhoneFinishReceiver,
                new IntentFilter("com.sonyericsson.extras.liveware.extension.findphone.finish"));

        final Button stopButton = (Button) this.findViewById(R.id.stop_find_phone_button);
        stopButton.setText(LocalizedText.getLocalizedString(this, R.string.main_setting_stop_ringtone_caps));
        stopButton.setOnClickListener(new FindPhoneStopClickListener(this));

    }

    @Override
    protected void onDestroy() {
        // Re-enables the keyguard before clearing the reference and unregisters the receiver, both
        // before super.onDestroy.
        this.keyguardLock.reenableKeyguard();
        this.keyguardLock = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.findPhoneFinishReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
        // Volume keys are consumed (true is returned), so they mute the alert instead of changing
        // the volume.
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        case KeyEvent.KEYCODE_VOLUME_UP:
            final Intent intent = new Intent("com.sonyericsson.extras.liveware.extension.findphone.mute");
            intent.setPackage(this.getPackageName());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            ret = true;
            break;
        // Back sends the stop action but returns false, reporting the key as not handled here. Any
        // other key also returns false.
        case KeyEvent.KEYCODE_BACK:
            this.sendStopFindPhoneBroadcast();
            break;
        }
        return ret;
    }
}
