/*
 * Handles the nickname dialog's OK button. It stores the field text under prefkey_set_name in the
 * default shared preferences and checks the name entry when SettingUtil then reports a non-empty
 * name. It then refreshes the summaries and releases the orientation lock set when the dialog
 * opened.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;

import jp.co.draratro.agent.voicecontrol2.R;

final class NameOkClickListener implements DialogInterface.OnClickListener {
    final NameClickListener parent;
    final View dialogView;
    final Preference preference;

    NameOkClickListener(NameClickListener outer, final View view, final Preference pref) {
        this.parent = outer;
        this.dialogView = view;
        this.preference = pref;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OKボタン押下時の処理を記述する
        //　設定名変更処理へ
        EditText editName = (EditText)dialogView.findViewById(R.id.edit_name);
        // 名前保存
        String setName = ((SpannableStringBuilder)editName.getText()).toString();
        // An empty field is saved as an empty name. The entry is then not checked here, and
        // refreshSummaries turns it off.
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(parent.appContext);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("prefkey_set_name", setName);
        // The name is saved before the check below, which reads it back through SettingUtil rather
        // than using the local string.
        edit.commit();

        if (!SettingUtil.getSetName(parent.fragment.getActivity().getApplication()).isEmpty()) {
            ((TwoStatePreference)preference).setChecked(true);
        }
        // Runs after the checked state is set, so the summary shows the new name, or the default
        // string when the name is empty.
        parent.fragment.refreshSummaries();

        // device orientation
        parent.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
