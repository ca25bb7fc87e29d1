/*
 * Unchecked exception for the event bus, built from a message or from a wrapped cause.
 */
package com.renvivex.sdk.eventbus;

public class EventBusRuntimeException extends RuntimeException {

    public EventBusRuntimeException(String message) {
        super(message);
    }

    public EventBusRuntimeException(Throwable cause) {
        super(cause);
    }
}
