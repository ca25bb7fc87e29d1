package com.renvivex.sdk.internal.command.configure;

/**
 * Configure command type carried by CmdConfigure. Only the constants this code uses are listed.
 */
public enum SDKConfigureType {
}
