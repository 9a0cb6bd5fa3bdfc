/*
 * Runs the main voice-agent screen on top of the view model that SAgentClientApplication owns.
 * onCreate reads the start and select types from the launching intent, then sets the view model's
 * flags from the debug preferences and the start type, then builds the layout. onStart attaches
 * this activity to the view model and onStop detaches it and destroys the layout, so onRestart
 * must rebuild the layout. onResume records the system-stream volume and onPause writes it back. A
 * static OOBE exit reason, set by the home action, makes onRestart or onResume finish the screen.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.draratro.csx.sagent.blackox.client.history.HistoryEntry;
import com.draratro.csx.sagent.blackox.client.setting.OobeDestination;
import com.draratro.csx.sagent.blackox.client.setting.SAgentClientOobeTryActivity;
import com.draratro.csx.sagent.blackox.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;
import com.draratro.csx.sagent.blackox.client.ui.common.ResultCallback;
import com.draratro.csx.sagent.blackox.client.ui.view.SAgentClientLayout;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.util.timing.ActionLogger;
import com.draratro.csx.sagent.util.common.LogEvent;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import jp.co.draratro.agent.voicecontrol2.R;
import org.slf4j.Logger;

public class SAgentClientActivity extends BaseActivity {

    private static final Logger LOGGER = org.slf4j.LoggerFactory.getLogger(SAgentClientActivity.class.getSimpleName());

    /**
     * Application context, set in onCreate; used for history storage and for the Intent that
     * onResume builds.
     */
    private Context mContext;

    /**
     * Read from the "extra_key_start_type" extra, 0 when the extra is missing. 0 shows the options
     * menu, any positive value turns on sound output, 1 turns on voice recognition, and 2, 3 and 4
     * pick the tutorial title and the OOBE exit reason.
     */
    private int startType;

    /**
     * 3 when the extra is missing, but it stays 0 when there is no launching intent at all; it is
     * only handed to the layout.
     */
    private int selectType;

    private DebugPreference debugPreference;

    SAgentClientViewModel viewModel;

    /**
     * System-stream volume captured in onResume and written back in onPause.
     */
    private int systemVolume;
    
    /**
     * Installed on the UI thread in onCreate.
     */
    private final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new ServiceConnectionErrorHandler(this);

    public SAgentClientActivity() {
        ActionLogger.log(LogEvent.C_SAgentClientActivity_start);
    }

    /**
     * Recognizer type 4 clears both flags; any other value sets both, so the two flags always move
     * together.
     */
    private void applySpeechRecognizerSetting() {
        if (debugPreference.getIntValue("select_speech_recognizer_type_key") == 4) {
            viewModel.setRecognizerStarted(false);
            viewModel.setDialogSuspended(false);
        } else {
            viewModel.setRecognizerStarted(true);
            viewModel.setDialogSuspended(true);
        }
    }

    /**
     * Inflates a new root view and resets the presenter state before the layout binds to the view
     * model. It then reloads saved history into the view model and picks the action-bar title. For
     * example, startType 2 logs OOBE step "STEP11" and uses the tutorial title, 3 or 4 use the
     * tutorial title without logging, and 0 or 1 keep the history title.
     */
    private void initLayout(final SAgentClientViewModel viewModel) {
        setContentView(R.layout.root);
        final SAgentClientLayout layout = (SAgentClientLayout) findViewById(R.id.root);
        this.viewModel.getPresenterState().onDestroy();
        layout.setViewModel(viewModel);
        layout.setStartType(startType);
        layout.setSelectType(selectType);
        HistoryEntry.restoreHistory(mContext, this.viewModel);
        layout.showProgress();
        int titleId = R.string.main_setting_history_title;
        if(startType > 0) {
            if(startType == 2) {   // OOBE
                final SAgentClientApplication application = (SAgentClientApplication)getApplication();
                application.logEvent(new SAgentClientLoggingLog("OOBE_STEP", "STEP11"));
                titleId = R.string.main_setting_tutorial_title_croft;
            } else if(startType == 3 || startType == 4) {
                titleId = R.string.main_setting_tutorial_title_croft;
            }
        }
        configureActionBar(titleId, true);
    }

    @Override
    public final void startWithCallback(final Intent intent, final ResultCallback callback) {
        // A missing target activity is caught here and only clears the application's view-model
        // state, so the caller gets no exception.
        try {
            super.startWithCallback(intent, callback);
        } catch (final ActivityNotFoundException ignore) {
            final SAgentClientApplication application = (SAgentClientApplication) getApplication();
            application.clearViewModelState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the handler only on the thread running onCreate, the UI thread.
        Thread.currentThread().setUncaughtExceptionHandler(uncaughtExceptionHandler);

        mContext = getApplicationContext();

        // Must run before getInstance(); onDestroy releases it again.
        PreferenceManager2.init(mContext, null);
        debugPreference = (DebugPreference) PreferenceManager2.getInstance().get(DebugPreference.class);

        final SAgentClientApplication application = (SAgentClientApplication) getApplication();
        viewModel = application.getViewModel();

        final Intent intent = getIntent();
        // Without an intent, both types keep their field default of 0.
        if (intent != null) {
            startType = intent.getIntExtra("extra_key_start_type", 0);
            selectType = intent.getIntExtra("extra_select_type_key", 3);
        }

        viewModel.markFirstRunDone();
        applySpeechRecognizerSetting();
        final boolean displayDebugWidget = debugPreference.getBooleanValue("display_debug_widget_key");
        viewModel.setSpeechEnabled(displayDebugWidget);

        final int dialogSetIndex = getResources().getInteger(R.integer.help_version);
        viewModel.setRecognizerIndex(dialogSetIndex);

        viewModel.setTtsEnabled(debugPreference.getBooleanValue("timeline_visible_key"));

        // Any start type from 1 to 4 enables sound output, but only start type 1 enables voice
        // recognition.
        viewModel.setSoundOutputEnabled(startType > 0);

        viewModel.setVoiceRecognitionEnabled(startType == 1);

        // Second call with the same preference value, so it produces the same flag values as the
        // first.
        applySpeechRecognizerSetting();

        initLayout(viewModel);

        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        boolean result = false;
        // The menu exists only for start type 0; returning false for the other types means no
        // options menu is shown. Item ids 2 and 3 are the ones onOptionsItemSelected and
        // onPrepareOptionsMenu look up.
        if (startType == 0) {
            menu.add(0, 2, 0, "SPOT Debug Setting");
            menu.add(0, 3, 0, getResources().getString(R.string.main_setting_menu_clear_history));
            result = true;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        PreferenceManager2.release(); 
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean result = false;
        // Back is always consumed, so it never reaches the default handling. It closes the screen
        // only while the view model reports that the callback is not ready; otherwise the key
        // press does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!viewModel.isCallbackReady()) {
                finish();
            }
            
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case 2:
                // Opens the debug settings, with ServiceRefreshCallback receiving the result.
                startWithCallback(
                        new Intent(this, DebugSettingActivity.class),
                        new ServiceRefreshCallback(this));
    
                result = true;
                break;
    
            case 3:
                // Deletes the stored history, then replaces the old layout with a fresh one bound
                // to the same view model.
                HistoryEntry.deleteHistory(mContext);
    
                final SAgentClientLayout layoutDelete = (SAgentClientLayout)SAgentClientActivity.this.findViewById(R.id.root);
                layoutDelete.onDestroy();
                SAgentClientActivity.this.setContentView(R.layout.root);
                final SAgentClientLayout layout = (SAgentClientLayout)SAgentClientActivity.this.findViewById(R.id.root);
                viewModel.getPresenterState().onDestroy();
                layout.setViewModel(viewModel);
                result = true;
                break;
    
            case android.R.id.home:
                // Handle OOBE
                if(startType == 2) {
                    SAgentClientOobeTryActivity.setExitReason(OobeDestination.SKIP);
                } else if(startType == 3) {
                    SAgentClientOobeTryActivity.setExitReason(OobeDestination.SETTING);
                } else if(startType == 4) {
                    SAgentClientOobeTryActivity.setExitReason(OobeDestination.HISTORY);
                }
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        
        if (viewModel != null) {
            viewModel.onPause();
        }

        // Writes back the volume captured in the preceding onResume.
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, systemVolume, 0);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // The debug item shows only when isTestRunning() is true. Clear-history is disabled while
        // the history is empty.
        menu.findItem(2).setVisible(SAgentClientViewModel.isTestRunning());
        menu.findItem(3).setEnabled(HistoryEntry.getHistorySize(mContext) > 0);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When an exit reason is set, the screen closes instead of rebuilding. Otherwise the
        // layout that onStop destroyed is inflated again.
        if(OobeDestination.NONE != SAgentClientOobeTryActivity.getExitReason()) {
            finish();
        } else {
            initLayout(viewModel);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(OobeDestination.NONE != SAgentClientOobeTryActivity.getExitReason()) {
            // Only start types 1 and 2 open the settings screen before finishing. finish() does
            // not return early, so the view model still gets onResume and the volume is still
            // captured.
            if(startType == 2 || startType == 1) {
                final Intent intent = new Intent(mContext, SAgentClientSettingActivity.class);
                startActivity(intent);
            }
            finish();
        }

        if (viewModel != null) {
            viewModel.onResume();
        }

        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    @Override
    protected void onStart() {
        super.onStart();
        
        viewModel.setActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        
        viewModel.setActivity(null);
        
        // The layout is destroyed here on every stop, which is why onRestart must call initLayout
        // again.
        final SAgentClientLayout layout = (SAgentClientLayout) findViewById(R.id.root);
        layout.onDestroy();
    }

    @Override
    public void startActivity(final Intent intent) {
        // Same handling as startWithCallback: a missing target activity only clears the view-model
        // state.
        try {
            super.startActivity(intent);
        } catch (final ActivityNotFoundException ignore) {
            final SAgentClientApplication application = (SAgentClientApplication) getApplication();
            application.clearViewModelState();
        }
    }
}
