/*
 * Click handler for the weather provider logo in a help item. It opens a fixed web address in
 * whatever activity can view links, and starts that activity in a new task because it launches
 * through the item view's context, which need not be an activity.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.help;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A click listener used for the AccuWeather logo of a help item
 *
 * @see HelpItemView
 */
final class HelpItemClickListener implements View.OnClickListener {

    final HelpItemView view;

    HelpItemClickListener(HelpItemView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        String linkAddress = "http://accuweather.com";

        if (!linkAddress.isEmpty())
        {
            Uri uri = Uri.parse(linkAddress);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.view.getContext().startActivity(intent);
        }
    }
}
