/*
 * Runs when the nickname dialog is cancelled without pressing a button. It only releases the
 * orientation lock; unlike Cancel, it does not refresh the summaries.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

final class NameCancelListener implements DialogInterface.OnCancelListener {
    final NameClickListener parent;

    NameCancelListener(NameClickListener outer) {
        this.parent = outer;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // device orientation
        parent.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
