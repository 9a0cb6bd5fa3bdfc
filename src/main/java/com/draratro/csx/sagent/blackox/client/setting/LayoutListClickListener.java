/*
 * Debug click handler that shows the layout names from SmartConnectDebugUtil in a dialog;
 * LayoutSelectListener applies the chosen index through the static debugUtil created in
 * ChildSettingFragment.onStart.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.AlertDialog;
import android.preference.Preference;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectDebugUtil;

final class LayoutListClickListener implements Preference.OnPreferenceClickListener {
    final ChildSettingFragment fragment;

    LayoutListClickListener(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        String[] mList = SmartConnectDebugUtil.getLayoutListName();
        new AlertDialog.Builder(fragment.getActivity()).setTitle("デザイン指定").setItems(mList, new LayoutSelectListener(this)).show();
        return false;
    }
}
