package com.renvivex.sdk.model;

/**
 * Automatic backlight state. Only the constants this code uses are listed.
 */
public enum SDKAutoLightState {
}
