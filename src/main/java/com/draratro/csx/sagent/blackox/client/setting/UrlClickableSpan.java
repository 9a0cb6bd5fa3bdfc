/*
 * Clickable text span for the EULA screen; when tapped, it opens the URL held as its map entry's
 * value with a view intent started from the activity.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

final class UrlClickableSpan extends ClickableSpan {
    final SAgentClientEulaActivity activity;
    final Map.Entry entry;


    UrlClickableSpan(SAgentClientEulaActivity activity, Map.Entry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        // The entry's value must be a String, or this cast throws ClassCastException.
        Uri uri = Uri.parse((String) this.entry.getValue());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.activity.startActivity(intent);
    }

}
