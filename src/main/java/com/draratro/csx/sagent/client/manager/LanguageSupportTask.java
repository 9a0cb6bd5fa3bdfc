/*
 * Runnable that passes a language support value to the owner's session callback; the value is
 * captured at construction and dropped when no callback is set.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.LanguageSupport;

final class LanguageSupportTask implements Runnable {
    final ClientManager2 owner;
    final LanguageSupport support;

    LanguageSupportTask(ClientManager2 owner, LanguageSupport support) {
        this.owner = owner;
        this.support = support;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.setLanguageSupport(support);
        }
    }
}
