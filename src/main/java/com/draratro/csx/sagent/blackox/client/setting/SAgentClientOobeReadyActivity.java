/*
 * Shows the last OOBE step, where the next button marks the start-all flag as confirmed, stores
 * exit reason SKIP, logs OOBE_COMPLETED and closes. The stored SKIP makes the earlier OOBE screens
 * close when they return to the front. onCreate reads the start and select types from the intent
 * and logs STEP13.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientOobeReadyActivity extends BaseActivity {

    private int startType;

    private int selectType;

    private Context mContext;

    public void onClickNextButton(View v) {
        if (!SettingUtil.isStartAllConfirmed(mContext)) {
            SettingUtil.setStartAllConfirmed(mContext, true);
        }
        // SKIP here is the reason the magic word and introduction screens check on resume to close
        // themselves.
        SAgentClientOobeTryActivity.setExitReason(OobeDestination.SKIP);
        SAgentClientApplication theApp = (SAgentClientApplication) getApplication();
        SAgentClientLoggingLog loggingLog =
                new SAgentClientLoggingLog("OOBE_COMPLETED");
        theApp.logEvent(loggingLog);
        finish();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getApplicationContext();

        // Used only when there is no intent; with an intent, a missing start type extra becomes 3.
        startType = 2;
        selectType = 3;

        hideActionBar();

        applyStatusBarColor();

        setContentView(R.layout.sagent_oobe_ready);

        Intent intent = getIntent();
        if (intent != null) {
            // STEP13 is logged only when an intent is present.
            startType = intent.getIntExtra("extra_key_start_type", 3);
            selectType = intent.getIntExtra("extra_select_type_key", 3);
            final SAgentClientApplication theApp = (SAgentClientApplication) getApplication();
            final SAgentClientLoggingLog loggingLog = new SAgentClientLoggingLog("OOBE_STEP", "STEP13");
            theApp.logEvent(loggingLog);
        }
    }
}
