package com.draratro.csx.sagent.util.component_config;

/**
 * Id of a component (recipe or reverse invoker); implemented by the recipe id enum.
 */
public interface ComponentConfigItemId {

    /**
     * @return the code that names the component, e.g. in the history database
     */
    String getCode();
}
