package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.content.Context;

import com.draratro.csx.sagent.recipe.common.config.ConfigReader;
import com.draratro.csx.sagent.util.component_config.ComponentConfigSet;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * Gives the service's component config: the one of the package it runs in.
 */
public final class ComponentConfigProvider {
    private ComponentConfigProvider() {
    }

    /**
     * Reads the component config file named by main_component_config_file_name.
     */
    public static ComponentConfigSet getComponentConfigSet(Context context) {
        return ConfigReader.getInstance().read(context, context.getString(R.string.main_component_config_file_name));
    }
}
