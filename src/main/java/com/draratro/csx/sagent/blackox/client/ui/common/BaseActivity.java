/*
 * Activity base that hands activity results to callbacks stored in the application, and offers
 * small action bar and status bar helpers. startWithCallback stores a ResultCallback in
 * CallbackApplication under a new request code and launches the intent with that code.
 * onActivityResult takes the callback out by the same code and runs it, or falls back to the
 * default handling when nothing is stored. The application object must be a CallbackApplication,
 * or both casts throw ClassCastException.
 */
package com.draratro.csx.sagent.blackox.client.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.draratro.csx.sagent.blackox.client.history.AndroidVersion;

import jp.co.draratro.agent.voicecontrol2.R;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The request code starts at the number of callbacks still pending and moves past any code
     * still in use, so with none pending the code is 0.
     */
    public void startWithCallback(Intent intent, final ResultCallback callback) {
        final CallbackApplication application = CallbackApplication.class.cast(getApplication());
        Integer newRequestCode = application.callbackCount();
        ResultCallback pending;
        // takeCallback removes the entry, so the next line puts it back before moving on; example:
        // codes {1} pending gives count 1, code 1 is taken and re-registered, code 2 is free and
        // is used.
        while ((pending = application.takeCallback(newRequestCode)) != null) {
            application.registerCallback(newRequestCode, pending);
            newRequestCode++;
        }
        application.registerCallback(newRequestCode, callback);
        startActivityForResult(intent, newRequestCode);
    }

    protected final void configureActionBar(int titleResId, boolean setDisplayHomeAsUpEnabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A title id of 0 leaves the current title as it is; elevation 0 removes the bar's
            // shadow.
            if (titleResId != 0) {
                actionBar.setTitle(titleResId);
            }
            actionBar.setElevation(0);
            actionBar.setDisplayHomeAsUpEnabled(setDisplayHomeAsUpEnabled);
        }
    }

    public final void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    protected final void applyStatusBarColor() {
        if (AndroidVersion.isAtLeastLollipop()) {
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.color_status_bar_B));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Taking removes the callback, so it runs once through this path; it receives neither
        // resultCode nor data, and codes with no stored callback reach the superclass.
        final ResultCallback callback = CallbackApplication.class.cast(getApplication()).takeCallback(requestCode);
        if (callback != null) {
            callback.onResult();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidVersion.isAtLeastLollipop()) {
            // This window flag lets the window draw the status bar background, which
            // setStatusBarColor in applyStatusBarColor depends on.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        super.onCreate(savedInstanceState);
    }
}
