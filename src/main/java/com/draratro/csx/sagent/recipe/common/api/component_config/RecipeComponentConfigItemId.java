package com.draratro.csx.sagent.recipe.common.api.component_config;

import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;

/**
 * Ids of the recipe components that the client configures.
 */
public enum RecipeComponentConfigItemId implements ComponentConfigItemId {
    CLOCK("clock"),
    COMMUNICATION("communication"),
    MPLAYER("mplayer"),
    SCHEDULE("schedule"),
    ;

    /** Code, as in the component config file */
    private final String mCode;

    private RecipeComponentConfigItemId(final String code) {
        this.mCode = code;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    /**
     * Get the id with a code.
     * 
     * @param code Code
     * @return Id, or null if no id has the code
     */
    public static RecipeComponentConfigItemId getEnum(final String code) {
        for (final RecipeComponentConfigItemId id : values()) {
            if (id.mCode.equals(code)) {
                return id;
            }
        }
        return null;
    }
}
