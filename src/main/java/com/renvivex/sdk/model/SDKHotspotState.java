package com.renvivex.sdk.model;

/**
 * Wi-Fi hotspot state. Only the constants this code uses are listed.
 */
public enum SDKHotspotState {
}
