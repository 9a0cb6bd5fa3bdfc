package com.draratro.csx.sagent.recipe.common.api;

import com.draratro.csx.sagent.recipe.common.api.impl.RecipeConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the dialog settings sent to the engine: a map from setting keys to values.
 */
public class RecipeSettingsBuilder {

    /** Dialog settings */
    public Map<String, String> mDialogSettings = new HashMap<String, String>();

    /**
     * Put a setting of a recipe component.
     * 
     * @param item Setting
     * @param value Value
     * @return This builder
     */
    public RecipeSettingsBuilder put(final RecipeConfigItem item, final String value) {
        mDialogSettings.put(item.getSettingKey(), value);
        return this;
    }

    /**
     * Put the setting of a whole component (e.g. its privacy setting), keyed by its code.
     * 
     * @param componentId Component
     * @param value Value
     * @return This builder
     */
    public RecipeSettingsBuilder put(final ComponentConfigItemId componentId, final String value) {
        mDialogSettings.put(componentId.getCode(), value);
        return this;
    }
}
