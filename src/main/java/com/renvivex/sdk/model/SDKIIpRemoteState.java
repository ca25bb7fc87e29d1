package com.renvivex.sdk.model;

/**
 * Network (IP) remote state. Only the constants this code uses are listed.
 */
public enum SDKIIpRemoteState {
}
