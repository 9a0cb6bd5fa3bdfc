/*
 * Change handler for the temperature list that stores the chosen unit in userPreference and pushes
 * it to the client manager as DeviceSettings. It accepts the change only while the activity is
 * alive and the view model is available; otherwise it returns false and the list keeps its old
 * value.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

import com.draratro.csx.sagent.client.manager.ClientManagerFactory;
import com.draratro.csx.sagent.client.manager.DeviceSettings;
import com.draratro.csx.sagent.util.common.TemperatureUnit;

final class TemperatureChangeListener implements Preference.OnPreferenceChangeListener {
    final ChildSettingFragment fragment;

    TemperatureChangeListener(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (this.fragment.isActivityAlive() && this.fragment.viewModel.isAvailable()) {
            TemperatureUnit tempUnit;
            DeviceSettings settings = new DeviceSettings();
            // Any value other than "fahrenheit", including an unknown one, is saved as CELSIUS.
            if (newValue.equals("fahrenheit")) {
                SAgentClientChildSettingActivity.userPreference.setIntValue("temperature_unit_key", TemperatureUnit.FAHRENHEIT.getValue());
                tempUnit = TemperatureUnit.FAHRENHEIT;
            } else {
                SAgentClientChildSettingActivity.userPreference.setIntValue("temperature_unit_key", TemperatureUnit.CELSIUS.getValue());
                tempUnit = TemperatureUnit.CELSIUS;
            }
            settings.mTemperatureUnit = tempUnit;
            ClientManagerFactory.get(this.fragment.mContext.getPackageName()).setDeviceSettings(settings);
            return true;
        }
        return false;
    }
}
