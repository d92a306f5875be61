package com.ralrelio.component.base.model.event;

/**
 * Asks the level page to run its guide step of a page (eventType), optionally for an id.
 */
public class LevelEvent {
    public final String eventType;
    public String id;

    public LevelEvent(String eventType) {
        this.eventType = eventType;
        this.id = null;
    }

    public LevelEvent(String eventType, String id) {
        this.eventType = eventType;
        this.id = id;
    }
}
