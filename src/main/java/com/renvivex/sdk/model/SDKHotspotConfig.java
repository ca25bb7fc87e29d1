package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Wi-Fi hotspot configuration. This code reads none of its fields.
 */
public class SDKHotspotConfig implements SDKParsable {
}
