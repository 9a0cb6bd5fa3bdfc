/*
 * Builds and shows a terms-of-use reconfirmation dialog. show() inflates the dialog layout and
 * searches its text for the localized EULA and privacy-policy phrases. Each match becomes a
 * clickable span that carries the name of the activity class to open. The agree and disagree
 * buttons and a back-key listener are helper listener objects that receive this dialog object, so
 * they can reach its activity and listener fields. show() needs a live activity and runs on the UI
 * thread like any dialog creation.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.draratro.agent.voicecontrol2.R;

public final class ReconfirmDialog {

    Activity activity;
    SettingEventListener listener;

    public ReconfirmDialog(Activity activity, SettingEventListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Returns null instead of throwing when no class with the given name can be loaded, so every
     * caller has to handle a null result.
     */
    static Class<Activity> loadClass(String className) {
        Class<Activity> clazz = null;
        try {
            clazz = (Class<Activity>)Class.forName(className);
        } catch (ClassNotFoundException e) {
            // do nothing
        }

        return clazz;
    }

    /**
     * Each map key is compiled as a regular expression, so any metacharacters in a localized
     * phrase change what it matches. Every non-overlapping match gets its own span carrying the
     * whole entry: the phrase plus the class name.
     */
    private SpannableString linkify(String source, Map<String, String> links) {

        SpannableString link = new SpannableString(source);

        for (Map.Entry<String, String> entry : links.entrySet()) {
            Pattern pattern = Pattern.compile(entry.getKey());
            Matcher matcher = pattern.matcher(source);

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // SPAN_INCLUSIVE_INCLUSIVE lets the span grow if text is later inserted at either
                // of its edges.
                link.setSpan(new ActivityLinkSpan(this, entry), start, end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        return link;
    }

    public final void show() {

        final LayoutInflater inflater =
                (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view =
                inflater.inflate(R.layout.sagent_dialog_reconfirm, (ViewGroup)activity
                    .findViewById(R.id.layout_root));

        final TextView textView = (TextView)view.findViewById(R.id.recomfirm_textview);
        // The key is the phrase searched for in the dialog text, and the value is the class name
        // the span receives. If both resources resolve to the same phrase, the HashMap keeps only
        // the privacy-policy entry.
        Map<String, String> map = new HashMap<String, String>();
        map.put(activity.getResources().getString(R.string.sagent_repconf_oobe_eula),
            SAgentClientEulaActivity.class.getName());
        map.put(activity.getResources().getString(R.string.sagent_repconf_oobe_privacy),
            SAgentClientPrivacyPolicyActivity.class.getName());
        SpannableString linkText = linkify(textView.getText().toString(), map);

        textView.setText(linkText);
        // Without LinkMovementMethod, taps on the spans would not reach them.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(R.string.sagent_terms_of_use_title);
        builder.setView(view);

        builder.setNegativeButton(R.string.main_oobe_eula_disagree, new ConfirmClickListener(this));
        builder.setPositiveButton(R.string.main_oobe_eula_agree, new DialogOkClickListener(this));
        // Back-key presses reach BackKeyListener first, and the next lines stop touches outside
        // the dialog from closing it.
        builder.setOnKeyListener(new BackKeyListener(this));

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
