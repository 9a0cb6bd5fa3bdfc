/*
 * Forwards the confirmation to the reconfirm dialog's listener by calling onSettingStop; if no
 * listener is set, the click does nothing.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

/**
 * Dialog listener forwarding the confirmation to the owner's listener.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ReconfirmDialog owner;


    ConfirmClickListener(ReconfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.owner.listener != null) {
            this.owner.listener.onSettingStop();
        }
    }
}
