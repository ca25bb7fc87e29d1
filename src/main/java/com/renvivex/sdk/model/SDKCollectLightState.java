package com.renvivex.sdk.model;

/**
 * State of the light collection. Only the constants this code uses are listed.
 */
public enum SDKCollectLightState {
    /**
     * The only constant, so its ordinal is 0.
     */
    CLOSED
}
