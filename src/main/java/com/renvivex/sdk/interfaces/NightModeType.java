/*
 * Selects among the normal, night and off states of the night mode feature.
 */
package com.renvivex.sdk.interfaces;

public enum NightModeType {
    NORMAL,
    NIGHT,
    OFF
}
