package com.draratro.csx.sagent.recipe.common.presentation.implement;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

import java.io.Serializable;

/**
 * A recipe function state in transport form: the name of its enum class and of its constant.
 */
public class RecipeFunctionStateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Name of the enum class */
    private String mClassName;

    /** Name of the enum constant */
    private String mName;

    /**
     * Constructor.
     * 
     * @param state Recipe function state, an enum constant
     */
    public RecipeFunctionStateInfo(final RecipeFunctionState state) {
        this.mClassName = ((Enum<?>) state).getDeclaringClass().getName();
        this.mName = ((Enum<?>) state).name();
    }

    /**
     * Get the recipe function state.
     * 
     * @return Recipe function state, or null if the class or constant is unknown
     */
    public RecipeFunctionState getRecipeFunctionState() {
        return (RecipeFunctionState) EnumInfo.toEnum(mClassName, mName);
    }
}
