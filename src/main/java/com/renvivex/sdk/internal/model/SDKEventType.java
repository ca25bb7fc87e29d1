package com.renvivex.sdk.internal.model;

/**
 * Names the event class a callback is (un)registered for.
 */
public class SDKEventType {

    /**
     * Null until setEventType runs.
     */
    private String eventType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
