/*
 * Shows the first OOBE screen, a list of the assistant's functions, and hands the start and select
 * types on to the next screens through intent extras. With start type 1 the back key is blocked.
 * When this screen comes back to the front it reads the exit reason that later screens stored in
 * SAgentClientOobeTryActivity: SKIP closes it, and TRY opens the try screen with start type 2 and
 * then closes it, both resetting the reason to NONE first. Step STEP01 is logged once, either at
 * once or from a background thread if the view model's listeners are not yet registered.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientOobeIntroductionActivity extends BaseActivity {

    private Context mContext;

    /**
     * Start type read from the intent, 1 by default; value 1 blocks the back key and enables
     * STEP01 logging.
     */
    private int startType;
    private int selectType;
    /**
     * Package-visible, so code outside this class in the package can read or set it; here it is
     * set only on the direct logging path.
     */
    boolean stepOneLogged;
    /**
     * Set in onStop and reset just before the logging thread starts; the thread's runnable
     * receives this activity.
     */
    boolean stopped;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Consuming the key down event keeps the back key from leaving the screen during
                // start type 1.
                if (startType == 1) {
                    return true;
                }
                break;
            default:
                break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void onClickNextButton(View v) {
        // The start and select types are passed on unchanged to the alarm setting screen.
        Intent intent = new Intent(mContext, SAgentClientAlarmSetActivity.class);
        intent.putExtra("extra_key_start_type", startType);
        intent.putExtra("extra_select_type_key", selectType);
        startActivity(intent);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getApplicationContext();

        // Defaults for a missing intent; the same values are used when an extra is missing.
        startType = 1;
        selectType = 3;
        Intent intent = getIntent();
        if (intent != null) {
            startType = intent.getIntExtra("extra_key_start_type", 1);
            selectType = intent.getIntExtra("extra_select_type_key", 3);
        }

        hideActionBar();

        setContentView(R.layout.sagent_oobe_introduction);

        View footerLayout = findViewById(R.id.footer);
        View footerBackButton = footerLayout.findViewById(R.id.oobe_footer_back_button);
        // The first screen of the flow has no back button in its footer.
        footerBackButton.setVisibility(View.GONE);

        // Twelve entries in display order; the alarm icon is used for two of them.
        List<IntroMenuItem> introMenuItemList = new ArrayList<IntroMenuItem>();
        introMenuItemList.add(new IntroMenuItem(R.drawable.croft_date_time,
                                                R.string.main_setting_intro_func_01));
        introMenuItemList.add(new IntroMenuItem(R.drawable.croft_weather,
                                                R.string.main_setting_intro_func_02));
        introMenuItemList.add(new IntroMenuItem(R.drawable.croft_call,
                                                R.string.main_setting_intro_func_03));
        introMenuItemList.add(new IntroMenuItem(R.drawable.croft_missedcall,
                                                R.string.main_setting_intro_func_04));
        introMenuItemList.add(new IntroMenuItem(R.drawable.croft_alarm,
                                                R.string.main_setting_intro_func_12));
        introMenuItemList.add(new IntroMenuItem(R.drawable.croft_alarm,
                                                R.string.main_setting_intro_func_05));
        introMenuItemList.add(new IntroMenuItem(R.drawable.croft_timer,
                                                R.string.main_setting_intro_func_06));
        introMenuItemList.add(new IntroMenuItem(R.drawable.croft_music,
                                                R.string.main_setting_intro_func_07));
        introMenuItemList.add(new IntroMenuItem(R.drawable.croft_sms,
                                                R.string.main_setting_intro_func_08));
        introMenuItemList.add(new IntroMenuItem(R.drawable.croft_schedule,
                                                R.string.main_setting_intro_func_09));
        introMenuItemList.add(new IntroMenuItem(R.drawable.croft_battery,
                                                R.string.main_setting_intro_func_10));
        introMenuItemList.add(new IntroMenuItem(R.drawable.croft_findaphone,
                                                R.string.main_setting_intro_func_11));

        IntroItemAdapter adapter = new IntroItemAdapter(mContext, introMenuItemList);
        ListView listView = (ListView) findViewById(R.id.listview_menu);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);

        // The reconfirmation dialog appears over the list only when SettingUtil reports it is
        // needed.
        if (SettingUtil.isEulaReConfirmRequired(getApplicationContext())) {
            new ReconfirmDialog(this, new IntroductionDialogListener(this)).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String message = "onRestart() "
                         + SAgentClientOobeTryActivity.getExitReason() + " mStartType=" + startType;
        // Any reason other than NONE, including SETTING and HISTORY that onResume does not handle,
        // closes this screen on restart.
        if (OobeDestination.NONE != SAgentClientOobeTryActivity.getExitReason()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String message = "onResume() "
                         + SAgentClientOobeTryActivity.getExitReason() + " mStartType=" + startType;
        // The reason is reset before acting, so later screens do not see it again.
        if (OobeDestination.SKIP == SAgentClientOobeTryActivity.getExitReason()) {
            SAgentClientOobeTryActivity.setExitReason(OobeDestination.NONE);
            int requestCode = startType;
            finish();
        } else if (OobeDestination.TRY == SAgentClientOobeTryActivity.getExitReason()) {
            SAgentClientOobeTryActivity.setExitReason(OobeDestination.NONE);
            Intent intent = new Intent(mContext, SAgentClientOobeTryActivity.class);
            // The try screen always gets start type 2 here, whatever this screen's own start type
            // is, along with the current select type.
            intent.putExtra("extra_key_start_type", 2);
            intent.putExtra("extra_select_type_key", selectType);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logging happens only for start type 1 and only until stepOneLogged is set.
        if (!stepOneLogged && startType == 1) {
            SAgentClientViewModel viewModel = ((SAgentClientApplication) getApplication()).getViewModel();
            if (viewModel.isListenersRegistered()) {
                ((SAgentClientApplication) getApplication()).logEvent(new SAgentClientLoggingLog("OOBE_STEP", "STEP01"));
                stepOneLogged = true;
            } else {
                // The view model is not ready yet, so logging is handed to a new thread along with
                // this activity.
                stopped = false;
                // Log the step once the view model is ready
                new Thread(new IntroductionLogRunnable(this, viewModel, "OOBE_STEP", "STEP01")).start();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }
}
