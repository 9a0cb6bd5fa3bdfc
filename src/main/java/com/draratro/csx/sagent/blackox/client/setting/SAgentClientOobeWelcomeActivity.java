/*
 * Runs the welcome step of first-run setup. onCreate preselects the language spinner from the
 * device locale, wraps the disagree text in a WelcomeFinishSpan, and uses Linkify to link the EULA
 * and privacy-policy phrases in the terms text. onStart logs STEP00 once the view model reports
 * its listeners registered; otherwise it starts a WelcomeStartRunnable on a new thread. Accepting
 * saves the chosen language and hands control to TtsReinitializer with a WelcomeActionCallback.
 * The static helpers take the activity as an argument and work on its package-private fields.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

import java.util.Locale;
import java.util.regex.Pattern;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientOobeWelcomeActivity extends BaseActivity {

    Context mContext = null;
    SAgentClientViewModel viewModel;
    /**
     * stopped is false when the background runnable starts and turns true in onStop. stepLogged
     * becomes true once STEP00 is logged, either directly or through markStepLogged.
     */
    boolean stopped;
    boolean stepLogged;

    @SuppressLint("ResourceAsColor")
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getApplicationContext();

        final SAgentClientApplication app = (SAgentClientApplication)getApplication();

        viewModel = app.getViewModel();

        hideActionBar();

        applyStatusBarColor();

        setContentView(R.layout.sagent_oobe_welcome);

        Spinner s = (Spinner)findViewById(R.id.lang_spinner);

        String full_locale = Locale.getDefault().toString();

        String[] array_string_values = this.getResources().getStringArray(R.array.languageValues);

        int i = 0;
        // First pass: looks for an exact match of the full locale string, for example en_US, among
        // the language values.
        while (i < array_string_values.length) {

            if (array_string_values[i].equals(full_locale)) {
                s.setSelection(i);

                break;
            }

            i++;
        }

        // Second pass, used only when there is no exact match. For locale en_AU it picks the first
        // value starting with en, and if nothing matches the language either, it picks item 0.
        if (i >= array_string_values.length) {

            String lang_locale = Locale.getDefault().getLanguage();

            int j = 0;
            while (j < array_string_values.length) {

                if (array_string_values[j].startsWith(lang_locale)) {
                    s.setSelection(j);

                    break;
                }

                j++;
            }

            if (j >= array_string_values.length) {
                s.setSelection(0);
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(this.getString(R.string.main_oobe_eula_disagree));

        // The span covers the whole disagree text, from index 0 to its length; the string is
        // fetched twice, so both calls must return the same text.
        builder.setSpan(
            new WelcomeFinishSpan(this), 0,
            this.getString(R.string.main_oobe_eula_disagree).length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView cancel = (TextView)findViewById(R.id.btn_cancel_oobe_welcome);
        cancel.setText(builder);
        cancel.setMovementMethod(LinkMovementMethod.getInstance());

        TextView text_view_01 = (TextView)findViewById(R.id.welcome_terms_of_use);

        Pattern pattern_01 = Pattern.compile(mContext.getResources().getString(R.string.main_setting_eula));

        Linkify.addLinks(text_view_01, pattern_01, "view://eula", null, new EulaLinkFilter(this));

        Pattern pattern_02 = Pattern.compile(mContext.getResources().getString(R.string.main_setting_pp));

        Linkify.addLinks(text_view_01, pattern_02, "view://pp", null, new PrivacyPolicyLinkFilter(this));
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!stepLogged) {
            // If the listeners are already registered, STEP00 is logged right away. Otherwise
            // stopped is cleared and the work moves to a new thread, and each such onStart starts
            // another thread.
            if (viewModel.isListenersRegistered()) {
                SAgentClientApplication app = (SAgentClientApplication)getApplication();
                app.logEvent(new SAgentClientLoggingLog("OOBE_STEP", "STEP00"));
                    
                stepLogged = true;
            }
            else {
                stopped = false;
                new Thread(new WelcomeStartRunnable(this)).start();
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        this.stopped = true;
    }

    static void enableView(View view) {
        setViewEnabled(view, true);
    }

    /**
     * Marks STEP00 as logged for the given activity and always returns true.
     */
    static boolean markStepLogged(SAgentClientOobeWelcomeActivity activity) {
        activity.stepLogged = true;
        return true;
    }

    static void setViewEnabled(View view, boolean value) {

        // Null views are ignored, so callers need not check.
        if (view == null) {
            return;
        }

        view.setEnabled(value);
    }

    // Stores the acceptance and moves on to the introduction screen.
    static void startIntroduction(SAgentClientOobeWelcomeActivity activity) {
        SettingUtil.setStartEulaConfirmed(activity.mContext, true);
        SettingUtil.setStartEulaReConfirmed(activity.mContext, true);

        NotificationManager notificationManager =
                (NotificationManager)activity.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes this app's notification with id 3.
        notificationManager.cancel(3);

        Intent intent;
        // Copying the launching intent keeps its action, data and extras, such as
        // extra_select_type_key, and only the target class and the start type are replaced.
        if (activity.getIntent() != null) {
            intent = new Intent(activity.getIntent());
        }
        else {
            intent = new Intent();
        }

        intent.setClass(activity.mContext, SAgentClientOobeIntroductionActivity.class);
        intent.putExtra("extra_key_start_type", 1);
        activity.startActivity(intent);
        activity.finish();
    }

    public void onClickAcceptButton(View v) {

        Spinner s = (Spinner)findViewById(R.id.lang_spinner);

        int item = s.getSelectedItemPosition();

        String lang_tag = null;

        String[] string_values = this.getResources().getStringArray(R.array.languageValues);
        if (item <= string_values.length) {
            lang_tag = string_values[item];

            SettingUtil.setLanguageType(mContext, lang_tag);
            // Disabling the button blocks repeated taps while the speech step runs; enableView can
            // turn it back on.
            setViewEnabled(v, false);

            final SAgentClientApplication app = (SAgentClientApplication)getApplication();
            // The view model gets this activity before the reinitializer starts.
            app.getViewModel().setActivity(this);

            // Read back after the write above, so the value reflects the tag the user just chose.
            String cur_tts = SettingUtil.getLanguageType(mContext);

            TtsReinitializer reinitializer = new TtsReinitializer(this);

            reinitializer.confirmAndStart(cur_tts, new WelcomeActionCallback(this, v));
        }

    }

    public void onClickCancelButton(View v) {
        finish();
    }
}
