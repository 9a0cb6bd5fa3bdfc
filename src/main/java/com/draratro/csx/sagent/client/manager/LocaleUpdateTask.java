/*
 * Runnable that updates ContextUtil with the owner's context, then gives the session callback the
 * locale unwrapped from a parcelable.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.aidl.LocaleParcelable;
import com.draratro.csx.sagent.common.util.ContextUtil;

import java.util.Locale;

final class LocaleUpdateTask implements Runnable {
    final ClientManager2 owner;
    final LocaleParcelable locale;

    LocaleUpdateTask(ClientManager2 owner, LocaleParcelable locale) {
        this.owner = owner;
        this.locale = locale;
    }

    @Override
    public final void run() {
        ContextUtil.update(owner.mContext);
        if (owner.sessionCallback != null) {
            // The parcelable is read only inside this branch.
            Locale l = locale.getLocale();
            owner.sessionCallback.setLocale(l);
        }
    }
}
