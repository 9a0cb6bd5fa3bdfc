/*
 * Shows the OOBE screen that explains the magic word, filled into a localized description, and
 * sends the user onward based on the start type from the intent. Types 3 and 4 finish with exit
 * reason SETTING or HISTORY and relabel the next button as quit; any other type opens the ready
 * screen with both types passed on. With type 2 the back key is blocked and STEP12 is logged once.
 * The Up button sets an exit reason by start type, and the screen closes itself whenever it
 * returns to the front with reason SKIP.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientOobeMagicWordActivity extends BaseActivity {

    private Context mContext;

    private int startType;
    private int selectType;
    private boolean stepTwoLogged;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // With start type 2 the back key is consumed, so the Up button is the only way
                // back.
                if (startType == 2) {
                    return true;
                }
                break;
            default:
                break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void onClickBackButton(View v) {
        finish();
    }

    public void onClickNextButton(View v) {
        // Types 3 and 4 end the walkthrough here by storing a destination reason for the earlier
        // screens; other types continue to the ready screen.
        if (3 == startType) {
            SAgentClientOobeTryActivity.setExitReason(OobeDestination.SETTING);
            finish();
        } else if (4 == startType) {
            SAgentClientOobeTryActivity.setExitReason(OobeDestination.HISTORY);
            finish();
        } else {
            Intent intent = new Intent(mContext, SAgentClientOobeReadyActivity.class);
            intent.putExtra("extra_key_start_type", startType);
            intent.putExtra("extra_select_type_key", selectType);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getApplicationContext();

        configureActionBar(0, true);

        setContentView(R.layout.sagent_oobe_magicword);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives start type 3 here, not the 1 used by the introduction screen.
            startType = intent.getIntExtra("extra_key_start_type", 3);
            selectType = intent.getIntExtra("extra_select_type_key", 3);
        }

        String quotation = LocalizedText.getLocalizedString(mContext, R.string.loading_quatation);
        String magicword = LocalizedText.getLocalizedString(mContext, R.string.main_setting_magic_word);
        // The quotation string is a format pattern wrapped around the magic word, and the result
        // is then put into the description pattern.
        magicword = String.format(quotation, magicword);
        TextView magicwordText = (TextView) findViewById(R.id.oobe_try_desc_text);
        magicwordText.setText(String
                              .format(getResources().getString(R.string.main_setting_magicword_desc), magicword));

        // For the types that end here, the footer's next label is changed to the quit text to
        // match onClickNextButton.
        if ((3 == startType) || (4 == startType)) {
            View lay = findViewById(R.id.footer);
            TextView nextButton = (TextView) lay.findViewById(R.id.oobe_footer_next_text);
            nextButton.setText(R.string.main_setting_tutorial_quit_caps);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:

            // Start type 1 sets no reason, so the earlier screen simply resumes.
            if (startType == 2) {
                SAgentClientOobeTryActivity.setExitReason(OobeDestination.SKIP);
            } else if (startType == 3) {
                SAgentClientOobeTryActivity.setExitReason(OobeDestination.SETTING);
            } else if (startType == 4) {
                SAgentClientOobeTryActivity.setExitReason(OobeDestination.HISTORY);
            }
            finish(); // close this activity and return to the previous activity (if
            // there is any)
            return true;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set before logging, so STEP12 is logged at most once per instance even if onStart runs
        // again.
        if (!stepTwoLogged && startType == 2) {
            stepTwoLogged = true;
            ((SAgentClientApplication) getApplication()).logEvent(new SAgentClientLoggingLog("OOBE_STEP", "STEP12"));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // SKIP from a later screen closes this one both on restart and on resume.
        if (OobeDestination.SKIP == SAgentClientOobeTryActivity.getExitReason()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (OobeDestination.SKIP == SAgentClientOobeTryActivity.getExitReason()) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
