/*
 * Runnable that asks the owner's session callback to show the dialog type given at construction,
 * doing nothing when no callback is set.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.DialogType;

final class DialogTypeTask implements Runnable {
    final ClientManager2 owner;
    final DialogType type;

    DialogTypeTask(ClientManager2 owner, DialogType type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.showDialog(type);
        }
    }
}
