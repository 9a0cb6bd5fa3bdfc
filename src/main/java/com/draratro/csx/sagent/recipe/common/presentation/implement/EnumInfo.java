package com.draratro.csx.sagent.recipe.common.presentation.implement;

/**
 * Turns the class and constant names of a transported enum back into the constant.
 */
final class EnumInfo {

    private EnumInfo() {
    }

    /**
     * Look up an enum constant by names.
     * 
     * @param className Name of the enum class
     * @param name Name of the constant
     * @return The constant, or null if either name is null or unknown
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static Object toEnum(final String className, final String name) {
        if (className == null || name == null) {
            return null;
        }
        try {
            return Enum.valueOf((Class<? extends Enum>) Class.forName(className).asSubclass(Enum.class), name);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ClassCastException e) {
            // The class is not an enum.
            return null;
        } catch (IllegalArgumentException e) {
            // The enum has no such constant.
            return null;
        }
    }
}
