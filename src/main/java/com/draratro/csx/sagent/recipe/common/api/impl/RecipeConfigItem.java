package com.draratro.csx.sagent.recipe.common.api.impl;

import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;

/**
 * One dialog setting of a recipe component, named by a key.
 */
public class RecipeConfigItem {

    /** Recipe component */
    private final RecipeComponentConfigItemId mComponentId;

    /** Setting key */
    private final String mKey;

    /**
     * Constructor.
     * 
     * @param componentId Recipe component
     * @param key Setting key
     */
    public RecipeConfigItem(final RecipeComponentConfigItemId componentId, final String key) {
        this.mComponentId = componentId;
        this.mKey = key;
    }

    /**
     * Get the key of this setting among all dialog settings: the component code and the setting
     * key, joined by a dot.
     * 
     * @return Key among all dialog settings
     */
    public String getSettingKey() {
        return mComponentId.getCode() + "." + mKey;
    }
}
