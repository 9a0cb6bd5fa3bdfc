package com.draratro.csx.sagent.util.component_config;

/**
 * Kind of a configured component.
 */
public enum ComponentConfigItemType {
    RECIPE,
    REVERSE_INVOKER
}
