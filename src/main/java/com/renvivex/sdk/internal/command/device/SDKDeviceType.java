package com.renvivex.sdk.internal.command.device;

/**
 * Device command type carried by CmdDevice. Only the constants this code uses are listed.
 */
public enum SDKDeviceType {
}
