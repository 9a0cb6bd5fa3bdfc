/*
 * Adds 8dp of top padding to the preference list once the host activity exists, converting dp to
 * pixels with the display metrics. On Lollipop and later the left and right padding are set to
 * zero; older versions keep them, and the bottom padding is always kept.
 */
package com.draratro.csx.sagent.blackox.client.ui.common;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.util.TypedValue;
import android.widget.ListView;

import com.draratro.csx.sagent.blackox.client.history.AndroidVersion;

/**
 * PreferenceFragment with padded list.
 */
@SuppressWarnings("deprecation")
public class PaddedPreferenceFragment extends PreferenceFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView listView = (ListView) this.getActivity().findViewById(android.R.id.list);
        // Example: at a density of 2.0, 8dp becomes 16 pixels; the cast drops any fraction.
        int paddingOnDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
                .getDisplayMetrics());

        if (listView != null) {
            if (AndroidVersion.isAtLeastLollipop()) {
                listView.setPadding(0, paddingOnDp, 0, listView.getPaddingBottom());
            } else {
                listView.setPadding(listView.getPaddingLeft(), paddingOnDp, listView.getPaddingRight(), listView.getPaddingBottom());
            }
        }
    }
}
