package com.renvivex.sdk.internal.model;

/**
 * Receives each callback from the service as a parsed response.
 */
public interface ResponseCallback {
    /**
     * The response may be a pushed event as well as an answer.
     */
    void onCall(SDKResponse response);
}
