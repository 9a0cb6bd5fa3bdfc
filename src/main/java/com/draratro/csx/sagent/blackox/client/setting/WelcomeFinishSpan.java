/*
 * Clickable text span on the welcome screen that finishes the activity when tapped, drawn
 * underlined in the app's primary color rather than the default link color.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import jp.co.draratro.agent.voicecontrol2.R;

final class WelcomeFinishSpan extends ClickableSpan
{
	WelcomeFinishSpan(final SAgentClientOobeWelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}

	@Override
	public void updateDrawState(TextPaint textPaint)
	{
		textPaint.setColor(this.activity.getResources().getColor(R.color.color_primary));
		textPaint.setUnderlineText(true);
	}
	
	final SAgentClientOobeWelcomeActivity activity;
}
