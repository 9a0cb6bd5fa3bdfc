/*
 * Clickable text span on the OOBE done screen that forwards taps to the activity's
 * onClickSkipButton and draws itself underlined in the app's primary color instead of the default
 * link color.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import jp.co.draratro.agent.voicecontrol2.R;

final class SkipClickableSpan extends ClickableSpan
{
	SkipClickableSpan(final SAgentClientOobeDoneActivity activity) {
		this.activity = activity;
	}

  @Override
  public void onClick(View view)
  {
	  this.activity.onClickSkipButton(view);
  }

  @Override
  public void updateDrawState(TextPaint textPaint)
  {
    textPaint.setColor(this.activity.getResources().getColor(R.color.color_primary));
    textPaint.setUnderlineText(true);
  }
  
  final SAgentClientOobeDoneActivity activity;
}
