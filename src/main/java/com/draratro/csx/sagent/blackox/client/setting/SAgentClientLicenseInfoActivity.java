/*
 * Shows the bundled license text. onCreate reads the license.txt asset line by line as UTF-8 into
 * a StringBuilder and puts the result in the license TextView. A read failure is logged and leaves
 * only the lines read before it. The home item closes the screen.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientLicenseInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar(0, true);
        setContentView(R.layout.sagent_license_info);

        final TextView textView = (TextView) findViewById(R.id.license_info_text);
        final StringBuilder licenseStr = new StringBuilder();
        BufferedReader bReader = null;

        try {
            final InputStream inputStream = this.getAssets().open("license.txt");
            bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

            String line;
            while ((line = bReader.readLine()) != null) {
                // readLine drops line endings, so "\n" restores one after every line, including
                // the last.
                licenseStr.append(line + "\n");
            }
        } catch (IOException e) {
            Log.e("SAgentClientLicenseInfoActivity", "IOException");
        } finally {
            try {
                // bReader is still null if opening the asset failed. Closing it also closes the
                // asset stream it wraps.
                if (bReader != null) {
                    bReader.close();
                }
            } catch (IOException e) {
                Log.e("SAgentClientLicenseInfoActivity", "IOException");
            }
        }

        textView.setText(licenseStr.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {

        case android.R.id.home:
            finish();
            break;
        default:
            // Items other than home go to the base class, and its answer is returned.
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
}
