/*
 * A clickable text span that, when tapped, resolves the class name held in its map entry through
 * the owning dialog and starts that activity from the dialog's activity.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

final class ActivityLinkSpan extends ClickableSpan {
    final ReconfirmDialog owner;

    final Map.Entry entry;

    ActivityLinkSpan(ReconfirmDialog parent, Map.Entry entry) {
        owner = parent;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        // The entry value must be a String; any other type fails here with ClassCastException.
        final String className = (String) entry.getValue();
        final Class<Activity> cls = ReconfirmDialog.loadClass(className);

        final Intent intent = new Intent(owner.activity, cls);
        owner.activity.startActivity(intent);
    }
}
