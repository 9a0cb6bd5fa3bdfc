/*
 * Clickable text span that opens the URL held as the map entry's value with an ACTION_VIEW intent
 * started from the privacy policy activity; the value must be a String or the cast throws.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

final class PrivacyPolicyLinkSpan extends ClickableSpan
{
	PrivacyPolicyLinkSpan(final SAgentClientPrivacyPolicyActivity activity, Map.Entry entry)
	{
		this.activity = activity;
		this.entry = entry;
	}

	@Override
	public void onClick(View view)
	{
		Uri localUri = Uri.parse((String) this.entry.getValue());
		Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
		this.activity.startActivity(localIntent);
	}
	
	final SAgentClientPrivacyPolicyActivity activity;
	final Map.Entry entry;
}
