/*
 * Applies a server choice from a radio group. The checked button's id looks up a base URL in the
 * supplied SparseArray, which is passed to SettingUtil.setAreaManual with the application context.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.util.SparseArray;
import android.widget.RadioGroup;

import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;

final class ServerSelectionListener implements RadioGroup.OnCheckedChangeListener {

    ServerSelectionListener(final DebugSettingActivity debugWidgetSettingActivity,
            final SparseArray serverUrls) {
        this.activity = debugWidgetSettingActivity;
        this.serverUrls = serverUrls;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // An id with no entry, such as -1 after clearCheck, makes get return null.
        // String.class.cast(null) returns null, so setAreaManual then receives null.
        final String baseUrl = String.class.cast(this.serverUrls.get(checkedId));
        SettingUtil.setAreaManual(this.activity.getApplicationContext(), baseUrl);
    }

    private final DebugSettingActivity activity;

    private final SparseArray serverUrls;

}
