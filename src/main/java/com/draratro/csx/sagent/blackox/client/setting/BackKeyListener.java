/*
 * Key listener for the reconfirm dialog. It consumes every back key event, both down and up, so
 * the back key cannot dismiss the dialog; all other keys pass on.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key listener
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
    final ReconfirmDialog owner;

    BackKeyListener(ReconfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
