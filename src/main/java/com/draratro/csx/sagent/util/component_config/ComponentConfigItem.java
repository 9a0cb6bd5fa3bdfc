package com.draratro.csx.sagent.util.component_config;

/**
 * One configured component: its id, its kind and, for recipes, the reverse invoker version it
 * needs (null or 0 when it needs none).
 */
public class ComponentConfigItem {

    private final ComponentConfigItemId mId;

    private final ComponentConfigItemType mType;

    private final Integer mReverseInvokerVersion;

    public ComponentConfigItem(ComponentConfigItemId id, ComponentConfigItemType type, Integer reverseInvokerVersion) {
        this.mId = id;
        this.mType = type;
        this.mReverseInvokerVersion = reverseInvokerVersion;
    }

    public ComponentConfigItemId getId() {
        return this.mId;
    }

    public ComponentConfigItemType getType() {
        return this.mType;
    }

    public Integer getReverseInvokerVersion() {
        return this.mReverseInvokerVersion;
    }
}
