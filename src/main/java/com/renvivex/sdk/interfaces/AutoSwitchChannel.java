/*
 * Three settings for automatic channel switching: off, on, or select.
 */
package com.renvivex.sdk.interfaces;

public enum AutoSwitchChannel {
    AUTO_SWITCH_CHANNEL_OFF,
    AUTO_SWITCH_CHANNEL_ON,
    AUTO_SWITCH_CHANNEL_SELECT
}
