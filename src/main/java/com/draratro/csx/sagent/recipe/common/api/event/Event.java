package com.draratro.csx.sagent.recipe.common.api.event;

import java.util.HashMap;
import java.util.Map;

/**
 * An event sent to the engine instead of an utterance: a name and string parameters.
 */
public class Event {

    /** Event name */
    private String mName;

    /** Parameters */
    private Map<String, String> mParameters = new HashMap<String, String>();

    /** Upper bound of a random delay before the event is handled [msec], or null for none */
    private Integer mRandomShortDelay;

    /**
     * Constructor.
     * 
     * @param name Event name
     * @param parameters Parameters
     */
    Event(final String name, final Map<String, String> parameters) {
        this.mName = name;
        this.mParameters = parameters;
    }

    public String getName() {
        return mName;
    }

    public Map<String, String> getParameters() {
        return mParameters;
    }

    public boolean hasRandomShortDelay() {
        return mRandomShortDelay != null && mRandomShortDelay.intValue() > 0;
    }

    public int getRandomShortDelay() {
        return mRandomShortDelay.intValue();
    }

    /**
     * Clear the random delay, so the event is handled at once when it is handled again.
     */
    public void clearRandomShortDelay() {
        mRandomShortDelay = null;
    }
}
