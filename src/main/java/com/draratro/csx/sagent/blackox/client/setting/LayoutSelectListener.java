/*
 * Applies the position picked in the layout dialog as a layout index on the shared debugUtil; the
 * order from getLayoutListName defines each index.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

final class LayoutSelectListener implements DialogInterface.OnClickListener {
    final LayoutListClickListener clickListener;

    LayoutSelectListener(LayoutListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SAgentClientChildSettingActivity.debugUtil.setLayout(which);
    }
}
