/*
 * Handles the privacy switch. When the new value differs from the stored one, it saves the value
 * to default shared preferences. If a client manager exists, it also sends matching recipe privacy
 * settings to the device. Every change is accepted.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.client.manager.ClientManagerFactory;
import com.draratro.csx.sagent.client.manager.DeviceSettings;
import com.draratro.csx.sagent.recipe.common.api.RecipeSettingsBuilder;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;

final class PrivacySwitchListener implements Preference.OnPreferenceChangeListener {

    final ChildSettingFragment settings;

    PrivacySwitchListener(ChildSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The value is read through toString, so a Boolean or the string "true" in any case parses
        // as true, and anything else gives false.
        boolean val = Boolean.parseBoolean(newValue.toString());
        Context context = this.settings.mContext;
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An unchanged value skips both the write and the device update.
        if (val != SettingUtil.isPrivacySettingEnabled(context)) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean("prefley_privacy_setting", val);
            // commit writes synchronously, so the stored value is current before the device update
            // below.
            editor.commit();

            // The stored context is cast to the application class, so the fragment's context has
            // to be that application instance.
            SAgentClientApplication application = (SAgentClientApplication) context;
            if (application.getViewModel().getClientManager() != null) {
                String message = "setPrivacySwitch val=" + val;
                DeviceSettings deviceSetting = new DeviceSettings();
                // Enabling privacy denies everything and disabling allows everything; for example,
                // val=true sends RECIPE_PRIVACY_DENY_ALL for both communication and schedule.
                String allowCommunication = val ? "RECIPE_PRIVACY_DENY_ALL"
                                : "RECIPE_PRIVACY_ALLOW_ALL";
                deviceSetting.parameters = new RecipeSettingsBuilder()
                                .put(RecipeComponentConfigItemId.COMMUNICATION,
                                                allowCommunication)
                                .put(RecipeComponentConfigItemId.SCHEDULE,
                                                allowCommunication)
                                .mDialogSettings;
                // The settings go to the client manager that the factory returns for this app's
                // package name.
                ClientManagerFactory.get(context.getPackageName()).setDeviceSettings(deviceSetting);
            }
        }
        // Returning true lets the preference keep the new value, even when nothing was written
        // above.
        return true;
    }
}
