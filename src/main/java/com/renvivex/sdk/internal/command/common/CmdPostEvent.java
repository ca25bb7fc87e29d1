/*
 * Stores an arbitrary event as its fastjson text together with its runtime class, both captured
 * once in the constructor.
 */
package com.renvivex.sdk.internal.command.common;

import com.renvivex.sdk.internal.model.SDKParsable;

import com.alibaba.fastjson.JSON;

public class CmdPostEvent implements SDKParsable {

    private String eventJson;
    private Class<?> eventType;

    public String getEventJson() {
        return eventJson;
    }

    public Class<?> getEventType() {
        return eventType;
    }

    public void setEventJson(String eventJson) {
        this.eventJson = eventJson;
    }

    public void setEventType(Class<?> eventType) {
        this.eventType = eventType;
    }

    private CmdPostEvent() {
    }

    /**
     * The event is serialized before its class is read; a null event makes getClass throw a
     * NullPointerException.
     */
    public CmdPostEvent(Object event) {
        this();
        this.eventJson = JSON.toJSONString(event);
        this.eventType = event.getClass();
    }
}
