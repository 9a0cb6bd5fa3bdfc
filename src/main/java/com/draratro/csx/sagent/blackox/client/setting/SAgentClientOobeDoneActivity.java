/*
 * Shows the finishing OOBE screen, where either button marks the start-all flag as confirmed,
 * records an exit reason in SAgentClientOobeTryActivity's static state and then closes. The
 * earlier OOBE screens read that reason when they come back to the front and decide whether to
 * close or continue. Skip also logs OOBE_COMPLETED, and onCreate logs step STEP03. On API 23 and
 * above a help link is shown; on lower levels the warning view is hidden.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientOobeDoneActivity extends BaseActivity {

    private Context mContext;

    public void onClickNextButton(View v) {
        // The flag is written only when it is not already set.
        if (!SettingUtil.isStartAllConfirmed(mContext)) {
            SettingUtil.setStartAllConfirmed(mContext, true);
        }
        // TRY makes the introduction screen, when resumed, open the try screen with start type 2.
        SAgentClientOobeTryActivity.setExitReason(OobeDestination.TRY);
        finish();
    }

    public void onClickSkipButton(View v) {
        if (!SettingUtil.isStartAllConfirmed(mContext)) {
            SettingUtil.setStartAllConfirmed(mContext, true);
        }
        // SKIP makes the earlier OOBE screens finish when they come back to the front.
        SAgentClientOobeTryActivity.setExitReason(OobeDestination.SKIP);
        SAgentClientApplication theApp = (SAgentClientApplication) getApplication();
        SAgentClientLoggingLog loggingLog = new SAgentClientLoggingLog("OOBE_COMPLETED");
        theApp.logEvent(loggingLog);
        finish();
    }

    @SuppressLint("ResourceAsColor")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getApplicationContext();

        hideActionBar();

        applyStatusBarColor();

        setContentView(R.layout.sagent_oobe_done);

        final SAgentClientApplication theApp = (SAgentClientApplication) getApplication();
        final SAgentClientLoggingLog loggingLog = new SAgentClientLoggingLog("OOBE_STEP", "STEP03");
        theApp.logEvent(loggingLog);

        TextView textView = (TextView) findViewById(R.id.text_next_oobe_skip);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Make the skip text clickable
        String string = getString(R.string.main_setting_skip_try_to_use);
        builder.append(string);
        SkipClickableSpan clickableSpan = new SkipClickableSpan(this);
        // The span covers the whole skip text, so touching any part of it triggers
        // SkipClickableSpan; LinkMovementMethod below is needed for the span to receive clicks.
        builder.setSpan(clickableSpan, 0, getString(R.string.main_setting_skip_try_to_use).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // show android M warning
        boolean isAndroidM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // The link text is taken from the layout, run through LocalizedText.helpLink and then
        // parsed as HTML so its links can be tapped.
        if (isAndroidM) {
            TextView helpLink = (TextView) findViewById(R.id.text_help_link);
            String text = helpLink.getText().toString();
            text = LocalizedText.helpLink(getApplicationContext(), text);
            helpLink.setText(Html.fromHtml(text));
            helpLink.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            View warningView = findViewById(R.id.android_6_0_warning);
            warningView.setVisibility(View.GONE);
        }
    }
}
