package com.renvivex.sdk.internal.command.source;

/**
 * Source command type carried by CmdSource. Only the constants this code uses are listed.
 */
public enum SDKSourceType {
}
