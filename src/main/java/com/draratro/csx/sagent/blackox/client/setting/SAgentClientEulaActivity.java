/*
 * Shows the end-user license agreement from a bundled text asset chosen by the device locale and
 * turns known address strings in it into clickable links. onCreate picks the file name, reads it
 * line by line as UTF-8 into the TextView, then reads the text back. It passes that text with a
 * map of pattern-to-target entries to createLinkedText, which puts a UrlClickableSpan over every
 * match. If the asset cannot be read, the error is logged and the text stays empty, so no links
 * are added.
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

public class SAgentClientEulaActivity extends BaseActivity {

    /**
     * 引数のStringをSpannableStringに変換して返す
     * 引数はEULAなどの複数のリンクを含有するString
     *
     * @param text リンクを含むString(EULA)
     * @param linkList リンクに対応するUrlのMap
     */
    private SpannableString createLinkedText(final String text, final Map<String, String> linkList) {

        // A null result tells the caller to keep the plain text it already shows.
        if (text == null || text.isEmpty()) {
            return null;
        }

        // EULAなどのテキストをSpannableStringに変換
        final SpannableString spanString = new SpannableString(text);

        // linkListに入っているリンクをEULA内に含むときURLと連動したリンクを生成
        for (Map.Entry<String, String> link: linkList.entrySet()){
            // EULA内にlinkListに入ったリンクを探す
            final Matcher m = Pattern.compile(link.getKey()).matcher(text);

            // find walks through all non-overlapping matches of the key from the start of the
            // text, so each occurrence gets its own span.
            while (m.find()) {
                final int start = m.start();
                final int end = m.end();
                // UrlClickableSpanにより指定urlの先に飛べるリンクが生成
                final UrlClickableSpan url = new UrlClickableSpan(SAgentClientEulaActivity.this, link);
                // INCLUSIVE_INCLUSIVE means text inserted at either edge of the match would also
                // be covered by the span.
                spanString.setSpan(url, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return spanString;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar(0, true);

        setContentView(R.layout.sagent_eula);

        final TextView textView = (TextView) findViewById(R.id.EULA_text);
        final StringBuilder eulaStr = new StringBuilder();
        BufferedReader bReader = null;
        String assetEulaFile = "";

        // 端末のロケールを取得
        final String eulaLang = Locale.getDefault().toString();

        // eulaLangからテキストファイルを選択
        if (eulaLang.startsWith("ja")) {
            assetEulaFile = "eula_ja.txt";
        } else if (eulaLang.startsWith("fr")) {
            assetEulaFile = "eula_fr.txt";
            if (eulaLang.equals(Locale.CANADA_FRENCH.toString())) {
                assetEulaFile = "eula_CA.txt";
            }
        } else if (eulaLang.startsWith("en")) {
            assetEulaFile = "eula_en.txt";
            if (eulaLang.equals(Locale.US.toString())) {
                assetEulaFile = "eula_en_US.txt";
            } else if (eulaLang.equals(Locale.CANADA.toString())) {
                assetEulaFile = "eula_CA.txt";
            }
        } else if (eulaLang.startsWith("de")) {
            assetEulaFile = "eula_de.txt";
        } else if (eulaLang.startsWith("it")) {
            assetEulaFile = "eula_it.txt";
        } else if (eulaLang.startsWith("es")) {
            assetEulaFile = "eula_es.txt";
        } else {
            // default is English
            assetEulaFile = "eula_en.txt";
        }

        try {
            final InputStream inputStream = this.getAssets().open(assetEulaFile);
            bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

            String line;
            while ((line = bReader.readLine()) != null) {
                // readLine strips line endings, so "\n" is appended after every line, including
                // the last; CRLF files come out with LF only.
                eulaStr.append(line + "\n");
            }
        } catch (IOException e) {
            Log.e("SAgentClientEulaActivity", "IOException");
        } finally {
            try {
                // bReader stays null when opening the asset failed. Closing the reader also closes
                // the wrapped asset stream.
                if (bReader != null) {
                    bReader.close();
                }
            } catch (IOException e) {
                Log.e("SAgentClientEulaActivity", "IOException");
            }
        }

        textView.setText(eulaStr.toString());

        // 第二引数のURLに第一引数TextのリンクをClickした際に飛べるようになる
        Map<String, String> linkList = new HashMap<String, String>();
        // As a HashMap, the entries come back in hash order, not in this order, and each key can
        // hold only one target.
        linkList.put("www.sony.net/Products/Linux", "http://www.corp.example/Products/Linux/");
        linkList.put("http://www.sonymobile.co.jp/privacy/", "http://www.handset-jp.example/privacy/");
        linkList.put("http://www.sony.net/Products/Linux", "http://www.corp.example/Products/Linux/index.html");
        linkList.put("http://www.sonymobile.com/us/legal/privacy/", "http://www.handset.example/us/legal/privacy/");
        linkList.put("www.adr.org", "http://www.adr.org");
        linkList.put("www.draratro.com/selprivacy", "http://www.electronics.example/privacy");
        linkList.put("https://www.google.co.jp/intl/en/policies/privacy/", "https://www.google.co.jp/intl/en/policies/privacy/");
        linkList.put("http://www.ixnotec.com/company/company-overview/company-policies/privacy-"
                + "policies/index.htm", "http://www.ixnotec.com/company/company-overview/company-policies/privacy-"
                + "policies/index.htm");
        linkList.put("http://support.sonymobile.com/contactUs/", "http://support.handset.example/contactUs/");

        // Reads back the text just set, which matches eulaStr, so the links are built over exactly
        // what is displayed.
        final String EULA = textView.getText().toString();
        final SpannableString spanString = createLinkedText(EULA, linkList);
        // dataが存在するとき画面に表示
        if (spanString != null) {
            textView.setText(spanString);
            // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the
            // spans would be shown but never fire.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
        // メニューボタン(ActionBarに表示されるホームボタン)がタップされた時
        case android.R.id.home:
            finish();
            break;

        default:
            // Any other item goes to the base class, which decides whether it was handled.
            ret = super.onOptionsItemSelected(item);
            break;
        }
        return ret;
    }
}
