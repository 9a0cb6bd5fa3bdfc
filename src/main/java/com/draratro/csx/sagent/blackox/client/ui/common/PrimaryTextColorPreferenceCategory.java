/*
 * Preference category that, before Lollipop, colors its title with the app's primary color each
 * time its view is bound; on Lollipop and later the default title look is kept. The four
 * constructors only pass through to PreferenceCategory, covering creation from code and from XML.
 */
package com.draratro.csx.sagent.blackox.client.ui.common;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.history.AndroidVersion;

import jp.co.draratro.agent.voicecontrol2.R;

public class PrimaryTextColorPreferenceCategory extends PreferenceCategory {

    public PrimaryTextColorPreferenceCategory(Context context) {
        super(context);
    }

    public PrimaryTextColorPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrimaryTextColorPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PrimaryTextColorPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The cast relies on the bound view having a TextView with id android.R.id.title;
        // otherwise findViewById returns null and setTextColor throws.
        if (!AndroidVersion.isAtLeastLollipop()) {
            ((TextView) view.findViewById(android.R.id.title)).setTextColor(
                    getContext().getResources().getColor(R.color.color_primary));
        }
    }
}
