package com.draratro.csx.sagent.recipe.common.presentation.implement;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

import java.io.Serializable;

/**
 * A recipe function in transport form: the name of its enum class and of its constant.
 */
public class RecipeFunctionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Name of the enum class */
    private String mClassName;

    /** Name of the enum constant */
    private String mName;

    /**
     * Constructor.
     * 
     * @param function Recipe function, an enum constant
     */
    public RecipeFunctionInfo(final RecipeFunction function) {
        this.mClassName = ((Enum<?>) function).getDeclaringClass().getName();
        this.mName = ((Enum<?>) function).name();
    }

    /**
     * Get the recipe function.
     * 
     * @return Recipe function, or null if the class or constant is unknown
     */
    public RecipeFunction getRecipeFunction() {
        return (RecipeFunction) EnumInfo.toEnum(mClassName, mName);
    }
}
