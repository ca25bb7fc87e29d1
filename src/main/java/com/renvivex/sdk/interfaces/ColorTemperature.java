/*
 * Picture color temperature presets: cool, nature, warm, or user-defined.
 */
package com.renvivex.sdk.interfaces;

public enum ColorTemperature {
    MS_COLOR_TEMP_COOL,
    MS_COLOR_TEMP_NATURE,
    MS_COLOR_TEMP_WARM,
    MS_COLOR_TEMP_USER,
}
