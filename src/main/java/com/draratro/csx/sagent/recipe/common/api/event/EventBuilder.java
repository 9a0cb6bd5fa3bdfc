package com.draratro.csx.sagent.recipe.common.api.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds an event from its name and parameters.
 */
public class EventBuilder {

    /** Event name */
    private final String mName;

    /** Parameters */
    private final Map<String, String> mParameters = new HashMap<String, String>();

    /**
     * Constructor.
     * 
     * @param name Event name
     */
    public EventBuilder(final String name) {
        this.mName = name;
    }

    /**
     * Put a parameter. A later value for the same key replaces the earlier one.
     * 
     * @param key Key
     * @param value Value
     * @return This builder
     */
    public EventBuilder put(final String key, final String value) {
        mParameters.put(key, value);
        return this;
    }

    /**
     * Build the event.
     * 
     * @return Event
     */
    public Event build() {
        return new Event(mName, new HashMap<String, String>(mParameters));
    }
}
