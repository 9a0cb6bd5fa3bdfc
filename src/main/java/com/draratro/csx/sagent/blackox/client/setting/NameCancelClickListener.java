/*
 * Handles the nickname dialog's Cancel button. It refreshes the alarm summaries, which unchecks
 * the name entry when no name is saved, and releases the orientation lock NameClickListener set
 * while the dialog was open.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

final class NameCancelClickListener implements DialogInterface.OnClickListener {
    final NameClickListener parent;

    NameCancelClickListener(NameClickListener outer) {
        this.parent = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelボタン押下時の処理を記述する
        parent.fragment.refreshSummaries();

        // device orientation
        parent.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
