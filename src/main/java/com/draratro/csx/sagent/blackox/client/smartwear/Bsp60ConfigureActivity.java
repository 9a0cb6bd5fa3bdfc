/*
 * Works as a launcher with no visible screen. On creation it asks SAgentClientLocalService to
 * start an activity for the CROFT package. On its first resume it reports -1 (Activity.RESULT_OK)
 * and closes itself. The result is set again in onStop and onDestroy, so the caller gets -1
 * however the activity ends.
 */
package com.draratro.csx.sagent.blackox.client.smartwear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientLocalService;

public class Bsp60ConfigureActivity extends Activity {

    private static final Logger LOGGER = LoggerFactory.getLogger(Bsp60ConfigureActivity.class.getSimpleName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent localIntent = new Intent();
        localIntent.setClass(getApplicationContext(), SAgentClientLocalService.class);
        localIntent.setAction("com.draratro.agt.voice_control.intent.action.start_activity");
        localIntent.putExtra("PACKAGE_NAME", "CROFT");

        startService(localIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(-1);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume follows onCreate, so the service request has already been sent before finish()
        // ends the activity.
        setResult(-1);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        setResult(-1);
    }

}
