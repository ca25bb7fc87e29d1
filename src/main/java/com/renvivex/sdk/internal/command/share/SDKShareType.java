package com.renvivex.sdk.internal.command.share;

/**
 * Share command type carried by CmdShare. Only the constants this code uses are listed.
 */
public enum SDKShareType {
}
