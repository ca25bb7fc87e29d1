package com.renvivex.sdk.internal.command.system;

/**
 * System command type carried by CmdSystem. Only the constants this code uses are listed.
 */
public enum SDKSystemType {
}
