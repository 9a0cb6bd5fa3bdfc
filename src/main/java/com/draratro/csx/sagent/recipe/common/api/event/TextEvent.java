package com.draratro.csx.sagent.recipe.common.api.event;

/**
 * An event given as one text, such as an accessory's event parameter. The text is the event
 * name, and there are no parameters.
 */
public class TextEvent {

    /** Event text */
    private final String mText;

    /**
     * Constructor.
     * 
     * @param text Event text
     */
    public TextEvent(final String text) {
        this.mText = text;
    }

    /**
     * Convert to an event.
     * 
     * @return Event
     */
    public Event toEvent() {
        return new EventBuilder(mText).build();
    }
}
