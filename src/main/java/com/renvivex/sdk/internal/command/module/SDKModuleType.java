package com.renvivex.sdk.internal.command.module;

/**
 * Module command type carried by CmdModule. Only the constants this code uses are listed.
 */
public enum SDKModuleType {
}
