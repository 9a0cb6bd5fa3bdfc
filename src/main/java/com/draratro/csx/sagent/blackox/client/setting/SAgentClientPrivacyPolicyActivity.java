/*
 * Displays the privacy policy. onCreate picks a text asset by locale prefix, reads it line by line
 * into the text view, then passes the loaded text through linkifyText so that fixed web addresses
 * in it become clickable PrivacyPolicyLinkSpan spans. Up navigation finishes the activity.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientPrivacyPolicyActivity extends BaseActivity {

    /**
     * Returns null for null or empty text, which makes onCreate keep the plain text. Otherwise
     * every key is used as a regular expression, so a dot in an address matches any character, and
     * each match gets a span carrying its entry.
     */
    private SpannableString linkifyText(String source, Map<String, String> links) {

        if (source == null || source.isEmpty()) {
            return null;
        }

        SpannableString ss = new SpannableString(source);

        for (Map.Entry<String, String> entry : links.entrySet()) {
            Pattern pattern = Pattern.compile(entry.getKey());
            Matcher matcher = pattern.matcher(source);

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ss.setSpan(new PrivacyPolicyLinkSpan(this, entry), start, end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        return ss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureActionBar(0, true);

        setContentView(R.layout.sagent_pp);

        TextView content = (TextView)findViewById(R.id.PP_text);
        StringBuilder builder = new StringBuilder();
        // English is the default. The locale prefix picks among six assets: fr_CA gets the French
        // file, while an unlisted locale such as pt_BR keeps the English one.
        String assetsfile = "privacy_policy_en.txt";

        String locale = Locale.getDefault().toString();

        if (locale.startsWith("de")) {
            assetsfile = "privacy_policy_de.txt";
        }
        else if (locale.startsWith("en")) {
            assetsfile = "privacy_policy_en.txt";
        }
        else if (locale.startsWith("es")) {
            assetsfile = "privacy_policy_es.txt";
        }
        else if (locale.startsWith("fr")) {
            assetsfile = "privacy_policy_fr.txt";
        }
        else if (locale.startsWith("it")) {
            assetsfile = "privacy_policy_it.txt";
        }
        else if (locale.startsWith("ja")) {
            assetsfile = "privacy_policy_ja.txt";
        }

        BufferedReader bufferedReader = null;
        // The inner finally closes the reader even when reading fails. Any IOException from open,
        // read or close is only logged, and whatever was read so far is shown, possibly nothing.
        try {
            try {
                InputStream inputStream = getAssets().open(assetsfile);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    // readLine strips line endings, so a newline is put back after every line, the
                    // last one included.
                    builder.append(line + "\n");
                }
            } finally {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            }
        } catch (IOException e) {
            Log.e("SAgentClientEulaActivity", "IOException");
        }

        content.setText(builder.toString());

        // Each key is the exact text searched for and each value the span's target; in every entry
        // here both are the same address.
        Map<String, String> links = new HashMap<String, String>();
        links.put("https://www.google.co.jp/intl/en/policies/privacy/",
            "https://www.google.co.jp/intl/en/policies/privacy/");
        links.put(
            "http://www.ixnotec.com/company/company-overview/company-policies/privacy-policies/index.htm",
            "http://www.ixnotec.com/company/company-overview/company-policies/privacy-policies/index.htm");
        links.put("http://support.maker.example/contactUs/",
            "http://support.maker.example/contactUs/");

        SpannableString ss = linkifyText(content.getText().toString(), links);
        // Spans and the movement method are applied only when the loaded text is non-empty.
        if (ss != null) {
            content.setText(ss);
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home: {

                this.finish();

                return (true);
            }

            default: {
                break;
            }
        }

        return (super.onOptionsItemSelected(item));
    }
}
