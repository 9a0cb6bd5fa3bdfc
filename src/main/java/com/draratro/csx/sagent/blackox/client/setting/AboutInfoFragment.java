/*
 * Builds the about screen from the sagent_about_info preference XML and shows this app's installed
 * version name as the summary of the version entry. It then attaches a click listener to each of
 * the four entries: version, EULA, privacy policy and license. Each listener keeps this fragment,
 * and the version listener also keeps the activity. All of this happens in onCreate, after the
 * preferences are loaded, because findPreference only finds entries that have been added.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draratro.csx.sagent.blackox.client.ui.common.PaddedPreferenceFragment;

import jp.co.draratro.agent.voicecontrol2.R;

public final class AboutInfoFragment extends PaddedPreferenceFragment {
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // プリファレンスの設定
        addPreferencesFromResource(R.xml.sagent_about_info);

        Activity activity = getActivity();
        // Stays as the summary when the package lookup throws NameNotFoundException or returns
        // null.
        String versionName = "xx.xx.xx";
        PackageManager packageManager = activity.getPackageManager();
        try {
            // Looks up the app's own package by name; GET_META_DATA is requested, but only
            // versionName is read.
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only logs the failure, so the summary falls back to the initial string.
            Log.e("SAgentClientAboutInfoActivity", "NameNotFoundException");
        }

        // バージョン番号を表示
        findPreference("prefkey_about_version").setSummary(versionName);

        // バージョン情報プリファレンスのタップ動作を設定
        findPreference("prefkey_about_version").setOnPreferenceClickListener(
                new VersionClickListener(this, activity));

        // ユーザー利用許諾書プリファレンスのタップ動作を設定
        findPreference("prefkey_about_eula").setOnPreferenceClickListener(
                new EulaClickListener(this));

        // プライバシーポリシープリファレンスのタップ動作を設定
        findPreference("prefkey_about_pp").setOnPreferenceClickListener(
                new PrivacyPolicyClickListener(this));

        // オープンソースライセンスプリファレンスのタップ動作を設定
        findPreference("prefkey_about_license").setOnPreferenceClickListener(
                new LicenseClickListener(this));
    }
}
