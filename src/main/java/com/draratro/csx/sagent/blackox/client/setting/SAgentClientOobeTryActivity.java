/*
 * Shows the first-run "try it" screen. onCreate reads a start type and a select type from the
 * launching intent and fills two description texts with localized phrases. It hides the footer
 * back button for start types 1 and 2, and warns with a dialog when the accessory matching the
 * select type is not connected. The next button forwards both values to SAgentClientActivity. A
 * static exitReason, readable and writable by other screens, tells onRestart and onResume to close
 * this screen. With start type 4, the back key, the back button and the onResume exit path all
 * relaunch SAgentClientActivity.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientOobeTryActivity extends BaseActivity {

    /**
     * Both type fields start at 0, but onCreate sets them to 3 before reading the intent, so 3 is
     * what remains when an extra is missing.
     */
    private int startType = 0;
    private int mSelectType = 0;
    private Context mContext = null;

    public static OobeDestination getExitReason() {
        return SAgentClientOobeTryActivity.exitReason;
    }

    public static void setExitReason(OobeDestination newReason) {
        SAgentClientOobeTryActivity.exitReason = newReason;
    }

    /**
     * Static, so it outlives any one instance and every instance sees the same value; NONE means
     * no exit is pending.
     */
    private static OobeDestination exitReason = OobeDestination.NONE;
    /**
     * Limits the STEP10 event to once per instance, because onStart runs every time the screen
     * returns to the foreground.
     */
    private boolean loggedStep = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only key-down events are inspected; all other actions go straight to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_BACK:
                    // For start type 2 the back press is consumed, so back cannot leave this
                    // screen.
                    if (startType == 2) {
                        return true;
                    }

                    // For start type 4 the main activity is started and this one finishes, yet the
                    // event still passes to the superclass afterwards.
                    if (startType == 4) {

                        Intent intent = new Intent(this.mContext, SAgentClientActivity.class);
                        startActivity(intent);

                        finish();
                    }
                    break;
                default:
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getApplicationContext();
        startType = 3;
        mSelectType = 3;
        configureActionBar(0, true);
        setContentView(R.layout.sagent_oobe_try);
        Intent intent = getIntent();

        if (intent != null) {
            startType = intent.getIntExtra("extra_key_start_type", 3);
            mSelectType =
                    intent.getIntExtra("extra_select_type_key", 3);
            TextView desc_2 = (TextView)findViewById(R.id.try_desc_2);

            // The idle-wait phrase is inserted into the quotation format string, and that result
            // is inserted into the second description's format. Both resources therefore need a
            // matching format specifier.
            String idle_wait_s = LocalizedText.getLocalizedString(this.mContext, R.string.loading_quatation);
            String idle_wait = LocalizedText.getLocalizedString(this.mContext, R.string.idle_wait_for_speaking);
            String wake_word_desc_txt = String.format(idle_wait_s, idle_wait);
            String desc_2_txt = String.format(this.getResources().getString(R.string.main_oobe_try_to_use_desc_croft_02), wake_word_desc_txt);

            desc_2.setText(desc_2_txt);
            TextView desc_3 = (TextView)findViewById(R.id.try_desc_3);

            String sample_phrase = LocalizedText.getLocalizedString(this.mContext, R.string.main_try_to_use_desc_sample_phrase);
            String desc_3_txt = String.format(this.getResources().getString(R.string.main_oobe_try_to_use_desc_croft_03), sample_phrase);

            desc_3.setText(desc_3_txt);
        }

        // Start types 1 and 2 hide the footer's back button; every other type keeps it.
        if ((startType == 1) || (startType == 2)) {
            View footerView = findViewById(R.id.footer);
            View button = footerView.findViewById(R.id.oobe_footer_back_button);
            button.setVisibility(View.GONE);
        }

        boolean bIsConnected = false;

        // Select type 3 checks one accessory and 2 another; any other value, including 0 and 1,
        // falls through to isAccessoryA3.
        if (mSelectType == 3) {
            final SAgentClientApplication app = (SAgentClientApplication)getApplication();
            bIsConnected = app.isAccessoryCroft();
        }
        else if (mSelectType == 2) {
            final SAgentClientApplication app = (SAgentClientApplication)getApplication();
            bIsConnected = app.isAccessoryAizu();
        }
        else {
            final SAgentClientApplication app = (SAgentClientApplication)getApplication();
            bIsConnected = app.isAccessoryA3();
        }

        // The dialog only warns and the screen stays open. Being non-cancelable with a
        // listener-free OK button, it can be closed only by tapping OK.
        if (!bIsConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.main_error_accessory_isnot_connect);
            builder.setPositiveButton(getString(R.string.main_setting_ok), null);
            builder.create().show();
        }
    }

    /**
     * Unlike the back key, this finishes the screen for every start type, including 2. Only start
     * type 4 also reopens the main activity.
     */
    public void onClickBackButton(View v) {
        if (startType == 4) {
            Intent intent = new Intent(this.mContext, SAgentClientActivity.class);
            startActivity(intent);
        }

        finish();
    }

    /**
     * Passes both type values on and leaves this screen in the back stack; it closes later only
     * through the exitReason checks in onRestart and onResume.
     */
    public void onClickNextButton(View v) {
        Intent intent = null;

        String message = "onClickNextButton startType=" + this.startType
                         + " mSelectType="
                         + this.mSelectType;

        intent = new Intent(this.mContext, SAgentClientActivity.class);
        intent.putExtra("extra_key_start_type", this.startType);
        intent.putExtra("extra_select_type_key", this.mSelectType);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home: {

                // Up navigation records why the screen closed: start type 2 sets SKIP, 3 sets
                // SETTING, and any other type leaves the reason unchanged. The screen finishes in
                // every case.
                if (startType == 2) {
                    SAgentClientOobeTryActivity.exitReason = OobeDestination.SKIP;
                }
                else if (startType == 3) {
                    SAgentClientOobeTryActivity.exitReason = OobeDestination.SETTING;
                }

                this.finish();
                return (true);
            }

            default: {
                break;
            }
        }

        return (super.onOptionsItemSelected(item));
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Runs before onStart and onResume when the screen comes back from stopped; any reason
        // other than NONE finishes it at this point.
        if (OobeDestination.NONE != SAgentClientOobeTryActivity.exitReason) {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        String message = "onResume startType=" + this.startType
                         + " mSelectType="
                         + this.mSelectType + " ExitTutoFlg=" + exitReason;

        // Only SETTING, HISTORY and SKIP trigger this exit. The reason is reset to NONE before
        // finishing, so a later resume of any instance sees no pending exit.
        if (OobeDestination.SETTING == SAgentClientOobeTryActivity.exitReason ||
            OobeDestination.HISTORY == SAgentClientOobeTryActivity.exitReason ||
            OobeDestination.SKIP == SAgentClientOobeTryActivity.exitReason) {

            final Intent intent;

            SAgentClientOobeTryActivity.exitReason = OobeDestination.NONE;

            if (startType == 4) {
                intent = new Intent(this.mContext, SAgentClientActivity.class);
                startActivity(intent);
            }

            this.finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!loggedStep) {
            // Only start type 2 logs the STEP10 event.
            if (2 == this.startType) {
                loggedStep = true;

                SAgentClientApplication app = (SAgentClientApplication)getApplication();

                app.logEvent(new SAgentClientLoggingLog("OOBE_STEP", "STEP10"));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
