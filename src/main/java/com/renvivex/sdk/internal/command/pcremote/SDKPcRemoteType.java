package com.renvivex.sdk.internal.command.pcremote;

/**
 * PC remote command type carried by CmdPcRemote. Only the constants this code uses are listed.
 */
public enum SDKPcRemoteType {
}
