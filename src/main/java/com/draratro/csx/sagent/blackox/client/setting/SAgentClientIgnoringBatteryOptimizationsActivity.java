/*
 * Shows one dialog about battery optimization without setting any layout of its own. Its positive
 * button is handled by BatteryOptimizationClickListener and any dismissal by
 * DismissFinishListener, both given this activity. Touching outside the dialog does not cancel it.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientIgnoringBatteryOptimizationsActivity extends BaseActivity {

    /**
     * アプリのContext
     */
    Context mContext;

    /**
     * 設定画面のダイアログ
     * */
    AlertDialog dialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar(R.string.main_setting_item_spot_use, false);
        mContext = getApplicationContext();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(R.string.msg_batoptchange_title);
        builder.setMessage(R.string.main_inifinish_batopt);
        builder.setPositiveButton(R.string.main_hyperlink_voicecontrolhp,
                new BatteryOptimizationClickListener(this));
        builder.setOnDismissListener(new DismissFinishListener(this));
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show(); // ダイアログ表示
    }

    @Override
    protected void onDestroy() {
        // The dismiss listener is removed before dismissing, so closing the dialog during teardown
        // does not run that listener against an activity already being destroyed.
        dialog.setOnDismissListener(null);
        dialog.dismiss();
        super.onDestroy();
    }
}
