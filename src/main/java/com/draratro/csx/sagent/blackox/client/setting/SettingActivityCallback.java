/*
 * Connects setting events to the settings activity. A start stores the flag that makes
 * isEulaReConfirmRequired return false, and a stop finishes the activity.
 */
package com.draratro.csx.sagent.blackox.client.setting;

final class SettingActivityCallback implements SettingEventListener {
    final SAgentClientSettingActivity activity;

    SettingActivityCallback(SAgentClientSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingStart() {
        SettingUtil.setStartEulaReConfirmed(activity.getApplicationContext(), true);
    }

    @Override
    public void onSettingStop() {
        activity.finish();
    }
}
