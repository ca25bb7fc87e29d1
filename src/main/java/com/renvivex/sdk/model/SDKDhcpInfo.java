package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * DHCP settings. This code reads none of its fields.
 */
public class SDKDhcpInfo implements SDKParsable {
}
