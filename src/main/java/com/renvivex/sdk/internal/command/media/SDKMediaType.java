package com.renvivex.sdk.internal.command.media;

/**
 * Media command type carried by CmdMedia. Only the constants this code uses are listed.
 */
public enum SDKMediaType {
    /**
     * The only constant, so its ordinal is 0.
     */
    IS_OBTAINING_SCREEN_DATA
}
