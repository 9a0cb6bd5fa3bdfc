/*
 * Entry point that routes to first-run screens or shows settings. Unless the intent carries the
 * spot-start option, an intent without a start type is handed to SAgentClientLocalService and the
 * screen finishes, while start type 4 opens the try screen. If the first-run confirmations are
 * incomplete, it starts the welcome or introduction screen with a select type derived from the
 * caller package and finishes. Otherwise it adds SettingFragment and may show ReconfirmDialog. The
 * options menu offers about, a weather web page and a debug screen whose result marks settings
 * changed.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.draratro.csx.sagent.blackox.client.ui.DebugSettingActivity;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientSettingActivity extends BaseActivity {

    static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(SAgentClientSettingActivity.class
        .getSimpleName());

    /**
     * Lives on the class rather than the instance, so resetState returns it to STOP for every
     * instance.
     */
    private static PlaybackState2 sessionState = PlaybackState2.STOP;

    public static void resetState() {
        sessionState = PlaybackState2.STOP;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Request code 2 belongs to the debug settings screen started from the menu; any
            // result code marks the client settings as changed.
            case 2: {
                SAgentClientApplication app =
                        SAgentClientApplication.class.cast(this.getApplication());
                SAgentClientViewModel viewModel = app.getViewModel();
                viewModel.getClientManager().setSettingChanged(true);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context appContext = this.getApplicationContext();

        configureActionBar(0, false);

        setContentView(R.layout.sagent_main_setting);

        Intent intent = getIntent();

        // The routing below is skipped only when the option extra is present and equals
        // option_spot_start. hasExtra is checked first, so a missing extra goes to the routing
        // instead of being dereferenced.
        if (!((intent.hasExtra("com.draratro.agt.voicecontrol.EXTRA.option")) && (intent
            .getStringExtra("com.draratro.agt.voicecontrol.EXTRA.option").equals("option_spot_start")))) {

            // Without a start type, the request is passed to the local service along with the
            // caller's PACKAGE_NAME, which may be null, and this activity finishes before any
            // layout work below runs.
            if (!intent.hasExtra("extra_key_start_type")) {

                Intent sa_intent = new Intent();

                sa_intent.setClass(this.getApplicationContext(), SAgentClientLocalService.class);
                sa_intent.setAction("com.draratro.agt.voice_control.intent.action.start_activity");
                if (!getIntent().hasExtra("PACKAGE_NAME")) {
                    SAgentClientApplication app = (SAgentClientApplication)this.getApplication();
                    SAgentClientViewModel viewModel = app.getViewModel();
                    SAgentClientViewModel.isTestRunning();
                }
                sa_intent.putExtra("PACKAGE_NAME", getIntent().getStringExtra("PACKAGE_NAME"));

                startService(sa_intent);
                this.finish();

                return;
            }

            int startType = intent.getIntExtra("extra_key_start_type", 0);

            // There is no return after finish(), so for start type 4 the confirmation check below
            // still runs and may start a second activity.
            if (startType == 4) {
                Intent i = new Intent(appContext, SAgentClientOobeTryActivity.class);
                i.putExtra("extra_key_start_type", startType);
                startActivity(i);

                this.finish();
            }
        }

        // Until every start confirmation is stored, a user who has not accepted the EULA goes to
        // the welcome screen, and one who has goes to the introduction screen with start type 1.
        if (!SettingUtil.isStartAllConfirmed(appContext)) {
            boolean is_confirmed_eula = SettingUtil.isStartEulaConfirmed(appContext);

            Context context = this.getApplicationContext();
            Intent new_intent = new Intent();

            if (!is_confirmed_eula) {
                new_intent.setClass(context, SAgentClientOobeWelcomeActivity.class);
            }
            else {
                new_intent.setClass(context, SAgentClientOobeIntroductionActivity.class);
                new_intent.putExtra("extra_key_start_type", 1);
            }

            Intent i = getIntent();
            int type = 0;
            if (i != null) {
                String strPackageName = i.getStringExtra("PACKAGE_NAME");
                // Caller package maps to select type: "A3" to 1, "com.draratro.smarteyeglass" to 2,
                // "CROFT" to 3, anything else to 0. The try screen checks 0 as A3.
                if (("A3".equals(strPackageName))) {
                    type = 1;
                }
                else if (("com.draratro.smarteyeglass".equals(strPackageName))) {
                    type = 2;
                }
                else if (("CROFT".equals(strPackageName))) {
                    type = 3;
                }
            }
            new_intent.putExtra("extra_select_type_key", type);

            startActivity(new_intent);

            this.finish();

        }
        else {

            // savedInstanceState is null only on first creation. On re-creation the fragment
            // manager restores SettingFragment itself, so adding it again would stack a duplicate.
            if (savedInstanceState == null) {
                getFragmentManager().beginTransaction()
                    .add(R.id.container, new SettingFragment()).commit();
            }

            // The reconfirmation dialog reports back through a SettingActivityCallback bound to
            // this activity.
            if (SettingUtil.isEulaReConfirmRequired(getApplicationContext())) {

                ReconfirmDialog dialog = new ReconfirmDialog(this, new SettingActivityCallback(this));

                dialog.show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Resources res = getResources();
        // The ids 0, 1 and 2 are the values that onOptionsItemSelected and onPrepareOptionsMenu
        // switch on, so all three must stay in step; the debug label is not localized.
        menu.add(Menu.NONE, 0, Menu.NONE,
            res.getString(R.string.main_setting_menu_about_spot));
        menu.add(Menu.NONE, 1, Menu.NONE,
            res.getString(R.string.main_setting_menu_about_accu));
        menu.add(Menu.NONE, 2, Menu.NONE, "SPOT Debug setting");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Context context = getApplicationContext();
        boolean ret = false;
        // Unknown ids return false without reaching the superclass.
        switch (item.getItemId()) {

            case 0: {
                Intent intent = new Intent(context, SAgentClientAboutInfoActivity.class);
                startActivity(intent);
                ret = true;
                break;
            }

            case 1: {
                // Opens a fixed web address through whatever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://accuweather.com"));
                startActivity(intent);
                ret = true;
                break;
            }

            case android.R.id.home: {
                this.finish();
                ret = true;
                break;
            }

            case 2: {
                Intent intent = new Intent(context, DebugSettingActivity.class);
                // Request code 2 here must match the case handled in onActivityResult.
                startActivityForResult(intent, 2);
                ret = true;
                break;
            }
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Depends on the id 2 assigned in onCreateOptionsMenu; this runs each time the menu is
        // prepared, so visibility follows the current test state.
        MenuItem debugSetting = menu.findItem(2);
        SAgentClientApplication app = (SAgentClientApplication)this.getApplication();
        SAgentClientViewModel viewModel = app.getViewModel();
        // The debug item is visible only while isTestRunning() returns true.
        debugSetting.setVisible(SAgentClientViewModel.isTestRunning());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String message = "onResume() id:" + getTaskId();
    }
}
