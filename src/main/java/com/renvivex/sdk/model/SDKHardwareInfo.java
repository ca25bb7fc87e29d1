package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Hardware info. This code reads none of its fields.
 */
public class SDKHardwareInfo implements SDKParsable {
}
