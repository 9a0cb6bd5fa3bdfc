package com.draratro.csx.sagent.blackox.client.setting;

import android.text.util.Linkify;

import java.util.regex.Matcher;

final class EulaLinkFilter implements Linkify.TransformFilter {
	EulaLinkFilter(final SAgentClientOobeWelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public String transformUrl(Matcher match, String url)
	{
		return "view://eula";
	}
	
	final SAgentClientOobeWelcomeActivity activity;
}
