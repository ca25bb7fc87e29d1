package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * System info. This code reads none of its fields.
 */
public class SDKSystemInfo implements SDKParsable {
}
