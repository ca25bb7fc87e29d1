package com.renvivex.sdk.internal.command.network;

/**
 * Network command type carried by CmdNetwork. Only the constants this code uses are listed.
 */
public enum SDKNetworkType {
}
