/*
 * Handles clicks on a two-state preference in the alarm settings screen. Unless AlarmSetFragment
 * reports the location setting as blocked, it inverts the checked state, undoing the toggle the
 * preference applied on click, and starts SAgentClientLocationSetActivity from the fragment.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Intent;
import android.preference.Preference;
import android.preference.TwoStatePreference;

final class LocationSwitchListener implements Preference.OnPreferenceClickListener {
    /** AlarmSet画面 */
    final AlarmSetFragment fragment;

    /**
     * Constructor
     * @param fragment AlarmSetFragment
     */
    LocationSwitchListener(final AlarmSetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 位置情報設定 Switchのclickリスナ
     * @param preference クリックされた preference
     * @return preference が null でなければ true
     */
    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        boolean result = false;
        // A null preference yields false. Any non-null one yields true, even when the setting is
        // blocked and nothing else happens, so the click is always reported as handled.
        if (preference != null) {
            // ブロック中でなければチェック状態を戻して設定画面を開く
            if (!AlarmSetFragment.isLocationSetBlocked()) {
                ((TwoStatePreference)preference).setChecked(!((TwoStatePreference)preference).isChecked());
                // 位置情報設定画面へ
                final Intent smartWatchActivity =
                        new Intent(fragment.getActivity().getApplicationContext(), SAgentClientLocationSetActivity.class);
                // The intent's context comes from fragment.getActivity(), so the fragment must be
                // attached to an activity when the click arrives.
                fragment.startActivity(smartWatchActivity);
            }
            result = true;
        }

        return result;
    }
}
