package com.renvivex.sdk.internal.command.sharp;

/**
 * Sharp command type carried by CmdSharp. Only the constants this code uses are listed.
 */
public enum SDKSharpType {
}
